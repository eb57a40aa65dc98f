/*
 * Checks ImageEngineView and FlatCustomer against the rules the viewer keeps, using the helpers of
 * ViewerTestBase. The first three tests build bare ImageEngineViews of a chosen size and put
 * hand-made pieces in the viewer's file cache, so loading reads them without a fetch. They then
 * compare pixelData or the rendered bitmap with values worked out by hand. The last test drives
 * the full viewer on case 18 through taps, layout popups and the previous/next, picture and
 * linkage controls, and checks each slot against the pieces listed in the sequence JSON.
 */
package com.yd.imagechanges.customer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.View;
import com.elvaren.dadahd.session.ServerSetting;
import com.yd.imagechanges.IdRes;
import com.yd.imagechanges.entity.FileCache;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The rules the viewer's jobs rest on: pieces and their slots, the window, the pseudocolour bands, prev/next offsets. */
public class ViewerRulesTest extends ViewerTestBase {

    ImageEngineView engine(int rows, int cols) {
        ImageEngineView v = new ImageEngineView(launch(com.yd.imagechanges.MainActivity.class).get(), null);
        v.setiRow(rows);
        v.setiCol(cols);
        return v;
    }

    /** A piece as ImageDownloadThread reads it: index in bytes 0-1, sumCount in 6-7, then int16 samples, all LE. */
    static byte[] piece(int index, int sumCount, int... samples) {
        // For piece(4, 2, 5, -6) this gives 16 bytes: 04 00 at 0, 02 00 at 6, zeros elsewhere in
        // the header, then 05 00 FA FF.
        ByteBuffer b = ByteBuffer.allocate(12 + 2 * samples.length).order(ByteOrder.LITTLE_ENDIAN);
        // The absolute putShort calls leave the position at 0, so position(12) is what makes the
        // relative puts below start after the header.
        b.putShort(0, (short) index).putShort(6, (short) sumCount).position(12);
        for (int s : samples) b.putShort((short) s);
        return b.array();
    }

    /** Puts pieces in the viewer's own disk cache under the given urls (a cached url is never fetched) and loads them. */
    static void load(ImageEngineView v, String urls, byte[]... pieces) {
        String[] names = urls.split(",");
        // Only the first pieces.length urls are cached, and any url past them is left for the
        // viewer to request; the 404 case relies on this.
        for (int i = 0; i < pieces.length; i++) new FileCache(v.getContext()).save(names[i], pieces[i]);
        v.loadImages(urls);
        loaded(v);
    }

    static short[] shown(ImageEngineView v) {
        short[] s = new short[v.rows * v.cols];
        // pixelData is indexed [column][row]; with cols 2, i = 3 reads pixelData[1][1], so the
        // result comes out row-major.
        for (int i = 0; i < s.length; i++) s[i] = v.pixelData[i % v.cols][i / v.cols];
        return s;
    }

    @Test
    public void eachPieceGoesToTheSlotItsHeaderNamesAndFillsRowsInOrder() {
        ImageEngineView v = engine(3, 2);
        // Each header gives slot index / sumCount (4/2, 0/2, 2/2), and each piece is one row of
        // two samples, so the rows come out in slot order.
        load(v, "http://127.0.0.1:1/a,http://127.0.0.1:1/b,http://127.0.0.1:1/c",
                piece(4, 2, 5, -6), piece(0, 2, 1, -2), piece(2, 2, 3, -1000)); // slots 2, 0, 1
        assertArrayEquals(new short[]{1, -2, 3, -1000, 5, -6}, shown(v));

        v = engine(2, 3); // past the last slot goes to the last; sumCount 0 or under 8 bytes is dropped; extra samples are ignored
        load(v, "http://127.0.0.1:1/d,http://127.0.0.1:1/e,http://127.0.0.1:1/f",
                piece(0, 0, 9, 9, 9), piece(90, 3, 4, 5, 6, 7, 8, 9, 10), new byte[]{0, 0, 0, 0, 3});
        // The expected image is filled from row 0 by the index-90 piece alone: its first six
        // samples, 4 to 9, fit the 2×3 view and the seventh, 10, is dropped.
        assertArrayEquals(new short[]{4, 5, 6, 7, 8, 9}, shown(v));

        v = engine(2, 2); // a piece answered with 404: the others still show, the progress dialog closes, a toast says so
        // The url names image 99 of series 1 under the server's image/ folder; it is not in the
        // cache, so the viewer requests it.
        String missing = ServerSetting.BASE_URL.replace("php/interface/", "image/") + "s1i99p1.dat";
        load(v, "http://127.0.0.1:1/g," + missing, piece(0, 1, 7, 8));
        assertArrayEquals(new short[]{7, 8, 0, 0}, shown(v));
        waitFor(() -> "请求网络数据失败".equals(ShadowToast.getTextOfLatestToast()));

        // This stays in effect for the rest of the test, so the next load goes through the
        // no-external-storage path.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_UNMOUNTED);
        v = engine(1, 2); // without external storage the pieces are cached in the app's own folder
        load(v, "http://127.0.0.1:1/h", piece(0, 1, 3, 4));
        assertArrayEquals(new short[]{3, 4}, shown(v));
    }

    @Test
    public void theWindowMapsLevelMinusHalfWidthToBlackAndLevelPlusHalfWidthToWhite() throws Exception {
        ImageEngineView v = engine(1, 7);
        v.setWw(400);
        v.setWl(40);
        // With width 400 and level 40, black is at -160 and below and white at 240 and above; -60
        // gives (-60 + 160) / 400 × 255 = 63.75, shown as 63.
        load(v, "http://127.0.0.1:1/w", piece(0, 1, -161, -160, -60, 40, 140, 240, 241));
        // The second row is the window at level 140 (-60 to 340), where 241 gives 301 / 400 × 255
        // ≈ 191. The third row is level 140 - 100 = 40 again, so it matches the first.
        int[][] greys = {{0, 0, 63, 127, 191, 255, 255}, {0, 0, 0, 63, 127, 191, 191}, {0, 0, 63, 127, 191, 255, 255}};
        for (int[] expected : greys) {
            for (int x = 0; x < 7; x++) assertEquals("x " + x, expected[x], Color.green(bitmap(v).getPixel(x, 0)), 4);
            if (expected == greys[0]) v.setWindow(400, 140); // absolute, as the accurate window sets it
            else if (expected == greys[1]) v.setWwAndWl(0, -100); // relative, as slide-window moves it
        }
        v.setWindow(800, 1000);
        v.refresh(); // restore goes back to the image's own window
        assertEquals(400, v.getWw());
        assertEquals(40, v.getWl());
    }

    @Test
    public void pseudocolourHasFiveBandsOfFiftyOneGreys() throws Exception {
        ImageEngineView v = engine(1, 6);
        v.setWw(256); // level 128, width 256: sample s maps to grey s - 1
        v.setWl(128);
        load(v, "http://127.0.0.1:1/p", piece(0, 1, 31, 81, 111, 151, 181, 231));
        v.togglePseudoColor();
        int[][] colours = {{0, 150, 255}, {0, 255, 110}, {40, 255, 0}, {240, 255, 0}, {255, 186, 0}, {255, 61, 0}};
        // Pass 0 expects the table as is; pass 1, after toggleInvert, expects 255 minus each
        // channel.
        for (int inverted = 0; inverted < 2; inverted++) {
            for (int x = 0; x < 6; x++) {
                int pixel = bitmap(v).getPixel(x, 0);
                int[] c = colours[x];
                assertEquals("red " + x, Math.abs(inverted * 255 - c[0]), Color.red(pixel), 8);
                assertEquals("green " + x, Math.abs(inverted * 255 - c[1]), Color.green(pixel), 4);
                assertEquals("blue " + x, Math.abs(inverted * 255 - c[2]), Color.blue(pixel), 8);
            }
            v.toggleInvert();
        }
    }

    /** Case 18 (X-ray) has sequences of 2, 2, 2 and 3 images: offsets wrap per window, slots past the end repeat. */
    @Test
    public void previousNextAndPicturePicksWrapWithinEachWindowsSequence() throws Exception {
        viewer = launch(com.elvaren.dadahd.activity.ShadowActivity.class,
                new android.content.Intent().putExtra("imageurl", imageUrl(18))).get().findViewById(com.elvaren.dadahd.R.id.flatcustomer);
        waitFor(() -> viewer.sequenceList != null && viewer.sequenceAdapter.getCount() > 0);
        FlatCustomer.windowLayoutRadio.performClick();
        viewer.windowLayoutPopup.getContentView().findViewById(IdRes.window_layout_btn_windowfour).performClick();
        frame();
        slotsLoaded(1, 5, 9, 10);
        tap(slot(13));
        FlatCustomer.sequenceWindowRadio.performClick();
        viewer.sequenceLayoutPopup.getContentView().findViewById(IdRes.sequence_layout_btn_sequencefour).performClick();
        frame();
        tap(slot(15));
        assertEquals(15, viewer.canvasWindow.getIndex());
        slotsLoaded(13, 14, 15);
        for (int k = 0; k < 3; k++) assertShows(13 + k, 3, k); // the first fill leaves slot 16 empty

        viewer.loadButton.performClick();
        viewer.nextButton.performClick(); // only the selected window moves
        // next shifts each slot of the selected window by one within the three images of sequence
        // 3, so slots 13 to 16 show (k + 1) mod 3 = 1, 2, 0, 1 while slot 9 keeps image 0.
        assertWindow(13, 3, 1, 2, 0, 1);
        assertShows(9, 2, 0);
        viewer.lastButton.performClick();
        slotsLoaded(13, 14, 15, 16);
        viewer.lastButton.performClick();
        // The first press goes back to 0, 1, 2, 0; the second gives (k - 1) mod 3 = 2, 0, 1, 2.
        assertWindow(13, 3, 2, 0, 1, 2);

        FlatCustomer.sequenceListView.performItemClick(FlatCustomer.sequenceListView.getChildAt(3), 3, 3);
        slotsLoaded(13, 14, 15, 16);
        FlatCustomer.picRadio.performClick();
        frame();
        FlatCustomer.picRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Slot 15 is two after slot 13, so slot 13 gets (0 - 2) mod 3 = 1 and the window reads 1,
        // 2, 0, 1.
        assertWindow(13, 3, 1, 2, 0, 1); // picture 0 lands in slot 15

        FlatCustomer.linkageRadio.performClick();
        viewer.nextButton.performClick(); // every window moves, each within its own sequence
        // In sequences of two, next gives windows 1 and 9 the images 1, 0, 1, 0; window 13 goes
        // from 1, 2, 0, 1 to 2, 0, 1, 2.
        assertWindow(1, 0, 1, 0, 1, 0);
        assertWindow(9, 2, 1, 0, 1, 0);
        assertWindow(13, 3, 2, 0, 1, 2);
        viewer.lastButton.performClick();
        assertWindow(9, 2, 0, 1, 0, 1);
        assertWindow(13, 3, 1, 2, 0, 1);

        // Slot 16 is three after slot 13, so slot 13 gets (0 - 3) mod 2 = 1 and the window reads
        // 1, 0, 1, 0.
        tap(slot(16)); // picture 0 of a sequence of two into the fourth slot: the offset wraps to 1
        for (int pick = 0; pick < 3; pick++) { // through the double click's, the picture tab's and showPictureTab's listener
            if (pick == 0) {
                FlatCustomer.sequenceListView.performItemClick(FlatCustomer.sequenceListView.getChildAt(1), 1, 1);
                FlatCustomer.sequenceListView.performItemClick(FlatCustomer.sequenceListView.getChildAt(1), 1, 1);
                slotsLoaded(13, 14, 15, 16);
            } else if (pick == 1) FlatCustomer.picRadio.performClick();
            else viewer.showPictureTab();
            frame();
            FlatCustomer.picRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
            assertWindow(13, 1, 1, 0, 1, 0);
        }
    }

    /**
     * items must hold four entries, one for each slot from first to first + 3; each slot's load is
     * awaited before its samples are compared.
     */
    void assertWindow(int first, int seq, int... items) throws Exception {
        for (int k = 0; k < 4; k++) {
            loaded(slot(first + k));
            assertShows(first + k, seq, items[k]);
        }
    }
}

/*
 * Exercises the image viewer as a user works it: ShadowActivity opened on a case's image URL, the
 * report screen's image page, and the standalone ImageCustomer. Tests perform taps, swipes and
 * radio clicks on FlatCustomer, then check which of sixteen slots show which sequence and picture,
 * plus their window width and level and drawn pixels. Slots are numbered from 1, four per window:
 * window w starts at slot 4w+1, so slots 1, 5, 9 and 13 lead windows 0 to 3. Many controls are
 * static fields reached through FlatCustomer, while popups and buttons belong to the viewer opened
 * last. Expected values come from sequences and item(sequence, picture).
 */
package com.yd.imagechanges.customer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.elvaren.dadahd.R;
import com.elvaren.dadahd.activity.ReportActivity;
import com.elvaren.dadahd.activity.ShadowActivity;
import com.elvaren.dadahd.fragment.SequenceSwitchFragment;
import com.yd.imagechanges.IdRes;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The viewer's jobs as a user does them: ShadowActivity (the case dialog's "view images") and the write screen's image page. */
public class ViewerJobsTest extends ViewerTestBase {

    /**
     * Stores the viewer for the other helpers and returns only once the sequence list has at least
     * one row, so callers can pick sequences at once.
     */
    ShadowActivity open(int cid) throws Exception {
        ShadowActivity activity = launch(ShadowActivity.class,
                new Intent().putExtra("imageurl", imageUrl(cid))).get();
        viewer = activity.findViewById(R.id.flatcustomer);
        waitFor(() -> viewer.sequenceList != null && viewer.sequenceAdapter.getCount() > 0);
        return activity;
    }

    /**
     * The popup's button is found inside its content view; frame then lets the new layout be
     * measured before any size is read.
     */
    void windowLayout(int button) {
        FlatCustomer.windowLayoutRadio.performClick();
        viewer.windowLayoutPopup.getContentView().findViewById(button).performClick();
        frame();
    }

    /**
     * Same as windowLayout, but through the sequence-layout radio and its popup.
     */
    void sequenceLayout(int button) {
        FlatCustomer.sequenceWindowRadio.performClick();
        viewer.sequenceLayoutPopup.getContentView().findViewById(button).performClick();
        frame();
    }

    /**
     * getChildAt counts only the rows on screen, so row must be visible; position and id are both
     * passed as row.
     */
    void pickSequence(int row) {
        ListView list = FlatCustomer.sequenceListView;
        list.performItemClick(list.getChildAt(row), row, row);
    }

    /** The list fills, the first sequence's first four images fill the first window at its own window. */
    @Test
    public void openingACaseFillsTheSequenceListAndTheFirstWindow() throws Exception {
        open(1);
        // Slots 1 to 4 are the first window's four images.
        slotsLoaded(1, 2, 3, 4);
        frame();
        assertEquals(sequences.length(), viewer.sequenceAdapter.getCount());
        View row = FlatCustomer.sequenceListView.getChildAt(0);
        assertEquals(String.valueOf(sequences.getJSONObject(0).getJSONArray("items").length()),
                ((TextView) row.findViewById(IdRes.sequence_item_tv_number)).getText().toString());
        android.widget.ImageView thumbnail = row.findViewById(IdRes.sequence_item_iv_pic);
        waitFor(() -> !(thumbnail.getDrawable() instanceof org.xutils.image.AsyncDrawable)); // xUtils' placeholder while it loads
        assertEquals("ReusableBitmapDrawable", thumbnail.getDrawable().getClass().getSimpleName()); // the picture, not m_drag
        // The first item's IWW and IWL are the window every slot must start with.
        int ww = item(0, 0).getInt("IWW"), wl = item(0, 0).getInt("IWL");
        for (int k = 0; k < 4; k++) {
            assertShows(k + 1, 0, k);
            assertEquals(ww, slot(k + 1).getWw());
            assertEquals(wl, slot(k + 1).getWl());
        }
        ImageEngineView first = slot(1);
        // Every third column and row is sampled to keep the check short.
        for (int x = 0; x < first.cols; x += 3) {
            for (int y = 0; y < first.rows; y += 3) {
                int v = first.pixelData[x][y];
                // Values at or above wl + ww/2 are white, at or below wl - ww/2 black, and linear
                // between with integer division. For example, ww 400 and wl 40 give the range -160
                // to 240, and v 40 gives 200 * 255 / 400 = 127.
                int grey = v >= wl + ww / 2 ? 255 : v <= wl - ww / 2 ? 0 : (v - (wl - ww / 2)) * 255 / ww;
                // A grey pixel has equal channels, so green alone is compared, allowing 4 for
                // rounding.
                assertEquals(grey, Color.green(bitmap(first).getPixel(x, y)), 4);
            }
        }
    }

    /** No images: the viewer closes with its toast; the write screen's image tab refuses. */
    @Test
    public void aCaseWithoutImagesClosesTheViewerAndTheImageTabRefuses() throws Exception {
        ShadowActivity activity = launch(ShadowActivity.class,
                new Intent().putExtra("imageurl", imageUrl(12))).get();
        // With no images the viewer closes itself after its toast.
        waitFor(activity::isFinishing);
        assertEquals("该患者图像信息为空", ShadowToast.getTextOfLatestToast());

        login("1001", "张明");
        for (String rid : new String[]{"5012", "null"}) { // case 12's record has no sequences; case 9 has no record
            // The "null" rid goes with case 9, which has no record.
            String cid = rid.equals("null") ? "9" : "12";
            ReportActivity report = launch(ReportActivity.class, new Intent().putExtra("cid", cid)
                    .putExtra("status", "2").putExtra("rid", rid).putExtra("position", 0)).get();
            // Fragment index 1 is the image page.
            SequenceSwitchFragment page = (SequenceSwitchFragment) report.getSupportFragmentManager().getFragments().get(1);
            // The tab is tried only after the page has loaded, so the refusal comes from the empty
            // result.
            waitFor(() -> page.isLoaded);
            ((RadioButton) ((RadioGroup) report.findViewById(R.id.report_radioGroup)).getChildAt(1)).setChecked(true);
            assertEquals("该患者的图像信息为空", ShadowToast.getTextOfLatestToast());
            // The pager stays on page 0, since the image tab was refused.
            assertEquals(0, ((android.support.v4.view.ViewPager) report.findViewById(R.id.report_viewpager)).getCurrentItem());
        }
    }

    /** Tap a slot, pick a sequence, pick a picture into that slot, step with previous/next, linked. */
    @Test
    public void pickingImagesAndSteppingThroughThem() throws Exception {
        open(1);
        sequenceLayout(IdRes.sequence_layout_btn_sequencefour);
        // Tapping slot 2 makes it the selected slot; only its checked flag is set.
        tap(slot(2));
        assertEquals(2, viewer.canvasWindow.getIndex());
        assertTrue(slot(2).getISCHECKED());
        assertFalse(slot(1).getISCHECKED());

        pickSequence(1);
        slotsLoaded(1, 2, 3, 4);
        // Picking a sequence fills the four slots with its pictures 0 to 3.
        for (int k = 0; k < 4; k++) assertShows(k + 1, 1, k);

        FlatCustomer.picRadio.performClick();
        frame();
        assertEquals(View.VISIBLE, FlatCustomer.picRecyclerView.getVisibility());
        assertEquals(sequences.getJSONObject(1).getJSONArray("items").length(), viewer.picAdapter.getItemCount());
        // Picture 3 goes into the selected slot 2, and slot 1 then shows picture 2, the one before
        // it.
        FlatCustomer.picRecyclerView.findViewHolderForAdapterPosition(3).itemView.performClick();
        slotsLoaded(1, 2, 3, 4);
        assertShows(2, 1, 3);
        assertShows(1, 1, 2);
        FlatCustomer.picRadio.performClick(); // the pictures shown again: the rows are bound anew and only the first is marked
        frame();
        for (int i = 0; i < FlatCustomer.picRecyclerView.getChildCount(); i++) {
            View row = FlatCustomer.picRecyclerView.getChildAt(i);
            // Only the adapter's row 0 has a background, so the mark is not carried over from the
            // earlier pick.
            assertEquals("picture " + i, FlatCustomer.picRecyclerView.getChildAdapterPosition(row) == 0,
                    row.findViewById(IdRes.picpre_item_iv_pic).getBackground() != null);
        }

        viewer.loadButton.performClick();
        viewer.nextButton.performClick();
        slotsLoaded(1, 2, 3, 4);
        // Next moves slot 2 from picture 3 to 4.
        assertShows(2, 1, 4);
        viewer.lastButton.performClick();
        slotsLoaded(1, 2, 3, 4); // a load's progress dialog keeps the user from tapping again before it is done
        viewer.lastButton.performClick();
        slotsLoaded(1, 2, 3, 4);
        // Two steps back bring slot 2 from 4 to 2.
        assertShows(2, 1, 2);

        windowLayout(IdRes.window_layout_btn_windowfour);
        // The other three windows' twelve slots are loaded when four windows are shown.
        slotsLoaded(5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16);
        // With linkage on, one next steps every window. The first window's slot 1 reaches picture
        // 2, and each other window moves from picture 0 to 1 of its own sequence.
        FlatCustomer.linkageRadio.performClick();
        viewer.nextButton.performClick();
        slotsLoaded(1, 5, 9, 13);
        assertShows(1, 1, 2);
        assertShows(5, 1, 1);
        assertShows(9, 2, 1);
        assertShows(13, 3, 1);
    }

    /** A picture picked into window 2 from the sequence the list shows; previous and next stay in that sequence. */
    @Test
    public void aPickedPictureMovesTheWindowToItsSequence() throws Exception {
        open(1);
        pickSequence(0);
        windowLayout(IdRes.window_layout_btn_windowfour);
        slotsLoaded(1, 5, 9, 13);
        // Slot 5 leads window 1, which holds sequence 1; picking a picture from the list's
        // sequence 0 moves that window to sequence 0.
        tap(slot(5));
        FlatCustomer.picRadio.performClick();
        frame();
        FlatCustomer.picRecyclerView.findViewHolderForAdapterPosition(3).itemView.performClick();
        slotsLoaded(5);
        assertShows(5, 0, 3);
        int size = sequences.getJSONObject(0).getJSONArray("items").length();
        viewer.loadButton.performClick();
        viewer.nextButton.performClick();
        slotsLoaded(5);
        // Stepping stays in sequence 0 and wraps: with 4 pictures, 4 % 4 gives picture 0.
        assertShows(5, 0, 4 % size);
        viewer.lastButton.performClick();
        slotsLoaded(5);
        assertShows(5, 0, 3);
    }

    /** Layouts two and three show the selected window with its partner, and fill that partner with its sequence. */
    @Test
    public void windowLayoutsTwoAndThreeFillThePartnerTheyShow() throws Exception {
        open(1);
        int[][] steps = {{IdRes.window_layout_btn_windowthree, 9}, {IdRes.window_layout_btn_windowtwo, 13},
                {IdRes.window_layout_btn_windowthree, 5}}; // from windows 1, 3 and 4: the partners 3, 4 and 2
        for (int[] step : steps) {
            windowLayout(step[0]);
            int partner = step[1];
            // A slot counts as shown only if it is visible and has been given a width.
            assertTrue("slot " + partner, slot(partner).isShown() && slot(partner).getWidth() > 0);
            slotsLoaded(partner);
            // partner / 4 gives the window index, which is also the sequence the window holds: 9 /
            // 4 = 2, 13 / 4 = 3, 5 / 4 = 1.
            assertShows(partner, partner / 4, 0);
            // Tapping the partner makes it the selected window, so the next layout pairs from
            // there.
            tap(slot(partner));
        }
    }

    /** Layout four fills each window still empty, also when layout two has filled the fourth already. */
    @Test
    public void windowLayoutFourFillsTheWindowsTheOthersLeftEmpty() throws Exception {
        open(1);
        windowLayout(IdRes.window_layout_btn_windowthree);
        tap(slot(9));
        // The tap on slot 9 made window 3 (index 2) selected, so layout two shows windows 3 and 4.
        windowLayout(IdRes.window_layout_btn_windowtwo); // windows 3 and 4: the fourth is filled, the second is not
        windowLayout(IdRes.window_layout_btn_windowfour);
        slotsLoaded(1, 5, 9, 13);
        // Each window w shows sequence w from its first picture.
        for (int window = 0; window < 4; window++) assertShows(window * 4 + 1, window, 0);
    }

    /** Window layouts one, two side by side, two stacked, four; sequence layouts one, two, two stacked, four. */
    @Test
    public void windowAndSequenceLayouts() throws Exception {
        open(1);
        // Each row is a button followed by the slots it must show.
        int[][] windows = {{IdRes.window_layout_btn_windowtwo, 1, 5}, {IdRes.window_layout_btn_windowthree, 1, 9},
                {IdRes.window_layout_btn_windowfour, 1, 5, 9, 13}, {IdRes.window_layout_btn_windowone, 1}};
        int[][] images = {{IdRes.sequence_layout_btn_sequencetwo, 1, 2}, {IdRes.sequence_layout_btn_sequencethree, 1, 3},
                {IdRes.sequence_layout_btn_sequencefour, 1, 2, 3, 4}, {IdRes.sequence_layout_btn_sequenceone, 1}};
        for (int[][] layouts : new int[][][]{windows, images}) {
            for (int[] layout : layouts) {
                // The arrays are told apart by identity, which picks the popup to use.
                if (layouts == windows) windowLayout(layout[0]); else sequenceLayout(layout[0]);
                for (int n = 1; n <= 16; n++) {
                    boolean shown = false;
                    for (int i = 1; i < layout.length; i++) shown |= layout[i] == n;
                    assertEquals("slot " + n, shown, slot(n).isShown() && slot(n).getWidth() > 0);
                }
                if (layout.length == 3) { // the pair: beside or below the first
                    float[] a = at(slot(layout[1]), 0, 0), b = at(slot(layout[2]), 0, 0);
                    // Partners 2 and 5 sit beside the first slot and share its y (index 1);
                    // partners 3 and 9 sit below it and share its x.
                    boolean beside = layout[2] == 2 || layout[2] == 5;
                    assertEquals(beside ? a[1] : a[0], beside ? b[1] : b[0], 0.5f);
                    assertTrue(beside ? b[0] > a[0] : b[1] > a[1]);
                }
            }
        }
        // The last window layout was one, but windows 2 to 4 kept the sequences 1 to 3 they were
        // filled with.
        slotsLoaded(5, 9, 13);
        assertShows(5, 1, 0);
        assertShows(9, 2, 0);
        assertShows(13, 3, 0);
    }

    /** The presets and "sure", the empty-field toast, slide-window and its radio, and the sequence lock. */
    @Test
    public void windowWidthAndLevel() throws Exception {
        open(1);
        slotsLoaded(1, 2, 3, 4);
        FlatCustomer.accurateWindowRadio.performClick();
        assertTrue(viewer.accurateWindowDialog.isShowing());
        View dialog = viewer.accurateWindowDialog.findViewById(IdRes.accurate_window_bt_sure).getRootView();
        // Each row is a preset button, then the level and width it must enter, e.g. the lung
        // button gives -650 and 1000.
        int[][] presets = {{IdRes.accurate_window_bt_craniumScan, 35, 90}, {IdRes.accurate_window_bt_headEnhance, 40, 85},
                {IdRes.accurate_window_bt_skullWindow, 450, 1600}, {IdRes.accurate_window_bt_jointBoneWindow, 550, 1600},
                {IdRes.accurate_window_bt_jointSoftTissueWindow, 40, 300}, {IdRes.accurate_window_bt_nasalBoneWindow, 450, 2000},
                {IdRes.accurate_window_bt_sinusSoftTissueWindow, 35, 350}, {IdRes.accurate_window_bt_mastoid, 650, 4000},
                {IdRes.accurate_window_bt_intervertebralDiscBoneWindow, 450, 2000},
                {IdRes.accurate_window_bt_softTissueWindowIntervertebralDiscTissue, 40, 350},
                {IdRes.accurate_window_bt_lungWindow, -650, 1000}, {IdRes.accurate_window_bt_mediastinalWindow, -40, 350},
                {IdRes.accurate_window_bt_lungHighResolution, -500, 1500}, {IdRes.accurate_window_bt_liver, 50, 200},
                {IdRes.accurate_window_bt_kidney, 40, 350}};
        EditText level = dialog.findViewById(IdRes.accurate_window_et_locationWindow);
        EditText width = dialog.findViewById(IdRes.accurate_window_et_widthWindow);
        for (int[] preset : presets) {
            dialog.findViewById(preset[0]).performClick();
            assertEquals(preset[1] + "/" + preset[2], level.getText() + "/" + width.getText());
        }
        dialog.findViewById(IdRes.accurate_window_bt_cancel).performClick();
        width.setText("1500");
        dialog.findViewById(IdRes.accurate_window_bt_sure).performClick();
        // After cancel the level is empty, so with only a width typed sure shows the toast and the
        // dialog stays open.
        assertEquals("请输入窗位或者窗位", ShadowToast.getTextOfLatestToast());
        assertTrue(viewer.accurateWindowDialog.isShowing());
        level.setText("-"); // a sign alone is no number: the same toast, the dialog stays
        dialog.findViewById(IdRes.accurate_window_bt_sure).performClick();
        assertTrue(viewer.accurateWindowDialog.isShowing());
        level.setText("-600");
        dialog.findViewById(IdRes.accurate_window_bt_sure).performClick();
        assertFalse(viewer.accurateWindowDialog.isShowing());
        assertEquals(1500, slot(1).getWw());
        // Sure applies both typed values to the selected slot 1 and closes the dialog.
        assertEquals(-600, slot(1).getWl());

        swipe(at(slot(1), 0.5f, 0.5f), 30, -20);
        // A swipe of 30 across and -20 down adds dx to the width and dy to the level: 1500 + 30 =
        // 1530 and -600 - 20 = -620.
        assertEquals(1530, slot(1).getWw());
        assertEquals(-620, slot(1).getWl());
        FlatCustomer.scrollWindowRadio.performClick(); // slide-window starts on: this turns it off
        assertFalse(FlatCustomer.scrollWindowRadio.isSelected());
        swipe(at(slot(1), 0.5f, 0.5f), 30, -20);
        // With slide-window off the same swipe leaves the width unchanged.
        assertEquals(1530, slot(1).getWw());
        FlatCustomer.scrollWindowRadio.performClick();
        assertTrue(FlatCustomer.scrollWindowRadio.isSelected());

        sequenceLayout(IdRes.sequence_layout_btn_sequencefour);
        FlatCustomer.sequenceLockRadio.performClick();
        // With the lock on, a swipe of 10 and 10 adds 10 to all four slots of the sequence,
        // starting from the first item's own IWW and IWL rather than 1530 and -620.
        swipe(at(slot(1), 0.5f, 0.5f), 10, 10); // the layout restored the window of the images it shows
        for (int n = 1; n <= 4; n++) {
            assertEquals(item(0, 0).getInt("IWW") + 10, slot(n).getWw());
            assertEquals(item(0, 0).getInt("IWL") + 10, slot(n).getWl());
        }
    }

    /** On a tall image (128 rows, 96 columns): fit, rotate, restore, pseudocolour, invert, drag, pinch, help. */
    @Test
    public void tools() throws Exception {
        open(18); // X-ray: sequence 0 holds one 128 x 96 image
        slotsLoaded(1);
        ImageEngineView image = slot(1);
        float[] middle = {image.getWidth() / 2f, image.getHeight() / 2f};
        // Index 0 of the matrix values is the x scale of the fitted image.
        float[] fit = values(image.getMatrix());
        assertArrayEquals(middle, centre(image), 0.5f);
        // A tall image is fitted by its height: rows times the scale equals the view's height. For
        // example, 128 rows in a 640-pixel view give a scale of 5.
        assertEquals(image.getHeight(), image.rows * fit[0], 0.5f);

        FlatCustomer.rotateRadio.performClick();
        float[] turned = values(image.getMatrix());
        assertArrayEquals(middle, centre(image), 0.5f);
        assertEquals(0, turned[0], 1e-4f);
        // A quarter turn moves the scale into the skew term, so entry 0 becomes 0 and entry 1 has
        // the fit scale's size, while the centre stays put.
        assertEquals(fit[0], Math.abs(turned[1]), 1e-4f);
        FlatCustomer.restoreRadio.performClick();
        assertArrayEquals(fit, values(image.getMatrix()), 1e-3f);
        FlatCustomer.rotateRadio.performClick(); // after restore it turns from upright again
        assertArrayEquals(turned, values(image.getMatrix()), 1e-3f);
        viewer.loadButton.performClick();
        viewer.nextButton.performClick(); // its only image again, loaded upright: it turns from upright again
        slotsLoaded(1);
        assertArrayEquals(fit, values(image.getMatrix()), 1e-3f);
        FlatCustomer.rotateRadio.performClick();
        assertArrayEquals(turned, values(image.getMatrix()), 1e-3f);
        FlatCustomer.restoreRadio.performClick();

        int x = image.cols / 2, y = image.rows / 2;
        int grey = bitmap(image).getPixel(x, y);
        FlatCustomer.pseudoColorRadio.performClick();
        int colour = bitmap(image).getPixel(x, y);
        // Pseudocolour makes the channels differ at the centre pixel; the second click turns it
        // off again before invert is tried.
        assertFalse(Color.red(colour) == Color.green(colour) && Color.green(colour) == Color.blue(colour));
        FlatCustomer.pseudoColorRadio.performClick();
        FlatCustomer.invertRadio.performClick();
        // Invert maps grey g to 255 - g, e.g. 100 to 155.
        assertEquals(255 - Color.green(grey), Color.green(bitmap(image).getPixel(x, y)), 4);
        FlatCustomer.invertRadio.performClick();

        FlatCustomer.dragRadio.performClick();
        swipe(at(image, 0.5f, 0.5f), 40, 25);
        // Dragging moves the image's centre by exactly the swipe, 40 across and 25 down.
        assertArrayEquals(new float[]{middle[0] + 40, middle[1] + 25}, centre(image), 0.5f);
        FlatCustomer.restoreRadio.performClick();
        pinch(at(image, 0.3f, 0.5f), 100, 2);
        assertArrayEquals(middle, centre(image), 0.5f);
        // A pinch by factor 2 doubles the fitted scale and keeps the image's centre where it was.
        assertEquals(2 * fit[0], values(image.getMatrix())[0], 1e-3f);
        float[] zoomed = values(image.getMatrix()), a = at(image, 0.3f, 0.5f), b = at(image, 0.7f, 0.5f);
        fingers(MotionEvent.ACTION_DOWN, a); // a two-finger tap, the first finger lifting first: no zoom
        // The second finger's index 1 is shifted into the action's pointer bits.
        fingers(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, a, b);
        fingers(MotionEvent.ACTION_POINTER_UP, a, b);
        fingers(MotionEvent.ACTION_UP, b);
        assertArrayEquals(zoomed, values(image.getMatrix()), 1e-3f);

        FlatCustomer.rotateRadio.performClick();
        windowLayout(IdRes.window_layout_btn_windowtwo); // a narrower slot, fitted upright again: it turns from upright
        FlatCustomer.rotateRadio.performClick();
        // The centre is taken from the narrower slot's new size.
        assertArrayEquals(new float[]{image.getWidth() / 2f, image.getHeight() / 2f}, centre(image), 0.5f);

        FlatCustomer.explainRadio.performClick();
        assertTrue(viewer.explainDialog.isShowing());
        // The help list has 13 rows.
        assertEquals(13, ((ListView) viewer.explainDialog.findViewById(IdRes.explain_item_lv_listView)).getAdapter().getCount());
    }

    /** On the write screen's image page a download disables the tools until it is done; the third tab stops that. */
    @Test
    public void theImagePageDisablesTheToolsWhileADownloadRuns() throws Exception {
        login("1001", "张明");
        ReportActivity report = launch(ReportActivity.class, new Intent().putExtra("cid", "1")
                .putExtra("status", "1").putExtra("rid", "5001").putExtra("position", 0)).get();
        imageUrl(1); // for the sequences
        // The image page's viewer is the second fragment's flatCustomer.
        viewer = ((SequenceSwitchFragment) report.getSupportFragmentManager().getFragments().get(1)).flatCustomer;
        waitFor(() -> viewer.sequenceList != null && viewer.sequenceAdapter.getCount() > 0);
        slotsLoaded(1, 2, 3, 4);
        frame();
        RadioGroup tabs = report.findViewById(R.id.report_radioGroup);
        ((RadioButton) tabs.getChildAt(1)).setChecked(true);
        synchronized (ImageEngineView.lock) { // holds the downloads before they store their pieces
            pickSequence(1);
            // While the lock is held the downloads cannot finish, so the tools and the sequence
            // list stay disabled.
            waitFor(() -> !FlatCustomer.restoreRadio.isEnabled());
            assertFalse(FlatCustomer.rotateRadio.isEnabled());
            assertFalse(FlatCustomer.sequenceListView.isEnabled());
        }
        slotsLoaded(1, 2, 3, 4);
        // Once the downloads finish, the tools come back.
        assertTrue(FlatCustomer.restoreRadio.isEnabled());
        assertTrue(FlatCustomer.sequenceListView.isEnabled());

        ((RadioButton) tabs.getChildAt(2)).setChecked(true);
        synchronized (ImageEngineView.lock) {
            pickSequence(2);
            frame();
            // With the third tab showing, a running download does not disable the tools.
            assertTrue(FlatCustomer.restoreRadio.isEnabled());
        }
        slotsLoaded(1, 2, 3, 4);
        // The sequence picked under the third tab still loads into slot 1.
        assertShows(1, 2, 0);
    }

    /** ImageCustomer as the README uses it: thumbnails, the first image, previous/next and its function panel. */
    @Test
    public void imageCustomerShowsTheThumbnailsAndTheFirstImage() throws Exception {
        String url = imageUrl(1);
        android.app.Activity activity = launch(com.yd.imagechanges.MainActivity.class).get();
        // ImageCustomer is placed straight into the activity and fed the image URL.
        ImageCustomer customer = new ImageCustomer(activity);
        activity.setContentView(customer);
        customer.setAdapter(url);
        ImageEngineView image = customer.engineView;
        loaded(image);
        assertShows(image, 0, 0);
        assertEquals(item(0, 0).getInt("IWW"), image.getWw());

        customer.pictureRadio.performClick();
        assertEquals(View.VISIBLE, customer.pictureLayout.getVisibility());
        // There is one thumbnail for each sequence.
        waitFor(() -> customer.adapter.getItemCount() == sequences.length());
        frame();
        android.widget.ImageView thumbnail = customer.recyclerView.getChildAt(1).findViewById(IdRes.picture_item_iv_pic);
        waitFor(() -> thumbnail.getDrawable() != null);
        // The thumbnail is half the item's ICol wide, e.g. 512 columns give 256.
        assertEquals(item(1, 0).getInt("ICol") / 2, thumbnail.getDrawable().getIntrinsicWidth());
        customer.recyclerView.getChildAt(1).performClick();
        loaded(image);
        assertShows(image, 1, 0);
        activity.findViewById(IdRes.customer_view_iv_next).performClick();
        loaded(image);
        assertShows(image, 1, 1);
        activity.findViewById(IdRes.customer_view_iv_last).performClick();
        loaded(image);
        assertShows(image, 1, 0);
        // Once the loads are done, no dialog is left showing.
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) assertFalse(d.isShowing());

        customer.functionRadio.performClick();
        assertEquals(View.VISIBLE, customer.functionLayout.getVisibility());
        float[] fit = values(image.getMatrix()), middle = centre(image);
        int x = image.cols / 2, y = image.rows / 2, grey = bitmap(image).getPixel(x, y);
        activity.findViewById(IdRes.customer_view_iv_rotate).performClick();
        assertArrayEquals(middle, centre(image), 0.5f);
        assertEquals(fit[0], Math.abs(values(image.getMatrix())[1]), 1e-4f);
        activity.findViewById(IdRes.customer_view_iv_invert).performClick();
        assertEquals(255 - Color.green(grey), Color.green(bitmap(image).getPixel(x, y)), 4);
        activity.findViewById(IdRes.customer_view_iv_pseudocolor).performClick();
        int colour = bitmap(image).getPixel(x, y);
        assertFalse(Color.red(colour) == Color.green(colour) && Color.green(colour) == Color.blue(colour));
        activity.findViewById(IdRes.customer_view_iv_restore).performClick();
        // Restore puts the rotated image back to its fitted matrix.
        assertArrayEquals(fit, values(image.getMatrix()), 1e-3f);
    }
}

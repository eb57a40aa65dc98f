/*
 * Gives the viewer tests shared setup and probes. imageUrl posts a case's form to the server and
 * also stores that case's sequence JSON in sequences, which item and assertShows read later. The
 * test must set viewer before calling slot, at, tap, swipe, pinch or any touch helper, because
 * they all find views or dispatch events through viewer.canvasWindow. assertShows rebuilds an
 * image from its downloaded pieces and compares it with pixelData.
 */
package com.yd.imagechanges.customer;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import com.elvaren.dadahd.ServerTestBase;
import com.elvaren.dadahd.session.ServerSetting;
import com.yd.imagechanges.IdRes;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.GraphicsMode;

/** What the viewer tests share: the case's url asked for as the app asks, the sequence JSON, and a user's touches. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class ViewerTestBase extends ServerTestBase {
    /**
     * Slot n, counted from 1, is SLOTS[n - 1]; an n outside 1..16 throws
     * ArrayIndexOutOfBoundsException.
     */
    static final int[] SLOTS = {IdRes.canvasWindowImageEngineView_1, IdRes.canvasWindowImageEngineView_2,
            IdRes.canvasWindowImageEngineView_3, IdRes.canvasWindowImageEngineView_4, IdRes.canvasWindowImageEngineView_5,
            IdRes.canvasWindowImageEngineView_6, IdRes.canvasWindowImageEngineView_7, IdRes.canvasWindowImageEngineView_8,
            IdRes.canvasWindowImageEngineView_9, IdRes.canvasWindowImageEngineView_10, IdRes.canvasWindowImageEngineView_11,
            IdRes.canvasWindowImageEngineView_12, IdRes.canvasWindowImageEngineView_13, IdRes.canvasWindowImageEngineView_14,
            IdRes.canvasWindowImageEngineView_15, IdRes.canvasWindowImageEngineView_16};

    FlatCustomer viewer;
    /** The case's sequences as the stand-in serves them: "items" of each "dicom" entry. */
    JSONArray sequences;

    /** The url Other/ImageView.php answers for case cid (record 5000 + cid), POSTed as ReportFragment posts it. */
    String imageUrl(int cid) throws Exception {
        // The record id is 5000 + cid, so case 18 asks for record 5018; commas in the mysqldb
        // value are sent encoded as %2C.
        String form = "mysqldb=127.0.0.1%2Cpacs%2Cpacs123%2Cipacs_h1&cid=" + cid + "&rid=" + (5000 + cid);
        HttpURLConnection c = (HttpURLConnection) new URL(ServerSetting.BASE_URL + "Other/ImageView.php").openConnection();
        // Turning on output and writing a body makes HttpURLConnection send a POST.
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        String url = new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getString("url");
        // Takes the "dicom" array of the first element; an empty reply array throws JSONException
        // here.
        sequences = new JSONArray(new String(get(url), StandardCharsets.UTF_8)).getJSONObject(0).getJSONArray("dicom");
        return url;
    }

    static byte[] get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    JSONObject item(int seq, int item) throws Exception {
        return sequences.getJSONObject(seq).getJSONArray("items").getJSONObject(item);
    }

    ImageEngineView slot(int n) {
        return viewer.canvasWindow.findViewById(SLOTS[n - 1]);
    }

    /** Waits until each view has finished the load it started last. */
    static void loaded(ImageEngineView... views) {
        waitFor(() -> {
            for (ImageEngineView v : views) {
                // A null dialog means the load has not started yet, so for a view that never loads
                // this check stays false.
                if (v.progressDialog == null || v.progressDialog.isShowing()) return false;
            }
            return true;
        });
    }

    void slotsLoaded(int... slots) {
        for (int n : slots) loaded(slot(n));
    }

    /** The view shows the samples of the image's pieces (header skipped), row-major, ICol wide. */
    void assertShows(ImageEngineView v, int seq, int item) throws Exception {
        // The buffer holds exactly rows × cols samples. Pieces carrying more throw
        // BufferOverflowException in put; pieces carrying fewer leave get(expected) short, and it
        // throws BufferUnderflowException.
        ByteBuffer samples = ByteBuffer.allocate(v.rows * v.cols * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (String piece : item(seq, item).getString("CURL").split(",")) {
            byte[] b = get(piece);
            // The samples start at byte 12. Pieces are appended in CURL order, so that list must
            // run from top to bottom.
            samples.put(b, 12, b.length - 12);
        }
        short[] expected = new short[v.rows * v.cols], shown = new short[expected.length];
        samples.flip();
        samples.asShortBuffer().get(expected);
        for (int i = 0; i < shown.length; i++) shown[i] = v.pixelData[i % v.cols][i / v.cols];
        assertArrayEquals("sequence " + seq + " image " + item, expected, shown);
    }

    void assertShows(int slot, int seq, int item) throws Exception {
        assertShows(slot(slot), seq, item);
    }

    static Bitmap bitmap(ImageEngineView v) throws Exception {
        // The field is read by reflection, so renaming it in ImageEngineView makes this throw
        // NoSuchFieldException.
        java.lang.reflect.Field f = ImageEngineView.class.getDeclaredField("bitmap");
        f.setAccessible(true);
        return (Bitmap) f.get(v);
    }

    /** Where the centre of the image lands in the view. */
    static float[] centre(ImageEngineView v) {
        // (cols/2, rows/2) is the image centre in sample units, mapped through the matrix that
        // getMatrix returns for the view.
        float[] p = {v.cols / 2f, v.rows / 2f};
        v.getMatrix().mapPoints(p);
        return p;
    }

    static float[] values(Matrix m) {
        float[] f = new float[9];
        m.getValues(f);
        return f;
    }

    static void frame() {
        // Advances the main looper's clock by 50 ms and runs the tasks that fall due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The point (fx, fy) of a view, in the canvas's coordinates. */
    float[] at(View v, float fx, float fy) {
        int[] c = new int[2], s = new int[2];
        viewer.canvasWindow.getLocationInWindow(c);
        v.getLocationInWindow(s);
        // The window offsets of both views cancel, leaving v's corner in canvas coordinates; fx =
        // fy = 0.5 gives its centre.
        return new float[]{s[0] - c[0] + v.getWidth() * fx, s[1] - c[1] + v.getHeight() * fy};
    }

    /** One finger down at p, up at p + (dx, dy). */
    void swipe(float[] p, float dx, float dy) {
        touch(MotionEvent.ACTION_DOWN, p[0], p[1]);
        // A single MOVE carries the whole displacement; tap passes 0, 0, so all three events land
        // on one point.
        touch(MotionEvent.ACTION_MOVE, p[0] + dx, p[1] + dy);
        touch(MotionEvent.ACTION_UP, p[0] + dx, p[1] + dy);
    }

    void tap(View v) {
        swipe(at(v, 0.5f, 0.5f), 0, 0);
    }

    void touch(int action, float x, float y) {
        // Down time and event time are both 0, so gestures see no time pass between events.
        viewer.canvasWindow.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** Two fingers around p on a line, from apart to apart * factor; the first finger moves too. */
    void pinch(float[] p, float apart, float factor) {
        float[][] from = {{p[0] - apart / 2, p[1]}, {p[0] + apart / 2, p[1]}};
        float[][] to = {{p[0] - apart * factor / 2, p[1]}, {p[0] + apart * factor / 2, p[1]}};
        // Puts pointer index 1 into the action, so POINTER_DOWN and POINTER_UP refer to the second
        // finger.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        // The order is first down, second down, both moved, second up, first up. With apart 100
        // and factor 2 the fingers move from p ± 50 to p ± 100.
        fingers(MotionEvent.ACTION_DOWN, from[0]);
        fingers(MotionEvent.ACTION_POINTER_DOWN | second, from[0], from[1]);
        fingers(MotionEvent.ACTION_MOVE, to[0], to[1]);
        fingers(MotionEvent.ACTION_POINTER_UP | second, to[0], to[1]);
        fingers(MotionEvent.ACTION_UP, to[0]);
    }

    void fingers(int action, float[]... points) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[points.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[points.length];
        for (int i = 0; i < points.length; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[i][0];
            coords[i].y = points[i][1];
        }
        // Pointer ids equal the array positions, so the first finger keeps id 0 across all five
        // events of pinch.
        viewer.canvasWindow.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, points.length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }
}

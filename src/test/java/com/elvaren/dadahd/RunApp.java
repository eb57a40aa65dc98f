/*
 * Runs screens one after another, rendering each and saving it. For each Intent, the loop builds
 * the activity and pumps the main looper in real time. It then draws the decor view into a bitmap
 * and writes the PNG and an indented view tree. Next it takes the application's next start request
 * and skips implicit Intents. It stops after ten screens, or when no start is pending, and the
 * in-process server is always stopped in finally.
 */
package com.elvaren.dadahd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.elvaren.dadahd.session.ServerSetting;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import stubserver.PacsServer;

/**
 * Starts the app headless: a landscape tablet under Robolectric, with external storage mounted.
 * Not a test (Surefire's default includes don't match it): `mvn -q test -Dtest=RunApp`.
 * It starts the launcher (or -Dapp.activity=CLASS), pumps the main looper in wall-clock time for
 * -Dapp.seconds (default 4) a screen, then starts in turn each activity the app asks to start,
 * and writes each screen's PNG and view tree to target/screenshots/. Without -Ddadahd.server the
 * stand-in server (stubs/server) runs in-process on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        // Stays null when dadahd.server is set, so finally only stops a server this run started,
        // and BASE_URL then keeps whatever the app already has.
        PacsServer server = null;
        if (System.getProperty("dadahd.server") == null) {
            server = PacsServer.start(0);
            // BASE_URL is static and set before the first activity is built, so all app requests
            // go to this server.
            ServerSetting.BASE_URL = server.baseUrl();
        }
        System.out.println("server: " + ServerSetting.BASE_URL);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File out = new File(System.getProperty("app.out", "target/screenshots"));
        out.mkdirs();
        // Fractional seconds are allowed: 0.5 becomes 500 ms.
        long millis = (long) (Double.parseDouble(System.getProperty("app.seconds", "4")) * 1000);
        Class<?> cls = Class.forName(System.getProperty("app.activity",
                "com.elvaren.dadahd.activity.SplashActivity"));
        Application app = RuntimeEnvironment.getApplication();
        Intent next = new Intent(app, cls);
        try {
            // The cap of ten ends a run where screens keep starting one another.
            for (int screens = 0; next != null && screens < 10; screens++) {
                @SuppressWarnings("unchecked")
                Activity activity = Robolectric.buildActivity(
                        (Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next)
                        .setup().get();
                pump(millis);
                String name = activity.getClass().getName();
                View decor = activity.getWindow().getDecorView();
                // The decor view already has its laid-out size from setup and pumping, so the
                // bitmap matches the screen.
                Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
                decor.draw(new Canvas(bitmap));
                // Files are named after the activity class, so an activity shown twice overwrites
                // its earlier files.
                try (FileOutputStream png = new FileOutputStream(new File(out, name + ".png"));
                     PrintWriter tree = new PrintWriter(new File(out, name + ".txt"), "UTF-8")) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
                    dump(decor, "", tree);
                }
                System.out.println("screen: " + name + " -> " + new File(out, name + ".png"));
                // Reading from the application's shadow catches a start request made through any
                // activity or context.
                next = shadowOf(app).getNextStartedActivity();
                // Implicit Intents, such as a chooser or a browser view, have no component class
                // to build, so they are logged and passed over.
                while (next != null && next.getComponent() == null) {
                    System.out.println("asked outside the app: " + next);
                    next = shadowOf(app).getNextStartedActivity();
                }
            }
        } finally {
            if (server != null) {
                server.stop();
            }
        }
    }

    /**
     * Advances the looper's clock by the real time that has passed on each turn, so posted delays
     * fire at wall-clock pace. The 10 ms sleep lets background threads make progress meanwhile.
     */
    private static void pump(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        long last = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            Thread.sleep(10);
        }
    }

    private static void dump(View view, String indent, PrintWriter out) {
        String id = "";
        try {
            // Views without an id have none to look up; ids missing from the resources make
            // getResourceEntryName throw, and the raw number is printed instead.
            id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        } catch (RuntimeException generatedId) {
            id = String.valueOf(view.getId());
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // One line per view, for example: TextView #title "Hi" [0,0 100x20], with " (hidden)"
        // added for views that are not visible.
        out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text
                + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)")
                + " [" + view.getLeft() + "," + view.getTop() + " " + view.getWidth() + "x" + view.getHeight() + "]");
        // Depth-first, adding two spaces of indent per level.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), indent + "  ", out);
            }
        }
    }
}

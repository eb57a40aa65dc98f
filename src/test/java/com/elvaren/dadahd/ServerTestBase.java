/*
 * Base of the screen tests: each test gets its own server, and the screens it launches are tracked
 * so they can be closed when it ends. waitFor is the single way the tests let asynchronous work
 * finish. It pumps the main looper, where results are posted, until a condition holds or 30
 * seconds pass. stopServer then waits until no app or library code is on any other thread before
 * it closes screens and stops the server.
 */
package com.elvaren.dadahd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import com.elvaren.dadahd.entity.CMS;
import com.elvaren.dadahd.entity.User;
import com.elvaren.dadahd.session.ServerSetting;
import com.elvaren.dadahd.session.UserPrefs;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import stubserver.PacsServer;

/** Each test gets a fresh stand-in server on 127.0.0.1, the app pointed at it, a landscape tablet, storage mounted. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public abstract class ServerTestBase {

    protected PacsServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 makes the server take any free port, so tests never clash over one.
        server = PacsServer.start(0);
        // BASE_URL is a static the app reads, so it must point at this test's server before any
        // screen is launched.
        ServerSetting.BASE_URL = server.baseUrl();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Ends a test only when its work has ended: the downloads, decodes and requests it started are done and
     *  their results handled, then the screens it opened are closed (the home page's banner timer stops in
     *  onPause), so that nothing of one test runs into the next. */
    @After
    public void stopServer() {
        waitFor(ServerTestBase::appThreadsIdle);
        // Screens are closed in the reverse of their launch order, later screens first.
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).close();
        }
        screens.clear();
        server.stop();
    }

    /**
     * Static and shared by every test in the JVM; stopServer clears it, so each test starts with
     * an empty list.
     */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    /** Starts an activity as Robolectric.buildActivity(type, intent).setup() does; it is closed when the test ends. */
    protected static <T extends Activity> ActivityController<T> launch(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume, so its views exist when this
        // returns.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen;
    }

    protected static <T extends Activity> ActivityController<T> launch(Class<T> type) {
        // Launches with a null Intent.
        return launch(type, null);
    }

    /** No thread but the test's own is inside the app's or xUtils' code (idle pool threads wait outside it). */
    private static boolean appThreadsIdle() {
        // Scans the stack of every live thread; one frame from these packages means that thread is
        // still busy.
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            if (thread.getKey() == Thread.currentThread()) {
                continue;
            }
            for (StackTraceElement frame : thread.getValue()) {
                String name = frame.getClassName();
                if (name.startsWith("com.elvaren.") || name.startsWith("com.yd.") || name.startsWith("org.xutils.")) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Logs a user of institution 1 in the way LoginCallback stores it (doctor 1001, auditor 1002). */
    protected static void login(String uid, String name) {
        User user = new User();
        user.setUID(uid);
        // Only uid 1001 gets type "1"; every other uid gets "2".
        user.setUtype("1001".equals(uid) ? "1" : "2");
        user.setName(name);
        user.setHospital("示例市第一人民医院");
        UserPrefs.saveUser(RuntimeEnvironment.getApplication(), user);
        CMS cms = new CMS();
        cms.setCDB_HOST("127.0.0.1");
        cms.setCDB_USER("pacs");
        cms.setCDB_PWD("pacs123");
        cms.setCDB_DBNAME("ipacs_h1");
        UserPrefs.saveCms(RuntimeEnvironment.getApplication(), cms);
    }

    /** Waits until the activity asks to start another one, and returns that Intent. */
    protected static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        // The array carries the Intent out of the lambda. getNextStartedActivity removes the
        // Intent from the queue, so the one found is kept and returned.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Runs the main looper (where xUtils and the downloads post their results) until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        // After 30 seconds without the condition holding, the test fails with "timed out".
        long deadline = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            // Runs every message posted so far; the short sleep then gives background threads time
            // to post more.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last idle runs anything posted by the same work that made the condition true.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

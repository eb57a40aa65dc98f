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
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
        server = PacsServer.start(0);
        ServerSetting.BASE_URL = server.baseUrl();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Logs a user of institution 1 in the way LoginCallback stores it (doctor 1001, auditor 1002). */
    protected static void login(String uid, String name) {
        User user = new User();
        user.setUID(uid);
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
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Runs the main looper (where xUtils and the downloads post their results) until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}

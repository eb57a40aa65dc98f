package com.elvaren.dadahd;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import com.elvaren.dadahd.session.ServerSetting;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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

/*
 * Taps each settings entry on the main screen and checks its effect. Effects are checked in the
 * server's tables, in the started Intents, in the cache directory, and in toasts. started turns
 * the next start request into comparable text, whether the Intent names a class or only an action
 * and data. The update check is run twice, with the server's version row changed in between.
 */
package com.elvaren.dadahd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import com.elvaren.dadahd.activity.AboutOurActivity;
import com.elvaren.dadahd.activity.MainActivity;
import com.elvaren.dadahd.activity.OpinionBackActivity;
import java.io.File;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The settings tab's entries (feedback, update check, share, clear cache, about) and the double-back exit. */
public class SettingsTest extends ServerTestBase {

    /** Logged in, main screen on the settings tab. */
    private static MainActivity settingsTab() {
        login("1001", "张明");
        MainActivity main = launch(MainActivity.class).get();
        main.findViewById(R.id.main_rb_set).performClick();
        return main;
    }

    /**
     * Explicit Intents give their class name; others give action and data, for example
     * "android.intent.action.CHOOSER null".
     */
    private static String started(MainActivity main) {
        Intent next = nextStarted(main);
        return next.getComponent() != null ? next.getComponent().getClassName() : next.getAction() + " " + next.getData();
    }

    @Test
    public void feedbackIsStoredAndUpdateCheckSaysLatestOrOpensTheNewVersion() {
        MainActivity main = settingsTab();
        main.findViewById(R.id.fragment_set_back).performClick();
        Intent opinion = shadowOf(main).getNextStartedActivity();
        assertEquals(OpinionBackActivity.class.getName(), opinion.getComponent().getClassName());
        OpinionBackActivity feedback = launch(OpinionBackActivity.class, opinion).get();
        ((EditText) feedback.findViewById(R.id.content_opinion_et_feedback)).setText("列表翻页很好用");
        feedback.findViewById(R.id.activity_opinion_tv_send).performClick();
        waitFor(() -> "已发送".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> !server.query("SELECT IID FROM feedback").isEmpty());
        // The feedback row holds the logged-in uid and institution 1, taken from the prefs the
        // base class's login wrote.
        assertEquals(List.of(Map.of("uid", "1001", "IINST", 1, "CContent", "列表翻页很好用")),
                server.query("SELECT uid, IINST, CContent FROM feedback"));

        main.findViewById(R.id.fragment_set_updateSf).performClick();
        waitFor(() -> "该版本已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // Changing the version row's update state makes the second check find a newer version.
        server.update("UPDATE appversion SET Updatestate='1' WHERE ITYPE=3");
        main.findViewById(R.id.fragment_set_updateSf).performClick();
        // The expected download URL is built from the server's base URL by swapping its interface
        // path for the download path.
        assertEquals(Intent.ACTION_VIEW + " " + server.baseUrl().replace("php/interface/", "download/dadahd-hd-2.3.1.apk"),
                started(main));
    }

    @Test
    public void shareClearCacheAboutAndBackTwiceExits() throws Exception {
        MainActivity main = settingsTab();
        main.findViewById(R.id.fragment_set_shareSf).performClick();
        // The share chooser carries no data, so its text ends in "null".
        assertEquals(Intent.ACTION_CHOOSER + " null", started(main));

        File cached = new File(main.getCacheDir(), "news1.jpg");
        // createNewFile returns false if the file already exists, which would fail the test before
        // the clear is tried.
        assertTrue(cached.createNewFile());
        main.findViewById(R.id.fragment_set_clear).performClick();
        assertFalse(cached.exists());
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.fragment_set_aboutOur).performClick();
        assertEquals(AboutOurActivity.class.getName(), started(main));

        MainActivity.backPressCount = 1; // the counter is static: start from a first press whatever ran before
        // The first press only shows the toast and leaves the screen open.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // A second press right after the first finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}

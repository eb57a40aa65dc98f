/*
 * Follows the first-run path from the launcher screen through the guide pages to the main screen.
 * Robolectric records activity starts rather than performing them, so each hop reads the Intent
 * the previous activity asked to start and launches it by hand.
 */
package com.elvaren.dadahd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;
import com.elvaren.dadahd.activity.GuideActivity;
import com.elvaren.dadahd.activity.MainActivity;
import com.elvaren.dadahd.activity.SplashActivity;
import org.junit.Test;

public class LaunchTest extends ServerTestBase {

    @Test
    public void launcherHandsOnToGuideWhoseStartButtonOpensMainWithThreeTabs() {
        SplashActivity splash = launch(SplashActivity.class).get();
        // nextStarted pumps the main looper until a start appears, since the splash screen may ask
        // for the guide only after posted work runs.
        Intent next = nextStarted(splash);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        GuideActivity guide = launch(GuideActivity.class, next).get();
        View start = guide.findViewById(R.id.content_guide_btnStart);
        // The start button stays hidden on the earlier pages; setting item 3 reaches the fourth
        // page, where it becomes visible.
        assertEquals(View.GONE, start.getVisibility());
        ((ViewPager) guide.findViewById(R.id.content_guide_viewpager)).setCurrentItem(3);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();

        Intent main = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity activity = launch(MainActivity.class, main).get();
        // The tab bar's radio buttons and the pager's pages must agree: three of each.
        assertEquals(3, ((RadioGroup) activity.findViewById(R.id.group_main)).getChildCount());
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertNotNull(pager.getAdapter());
        assertEquals(3, pager.getAdapter().getCount());
    }
}

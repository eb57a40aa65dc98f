/*
 * Drives the main screen against the in-process server and checks the home page's banner, news
 * list and featured block against rows read back from the server's news table, then follows the
 * featured block to its detail screen. The second test uses reflection to read HomeFragment's
 * private scheduler field, so it can check that a pause shuts the banner timer down. It then
 * switches tabs away from the home page and back, and checks that the banner still has its four
 * pages.
 */
package com.elvaren.dadahd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.elvaren.dadahd.activity.MainActivity;
import com.elvaren.dadahd.activity.NewsDetailsActivity;
import com.elvaren.dadahd.entity.News;
import com.elvaren.dadahd.fragment.HomeFragment;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** The home page's banner, featured news and news list, and the featured item's detail screen. */
public class HomeNewsTest extends ServerTestBase {

    /**
     * Casts the found view to TextView, so an id that belongs to another view type throws
     * ClassCastException rather than returning text.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void homeFillsFromTheServerAndTheFeaturedItemOpensItsDetail() {
        MainActivity main = launch(MainActivity.class).get();
        ViewPager banner = main.findViewById(R.id.pager_home_fragment);
        assertEquals(4, banner.getAdapter().getCount());
        // The caption view follows the banner's current page, so moving to page 2 must change the
        // caption to that page's text.
        banner.setCurrentItem(2);
        assertEquals("示例机构", text(main, R.id.txt_word_picture));

        // Newest first, so row i of this query lines up with row i of the list. T formats the
        // publish time in the same pattern the detail screen prints.
        List<Map<String, Object>> news = server.query("SELECT IID, CTitle, CContent,"
                + " FORMATDATETIME(DPublishTime, 'yyyy-MM-dd HH:mm:ss') T FROM news ORDER BY DPublishTime DESC");
        ListAdapter list = ((ListView) main.findViewById(R.id.list_home_news)).getAdapter();
        // The list and the featured block fill asynchronously and separately, so the wait covers
        // both before anything is compared.
        waitFor(() -> list.getCount() == 4 && !text(main, R.id.title_home_news).isEmpty());
        for (int i = 0; i < 4; i++) {
            assertEquals(news.get(i).get("CTitle"), ((News) list.getItem(i)).getTitle());
        }
        Map<String, Object> featured = news.get(3); // the list's last item, news 1, whose text has a line break
        String content = (String) featured.get("CContent");
        assertEquals(featured.get("CTitle"), text(main, R.id.title_home_news));
        // The two screens treat line breaks differently: the home block drops each CRLF pair,
        // while the detail screen turns it into a newline. Both put two tabs in front of the text.
        assertEquals("\t\t" + content.replace("\r\n", ""), text(main, R.id.content_home_news));

        main.findViewById(R.id.ll_home_news).performClick();
        // Under Robolectric a click only records the start request, so the Intent is read from the
        // shadow and launched by hand.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        NewsDetailsActivity detail = launch(NewsDetailsActivity.class, intent).get();
        waitFor(() -> !text(detail, R.id.details_news_title).isEmpty());
        assertEquals(featured.get("CTitle"), text(detail, R.id.details_news_title));
        assertEquals(featured.get("T"), text(detail, R.id.details_news_time));
        assertEquals("\t\t" + content.replace("\r\n", "\n"), text(detail, R.id.details_news_content));
    }

    @Test
    public void bannerKeepsOneTimerAndItsFourPagesWhenTheHomePageComesBack() throws Exception {
        ActivityController<MainActivity> screen = launch(MainActivity.class);
        // getDeclaredField throws NoSuchFieldException if the field is renamed, which fails the
        // test before any assertion.
        Field timer = HomeFragment.class.getDeclaredField("scheduler");
        timer.setAccessible(true);
        // Index 0 of the static fragments list is taken as the home fragment; the executor is kept
        // so it can be checked after the resume.
        ScheduledExecutorService first = (ScheduledExecutorService) timer.get(MainActivity.fragments.get(0));
        screen.pause().resume(); // a dialog-style screen covered it for a moment
        // The pause must have shut this executor; whatever the resume creates is a different
        // object, so it does not affect this check.
        assertTrue(first.isShutdown());

        MainActivity main = screen.get();
        ViewPager tabs = main.findViewById(R.id.viewpager);
        // The jump is made without smooth scrolling, so the pager drops the home page's view at
        // once and rebuilds it on the way back.
        tabs.setCurrentItem(2, false); // on the settings tab the pager lets the home page's view go
        tabs.setCurrentItem(0, false);
        assertEquals(4, ((ViewPager) main.findViewById(R.id.pager_home_fragment)).getAdapter().getCount());
    }
}

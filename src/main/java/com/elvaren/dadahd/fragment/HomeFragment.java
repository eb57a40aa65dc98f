/*
 * Builds the home page: a four-page banner ViewPager with matching dot views and a caption, plus a
 * news list, filled by two page-one news requests whose replies go to callback objects holding
 * this fragment. While the fragment is resumed, a single-thread scheduler runs a banner task every
 * four seconds; that task runs on the executor's thread, off the main thread.
 */
package com.elvaren.dadahd.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elvaren.dadahd.R;
import com.elvaren.dadahd.adapter.AdapterPagerChange;
import com.elvaren.dadahd.adapter.NewsAdapter;
import com.elvaren.dadahd.entity.News;
import com.elvaren.dadahd.session.ServerSetting;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.xutils.http.RequestParams;

public class HomeFragment extends Fragment {

    ViewPager pagerHome;
    //上面轮播显示图片文字
    TextView pictureWordView;
    ArrayList<News> newsList;
    // News 中间ListView
    private ListView newsListView;
    NewsAdapter newsAdapter;
    //轮播图点点
    List<View> dotViews = new ArrayList<>();

    // 轮播自动滚动
    private ScheduledExecutorService scheduler;
    // 当前Pager位置
    int currentPage = 0;
    // 轮播中转
    Handler handler = new CarouselHandler(this);

    // News的布局
    private LinearLayout newsLayout;
    // News标题
    TextView newsTitleView;
    // News内容
    TextView newsContentView;

    News news;
    ImageView  newsImageView;
    /**
     * Captions for the four banner pages, in the same order as dotViews; initViews shows the
     * first.
     */
    String[] newsSources;

    private View rootView;

    private boolean isLandscape = false;

    private void initViews() {
        //轮播图ViewPager
        pagerHome=(ViewPager)rootView.findViewById(R.id.pager_home_fragment);
        // 轮播图文字描述
        pictureWordView = (TextView) rootView.findViewById(R.id.txt_word_picture);
        // News的布局
        newsLayout = (LinearLayout) rootView.findViewById(R.id.ll_home_news);
        // News标题
        newsTitleView = (TextView) rootView.findViewById(R.id.title_home_news);
        // News内容
        newsContentView = (TextView) rootView.findViewById(R.id.content_home_news);
        // News图标
        newsImageView = (ImageView) rootView.findViewById(R.id.img_home_news);
        // 初始化列表显示
        newsListView = (ListView) rootView.findViewById(R.id.list_home_news);

        newsSources = new String[] { "", "示例机构","示例机构","示例机构" };

        dotViews.clear();
        dotViews.add(rootView.findViewById(R.id.v_dot1));
        dotViews.add(rootView.findViewById(R.id.v_dot2));
        dotViews.add(rootView.findViewById(R.id.v_dot3));
        dotViews.add(rootView.findViewById(R.id.v_dot4));
        pictureWordView.setText(newsSources[0]);
    }

    private void loadNews() {
        // newsList must exist before onCreateView hands it to NewsAdapter, which is why loadNews
        // runs ahead of the adapter; the request asks for page 1 with 10 items per page.
        newsList = new ArrayList<>();

        RequestParams params = new RequestParams(ServerSetting.BASE_URL + String.format("index.php?page=%d&pagenum=10", 1));
        org.xutils.x.http().get(params, new NewsListCallback(this));
    }

    private void loadFeaturedNews() {
        // Same URL as loadNews, page=1&pagenum=10, but the reply goes to a different callback.
        RequestParams params = new RequestParams(ServerSetting.BASE_URL + String.format("index.php?page=%d&pagenum=10", 1));
        org.xutils.x.http().get(params, new FeaturedNewsCallback(this));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int orientation = getResources().getConfiguration().orientation;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.i("info", "landscape");
            rootView = inflater.inflate(R.layout.fragment_home_main, null);
            // Only the landscape layout gets a click handler on newsLayout, gated by this flag.
            isLandscape = true;
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            Log.i("info", "portrait");
            rootView = inflater.inflate(R.layout.fragment_home_main, null);
        }

        loadNews();
        initViews();
        loadFeaturedNews();

        // The pager adapter gets the dot views collected by initViews, so initViews must run
        // first.
        AdapterPagerChange mAdapter=new AdapterPagerChange(getContext(),dotViews);
        pagerHome.setAdapter(mAdapter);
        pagerHome.addOnPageChangeListener(new BannerPageChangeListener(this));
        newsAdapter = new NewsAdapter(newsList, getActivity());
        newsListView.setAdapter(newsAdapter);



        if (isLandscape) {
            newsLayout.setOnClickListener(new NewsLayoutClickListener(this));
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // A fresh executor on each resume because onPause shuts the previous one down and a
        // shut-down executor cannot be restarted; the first run comes after 2 seconds, then every
        // 4.
        scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.scheduleAtFixedRate(new BannerAutoScrollTask(this), 2, 4, TimeUnit.SECONDS);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops further auto-scroll runs while the fragment is not in the foreground.
        scheduler.shutdown();
    }
}

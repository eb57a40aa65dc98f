/*
 * Hosts three tab fragments (home, report, settings) in a ViewPager, switched by a RadioGroup
 * through matching child indexes. The adapter, the fragment list and the activity itself are held
 * in static fields, so other classes can reach them. AppHelper.init receives this activity on
 * create. Back needs two presses to exit the app.
 */
package com.elvaren.dadahd.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.elvaren.dadahd.R;
import com.elvaren.dadahd.adapter.ViewPagerAdapter;
import com.elvaren.dadahd.fragment.HomeFragment;
import com.elvaren.dadahd.fragment.ReportFragment;
import com.elvaren.dadahd.fragment.SetFragment;
import com.elvaren.dadahd.session.AppHelper;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener {

    public static ViewPagerAdapter pagerAdapter;
    public static ArrayList<Fragment> fragments;
    public static MainActivity instance;

    /**
     * Static, so it survives activity recreation; it only returns to 1 when the app exits through
     * the second press.
     */
    public static int backPressCount = 1;

    private RadioGroup tabGroup;
    private ViewPager pager;

    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new ReportFragment());
        fragments.add(new SetFragment());
    }

    private void initViews() {
        tabGroup = (RadioGroup) findViewById(R.id.group_main);
        pager = (ViewPager) findViewById(R.id.viewpager);
    }

    @Override
    public void onBackPressed() {
        // First press: toast and count becomes 2. Second press: reset to 1, then
        // AppHelper.exitApp(). There is no time window between presses.
        if (backPressCount == 2) {
            backPressCount = 1;
            AppHelper.exitApp();
        } else {
            Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            backPressCount++;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Button index i becomes pager position i, so the buttons must keep the order of
        // initFragments.
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            RadioButton btn = (RadioButton) group.getChildAt(i);
            if (btn.isChecked()) {
                pager.setCurrentItem(i);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.i("info", "landscape");
            setContentView(R.layout.activity_main);
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Log.i("info", "portrait");
            setContentView(R.layout.activity_main);
        }

        instance = this;
        // Called before views and fragments are built, so AppHelper holds this activity before any
        // fragment exists.
        AppHelper.init(this);
        initViews();
        initFragments();
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        pager.setAdapter(pagerAdapter);
        tabGroup.setOnCheckedChangeListener(this);
    }
}

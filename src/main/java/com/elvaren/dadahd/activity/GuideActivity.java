/*
 * Shows four guide images in a ViewPager on the first launch only. The first launch is detected by
 * the "image" key in the "image" preferences file. Later launches go straight to MainActivity and
 * finish this screen. The start button appears only on the last page, and clicking it also opens
 * MainActivity.
 */
package com.elvaren.dadahd.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.elvaren.dadahd.R;
import com.elvaren.dadahd.adapter.GuideAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private Button startButton;

    private GuideAdapter adapter;
    private List<Integer> guideImages;

    /**
     * The list order is the page order, and its size decides which page reveals the start button.
     */
    private void initPages() {
        guideImages = new ArrayList<>();
        guideImages.add(R.drawable.ic_guide_one);
        guideImages.add(R.drawable.ic_guide_two);
        guideImages.add(R.drawable.ic_guide_three);
        guideImages.add(R.drawable.ic_guide_four);
        adapter = new GuideAdapter(guideImages, this);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // With four images, only position 3 shows the button; swiping back hides it again.
        if (position == guideImages.size() - 1) {
            startButton.setVisibility(View.VISIBLE);
        } else {
            startButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Public and taking a View, so it can act as a click handler for the start button.
     */
    public void btnClick(View v) {
        startActivity(new Intent(GuideActivity.this, MainActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        viewPager = (ViewPager) findViewById(R.id.content_guide_viewpager);
        startButton = (Button) findViewById(R.id.content_guide_btnStart);

        SharedPreferences sPerferences = getSharedPreferences("image", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sPerferences.edit();

        // A missing key means first run. The flag is written as "true" and committed after the
        // pages are built, so every later launch takes the else branch.
        if (sPerferences.getString("image", null) == null) {
            editor.putString("image", "true");
            initPages();
            editor.commit();
        } else {
            // The guide is skipped entirely, and finish() removes this screen from the back stack.
            startActivity(new Intent(GuideActivity.this, MainActivity.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }
}

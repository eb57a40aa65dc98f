/*
 * Hosts the report screen, where a radio group drives a ViewPager of two fragments: a
 * report-writing page and an image-sequence page. onCreate reads cid and rid from the launching
 * intent and hands them to the sequence fragment as arguments. It then builds the pager adapter
 * and listens for radio changes. Checking a button moves the pager and starts or stops sequence
 * playback, or closes the viewer's popups on return to the first page. The back key is swallowed.
 */
package com.elvaren.dadahd.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.elvaren.dadahd.R;
import com.elvaren.dadahd.adapter.ViewPagerAdapter;
import com.elvaren.dadahd.fragment.SequenceSwitchFragment;
import com.elvaren.dadahd.fragment.WriteReportFragment;

import java.util.ArrayList;

public class ReportActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Points at the most recently created ReportActivity; it is set in onCreate and never cleared
     * here.
     */
    public static ReportActivity instance;

    /**
     * Both fragments are created with the activity, so onCreate can set arguments on the sequence
     * fragment before the pager adapter attaches it.
     */
    private WriteReportFragment writeReportFragment = new WriteReportFragment();
    private SequenceSwitchFragment sequenceSwitchFragment = new SequenceSwitchFragment();

    private RadioGroup radioGroup;
    private RadioButton sequenceSwitchButton,imagePreviewButton;
    private ViewPager viewPager;
    private ArrayList<Fragment> fragments;
    private ViewPagerAdapter adapter;

    private String cid, rid;


    private void bindViews() {
        radioGroup = (RadioGroup) findViewById(R.id.report_radioGroup);
        viewPager = (ViewPager) findViewById(R.id.report_viewpager);
        sequenceSwitchButton = (RadioButton) findViewById(R.id.report_rBtn_sequenceSwitch);
        imagePreviewButton = (RadioButton)findViewById(R.id.report_rBtn_imgPreview);
    }

    private void initFragments() {
        fragments = new ArrayList<>();

        // List order sets page order: index 0 is the report page and index 1 is the sequence page.
        fragments.add(writeReportFragment);
        fragments.add(sequenceSwitchFragment);

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The checked button's child index is used as the page index, so the buttons must be laid
        // out in page order.
        for (int i = 0; i < group.getChildCount(); i++) {
            if (((RadioButton) group.getChildAt(i)).isChecked()) {

                // While the sequence fragment reports isLoaded, the pager is not moved, and
                // picking any button but the first only shows a toast saying the patient's image
                // data is empty.
                if(sequenceSwitchFragment.isLoaded){
                    if(i != 0){
                        Toast.makeText(getApplicationContext(),"该患者的图像信息为空",Toast.LENGTH_SHORT).show();
                    }
                }
                else{
                    viewPager.setCurrentItem(i);

                    // Index 1 starts sequence playback and index 2 stops it.
                    if(i==1){
                        sequenceSwitchFragment.startSequence();
                    }
                    else if(i==2){
                        sequenceSwitchFragment.stopSequence();
                    }
                    else if(i == 0) {
                        // Close any popups left open by the sequence viewer
                        if(sequenceSwitchFragment.flatCustomer.windowLayoutPopup != null && sequenceSwitchFragment.flatCustomer.windowLayoutPopup.isShowing()){
                            sequenceSwitchFragment.flatCustomer.setWindowWindowDismiss();
                        }
                        if(sequenceSwitchFragment.flatCustomer.sequenceLayoutPopup != null && sequenceSwitchFragment.flatCustomer.sequenceLayoutPopup.isShowing()){
                            sequenceSwitchFragment.flatCustomer.setSequenceWindowDismiss();
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both orientations load the same layout; portrait only adds a toast saying reports cannot
        // be written upright.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.i("info", "landscape");
            setContentView(R.layout.activity_report);
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Log.i("info", "portrait");
            Toast.makeText(this,"竖屏不能书写报告",Toast.LENGTH_SHORT).show();
            setContentView(R.layout.activity_report);
        }
        Log.i("==================","===============++++++++++++++++");

        instance = this;
        cid = getIntent().getStringExtra("cid");
        rid = getIntent().getStringExtra("rid");
        Log.i("=========","cid --- >"+cid);
        Log.i("==========","rid --- >"+rid);
        // The ids are compared with the literal string "null"; in that case a toast is shown and
        // the sequence fragment gets no arguments.
        if(rid.equals("null") || cid.equals("null")){
            Toast.makeText(this,"图像信息为空",Toast.LENGTH_SHORT).show();
        }
        else {
            Bundle bundle = new Bundle();
            bundle.putString("cid", cid);
            bundle.putString("rid", rid);
            sequenceSwitchFragment.setArguments(bundle);
        }

        // Views must be bound and the fragment list built before the adapter is created, and the
        // listener is set last so it never sees a null pager.
        bindViews();
        initFragments();

        adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);

        radioGroup.setOnCheckedChangeListener(this);
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is consumed on this screen
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



}

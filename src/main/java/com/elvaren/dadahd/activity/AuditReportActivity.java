/*
 * Hosts a two-page ViewPager, an AuditReportFragment and a SequenceSwitchFragment, driven by a
 * RadioGroup whose checked index picks the page. The "cid" and "rid" intent extras are handed to
 * the SequenceSwitchFragment as arguments before it is added to the pager. Tab changes also start
 * or stop its sequence and close its popups. The back key is swallowed, so this screen never
 * closes on back.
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
import com.elvaren.dadahd.fragment.AuditReportFragment;
import com.elvaren.dadahd.fragment.SequenceSwitchFragment;

import java.util.ArrayList;

public class AuditReportActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener {

    private RadioGroup radioGroup;
    private ViewPager viewPager;

    private ViewPagerAdapter adapter;
    private ArrayList<Fragment> fragments;

    private String cid;
    private String rid;

    /**
     * Created with the activity and kept, so arguments can be set on it in onCreate and its
     * methods can be called from onCheckedChanged.
     */
    private SequenceSwitchFragment switchFragment = new SequenceSwitchFragment();

    /**
     * Set in onCreate to the most recently created instance, so other classes can reach this
     * screen statically.
     */
    public static AuditReportActivity instance;

    private void initViews() {
        radioGroup = (RadioGroup) findViewById(R.id.report_radioGroup);
        viewPager = (ViewPager) findViewById(R.id.report_viewpager);
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(new AuditReportFragment());
        fragments.add(switchFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is swallowed on this screen
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both orientations load the same layout; portrait only adds a toast.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.i("info", "landscape");
            setContentView(R.layout.activity_audit_report);
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Log.i("info", "portrait");
            Toast.makeText(AuditReportActivity.this, "竖屏不能书写报告", Toast.LENGTH_SHORT).show();
            setContentView(R.layout.activity_audit_report);
        }

        instance = this;

        cid = getIntent().getStringExtra("cid");
        rid = getIntent().getStringExtra("rid");

        Log.i("=========", "cid --- >" + cid);
        Log.i("==========", "rid --- >" + rid);

        Bundle bundle = new Bundle();
        bundle.putString("cid", cid);
        bundle.putString("rid", rid);
        // Arguments are set before the fragment is put into the adapter, so they are in place when
        // the fragment is attached.
        switchFragment.setArguments(bundle);

        initViews();
        initFragments();

        adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        radioGroup.setOnCheckedChangeListener(this);
    }

    /**
     * Scans the group's children and acts on whichever one is checked. Its child index i is used
     * as the pager position, so button order must match the order in initFragments.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            RadioButton btn = (RadioButton) group.getChildAt(i);
            if (btn.isChecked()) {
                // While isLoaded is true the pager never moves; choosing any button but the first
                // only shows a toast.
                if (switchFragment.isLoaded) {
                    if (i != 0) {
                        Toast.makeText(getApplicationContext(), "该患者的图像信息为空", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    viewPager.setCurrentItem(i);
                    // Index 1 starts the sequence, index 2 stops it, and index 0 dismisses either
                    // popup of flatCustomer if it is currently showing.
                    switch (i) {
                        case 1:
                            switchFragment.startSequence();
                            break;
                        case 2:
                            switchFragment.stopSequence();
                            break;
                        case 0:
                            if (switchFragment.flatCustomer.windowLayoutPopup != null
                                    && switchFragment.flatCustomer.windowLayoutPopup.isShowing()) {
                                switchFragment.flatCustomer.setWindowWindowDismiss();
                            }
                            if (switchFragment.flatCustomer.sequenceLayoutPopup != null
                                    && switchFragment.flatCustomer.sequenceLayoutPopup.isShowing()) {
                                switchFragment.flatCustomer.setSequenceWindowDismiss();
                            }
                            break;
                    }
                }
            }
        }
    }
}

/*
 * Shows the static about screen: onCreate only inflates activity_about_our, with no data,
 * listeners or state of its own.
 */
package com.elvaren.dadahd.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.elvaren.dadahd.R;

/**
 * 关于我们
 */
public class AboutOurActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_our);
    }
}

/*
 * Shows the activity_other layout only, with no state, requests or listeners.
 */
package com.elvaren.dadahd.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.elvaren.dadahd.R;

public class OtherActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other);
    }
}

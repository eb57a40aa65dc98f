/*
 * Full-screen image sequence viewer. onCreate reads the "imageurl" extra, shows the FlatCustomer
 * view and starts its sequence from that URL, and the activity finishes when the viewer reports
 * page 0. The back image also leaves through onBackPressed.
 */
package com.elvaren.dadahd.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;

import com.yd.imagechanges.customer.FlatCustomer;
import com.elvaren.dadahd.R;

public class ShadowActivity extends AppCompatActivity {

    private ImageView backButton;
    private FlatCustomer flatCustomer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shadow);


        backButton = (ImageView) findViewById(R.id.activity_shadow_iv_back);
        flatCustomer = (FlatCustomer)findViewById(R.id.flatcustomer);

        backButton.setOnClickListener(new ShadowBackListener(this));

        String imageurl = getIntent().getStringExtra("imageurl");
        Log.i("fsajldfkasdlfj-->",imageurl);

        flatCustomer.setVisible();
        flatCustomer.setSequence(imageurl,new ShadowFinishListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.i("--onResume->","重新启动");

        // sequenceRadio is static on FlatCustomer, so it is shared with any other viewer, and it
        // is selected and checked again on each resume.
        FlatCustomer.sequenceRadio.setSelected(true);
        FlatCustomer.sequenceRadio.setChecked(true);
    }
}

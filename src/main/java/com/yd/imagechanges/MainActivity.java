/*
 * On creation, inflates the activity_main layout, then finds its toolbar view and installs that as
 * the support action bar.
 */
package com.yd.imagechanges;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

public class MainActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_main);
		// findViewById searches the view tree set by setContentView just above, so this lookup
		// must come after that call.
		Toolbar toolbar = (Toolbar) findViewById(IdRes.toolbar);
		setSupportActionBar(toolbar);
	}

}

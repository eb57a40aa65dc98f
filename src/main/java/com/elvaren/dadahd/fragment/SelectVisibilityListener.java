/*
 * Shows ReportFragment's ll_select panel whenever the button's checked state changes, whether it
 * becomes checked or unchecked.
 */
package com.elvaren.dadahd.fragment;

import android.view.View;
import android.widget.CompoundButton;

class SelectVisibilityListener implements CompoundButton.OnCheckedChangeListener {

	final ReportFragment fragment;

	SelectVisibilityListener(ReportFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton cb, boolean isChecked) {
		fragment.ll_select.setVisibility(View.VISIBLE);
	}
}

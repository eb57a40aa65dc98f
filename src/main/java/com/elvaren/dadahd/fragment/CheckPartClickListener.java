/*
 * On click, hides the check-part text view, shows its image view in its place and opens the
 * fragment's part dialog.
 */
package com.elvaren.dadahd.fragment;

import android.view.View;

class CheckPartClickListener implements View.OnClickListener {

	final ReportFragment fragment;

	CheckPartClickListener(ReportFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.tv_checkPart.setVisibility(View.GONE);
		fragment.iv_checkPart.setVisibility(View.VISIBLE);
		fragment.partDialog.show();
	}
}

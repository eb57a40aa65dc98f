/*
 * Dialog button handler that empties ReportFragment's check-part text view; the dialog and the
 * pressed button are ignored.
 */
package com.elvaren.dadahd.fragment;

import android.content.DialogInterface;

class ClearCheckPartListener implements DialogInterface.OnClickListener {

	final ReportFragment fragment;

	ClearCheckPartListener(ReportFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.tv_checkPart.setText(null);
	}
}

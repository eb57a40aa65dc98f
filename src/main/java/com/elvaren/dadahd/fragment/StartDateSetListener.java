/*
 * Checks a start date picked in a DatePickerDialog against the end date shown in ReportFragment,
 * and writes it to tv_startTime when it is not after that end.
 */
package com.elvaren.dadahd.fragment;

import android.app.DatePickerDialog;
import android.util.Log;
import android.widget.DatePicker;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class StartDateSetListener implements DatePickerDialog.OnDateSetListener {

	final ReportFragment fragment;

	StartDateSetListener(ReportFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDateSet(DatePicker datePicker, int year, int month, int day) {
		SimpleDateFormat dateTest = new SimpleDateFormat("yyyy-MM-dd");
		// The picker's month is zero-based, hence +1, and no part is zero-padded; yyyy-MM-dd
		// parsing still accepts single-digit fields.
		fragment.startTime = year + "-" + (month + 1) + "-" + day;
		fragment.endTime = fragment.tv_endTime.getText().toString().trim();// 申请结束时间
		Log.i("申请时间测试1", "startTime=" + fragment.startTime + "------endTime="+ fragment.endTime);
		try {
			Date startDate = dateTest.parse(fragment.startTime);
			// An empty end date is replaced by the start date itself, so the comparison below
			// passes.
			Date endDate = "".equals(fragment.endTime) ? startDate : dateTest.parse(fragment.endTime);
			long start = startDate.getTime();
			long end = endDate.getTime();
			// Equal start and end dates are accepted. If no end date is set, the start is displayed
			// as it is.
			if (start <= end) {
				fragment.tv_startTime.setText(year + "-" + (month + 1) + "-"+ day);
			} else {
				// A rejected start leaves tv_startTime as it was, but fragment.startTime already
				// holds the rejected value.
				Toast.makeText(fragment.getContext(), "输入时间有误,请重新选择", Toast.LENGTH_SHORT).show();
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

}

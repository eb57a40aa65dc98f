/*
 * Checks an end date picked in a DatePickerDialog against the start date already shown in
 * ReportFragment, and writes it to tv_endTime only when it is not earlier than that start.
 */
package com.elvaren.dadahd.fragment;

import android.app.DatePickerDialog;
import android.util.Log;
import android.widget.DatePicker;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class EndDateSetListener implements DatePickerDialog.OnDateSetListener {

	final ReportFragment fragment;

	EndDateSetListener(ReportFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDateSet(DatePicker datePicker, int year, int month, int day) {
		SimpleDateFormat dateTest = new SimpleDateFormat("yyyy-MM-dd");
		fragment.startTime = fragment.tv_startTime.getText().toString().trim();// 申请开始时间
		// The picker's month is zero-based, hence +1, and no part is zero-padded; month 0 with day
		// 5 yields "-1-5" after the year, which yyyy-MM-dd parsing still accepts.
		fragment.endTime = year + "-" + (month + 1) + "-" + day;
		Log.i("申请时间测试2", "startTime=" + fragment.startTime + "------endTime="
				+ fragment.endTime);

		try {
			// With no start date, a prompt is shown and tv_endTime is left as it was, although
			// fragment.endTime has already been overwritten.
			if (false == "".equals(fragment.startTime)) {
				Date startDate = dateTest.parse(fragment.startTime);
				Date endDate = dateTest.parse(fragment.endTime);
				long start = startDate.getTime();
				long end = endDate.getTime();
				// Equal dates pass; both values are midnight timestamps in the default time zone.
				if (start <= end) {
					fragment.tv_endTime.setText(year + "-" + (month + 1) + "-"
							+ day);
					Log.i("QUERYFRAGMENT", "开始时间是：" + fragment.startTime + "   结束时间是："
							+ fragment.endTime);
				} else {
					fragment.tv_endTime.setText("");
					Toast.makeText(fragment.getContext(), "输入时间有误,请重新选择",Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(fragment.getContext(), "请输入申请开始时间", Toast.LENGTH_SHORT).show();
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

}

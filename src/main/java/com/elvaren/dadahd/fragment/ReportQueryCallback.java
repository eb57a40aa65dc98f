/*
 * Handles the xUtils HTTP response for a report query: each element of the JSON cms array becomes
 * a Report appended to ReportFragment.reports, then the page count is shown in tv_allPage, the
 * adapter is refreshed and the isQuery and isClean flags are set. A non-OK cbm shows an
 * empty-result toast.
 */
package com.elvaren.dadahd.fragment;

import android.util.Log;
import android.widget.Toast;

import com.elvaren.dadahd.entity.Report;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

class ReportQueryCallback implements Callback.CommonCallback<String> {

	final ReportFragment fragment;

	ReportQueryCallback(ReportFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String result) {
		handleReportResponse(result);
	}

	public void handleReportResponse(String result) {
		Log.i("snowTest", "result ----->" + result.length());
		try {
			JSONObject object = new JSONObject(result);
			if ("OK".equals(object.getString("cbm"))) {
				JSONArray arrays = object.getJSONArray("cms");
				// Rows are appended to the existing list, so earlier results remain unless the
				// fragment clears it before querying.
				for (int i = 0; i < arrays.length(); i++) {
					JSONObject object2 = arrays.getJSONObject(i);
					Report report = new Report();
					// Every field is read with getString, so a missing key throws and ends the
					// loop, keeping earlier rows but skipping the page count, adapter refresh and
					// flag updates.
					report.setIID(object2.getString("IID"));
					report.setNO(object2.getString("NO"));
					report.setImgNum(object2.getString("ImgNum"));
					report.setCXM(object2.getString("CXM"));
					report.setCAGE(object2.getString("CAGE"));
					report.setCXB(object2.getString("CXB"));
					report.setCPART(object2.getString("CPART"));
					report.setCTYPE(object2.getString("CTYPE"));
					report.setIZT(object2.getString("IZT"));
					report.setCBGYS(object2.getString("CBGYS"));
					report.setCJCSJ(object2.getString("CJCSJ"));
					report.setDSQSJ(object2.getString("DSQSJ"));
					report.setDBGSJ(object2.getString("DBGSJ"));
					report.setIRID(object2.getString("IRID"));
					report.setIJZ(object2.getString("IJZ"));
					fragment.reports.add(report);
				}
				// 查询的总页数
				if (Integer.parseInt(object.getString("pages")) % 20 == 0) {
					// The pages value is treated as a total row count and rounded up to pages of
					// 20: 40 gives 2, 41 gives 3.
					fragment.queryPages = Integer.parseInt(object
							.getString("pages")) / 20;
					fragment.tv_allPage.setText(String.valueOf(fragment.queryPages));
				} else {
					fragment.queryPages = Integer.parseInt(object
							.getString("pages")) / 20 + 1;
					fragment.tv_allPage.setText(String.valueOf(fragment.queryPages));
				}
				Log.e("页面测试查询办法中", "queryPages ---------- >" + fragment.queryPages + "页");
				Log.e("页面测试查询办法中", "总条数 ---------- >" + object.getString("pages"));

				// Runs after the whole batch is added, so the adapter sees all new rows at once.
				fragment.adapterReport.notifyDataSetChanged();
				// 查询完后将查询成功标志置为true
				fragment.isQuery = true;
				// Both flags change only on an OK response.
				fragment.isClean = false; // 查询成功也对这个标记重新置为false
			} else {
				Toast.makeText(fragment.getContext(), "查询结果为空", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
		Toast.makeText(fragment.getContext(), "网络请求错误", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCancelled(Callback.CancelledException cex) {

	}

	@Override
	public void onFinished() {

	}
}

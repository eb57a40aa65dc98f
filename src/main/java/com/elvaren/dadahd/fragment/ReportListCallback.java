/*
 * Fills the ReportFragment's report list from a page of server results. parseReportList turns each
 * element of the cms array into a Report appended to reports and sets isClean. It then stores
 * pages, refreshes adapterReport and writes the computed page count into tv_allPage. Callers
 * wanting a fresh list must clear reports first, since this only appends. A network error shows a
 * toast.
 */
package com.elvaren.dadahd.fragment;

import android.util.Log;
import android.widget.Toast;

import com.elvaren.dadahd.entity.Report;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

class ReportListCallback implements Callback.CommonCallback<String> {
    final ReportFragment fragment;

    ReportListCallback(ReportFragment reportFragment) {
        this.fragment = reportFragment;
    }

    public void parseReportList(String result) {
        Log.e("renXinTest--reportList", result.length() + "=================");
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONArray bCms = jsonObject.getJSONArray("cms");

            // Each element must carry all fifteen keys read below. A missing key throws
            // JSONException part way through, which keeps earlier elements but skips pages, the
            // adapter refresh and the page count.
            for (int i = 0; i < bCms.length(); i++) {
                Report report = new Report();
                JSONObject cmsJO = bCms.getJSONObject(i);
                report.setIID(cmsJO.getString("IID"));
                report.setNO(cmsJO.getString("NO"));
                report.setImgNum(cmsJO.getString("ImgNum"));
                report.setCXM(cmsJO.getString("CXM"));
                report.setCAGE(cmsJO.getString("CAGE"));
                report.setCXB(cmsJO.getString("CXB"));
                report.setCPART(cmsJO.getString("CPART"));
                report.setCTYPE(cmsJO.getString("CTYPE"));
                report.setIZT(cmsJO.getString("IZT"));
                report.setCBGYS(cmsJO.getString("CBGYS"));
                report.setCJCSJ(cmsJO.getString("CJCSJ"));
                report.setDSQSJ(cmsJO.getString("DSQSJ"));
                report.setDBGSJ(cmsJO.getString("DBGSJ"));
                report.setIRID(cmsJO.getString("IRID"));
                report.setIJZ(cmsJO.getString("IJZ"));

                this.fragment.reports.add(report);

                // isClean is set only inside the loop, so an empty cms array leaves it unchanged.
                // ReportTabSelectedListener uses it to choose between reloading the list and
                // re-running a query.
                this.fragment.isClean = true;
            }

            this.fragment.pages = jsonObject.getString("pages");
            // partNum is read only for logging, but its absence still throws and skips the refresh
            // below.
            String partNum = jsonObject.getString("partNum");
            Log.i("infoPages",
                    "pages ---- >" + jsonObject.getString("pages"));
            Log.i("infoPartNum",
                    "partNum ---- >" + jsonObject.getString("partNum"));
            // The adapter is notified before the page count is computed, so the new rows appear
            // even if pages is not numeric.
            this.fragment.adapterReport.notifyDataSetChanged();
            Log.i("info====----====--",
                    "reports ---- >" + this.fragment.reports.size());

            // Rounds up to whole pages of 20, e.g. "45" gives 3, "40" gives 2 and "0" gives 0. A
            // non-numeric pages throws NumberFormatException, which the JSONException catch does
            // not handle.
            this.fragment.page = (Integer.parseInt(this.fragment.pages) + 19) / 20;

            this.fragment.tv_allPage.setText(String.valueOf(this.fragment.page));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onError(Throwable throwable, boolean isOnCallback) {
        Toast.makeText(this.fragment.getContext(), "网络请求失败", Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onSuccess(String result) {
        this.parseReportList(result);
    }
}

/*
 * Handles the reply to filing a report. The "cms" text is always toasted, and the activity in
 * ReportActivity.instance is finished only when "cbm" equals "OK". A network error shows a fixed
 * toast instead, and cancellation is ignored.
 */
package com.elvaren.dadahd.fragment;

import android.widget.Toast;

import com.elvaren.dadahd.activity.ReportActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

class ReportFinishCallback implements Callback.CommonCallback<String> {

    final WriteReportFragment fragment;

    ReportFinishCallback(WriteReportFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        handleResponse(result);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        Toast.makeText(x.app(), "网络请求失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }

    public void handleResponse(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // The toast comes first, so a reply missing "cms" throws before "cbm" is checked and
            // the activity stays open.
            Toast.makeText(x.app(), jsonObject.getString("cms"), Toast.LENGTH_SHORT).show();
            if ("OK".equals(jsonObject.getString("cbm")))
                ReportActivity.instance.finish();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Handles the server reply to a close request on the report screen. A successful reply shows its
 * "cms" text as a toast and then finishes the activity held in ReportActivity.instance, without
 * checking "cbm". Errors and cancellations are ignored.
 */
package com.elvaren.dadahd.fragment;

import android.util.Log;
import android.widget.Toast;

import com.elvaren.dadahd.activity.ReportActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

class CloseCallback implements Callback.CommonCallback<String> {

    final WriteReportFragment fragment;

    CloseCallback(WriteReportFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        handleResponse(result);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }

    public void handleResponse(String result) {
        Log.i("zhangsanText 3-3-text7", "result --- >" + result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            Toast.makeText(x.app(), jsonObject.getString("cms"), Toast.LENGTH_SHORT).show();
            // The toast comes first, so a reply without "cms" throws before this line and the
            // activity stays open.
            ReportActivity.instance.finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

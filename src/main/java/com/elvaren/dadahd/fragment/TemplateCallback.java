/*
 * Shows the "cms" text of a template reply as a toast. Nothing else in the reply is used, and
 * errors and cancellations are ignored.
 */
package com.elvaren.dadahd.fragment;

import android.util.Log;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

class TemplateCallback implements Callback.CommonCallback<String> {

    final WriteReportFragment fragment;

    TemplateCallback(WriteReportFragment fragment){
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
        Log.i("zhangsanTest-template", "result -- >" + result);
        try {
            JSONObject obj = new JSONObject(result);
            // The toast uses the fragment's activity as its context, so it relies on the fragment
            // still being attached when the reply arrives. A missing "cms" key is only logged.
            Toast.makeText(fragment.getActivity(), obj.getString("cms"), Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

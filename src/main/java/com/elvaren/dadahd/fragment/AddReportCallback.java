/*
 * Handles the server reply to an add-report request for WriteReportFragment. The JSON reply
 * carries a status under "cbm" and, under "cms", either an error message or the new report's id.
 * On "OK" the id is stored in the fragment's addedBid, a confirmation toast is shown, and the
 * fragment is asked to load that report's details. Network errors, cancels and completion are
 * ignored.
 */
package com.elvaren.dadahd.fragment;

import android.util.Log;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

class AddReportCallback implements Callback.CommonCallback<String>{

    final WriteReportFragment fragment;

    AddReportCallback(WriteReportFragment fragment) {
        this.fragment = fragment;
    }

    public void onError(Throwable ex, boolean isOnCallback){}
    public void onCancelled(Callback.CancelledException cex){}
    public void onFinished(){}
    public void parseAddResult(String result){
        JSONObject jsonObject;
        Log.e("linaAddReport", "result --- >" + result);
        try {
            jsonObject = new JSONObject(result);
            String code = jsonObject.getString("cbm");
            // Any status other than "OK" shows the server's "cms" text as a toast and returns
            // before the detail load.
            if (!"OK".equals(code)) {
                Toast.makeText(fragment.getContext(), jsonObject.getString("cms"), Toast.LENGTH_SHORT).show();
                return;
            }
            fragment.addedBid = jsonObject.getString("cms");
            Log.e("linaBid", "bid --- >" + fragment.addedBid);
            Toast.makeText(fragment.getContext(),"报告已新增",Toast.LENGTH_SHORT).show();
        }
        catch(JSONException e) {
            e.printStackTrace();
        }
        fragment.loadReportDetail(fragment.addedBid);
        Log.i("lina——0键功能测试","bid ---- >" + fragment.addedBid);
    }
    @Override
    public void onSuccess(String result) {
        parseAddResult(result);
    }
}

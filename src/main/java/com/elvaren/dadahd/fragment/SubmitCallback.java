/*
 * Handles the reply to saving the report's texts, where the caller's action decides what follows a
 * success. When "cbm" equals "OK", action 0 toasts "cms" and steps back from
 * ReportActivity.instance, action 2 goes on to fileReport() on the same fragment, and any other
 * action shows nothing. Any other code toasts "cms", and a network error shows a fixed toast.
 */
package com.elvaren.dadahd.fragment;

import android.util.Log;
import android.widget.Toast;

import com.elvaren.dadahd.activity.ReportActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

class SubmitCallback implements Callback.CommonCallback<String> {

    final WriteReportFragment fragment;
    final int action;

    SubmitCallback(WriteReportFragment fragment, int action){
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onSuccess(String result) {
        handleResponse(result);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        Toast.makeText(x.app(), "网络请求错误", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }

    public void handleResponse(String result) {
        Log.i("zhangsanTest 3-3-test6", "result --- >" + result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            String code = jsonObject.getString("cbm");
            if("OK".equals(code)){
                if(action == 0){
                    Toast.makeText(x.app(), jsonObject.getString("cms"), Toast.LENGTH_SHORT).show();
                    if("OK".equals(jsonObject.getString("cbm"))){

                        // onBackPressed runs the activity's usual back handling rather than
                        // calling finish directly.
                        ReportActivity.instance.onBackPressed();

                    }
                }
                // The isAdded check keeps fileReport from running on a fragment that left its
                // activity while the save was in flight.
                if(action == 2 && fragment.isAdded()) fragment.fileReport(); // complete: file the report once its texts are saved
            }else Toast.makeText(x.app(), jsonObject.getString("cms"), Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

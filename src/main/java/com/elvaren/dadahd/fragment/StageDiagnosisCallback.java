/*
 * Handles the reply to submitting a report stage. When cbm is "OK" it toasts the server's cms
 * message and finishes the activity held in AuditReportActivity.instance. Any other code, or
 * malformed JSON, leaves the screen open with no message. A failed request shows a short error
 * toast.
 */
package com.elvaren.dadahd.fragment;

import android.util.Log;
import android.widget.Toast;

import com.elvaren.dadahd.activity.AuditReportActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

class StageDiagnosisCallback implements Callback.CommonCallback<String>{

    final AuditReportFragment fragment;

    StageDiagnosisCallback(AuditReportFragment fragment) {
        this.fragment = fragment;
    }

    public void onError(Throwable ex, boolean isOnCallback){
        // x.app() supplies the application context, so the toast does not depend on the fragment
        // still being attached.
        Toast.makeText(x.app(), "网络请求错误", Toast.LENGTH_SHORT).show();
    }
    public void onCancelled(Callback.CancelledException cex){}
    public void onFinished(){}
    public void parseStageResult(String result) {
        Log.i("linaTest 3-7-test1", "result --- >" + result);
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(result);
            String code = jsonObject.getString("cbm");
            if ("OK".equals(code)){
                // Here cms is read as a plain text message, not as the array it is in the list
                // replies.
                Toast.makeText(x.app(), jsonObject.getString("cms"), Toast.LENGTH_SHORT).show();
                AuditReportActivity.instance.finish();
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onSuccess(String result) {
        parseStageResult(result);
    }
}

/*
 * Handles the server's answer to a cancel request. On success, the reply's cms text is shown as a
 * toast and the open AuditReportActivity, reached through its static instance, is finished.
 * Errors, cancellation and completion do nothing.
 */
package com.elvaren.dadahd.fragment;

import android.util.Log;
import android.widget.Toast;

import com.elvaren.dadahd.activity.AuditReportActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

class AuditCancelCallback implements Callback.CommonCallback<String>{

    final AuditReportFragment fragment;

    AuditCancelCallback(AuditReportFragment fragment) {
        this.fragment = fragment;
    }

    public void onError(Throwable ex, boolean isOnCallback){}
    public void onCancelled(Callback.CancelledException cex){}
    public void onFinished(){}
    public void parseCancelResult(String result){
        Log.i("linaText 3-3-text7","result --- >" + result);
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(result);
            // The toast uses the application context from x.app(), so it outlives the activity
            // finished on the next line.
            Toast.makeText(x.app(),jsonObject.getString("cms"),Toast.LENGTH_SHORT).show();
            AuditReportActivity.instance.finish();
        }
        catch (JSONException e) {
            // A reply that is not JSON or has no cms stops before finish(), so the screen stays
            // open.
            e.printStackTrace();
        }
    }
    @Override
    public void onSuccess(String result) {
        parseCancelResult(result);
    }
}

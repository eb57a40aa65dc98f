/*
 * Receives the server's reply to a delete request for the WriteReportFragment that created it. On
 * success the reply's cms text is shown as a short toast, and the fragment then reloads its report
 * detail by calling loadReportDetail with null. Cancellation, errors and completion are ignored.
 */
package com.elvaren.dadahd.fragment;

import android.util.Log;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

class DeleteReportCallback implements Callback.CommonCallback<String> {
    final WriteReportFragment fragment;

    DeleteReportCallback(WriteReportFragment writeReportFragment) {
        this.fragment = writeReportFragment;
    }

    public void handleDeleteResult(String result) {

        Log.e("renxinDeleteReport", "result --- >" + result);
        try {

            JSONObject jsonObject = new JSONObject(result);
            // Both cbm and cms must be present. A missing key throws JSONException before the
            // toast, so only the reload below still happens.
            String cbm = jsonObject.getString("cbm");
            String cms = jsonObject.getString("cms");
            Log.e("renxinDelete-cbm", "cbm" + jsonObject.getString("cbm"));
            Log.e("renxinDelete-cms", "cms" + jsonObject.getString("cms"));

            Toast.makeText(this.fragment.getContext(), cms, Toast.LENGTH_SHORT)
                    .show();
        } catch (JSONException e) {

            e.printStackTrace();
        }
        // This runs after the try, so the report is reloaded even when the response fails to
        // parse. A network error in onError does not reload it.
        this.fragment.loadReportDetail(null);
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onError(Throwable throwable, boolean isOnCallback) {

    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onSuccess(String result) {
        this.handleDeleteResult(result);
    }
}

/*
 * Gives the user a message about a feedback submission from OpinionBackActivity; the cancellation
 * and completion callbacks do nothing, so only success or error produce a message.
 */
package com.elvaren.dadahd.activity;

import android.util.Log;
import android.widget.Toast;

import org.xutils.common.Callback;

/**
 * Sends feedback; the response is logged, and success and failure each show a toast.
 */
class OpinionCallback implements Callback.CommonCallback<String> {

    final OpinionBackActivity activity;

    OpinionCallback(OpinionBackActivity opinionBackActivity) {
        activity = opinionBackActivity;
    }

    public void logResponse(String result) {
        Log.i("info******", "result--------->" + result);
    }

    @Override
    public void onSuccess(String result) {
        // The raw body is logged before the confirmation toast, and its content is not checked, so
        // any successful response counts as sent.
        logResponse(result);
        Toast.makeText(activity, "已发送", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        Toast.makeText(activity, "网络请求失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}

/*
 * Loads an image sequence for a SequenceSwitchFragment from the server's reply. handleUrlResponse
 * stores the reply's url in the fragment's imageKey and passes it to flatCustomer.setSequence
 * along with a SequenceSetListener. That listener marks the fragment loaded when page 0 is
 * selected. A network error shows a toast.
 */
package com.elvaren.dadahd.fragment;

import android.util.Log;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

class SequenceUrlCallback implements Callback.CommonCallback<String> {
    final SequenceSwitchFragment fragment;

    SequenceUrlCallback(SequenceSwitchFragment sequenceSwitchFragment) {
        this.fragment = sequenceSwitchFragment;
    }

    public void handleUrlResponse(String result) {

        Log.e("==========", "result --- >" + result);
        try {

            JSONObject jsonObject = new JSONObject(result);
            this.fragment.imageKey = jsonObject.getString("url");
            Log.i("========-3-8", "imageURL -- >" + this.fragment.imageKey);

            this.fragment.flatCustomer.setSequence(this.fragment.imageKey,
                    new SequenceSetListener(this));

        } catch (JSONException e) {

            e.printStackTrace();
        }


    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onError(Throwable throwable, boolean isOnCallback) {
        // Uses the application context from x.app() rather than the fragment's context.
        Toast.makeText(x.app(), "网络请求错误", Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onSuccess(String result) {
        this.handleUrlResponse(result);
    }
}

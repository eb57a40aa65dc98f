/*
 * Turns the server's image-URL reply into navigation to ShadowActivity for the ReportFragment that
 * owns it. onSuccess passes the body to handleImageUrl, which first checks the fragment's rid and
 * cid. It then reads url from the JSON, stores it in the fragment's imageURL and starts
 * ShadowActivity with it as the imageurl extra. A network error shows a toast; cancellation and
 * completion do nothing.
 */
package com.elvaren.dadahd.fragment;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.elvaren.dadahd.activity.ShadowActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

class ImageUrlCallback implements Callback.CommonCallback<String> {
    final ReportFragment fragment;

    ImageUrlCallback(ReportFragment reportFragment) {
        this.fragment = reportFragment;
    }

    public void handleImageUrl(String result) {

        Log.e("renxinImg_URL", "result --- >" + result);
        try {
            // rid and cid are matched against the text "null". If either matches, the reply is not
            // parsed and only a toast is shown.
            if (this.fragment.rid.equals("null")
                    || this.fragment.cid.equals("null")) {
                Toast.makeText(this.fragment.getContext(), "图像信息为空",
                        Toast.LENGTH_SHORT).show();
            } else {
                JSONObject jsonObject = new JSONObject(result);
                this.fragment.imageURL = jsonObject.getString("url");

                // 跳转至图像浏览界面
                Intent intent = new Intent(this.fragment.getContext(),
                        ShadowActivity.class);
                intent.putExtra("imageurl", this.fragment.imageURL);
                this.fragment.getContext().startActivity(intent);
                Log.i("shenTest-3-8",
                        "imageURL -- >" + this.fragment.imageURL);
            }

        } catch (JSONException e) {

            e.printStackTrace();
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onError(Throwable throwable, boolean isOnCallback) {
        Toast.makeText(this.fragment.getContext(), "网络请求错误", Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onSuccess(String result) {
        this.handleImageUrl(result);
    }
}

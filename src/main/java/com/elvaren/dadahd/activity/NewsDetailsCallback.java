/*
 * Fills the news details screen from the response. Each entry of the "cms" array sets the title,
 * publish time, body text and picture, so with several entries the last one wins. An empty array
 * leaves the views unchanged, and request errors do nothing.
 */
package com.elvaren.dadahd.activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

class NewsDetailsCallback implements Callback.CommonCallback<String> {

    final NewsDetailsActivity activity;

    NewsDetailsCallback(NewsDetailsActivity newsDetailsActivity) {
        activity = newsDetailsActivity;
    }

    public void parseNewsDetails(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONArray jsonArray = jsonObject.getJSONArray("cms");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject js = jsonArray.getJSONObject(i);
                activity.titleText.setText(js.getString("CTitle"));
                activity.timeText.setText(js.getString("DPublishTime"));
                String contentText = js.getString("CContent");
                // "&br" markers become newlines, so "a&brb" shows "a" and "b" on two lines; the
                // two tabs added next indent the first line.
                contentText = contentText.replaceAll("&br", "\n");
                activity.contentText.setText("\t\t" + contentText);
                x.image().bind(activity.newsImage, js.getString("CPicUrl"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String result) {
        parseNewsDetails(result);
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
}

/*
 * Shows the featured news item on the home screen. onSuccess passes the reply to
 * handleNewsResponse, which builds a News from the cms array into the fragment's news field and
 * then binds its image, title and content to the fragment's views. Errors and cancellation do
 * nothing, so whatever was shown before stays. NewsLayoutClickListener reads the same news field
 * when the area is clicked.
 */
package com.elvaren.dadahd.fragment;

import android.util.Log;

import com.elvaren.dadahd.entity.News;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

class FeaturedNewsCallback implements Callback.CommonCallback<String> {

	final HomeFragment fragment;

	FeaturedNewsCallback(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String result) {
		handleNewsResponse(result);
	}

	public void handleNewsResponse(String result) {
		Log.i("privateTest -- news", "result ----- >" + result);
		try {
			JSONObject obj = new JSONObject(result);
			// cbm is not checked here. A reply without a cms array throws, and control goes
			// straight to the display step below.
			JSONArray jarray = obj.getJSONArray("cms");
			// Each item overwrites fragment.news, so only the last entry of "cms" is kept and
			// shown; an empty array leaves the previous value in place.
			for (int i = 0; i < jarray.length(); i++) {
				JSONObject jobj = jarray.getJSONObject(i);
				fragment.news = new News();
				fragment.news.setTitle(jobj.getString("CTitle"));
				fragment.news.setContent(jobj.getString("CContent"));
				fragment.news.setImg(jobj.getString("CThumbnailUrl"));
				fragment.news.setIid(jobj.getString("IID"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// 设置布局
		if (fragment.news != null) {
			// This runs even after a JSONException, so an item parsed before the failure is still
			// displayed.
			x.image().bind(fragment.newsImageView, fragment.news.getImg());
			fragment.newsTitleView.setText(fragment.news.getTitle());
			String str = fragment.news.getContent();
			// The pattern "\r\n" removes every CR LF pair, while a lone line feed stays. The two
			// tabs added next indent the first line.
			str = str.replaceAll("\r\n", "");
			fragment.newsContentView.setText("\t\t" + str);
		}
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

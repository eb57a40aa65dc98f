/*
 * Turns the server's news-list reply into News objects for HomeFragment. Each element of the "cms"
 * array becomes one entry appended to the fragment's newsList, and the adapter is refreshed once
 * after the loop. Network errors show a toast, while cancels and completion do nothing.
 */
package com.elvaren.dadahd.fragment;

import android.util.Log;
import android.widget.Toast;

import com.elvaren.dadahd.entity.News;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

class NewsListCallback implements Callback.CommonCallback<String>{

    final HomeFragment fragment;

    NewsListCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public void onError(Throwable ex, boolean isOnCallback){
        Toast.makeText(fragment.getContext(), "网络错误", Toast.LENGTH_SHORT).show();
    }
    public void onCancelled(Callback.CancelledException cex){}
    public void onFinished(){}
    public void parseNewsList(String result) {
        Log.i("linaTest -- news", "result ----- >" + result);
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(result);
            JSONArray data_array = jsonObject.getJSONArray("cms");
            // Each element must carry CTitle, CContent, CThumbnailUrl and IID. A missing key
            // throws JSONException, which skips the rest of the loop and the adapter refresh,
            // though entries already added stay in the list.
            for(int i = 0; i < data_array.length(); i++){
                JSONObject newsObject = data_array.getJSONObject(i);
                fragment.news = new News();
                fragment.news.setTitle(newsObject.getString("CTitle"));
                fragment.news.setContent(newsObject.getString("CContent"));
                fragment.news.setImg(newsObject.getString("CThumbnailUrl"));
                fragment.news.setIid(newsObject.getString("IID"));
                fragment.newsList.add(fragment.news);
            }
            fragment.newsAdapter.notifyDataSetChanged();
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String result) {
        parseNewsList(result);
    }
}

/*
 * Fills the check-type spinner. On an "OK" reply, each "CMC" name in the "cms" array is appended
 * to the fragment's checkTypeItems, and the existing checkTypeAdapter is told to redraw. Any other
 * code leaves the list untouched, and a network error toasts a fixed message through the
 * fragment's activity.
 */
package com.elvaren.dadahd.fragment;

import android.util.Log;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

class TypeListCallback implements Callback.CommonCallback<String> {

    final WriteReportFragment fragment;

    TypeListCallback(WriteReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        handleResponse(result);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        Toast.makeText(fragment.getActivity(), "网络请求错误", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }

    public void handleResponse(String result) {
        Log.e("info-------", "typeList -> result--------" + result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            String cbm = jsonObject.getString("cbm");
            if ("OK".equals(cbm)) {
                JSONArray info = jsonObject.getJSONArray("cms");
                for (int i = 0; i < info.length(); i++) {
                    JSONObject item = info.getJSONObject(i);
                    String typeName = item.getString("CMC");
                    // Names are appended to whatever the list already holds, and nothing here
                    // clears it, so a second reply would add its names again.
                    fragment.checkTypeItems.add(typeName);
                }
                // If an entry lacks "CMC", the names added before it stay in the list but this
                // refresh is skipped.
                fragment.checkTypeAdapter.notifyDataSetChanged();
                Log.e("info--------", "typeList:" + fragment.checkTypeItems.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Last step of the type, part and module cascade. It receives the detail reply for the module
 * picked in the module spinner and copies each entry's "CYXBX" and "CYXJG" values into the
 * fragment's moduleSeeingText and moduleSuggestText views. The fragment is reached through five
 * parent links back along the listeners and callbacks that led to this request. Network errors and
 * cancellations are ignored.
 */
package com.elvaren.dadahd.fragment;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

class ModuleDetailCallback implements Callback.CommonCallback<String> {

    final ModuleSelectListener parent;


    ModuleDetailCallback(ModuleSelectListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String result) {
        handleResponse(result);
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

    public void handleResponse(String result) {
        Log.e("info-----------", "module2 -> result ----- >" + result);
        try {
            JSONObject info = new JSONObject(result);
            Log.e("info-----------", "cbm -------- >" + info.getString("cbm"));
            JSONArray data = info.getJSONArray("cms");
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                // Each entry overwrites both views, so with several entries in "cms" the last
                // one's texts stay shown, and an empty array leaves the views unchanged.
                parent.parent.parent.parent.parent.fragment.moduleSeeingText.setText(item.getString("CYXBX"));
                parent.parent.parent.parent.parent.fragment.moduleSuggestText.setText(item.getString("CYXJG"));
                Log.e("info-----------", "TID -------- >" + item.getString("TID"));
                Log.e("info-----------", "CMBMC -------- >" + item.getString("CMBMC"));
                Log.e("info-----------", "CYXBX -------- >" + item.getString("CYXBX"));
                Log.e("info-----------", "CYXJG -------- >" + item.getString("CYXJG"));
                Log.e("info-----------", "CJCFF -------- >" + item.getString("CJCFF"));
            }
            // A missing key in any entry throws before this line, so the adapter is notified only
            // when every entry parsed.
            parent.parent.parent.parent.parent.fragment.moduleAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}

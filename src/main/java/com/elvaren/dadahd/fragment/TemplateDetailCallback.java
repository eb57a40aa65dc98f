/*
 * Fills the audit fragment's observation and suggestion edit fields from the template chosen in
 * the module spinner. The fragment is reached through the listener that issued the request and its
 * chain of enclosing callbacks. In the reply's "cms" array, CYXBX supplies the seeing field and
 * CYXJG the suggestion field.
 */
package com.elvaren.dadahd.fragment;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

class TemplateDetailCallback implements Callback.CommonCallback<String>{

    final TemplateItemSelectListener callback;

    TemplateDetailCallback(TemplateItemSelectListener callback) {
        this.callback = callback;
    }

    public void onError(Throwable ex, boolean isOnCallback){}
    public void onCancelled(Callback.CancelledException cex){}
    public void onFinished(){}
    public void parseTemplateDetail(String result){
        Log.e("success",result);
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(result);
            String code = jsonObject.getString("cbm");
            if ("ERR".equals(code)) {
                callback.callback.callback.callback.selector.fragment.moduleAdapter.notifyDataSetChanged();
            }
            JSONArray data_array = jsonObject.getJSONArray("cms");

            // Each element overwrites both fields, so when the array holds several templates the
            // last one's texts remain, and an empty array leaves the fields unchanged.
            for(int i = 0; i < data_array.length(); i++){
                JSONObject moduleObject = data_array.getJSONObject(i);
                callback.callback.callback.callback.selector.fragment.dialogSeeingEdit.setText(moduleObject.getString("CYXBX"));
                callback.callback.callback.callback.selector.fragment.dialogSuggestEdit.setText(moduleObject.getString("CYXJG"));
            }
            callback.callback.callback.callback.selector.fragment.moduleAdapter.notifyDataSetChanged();
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onSuccess(String result) {
        parseTemplateDetail(result);
    }
}

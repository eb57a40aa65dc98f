/*
 * Builds the module spinner from the server's template list for a chosen audit part. Each element
 * of "cms" adds a display name (CMBMC) and a template id (TID) to parallel lists on the fragment.
 * A new ArrayAdapter over the names is then installed, and only afterwards is
 * TemplateItemSelectListener attached, so selections look up ids that already exist.
 */
package com.elvaren.dadahd.fragment;

import android.widget.ArrayAdapter;

import com.elvaren.dadahd.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

class TemplateListCallback implements Callback.CommonCallback<String>{

    final AuditPartSelectListener callback;

    TemplateListCallback(AuditPartSelectListener callback) {
        this.callback = callback;
    }

    public void onError(Throwable ex, boolean isOnCallback){

    }
    public void onCancelled(Callback.CancelledException cex){}
    public void onFinished(){}
    public void parseTemplateList(String result){
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(result);
            String code = jsonObject.getString("cbm");
            // An "ERR" status only refreshes the current adapter, and parsing then continues with
            // the "cms" field.
            if ("ERR".equals(code)){
                callback.callback.selector.fragment.moduleAdapter.notifyDataSetChanged();
            }
            JSONArray data_array = jsonObject.getJSONArray("cms");
            // Names and ids are appended at the same index, keeping both lists the same length so
            // that a spinner position resolves to the matching id.
            for (int i = 0; i < data_array.length(); i++) {
                JSONObject moduleObject = data_array.getJSONObject(i);
                callback.callback.selector.fragment.moduleNames.add(moduleObject.getString("CMBMC"));
                callback.callback.selector.fragment.moduleIds.add(moduleObject.getString("TID"));
            }
            callback.callback.selector.fragment.moduleAdapter = new ArrayAdapter<>(callback.callback.selector.fragment.getContext(), R.layout.textview, callback.callback.selector.fragment.moduleNames);
            callback.callback.selector.fragment.moduleSpinner.setAdapter(callback.callback.selector.fragment.moduleAdapter);
            callback.callback.selector.fragment.moduleAdapter.notifyDataSetChanged();
            callback.callback.selector.fragment.moduleSpinner.setOnItemSelectedListener(new TemplateItemSelectListener(this));
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onSuccess(String result) {
        parseTemplateList(result);
    }
}

/*
 * Receives the list of examination parts and loads it into the fragment's part spinner. selector
 * is the AuditTypeSelectListener that sent the request, and it gives access to the fragment. Each
 * part's name and id go into checkParts and partIds at the same index. A new ArrayAdapter and an
 * AuditPartSelectListener are then set on checkPartSpinner.
 */
package com.elvaren.dadahd.fragment;

import android.widget.ArrayAdapter;

import com.elvaren.dadahd.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

class AuditPartListCallback implements Callback.CommonCallback<String>{

    final AuditTypeSelectListener selector;

    AuditPartListCallback(AuditTypeSelectListener selector) {
        this.selector = selector;
    }

    public void onError(Throwable ex, boolean isOnCallback){

    }
    public void onCancelled(Callback.CancelledException cex){}
    public void onFinished(){}
    public void parsePartList(String result) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(result);
            String code = jsonObject.getString("cbm");
            // An ERR code empties both spinner adapters and the two dialog text boxes, and parsing
            // then still goes on to read cms as an array.
            if ("ERR".equals(code)){
                selector.fragment.partAdapter.clear();
                selector.fragment.moduleAdapter.clear();
                selector.fragment.dialogSeeingEdit.setText(null);
                selector.fragment.dialogSuggestEdit.setText(null);
            }
            // If cms is not an array, getJSONArray throws, and the catch skips all the adapter
            // set-up below, leaving the cleared state.
            JSONArray data_array = jsonObject.getJSONArray("cms");
            for(int i = 0; i < data_array.length(); i++){
                JSONObject partObject = data_array.getJSONObject(i);
                selector.fragment.checkParts.add(partObject.getString("CPart"));
                selector.fragment.partIds.add(partObject.getString("CID"));
            }
            // partAdapter is replaced here with a new adapter over checkParts, so the clear in the
            // ERR branch acts on the previous adapter.
            selector.fragment.partAdapter = new ArrayAdapter<>(selector.fragment.getContext(), R.layout.textview, selector.fragment.checkParts);
            selector.fragment.checkPartSpinner.setAdapter(selector.fragment.partAdapter);
            selector.fragment.partAdapter.notifyDataSetChanged();
            // From here on, a selection on the spinner starts the template request in
            // AuditPartSelectListener.
            selector.fragment.checkPartSpinner.setOnItemSelectedListener(new AuditPartSelectListener(this));
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onSuccess(String result) {
        parsePartList(result);
    }
}

/*
 * Receives the module list for the chosen part and appends each module's name and id to the
 * fragment's moduleItems and moduleIds. It then rebinds the module spinner to a new adapter over
 * those names and installs a ModuleSelectListener built from this callback, which asks for module
 * details when a module is picked. The lists are emptied by PartSelectListener before the request,
 * not here.
 */
package com.elvaren.dadahd.fragment;

import android.util.Log;
import android.widget.ArrayAdapter;

import com.elvaren.dadahd.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

class ModuleListCallback implements Callback.CommonCallback<String> {

    final PartSelectListener parent;


    ModuleListCallback(PartSelectListener parent) {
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
        Log.e("info-----------", "part2 -> result -------- >" + result);
        try {
            JSONObject info = new JSONObject(result);
            String r = info.getString("cbm");
            // An "ERR" code only refreshes the current adapter. Parsing then continues, so a reply
            // without a "cms" array ends in the catch below.
            if("ERR".equals(r)){
                parent.parent.parent.fragment.moduleAdapter.notifyDataSetChanged();
            }
            JSONArray data = info.getJSONArray("cms");
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                String moduleItem = item.getString("CMBMC");
                // Names and ids are added in pairs, so one spinner position indexes both lists.
                parent.parent.parent.fragment.moduleItems.add(moduleItem);
                String moduleId = item.getString("TID");
                parent.parent.parent.fragment.moduleIds.add(moduleId);
            }
            Log.e("info-----------", "moduleList -------- >" + parent.parent.parent.fragment.moduleItems);
            Log.e("info-----------", "cid02 -------- >" + parent.parent.parent.fragment.moduleIds);

            // A new adapter is built on each reply, always over the same moduleItems list.
            parent.parent.parent.fragment.moduleAdapter = new ArrayAdapter<>(parent.parent.parent.fragment.getContext(), R.layout.textview, parent.parent.parent.fragment.moduleItems);
            parent.parent.parent.fragment.reportModuleSpinner.setAdapter(parent.parent.parent.fragment.moduleAdapter);
            parent.parent.parent.fragment.moduleAdapter.notifyDataSetChanged();
            parent.parent.parent.fragment.reportModuleSpinner.setOnItemSelectedListener(new ModuleSelectListener(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}

/*
 * Loads the check part list for the write screen. onSuccess passes the reply to handleResponse,
 * which reaches the fragment through the TypeSelectListener that sent the request. On cbm "ERR" it
 * first empties the part and template adapters and both image text fields. In every case it then
 * appends each cms entry's CPart and CID to the parallel checkPartItems and partIds lists, builds
 * a fresh adapter over them and attaches a new PartSelectListener to the spinner.
 */
package com.elvaren.dadahd.fragment;

import android.util.Log;
import android.widget.ArrayAdapter;

import com.elvaren.dadahd.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

class WritePartListCallback implements Callback.CommonCallback<String> {

    final TypeSelectListener parent;


    WritePartListCallback(TypeSelectListener parent) {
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
        Log.e("info-----------", "type2 -> result -------- >" + result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            String r = jsonObject.getString("cbm");
            if ("ERR".equals(r)) {
                // The adapter built below wraps checkPartItems itself, and ArrayAdapter.clear
                // removes from its backing list, so this call empties checkPartItems as well.
                parent.fragment.checkPartAdapter.clear();

                // 清除部位就一定要清除模板选择
                parent.fragment.moduleAdapter.clear();

                // 影像所见和影像推导修改
                parent.fragment.moduleSeeingText.setText(null);
                parent.fragment.moduleSuggestText.setText(null);
            }
            // cms is read even after an ERR. If it is not an array, getJSONArray throws and the
            // method ends before any new adapter is set.
            JSONArray info = jsonObject.getJSONArray("cms");
            for (int i = 0; i < info.length(); i++) {
                JSONObject item = info.getJSONObject(i);
                String partItem = item.getString("CPart");
                // Outside the ERR case nothing is cleared here, so new parts are appended after
                // those the lists already hold.
                parent.fragment.checkPartItems.add(partItem);
                String itemCid = item.getString("CID");
                parent.fragment.partIds.add(itemCid);
            }
            Log.e("info-----------", "partList -------- >" + parent.fragment.checkPartItems);
            Log.e("info-----------", "cid01 -------- >" + parent.fragment.partIds);

            parent.fragment.checkPartAdapter = new ArrayAdapter<>(parent.fragment.getContext(), R.layout.textview, parent.fragment.checkPartItems);
            parent.fragment.checkPartSpinner.setAdapter(parent.fragment.checkPartAdapter);
            parent.fragment.checkPartAdapter.notifyDataSetChanged();
            // A new listener is attached on every reply and replaces the previous one. It is given
            // this callback, through which it can reach parent and the fragment.
            parent.fragment.checkPartSpinner.setOnItemSelectedListener(new PartSelectListener(this));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

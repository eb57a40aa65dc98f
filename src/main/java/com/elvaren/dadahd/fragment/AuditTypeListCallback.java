/*
 * Fills the fragment's checkTypeNames from the type list reply. onSuccess passes the text to
 * parseTypeList, which, when cbm is "OK", appends the CMC of every cms entry. A failed request
 * shows a short error toast. Names already in the list are never cleared, and no adapter is told
 * of the change here.
 */
package com.elvaren.dadahd.fragment;

import android.util.Log;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

class AuditTypeListCallback implements Callback.CommonCallback<String>{

    final AuditReportFragment fragment;

    AuditTypeListCallback(AuditReportFragment fragment) {
        this.fragment = fragment;
    }

    public void onError(Throwable ex, boolean isOnCallback){
        Toast.makeText(fragment.getContext(), "网络请求错误", Toast.LENGTH_SHORT).show();
    }
    public void onCancelled(Callback.CancelledException cex){}
    public void onFinished(){}
    public void parseTypeList(String result){
        Log.i("result----->","--------" + result);
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(result);
            String code = jsonObject.getString("cbm");
            if ("OK".equals(code)) {
                JSONArray data_array = jsonObject.getJSONArray("cms");
                for (int i = 0; i < data_array.length(); i++) {
                    JSONObject checkTypeObject = data_array.getJSONObject(i);
                    // getString throws on an entry without CMC, which ends the loop with the
                    // earlier names already added.
                    fragment.checkTypeNames.add(checkTypeObject.getString("CMC"));
                }
                Log.i("info--------","CMC:"+fragment.checkTypeNames.toString());
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onSuccess(String result) {
        parseTypeList(result);
    }
}

/*
 * Turns the audit report list reply into list rows. onSuccess hands the text to parseReportList,
 * which, when cbm is "OK", appends each cms entry to the fragment's parallel text and id lists and
 * then refreshes its adapter. Errors, cancellation and completion do nothing, and nothing is
 * cleared first, so each reply adds to what the lists already hold.
 */
package com.elvaren.dadahd.fragment;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

class AuditReportListCallback implements Callback.CommonCallback<String>{

    final AuditReportFragment fragment;

    AuditReportListCallback(AuditReportFragment fragment) {
        this.fragment = fragment;
    }

    public void onError(Throwable ex, boolean isOnCallback){}
    public void onCancelled(Callback.CancelledException cex){}
    public void onFinished(){}
    public void parseReportList(String result) {
        Log.e("linaGETReport", "result --- >" + result);
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(result);
            String code = jsonObject.getString("cbm");
            if ("OK".equals(jsonObject.getString("cbm"))){
                JSONArray data_array = jsonObject.getJSONArray("cms");
                // selectedBid and selectedItemText are overwritten on each pass, so afterwards
                // they hold the last entry's values. An empty array leaves them and
                // reportListShown as they were.
                for(int i = 0; i < data_array.length(); i++){
                    JSONObject reportObject = data_array.getJSONObject(i);
                    fragment.selectedBid = reportObject.getString("CBID");
                    fragment.selectedItemText = reportObject.getString("CFONT");
                    fragment.reportListItems.add(fragment.selectedItemText);
                    Log.i("linaTestlist-3-8","list --- >" + fragment.reportListItems);
                    // Both values are read before either add, so reportListItems and reportListIds
                    // grow in step: index i of one matches index i of the other.
                    fragment.reportListIds.add(fragment.selectedBid);
                    Log.i("linaTestBidList-3-8","bidList ---- >" + fragment.selectedBid);
                    fragment.reportListShown = true;
                    Log.e("kaiTest-reportList", "CBID：" + reportObject.getString("CBID") + "; CFONT:"+reportObject.getString("CFONT"));
                }
                // A JSONException partway through the array skips this refresh, although the rows
                // read before it are already in the lists.
                fragment.reportListAdapter.notifyDataSetChanged();
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onSuccess(String result) {
        parseReportList(result);
    }
}

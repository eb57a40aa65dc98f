/*
 * Fills the write screen's report list. onSuccess hands the reply to handleResponse, which, when
 * cbm is "OK", appends each cms entry's CFONT text and CBID to the fragment's parallel
 * reportListItems and reportBids lists and then refreshes reportListAdapter. Failures and
 * cancellation do nothing, and the lists are never cleared here, so each reply adds to them.
 */
package com.elvaren.dadahd.fragment;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

class WriteReportListCallback implements Callback.CommonCallback<String> {

    final WriteReportFragment fragment;

    WriteReportListCallback(WriteReportFragment fragment){
        this.fragment = fragment;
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
        Log.e("zhangsanGETReport", "result --- >" + result);

        try{
            JSONObject object = new JSONObject(result);
            String cbm = object.getString("cbm");

            String r = object.getString("cbm");
            // Any other cbm value leaves the list and the adapter untouched.
            if("OK".equals(r)){

                // 查询报告单列表
                JSONArray info = object.getJSONArray("cms");
                for(int i=0; i<info.length(); i++){
                    JSONObject item = info.getJSONObject(i);
                    // listBid and listItemText end up holding the last entry's values.
                    // inReportList becomes true only if at least one entry was read.
                    fragment.listBid = item.getString("CBID");
                    fragment.listItemText = item.getString("CFONT");
                    fragment.reportListItems.add(fragment.listItemText);
                    Log.i("zhangsanTestlist-3-8", "list --- >" + fragment.reportListItems);
                    fragment.reportBids.add(fragment.listBid);
                    Log.i("zhangsanTestBidList-3-8", "bidList ---- >" + fragment.listBid);
                    fragment.inReportList = true;
                    Log.e("lisiTest-reportList", "CBID：" + item.getString("CBID") + "; CFONT:" + item.getString("CFONT"));
                }
                // This refresh is skipped if an entry fails to parse, even though the entries
                // before it were already added.
                fragment.reportListAdapter.notifyDataSetChanged();
            }

        }catch (JSONException e){
            e.printStackTrace();
        }

    }

}

/*
 * Handles the xUtils HTTP response for the check-part list: a successful body is parsed as JSON
 * and each entry's CMC value is appended to ReportFragment.checkPartList, while a network error
 * shows a toast.
 */
package com.elvaren.dadahd.fragment;

import android.util.Log;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

class CheckPartCallback implements Callback.CommonCallback<String> {

	final ReportFragment fragment;

	CheckPartCallback(ReportFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String result) {
		handleCheckPartResponse(result);
	}

	public void handleCheckPartResponse(String result) {
		Log.i("result----->", "--------" + result);
		try {
			JSONObject object = new JSONObject(result);
			// Only a cbm of "OK" triggers parsing; any other value leaves the list as it was, with
			// no message.
			if ("OK".equals(object.getString("cbm"))) {
				JSONArray arrays = object.getJSONArray("cms");
				for (int i = 0; i < arrays.length(); i++) {
					JSONObject object2 = arrays.getJSONObject(i);
					// Appends without clearing first, so each successful response adds to whatever
					// earlier ones left.
					fragment.checkPartList.add(object2.getString("CMC"));
				}
				Log.i("info--------", "CMC:" + fragment.checkPartList.toString());
			}
		} catch (JSONException e) {
			// A malformed body or missing key stops the loop; entries added before the failure
			// stay in the list.
			e.printStackTrace();
		}
	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
		Toast.makeText(fragment.getContext(), "网络请求错误", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCancelled(Callback.CancelledException cex) {
		
	}

	@Override
	public void onFinished() {
		
	}
}

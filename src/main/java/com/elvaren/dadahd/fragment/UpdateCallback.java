/*
 * Checks the server's update reply for the SetFragment and opens a download link when one is
 * offered. parseUpdateInfo acts only when cbm is "OK", then walks the cms array. An element whose
 * Updatestate is "0" shows a toast. Any other value reads UpdateUrl, versions and remark into a
 * shared Update object and starts an ACTION_VIEW intent on that URL. A network error shows a
 * toast.
 */
package com.elvaren.dadahd.fragment;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.elvaren.dadahd.entity.Update;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

class UpdateCallback implements Callback.CommonCallback<String> {
    final SetFragment fragment;

    UpdateCallback(SetFragment setFragment) {
        this.fragment = setFragment;
    }

    public void parseUpdateInfo(String result) {

        Log.i("info=====", "result --- >" + result);
        try {
            JSONObject jsonObject = new JSONObject(result);

            String cbm = jsonObject.getString("cbm");

            if ("OK".equals(cbm)) {

                // One Update object is reused for every element, so later elements overwrite
                // earlier values.
                Update update = new Update();

                JSONArray bCms = jsonObject.getJSONArray("cms");

                // Each element is handled on its own, so an array with two update entries starts
                // the viewer twice.
                for (int i = 0; i < bCms.length(); i++) {
                    JSONObject cmsJO = bCms.getJSONObject(i);
                    update.setIID(cmsJO.getString("IID"));
                    update.setUpdatestate(cmsJO.getString("Updatestate"));

                    if ("0".equals(cmsJO.getString("Updatestate"))) {
                        Toast.makeText(this.fragment.getContext(), "该版本已是最新版本",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        String downloadUrl = update.setUpdateUrl(cmsJO
                                .getString("UpdateUrl"));
                        update.setVersions(cmsJO.getString("versions"));
                        update.setRemark(cmsJO.getString("remark"));

                        Log.i("info---", "url------>" + downloadUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(downloadUrl));
                        // startActivity on the fragment needs it attached to an activity. If no
                        // app can handle the URL, ActivityNotFoundException is not caught here.
                        this.fragment.startActivity(intent);
                    }
                }
            }

        } catch (JSONException e) {

            e.printStackTrace();
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onError(Throwable throwable, boolean isOnCallback) {
        Toast.makeText(this.fragment.getContext(), "网络请求失败,请检查网络设置",
                Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onSuccess(String result) {
        this.parseUpdateInfo(result);
    }
}

/*
 * Handles the response that lists institutions. Each JSON entry under "cms" becomes a CMS object,
 * which is appended to the login activity's institution list and saved to the local database. The
 * list adapter is refreshed once, after the loop. Network errors only show a toast, and cancel and
 * finish do nothing.
 */
package com.elvaren.dadahd.activity;

import android.util.Log;
import android.widget.Toast;

import com.elvaren.dadahd.entity.CMS;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.x;

class CmsListCallback implements Callback.CommonCallback<String> {

    final LoginActivity activity;

    CmsListCallback(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    public void parseCmsList(String result) {
        // The response carries database credentials, so only its size is logged
        Log.i("CmsList","result --- >"+result.length());

        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONArray jsonArray = jsonObject.getJSONArray("cms");
            // Entries are appended and never replace earlier ones, so a second response adds its
            // items after the first; with two entries, two CMS objects are added and saved.
            for(int i = 0; i < jsonArray.length(); i++){
                JSONObject js = jsonArray.getJSONObject(i);
                CMS cms = new CMS();
                cms.setCName(js.getString("CName"));
                cms.setCDB_HOST(js.getString("CDB_HOST"));
                cms.setCDB_USER(js.getString("CDB_USER"));
                cms.setCDB_PWD(js.getString("CDB_PWD"));
                cms.setCDB_DBNAME(js.getString("CDB_DBNAME"));

                activity.institutions.add(cms);
                x.getDb(LoginActivity.daoConfig).save(cms);

            }
            // This is reached only if every entry parses and saves; a JSONException or DbException
            // part way through leaves the earlier items in the list without this refresh.
            activity.institutionAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String result) {
        parseCmsList(result);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        Toast.makeText(activity, "网络请求错误", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}

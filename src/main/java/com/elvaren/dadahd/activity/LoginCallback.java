/*
 * Handles the login response. When the "cbm" field is "OK", it builds a User from the "cms" object
 * and stores it through UserPrefs, the "remember" preferences and the local database. It then
 * saves the institution picked earlier and closes the login screen. Any other status shows the
 * "cms" field as the error message.
 */
package com.elvaren.dadahd.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.elvaren.dadahd.entity.User;
import com.elvaren.dadahd.session.UserPrefs;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.x;

class LoginCallback implements Callback.CommonCallback<String> {

    final LoginActivity activity;

    LoginCallback(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    public void handleLoginResult(String result) {
        Log.d(LoginActivity.TAG, "result ->" + result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            // A missing "cbm" key throws JSONException, which is caught below, so the user sees
            // nothing.
            String status = jsonObject.getString("cbm");

            if ("OK".equals(status)) {
                User user = new User();
                JSONObject js = jsonObject.getJSONObject("cms");
                user.setUID(js.getString("uid"));
                user.setUtype(js.getString("utype"));
                user.setName(js.getString("name"));
                user.setHospital(js.getString("hospital"));

                Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();
                UserPrefs.saveUser(activity, user);

                SharedPreferences.Editor sharedata = activity.getSharedPreferences("remember", Context.MODE_PRIVATE).edit();
                // commit writes synchronously, and the flag records whether the remember option
                // was checked at login time.
                sharedata.putBoolean("isSelect", activity.rememberChecked);
                sharedata.commit();

                x.getDb(LoginActivity.daoConfig).save(user);

                // selectedIndex must point into activity.institutions, as set by
                // CmsItemClickListener; if the database save above throws DbException, this step
                // and finish are skipped and the screen stays open.
                UserPrefs.saveCms(activity, activity.institutions.get(activity.selectedIndex));
                activity.finish();
            } else
                Toast.makeText(activity, jsonObject.getString("cms"), Toast.LENGTH_SHORT).show();

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onSuccess(String result) {
        handleLoginResult(result);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        Toast.makeText(activity, "服务器连接错误，请检查网络", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}

/*
 * Keeps the logged-in user and the institution's database fields in one private preferences file,
 * "UserInfo". Getters build fresh objects and use "" for any missing key, so they never return
 * null fields from an empty file. Writes use commit(), which finishes before returning.
 * requireLogin sends a user without a saved UID to LoginActivity.
 */
package com.elvaren.dadahd.session;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import com.elvaren.dadahd.activity.LoginActivity;
import com.elvaren.dadahd.entity.CMS;
import com.elvaren.dadahd.entity.User;

public class UserPrefs {

    public static User getUser(Context context) {
        SharedPreferences sp = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        User user = new User();
        user.setUID(sp.getString("uid", ""));
        user.setUtype(sp.getString("utype", ""));
        user.setName(sp.getString("name", ""));
        user.setHospital(sp.getString("hospital", ""));
        return user;
    }

    public static void saveUser(Context context, User user) {
        SharedPreferences sp = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("uid", user.getUID());
        editor.putString("utype", user.getUtype());
        editor.putString("name", user.getName());
        editor.putString("hospital", user.getHospital());
        // Written on every save but not read by getUser or requireLogin, which check the UID
        // instead.
        editor.putString("isLogin", "true");
        editor.commit();
    }

    public static CMS getCms(Context context) {
        SharedPreferences sp = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        CMS cms = new CMS();
        cms.setCDB_HOST(sp.getString("CDB_HOST", ""));
        cms.setCDB_USER(sp.getString("CDB_USER", ""));
        cms.setCDB_PWD(sp.getString("CDB_PWD", ""));
        cms.setCDB_DBNAME(sp.getString("CDB_DBNAME", ""));
        return cms;
    }

    public static void saveCms(Context context, CMS cms) {
        SharedPreferences sp = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("CDB_HOST", cms.getCDB_HOST());
        editor.putString("CDB_USER", cms.getCDB_USER());
        editor.putString("CDB_PWD", cms.getCDB_PWD());
        editor.putString("CDB_DBNAME", cms.getCDB_DBNAME());
        editor.commit();
    }

    /**
     * Clears the shared file, so the user fields, the database fields and isLogin are all removed
     * at once.
     */
    public static void clear(Context context) {
        SharedPreferences sp = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();
    }

    public static void requireLogin(Context context) {
        // An empty UID, including the "" default after clear(), counts as logged out; the check
        // returns without action otherwise.
        if (TextUtils.isEmpty(getUser(context).getUID())) {
            Toast.makeText(context, "你还没有登录，请先登录", Toast.LENGTH_SHORT).show();
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }
}

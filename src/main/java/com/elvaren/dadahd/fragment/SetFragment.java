/*
 * Settings screen that turns six rows into actions: opening the about and feedback screens, asking
 * the server for an update, sharing through the ShareSDK one-key panel, clearing stored data, and
 * logging out. onCreateView first calls UserPrefs.requireLogin and inflates the layout. initViews
 * then makes this fragment the click listener of every row, so onClick picks the action only from
 * the clicked view's id.
 */
package com.elvaren.dadahd.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.elvaren.dadahd.R;
import com.elvaren.dadahd.activity.AboutOurActivity;
import com.elvaren.dadahd.activity.LoginActivity;
import com.elvaren.dadahd.activity.OpinionBackActivity;
import com.elvaren.dadahd.session.CacheUtils;
import com.elvaren.dadahd.session.ServerSetting;
import com.elvaren.dadahd.session.UserPrefs;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class SetFragment extends Fragment implements View.OnClickListener {

    private View rootView;
    private LinearLayout aboutOurLayout, updateLayout, shareLayout, backLayout, logoutLayout, clearLayout;

    /**
     * Must run after rootView has been inflated, because every lookup goes through it; if an id is
     * missing from the layout, the lookup returns null and the following setOnClickListener call
     * throws.
     */
    private void initViews() {
        aboutOurLayout = (LinearLayout) rootView.findViewById(R.id.fragment_set_aboutOur);
        updateLayout = (LinearLayout) rootView.findViewById(R.id.fragment_set_updateSf);
        shareLayout = (LinearLayout) rootView.findViewById(R.id.fragment_set_shareSf);
        backLayout = (LinearLayout) rootView.findViewById(R.id.fragment_set_back);
        logoutLayout = (LinearLayout) rootView.findViewById(R.id.fragment_set_logout);
        clearLayout = (LinearLayout) rootView.findViewById(R.id.fragment_set_clear);
        aboutOurLayout.setOnClickListener(this);
        updateLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        logoutLayout.setOnClickListener(this);
        clearLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_set_aboutOur:
                getContext().startActivity(new Intent(getActivity(), AboutOurActivity.class));
                break;
            case R.id.fragment_set_updateSf:
                // The update check is asynchronous and this method returns at once; the response
                // is handled in UpdateCallback, which is given this fragment.
                RequestParams requestParams = new RequestParams(ServerSetting.BASE_URL + "other/Checkupdate.php?type=3");
                x.http().get(requestParams, new UpdateCallback(SetFragment.this));
                break;
            case R.id.fragment_set_shareSf:
                // The SDK is initialised on every share tap, just before the OnekeyShare panel is
                // built; the title, text, image and link are fixed strings.
                ShareSDK.initSDK(getContext());
                OnekeyShare oks = new OnekeyShare();
                //关闭sso授权
                oks.disableSSOWhenAuthorize();
                oks.setTitle("哒哒影像");
                oks.setText("哒哒影像~http://www.sample-site.example/");
                oks.setImageUrl("http://img.sample-cdn.example/images/banner1.jpg");
                oks.setUrl("http://www.sample-site.example/");
                oks.setTitleUrl("http://www.sample-site.example/");
                // 启动分享GUI
                oks.show(getContext());
                break;
            case R.id.fragment_set_back:
                getContext().startActivity(new Intent(getActivity(), OpinionBackActivity.class));
                break;
            case R.id.fragment_set_clear:
                // Clearing runs in three steps, the last one getting an empty String array, and
                // the toast is shown only after all three calls return.
                CacheUtils.clearCache(getContext());
                CacheUtils.clearData(getContext());
                CacheUtils.clearFiles(getContext(), new String[0]);
                Toast.makeText(getContext(), "缓存已清除", Toast.LENGTH_SHORT).show();
                break;
            case R.id.fragment_set_logout:
                // Stored user preferences are wiped before LoginActivity starts; nothing here
                // finishes the hosting activity.
                UserPrefs.clear(getContext());
                getContext().startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The login check runs before any view work; its behaviour when no user is stored is
        // decided inside UserPrefs.
        UserPrefs.requireLogin(getContext());
        // Both orientations inflate the same layout and only log differently; rootView is assigned
        // only for landscape or portrait.
        int screenOrientation = this.getResources().getConfiguration().orientation;
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.i("info", "landscape");
            rootView = inflater.inflate(R.layout.fragment_set_main, null);
        } else if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
            Log.i("info", "portrait");
            rootView = inflater.inflate(R.layout.fragment_set_main, null);
        }
        initViews();
        return rootView;
    }
}

/*
 * Shows the image sequence of one case in a FlatCustomer view. The case id and record id arrive as
 * fragment arguments and are posted with the database string to the image endpoint; the reply is
 * handled by SequenceUrlCallback, which receives this fragment. The two ids are also written to
 * and read back from the saved state under the same keys, and startSequence and stopSequence hand
 * playback control straight to the view.
 */
package com.elvaren.dadahd.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.inthecheesefactory.thecheeselibrary.fragment.support.v4.app.StatedFragment;
import com.yd.imagechanges.customer.FlatCustomer;
import com.elvaren.dadahd.R;
import com.elvaren.dadahd.entity.CMS;
import com.elvaren.dadahd.session.ServerSetting;
import com.elvaren.dadahd.session.UserPrefs;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 序列图像
 */
public class SequenceSwitchFragment extends StatedFragment {

    public FlatCustomer flatCustomer;
    private View rootView;
    private String caseId;
    private String reportId;
    /**
     * Set true at once when no arguments were given, since there is then nothing to request.
     */
    public boolean isLoaded = false;

    String imageKey;

    @Override
    protected void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);

        // Reads the ids back under the same "cid" and "rid" keys that onSaveState writes; renaming
        // a key on one side only would leave the id null.
        caseId = savedInstanceState.getString("cid");
        reportId = savedInstanceState.getString("rid");
    }

    // 播放
    public void startSequence() {
        if (flatCustomer == null) {
            Log.i("判断是不是空", "是空");
        }
        flatCustomer.startPlayback();
    }

    @Override
    protected void onSaveState(Bundle outState) {
        super.onSaveState(outState);

        outState.putString("cid", caseId);
        outState.putString("rid", reportId);
    }

    // 停止
    public void stopSequence() {
        // flatCustomer is assigned in onCreateView, so this needs the view to have been created.
        flatCustomer.stopPlayback();
    }

    public void loadImageSequence() {
        CMS cms = UserPrefs.getCms(getContext());
        String mySql = cms.getCDB_HOST() + "," + cms.getCDB_USER() + "," + cms.getCDB_PWD() + "," + cms.getCDB_DBNAME();

        // Uses the caseId and reportId fields, so they must be set from the arguments or restored
        // state before this runs.
        RequestParams params = new RequestParams(ServerSetting.BASE_URL + "Other/ImageView.php");
        params.addParameter("mysqldb", mySql);
        // 不记录数据库账号和密码
        Log.i("=========", "mysqldb --- >" + cms.getCDB_HOST() + "," + cms.getCDB_DBNAME());
        params.addParameter("cid", caseId);
        params.addParameter("rid", reportId);
        Log.i("=========", "cid --- >" + caseId);
        Log.i("==========", "rid --- >" + reportId);

        x.http().post(params, new SequenceUrlCallback(this));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.e("devTest", "执行了");
        int orientatioin = getResources().getConfiguration().orientation;
        if (orientatioin == Configuration.ORIENTATION_LANDSCAPE) {
            Log.i("info1", "landscape");
            rootView = inflater.inflate(R.layout.fragment_sequence_switch, null);
        } else if (orientatioin == Configuration.ORIENTATION_PORTRAIT) {
            Log.i("info1", "portrait");
            Log.i("info1", "view");
            rootView = inflater.inflate(R.layout.fragment_sequence_switch, null);
        }
        // 显示控制
        flatCustomer = (FlatCustomer) rootView.findViewById(R.id.flatcustomer);
        if (flatCustomer == null) {
            Log.i("info1","flatCustomer");
        }
        // ReportActivity passes no arguments for a case without an image record: no images, the tab refuses
        if (getArguments() == null) {
            isLoaded = true;
            return rootView;
        }
        // The ids are taken from the arguments each time the view is created and then start the
        // image request.
        caseId = getArguments().getString("cid");
        reportId = getArguments().getString("rid");
        Log.i("=========***", "cid --- >" + caseId);
        Log.i("==========***", "rid --- >" + reportId);
        loadImageSequence();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

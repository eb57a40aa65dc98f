/*
 * Reacts to a pick in the module spinner by storing the matching module id in the fragment's
 * pendingModule. It then posts a GetTemplate.php request with sysno "04" and that id as arg. The
 * reply goes to a ModuleDetailCallback that fills the fragment's detail texts. The fragment and
 * dbName are reached through four parent links.
 */
package com.elvaren.dadahd.fragment;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import org.xutils.http.RequestParams;
import org.xutils.x;

import com.elvaren.dadahd.session.ServerSetting;
import com.elvaren.dadahd.session.UserPrefs;

class ModuleSelectListener implements AdapterView.OnItemSelectedListener {

    final ModuleListCallback parent;

    ModuleSelectListener(ModuleListCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes moduleIds, which ModuleListCallback keeps parallel to the names the
        // spinner shows; for example, position 2 picks the third id.
        this.parent.parent.parent.parent.fragment.pendingModule = this.parent.parent.parent.parent.fragment.moduleIds.get(position);
        Log.e("info-----------", "module1 -------- >" + this.parent.parent.parent.parent.fragment.pendingModule);

        RequestParams params = new RequestParams(ServerSetting.BASE_URL + "template/GetTemplate.php");
        params.addBodyParameter("uid", UserPrefs.getUser(this.parent.parent.parent.parent.fragment.getContext()).getUID());
        params.addBodyParameter("mysqldb", this.parent.parent.parent.parent.dbName);
        params.addBodyParameter("sysno", "04");
        params.addBodyParameter("arg", this.parent.parent.parent.parent.fragment.pendingModule);
        Log.e("info-----------", "module2 -------- >" + this.parent.parent.parent.parent.fragment.pendingModule);

        x.http().post(params, new ModuleDetailCallback(this));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}

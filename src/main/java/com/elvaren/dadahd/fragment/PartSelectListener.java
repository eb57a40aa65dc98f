/*
 * Reacts to a pick in the part spinner by storing the matching part id as pendingPart. It posts a
 * GetTemplate.php request with sysno "03" and that id as arg, and hands the reply to a
 * ModuleListCallback built from this listener. The fragment and dbName are two parent links away.
 */
package com.elvaren.dadahd.fragment;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.elvaren.dadahd.session.ServerSetting;
import com.elvaren.dadahd.session.UserPrefs;

import org.xutils.http.RequestParams;
import org.xutils.x;

class PartSelectListener implements AdapterView.OnItemSelectedListener {

    final WritePartListCallback parent;

    PartSelectListener(WritePartListCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes partIds, which must line up with the names shown in the part spinner.
        this.parent.parent.fragment.pendingPart = this.parent.parent.fragment.partIds.get(position);
        Log.e("info-----------", "part1 -------- >" + this.parent.parent.fragment.pendingPart);

        RequestParams params = new RequestParams(ServerSetting.BASE_URL + "template/GetTemplate.php");
        params.addBodyParameter("uid", UserPrefs.getUser(this.parent.parent.fragment.getContext()).getUID());
        params.addBodyParameter("mysqldb", this.parent.parent.dbName);
        params.addBodyParameter("sysno", "03");
        params.addBodyParameter("arg", this.parent.parent.fragment.pendingPart);
        Log.e("info-----------", "part2 -------- >" + this.parent.parent.fragment.pendingPart);
        Log.e("info-----------", "uid -------- >" + UserPrefs.getUser(this.parent.parent.fragment.getContext()).getUID());
        Log.e("info-----------", "mysqldb -------- >" + this.parent.parent.dbName);
        Log.e("info-----------", "arg -------- >" + this.parent.parent.fragment.pendingPart);

        // moduleSelected is false only before the first part pick, and that pick just sets it.
        // Later picks clear both module lists, so switching from a part with three modules drops
        // them before the new part's modules are appended.
        if (this.parent.parent.fragment.moduleSelected) {
            this.parent.parent.fragment.moduleItems.clear();
            this.parent.parent.fragment.moduleIds.clear();
        } else this.parent.parent.fragment.moduleSelected = true;

        x.http().post(params, new ModuleListCallback(this));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}

/*
 * Starts the type, part and module cascade. Picking a check type stores its name as pendingType
 * and posts a GetTemplate.php request with sysno "01" and that name as arg. The reply goes to a
 * WritePartListCallback built from this listener, so it can reach this listener's fragment and
 * dbName.
 */
package com.elvaren.dadahd.fragment;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.elvaren.dadahd.session.ServerSetting;
import com.elvaren.dadahd.session.UserPrefs;

import org.xutils.http.RequestParams;
import org.xutils.x;

class TypeSelectListener implements AdapterView.OnItemSelectedListener {
    final WriteReportFragment fragment;
    final String dbName;

    TypeSelectListener(WriteReportFragment fragment, String dbName){
        this.fragment = fragment;
        this.dbName = dbName;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Unlike parts and modules, the type is sent by its shown name; for example, position 1 of
        // ["A","B"] sends "B".
        fragment.pendingType = fragment.checkTypeItems.get(position);
        Log.e("info-----------", "type1 -------- >" + fragment.pendingType);

        RequestParams params = new RequestParams(ServerSetting.BASE_URL + "template/GetTemplate.php");
        params.addBodyParameter("uid", UserPrefs.getUser(fragment.getContext()).getUID());
        params.addBodyParameter("mysqldb", dbName);
        params.addBodyParameter("sysno", "01");
        params.addBodyParameter("arg", fragment.pendingType);
        Log.e("info-----------", "type2 -------- >" + fragment.pendingType);

        // 判断是否要清空
        if(fragment.partSelected) {
            // The part lists are emptied before the request is posted, so they stay empty until
            // the reply refills them.
            fragment.checkPartItems.clear();
            fragment.partIds.clear();
        }
        // 加/换类型操作后将标记置为true
        else fragment.partSelected = true;

        x.http().post(params, new WritePartListCallback(this));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}

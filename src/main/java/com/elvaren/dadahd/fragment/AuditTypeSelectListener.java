/*
 * Reacts to a choice in the audit type spinner. It stores the chosen name as the fragment's
 * selectedType and posts it, with the user's UID, dbName and sysno "01", to the template
 * interface. The reply goes to an AuditPartListCallback that is given this listener.
 */
package com.elvaren.dadahd.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.elvaren.dadahd.session.ServerSetting;
import com.elvaren.dadahd.session.UserPrefs;

import org.xutils.http.RequestParams;
import org.xutils.x;

class AuditTypeSelectListener implements AdapterView.OnItemSelectedListener{

    final AuditReportFragment fragment;
    final String dbName;

    AuditTypeSelectListener(AuditReportFragment fragment, String dbName) {
        this.fragment = fragment;
        this.dbName = dbName;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
        // pos indexes checkTypeNames directly, so the spinner's items must be in the same order as
        // that list.
        fragment.selectedType = fragment.checkTypeNames.get(pos);
        String url = ServerSetting.BASE_URL + "template/GetTemplate.php";
        org.xutils.http.RequestParams entity = new RequestParams(url);
        entity.addBodyParameter("uid", UserPrefs.getUser(fragment.getContext()).getUID());
        entity.addBodyParameter("mysqldb",dbName);
        entity.addBodyParameter("sysno","01");
        entity.addBodyParameter("arg",fragment.selectedType);
        // The first selection keeps the lists; later ones start them over
        if (fragment.partSelected) {
            fragment.checkParts.clear();
            fragment.partIds.clear();
        } else {
            fragment.partSelected = true;
        }
        // The post is asynchronous, so the lists have already been cleared (or kept on the first
        // selection) by the time the reply arrives.
        x.http().post(entity, new AuditPartListCallback(this));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}

/*
 * Reacts to a chosen examination part. It records the part's id and posts a template request for
 * that part, carrying the user's id and the institution database name, then hands the reply to
 * TemplateListCallback. Every field is reached through callback.selector.fragment.
 */
package com.elvaren.dadahd.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.elvaren.dadahd.session.ServerSetting;
import com.elvaren.dadahd.session.UserPrefs;

import org.xutils.http.RequestParams;
import org.xutils.x;

class AuditPartSelectListener implements AdapterView.OnItemSelectedListener{

    final AuditPartListCallback callback;

    AuditPartSelectListener(AuditPartListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
        // pos can index partIds because AuditPartListCallback filled it in step with the names the
        // spinner shows.
        callback.selector.fragment.selectedPart = callback.selector.fragment.partIds.get(pos);
        String url = ServerSetting.BASE_URL + "template/GetTemplate.php";
        org.xutils.http.RequestParams entity = new RequestParams(url);
        entity.addBodyParameter("uid", UserPrefs.getUser(callback.selector.fragment.getContext()).getUID());
        // dbName comes from the type selector that started this chain of callbacks.
        entity.addBodyParameter("mysqldb", callback.selector.dbName);
        entity.addBodyParameter("sysno","03");
        entity.addBodyParameter("arg",callback.selector.fragment.selectedPart);
        // The first selection keeps the lists; later ones start them over
        if (callback.selector.fragment.moduleSelected) {
            callback.selector.fragment.moduleNames.clear();
            callback.selector.fragment.moduleIds.clear();
        } else {
            callback.selector.fragment.moduleSelected = true;
        }
        // The request runs asynchronously. Because the module lists were cleared just before, the
        // reply fills them with this part's templates only.
        x.http().post(entity, new TemplateListCallback(this));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}

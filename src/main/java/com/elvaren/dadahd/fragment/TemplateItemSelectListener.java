/*
 * Reacts to a choice in the module spinner by recording the chosen template id on the audit
 * fragment. It then posts a GetTemplate.php request, and TemplateDetailCallback writes the reply
 * into the fragment's edit fields.
 */
package com.elvaren.dadahd.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.elvaren.dadahd.session.ServerSetting;
import com.elvaren.dadahd.session.UserPrefs;

import org.xutils.http.RequestParams;
import org.xutils.x;

class TemplateItemSelectListener implements AdapterView.OnItemSelectedListener{

    final TemplateListCallback callback;

    TemplateItemSelectListener(TemplateListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
        // pos indexes moduleIds, which TemplateListCallback fills in step with moduleNames, so the
        // spinner position maps to the id of the name shown. The fragment is reached through the
        // listing callback and its enclosing part-selection listener.
        callback.callback.callback.selector.fragment.selectedModule = callback.callback.callback.selector.fragment.moduleIds.get(pos);
        String url = ServerSetting.BASE_URL + "template/GetTemplate.php";
        org.xutils.http.RequestParams entity = new RequestParams(url);
        entity.addBodyParameter("uid", UserPrefs.getUser(callback.callback.callback.selector.fragment.getContext()).getUID());
        // The database name comes from the selector, not the fragment.
        entity.addBodyParameter("mysqldb", callback.callback.callback.selector.dbName);
        entity.addBodyParameter("sysno","04");
        entity.addBodyParameter("arg",callback.callback.callback.selector.fragment.selectedModule);
        x.http().post(entity, new TemplateDetailCallback(this));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}

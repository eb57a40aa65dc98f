/*
 * Records which institution the user tapped in the login dialog list and highlights that row; the
 * stored name and index are read later when the choice is confirmed and when login succeeds.
 */
package com.elvaren.dadahd.activity;

import android.view.View;
import android.widget.AdapterView;

import com.elvaren.dadahd.adapter.CmsListAdapter;

class CmsItemClickListener implements AdapterView.OnItemClickListener {

    final LoginActivity activity;

    CmsItemClickListener(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedText = activity.institutions.get(position).getCName();
        activity.selectedIndex = position;

        // The position indexes activity.institutions directly, so the list and this adapter must
        // hold the same items in the same order.
        CmsListAdapter cmsListAdapter =  (CmsListAdapter)parent.getAdapter();
        cmsListAdapter.setSelectedPosition(position);
        cmsListAdapter.notifyDataSetChanged();
    }
}

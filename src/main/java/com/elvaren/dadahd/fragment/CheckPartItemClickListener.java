/*
 * Handles a tap in the check-part list dialog. It calls the fragment's checkPartSet, shows the
 * tapped entry of checkPartList in tv_checkPart, then closes partDialog.
 */
package com.elvaren.dadahd.fragment;

import android.view.View;
import android.widget.AdapterView;

class CheckPartItemClickListener implements AdapterView.OnItemClickListener {
    final ReportFragment fragment;

    CheckPartItemClickListener(ReportFragment reportFragment) {
        this.fragment = reportFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        this.fragment.checkPartSet();
        this.fragment.tv_checkPart
                .setText(this.fragment.checkPartList.get(position));
        this.fragment.partDialog.dismiss();
    }
}

/*
 * Handles a tap in the report list dialog: it takes the report id at the tapped position, asks the
 * fragment to load that report's detail, refreshes the list and closes the dialog.
 */
package com.elvaren.dadahd.fragment;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class AuditReportItemClickListener implements AdapterView.OnItemClickListener {

    final AuditReportFragment auditFragment;

    AuditReportItemClickListener(AuditReportFragment auditReportFragment) {

        auditFragment = auditReportFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.e("devTestReport-3-8", "position --- >" + position);
        // Only reportListItems is cleared once a detail has been shown. reportListIds is left
        // intact, so the position still maps to an id on the next line.
        if (auditFragment.reportListShown) {
            auditFragment.reportListItems.clear(); // 先清理已有报告列表，再获取新的
        }
        auditFragment.selectedBid = auditFragment.reportListIds.get(position);
        auditFragment.loadReportDetail(auditFragment.selectedBid);
        auditFragment.reportListAdapter.notifyDataSetChanged();
        auditFragment.reportListDialog.dismiss();
    }

}

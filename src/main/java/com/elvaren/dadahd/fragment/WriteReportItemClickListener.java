package com.elvaren.dadahd.fragment;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class WriteReportItemClickListener implements AdapterView.OnItemClickListener {
    final WriteReportFragment fragment;

    WriteReportItemClickListener(WriteReportFragment writeReportFragment) {
        this.fragment = writeReportFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {

        Log.e("renxinTestReport-3-8", "position --- >" + position);
        // Old list items are cleared only while inReportList is set. position must index
        // reportBids.
        if (this.fragment.inReportList) {
            this.fragment.reportListItems.clear();
        }
        this.fragment.listBid = this.fragment.reportBids
                .get(position);

        this.fragment.loadReportDetail(this.fragment.listBid);
        // The adapter is notified after the report is requested, so it sees the emptied list. The
        // dialog closes last.
        this.fragment.reportListAdapter.notifyDataSetChanged();

        this.fragment.reportListDialog.dismiss();

    }
}

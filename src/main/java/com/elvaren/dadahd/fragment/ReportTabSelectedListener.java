/*
 * Switches the ReportFragment to another tab's reports. Each selection resets currentPage to 1 and
 * takes the tab's key from ReportFragment.tabStr by tab position. It then reloads the list with
 * getReportList when isClean is set, or re-runs getQueryReport when isQuery is set. With neither
 * flag set, the old rows stay.
 */
package com.elvaren.dadahd.fragment;

import android.support.design.widget.TabLayout;
import android.util.Log;

class ReportTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final ReportFragment fragment;

    ReportTabSelectedListener(ReportFragment reportFragment) {
        this.fragment = reportFragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        this.fragment.currentPage = 1;
        this.fragment.tv_currentPage.setText(String
                .valueOf(this.fragment.currentPage));
        int position = tab.getPosition();
        // Tab positions must match the indices of tabStr. A tab beyond its length throws
        // ArrayIndexOutOfBoundsException.
        this.fragment.str = ReportFragment.tabStr[position];

        Log.i("renxinText 3-2-text4", "str --- >" + this.fragment.str);
        if (this.fragment.isClean) {
            // reports is emptied before the request because ReportListCallback only appends to it.
            this.fragment.reports.clear();
            this.fragment.adapterReport.notifyDataSetChanged();

            this.fragment.currentPage = 1;
            this.fragment.tv_currentPage.setText("" + this.fragment.currentPage);

            this.fragment.getReportList(this.fragment.str,
                    this.fragment.currentPage);

            Log.e("info====", "测试数据" + this.fragment.reports.toString());
        } else {
            if (this.fragment.isQuery) {

                Log.e("//Tablayout的监听-->", "执行了");
                this.fragment.reports.clear();
                this.fragment.adapterReport.notifyDataSetChanged();
                // 查询得到的列表的信息
                this.fragment.getQueryReport(this.fragment.str,
                        this.fragment.currentPage);
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}

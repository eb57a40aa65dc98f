/*
 * Reacts to a tap on a report in the ReportFragment's list. It copies the tapped report's cid,
 * status, rid and position into the fragment, requests the report's details and highlights the row
 * through ReportAdapter. It also builds the patientListInfo summary and, for any status other than
 * "0", shows the operation panel and dialog. PermissionCallback later reads the cid, status, rid
 * and itemPosition set here.
 */
package com.elvaren.dadahd.fragment;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.elvaren.dadahd.adapter.ReportAdapter;
import com.elvaren.dadahd.entity.Report;

class ReportListItemClickListener implements AdapterView.OnItemClickListener {
    final ReportFragment fragment;

    ReportListItemClickListener(ReportFragment reportFragment) {
        this.fragment = reportFragment;
    }

    @Override
    // 设置报告列表项点击事件
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // 得到患者id
        this.fragment.cid = this.fragment.reports.get(position).getIID();
        // 获取状态
        this.fragment.status = this.fragment.reports.get(position).getIZT();
        // 获取报告id
        this.fragment.rid = this.fragment.reports.get(position).getIRID();
        this.fragment.itemPosition = position;

        // getLookReportInfo is called only after cid, status, rid and itemPosition are set.
        this.fragment.getLookReportInfo();

        ReportAdapter adapter = (ReportAdapter) parent.getAdapter();

        // 点击某一项时，选中ListItem时的背景颜色改变
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();

        this.fragment.ll_select.setVisibility(View.GONE);

        // 初始化患者的基本信息和检查选项
        String cbgys = this.fragment.reports.get(position).getCBGYS();
        String ijz = this.fragment.reports.get(position).getIJZ();
        // IZT must be an integer string, or NumberFormatException is thrown. As in the detail
        // parser, a status above 5 blanks items[izt] in the shared items array.
        int izt = new Integer(this.fragment.reports.get(position).getIZT());
        String doctor = null;
        String jzStatus = null;
        if ("null".equals(cbgys)) {
            doctor = "无";
        } else {
            doctor = this.fragment.reports.get(position).getCBGYS();
        }

        // Only "0" counts as non-emergency. Any other IJZ value, including "null", is shown as an
        // emergency.
        if ("0".equals(ijz)) {
            jzStatus = "非急诊";
        } else {
            jzStatus = "急诊";
        }

        if (izt > 5) {
            this.fragment.items[izt] = "";
        }

        this.fragment.patientListInfo = "ID："
                + this.fragment.reports.get(position).getNO() + "\n姓名："
                + this.fragment.reports.get(position).getCXM() + "\n性别："
                + this.fragment.reports.get(position).getCXB()
                + "              年龄："
                + this.fragment.reports.get(position).getCAGE()
                + "\n检查部位：" + this.fragment.reports.get(position).getCPART()
                + "\n检查类型：" + this.fragment.reports.get(position).getCTYPE()
                + "\n检查状态：" + this.fragment.items[izt] + "\n报告医生：" + doctor
                + "\n是否急诊：" + jzStatus;

        Log.i("shenTest-3-8",
                "patientListInfo --- >" + this.fragment.patientListInfo.length());

        // Status "0" hides both ll_operation and dialogView and opens no dialog. Every other
        // status shows them and the dialog.
        if ("0".equals(this.fragment.status)) {
            this.fragment.ll_operation.setVisibility(View.GONE);
            this.fragment.dialogView.setVisibility(View.GONE);
        } else {
            this.fragment.ll_operation.setVisibility(View.VISIBLE);
            this.fragment.dialogView.setVisibility(View.VISIBLE);
            this.fragment.dialog.show();
        }
    }
}

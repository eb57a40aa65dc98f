/*
 * Binds Report cases to consultation list rows. Eight text fields are copied straight across, the
 * numeric status IZT becomes a label by indexing ReportFragment.items, and the row at
 * selectedPosition is highlighted. setSelectedPosition only stores the index; the highlight shows
 * once the rows are bound again.
 */
package com.elvaren.dadahd.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvaren.dadahd.R;
import com.elvaren.dadahd.entity.Report;
import com.elvaren.dadahd.fragment.ReportFragment;

import java.util.ArrayList;

/**
 * Consultation list rows; the row last tapped is highlighted.
 */
public class ReportAdapter extends BaseAdapter {

    private ArrayList<Report> list;
    private Context context;
    /**
     * -1 leaves every row unhighlighted until a position is set.
     */
    private int selectedPosition = -1;

    public ReportAdapter(ArrayList<Report> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_report, parent, false);
        }
        // IZT must hold a decimal integer, or Integer.parseInt throws while the row is drawn. A
        // value outside ReportFragment.items, such as -1 or one past its last index, shows an
        // empty status instead of failing.
        Report report = list.get(position);
        ((TextView) convertView.findViewById(R.id.item_report_no)).setText(report.getNO());
        ((TextView) convertView.findViewById(R.id.item_report_name)).setText(report.getCXM());
        ((TextView) convertView.findViewById(R.id.item_report_sex)).setText(report.getCXB());
        ((TextView) convertView.findViewById(R.id.item_report_age)).setText(report.getCAGE());
        ((TextView) convertView.findViewById(R.id.item_report_type)).setText(report.getCTYPE());
        ((TextView) convertView.findViewById(R.id.item_report_part)).setText(report.getCPART());
        ((TextView) convertView.findViewById(R.id.item_report_imgNum)).setText(report.getImgNum());
        ((TextView) convertView.findViewById(R.id.item_report_time)).setText(report.getDSQSJ());
        // 状态码0-5对应状态名称
        int status = Integer.parseInt(report.getIZT());
        ((TextView) convertView.findViewById(R.id.item_report_status)).setText(
                status >= 0 && status < ReportFragment.items.length ? ReportFragment.items[status] : "");
        // 选中的行换背景色
        convertView.setBackgroundColor(position == selectedPosition ? Color.parseColor("#BBDEFB") : Color.TRANSPARENT);
        // Every row gets its background set, selected or not, because a recycled view would
        // otherwise keep the highlight of the row it last showed.
        return convertView;
    }
}

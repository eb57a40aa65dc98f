/*
 * Binds institution records to list rows that show each name, and paints the row at
 * selectedPosition in a highlight colour while the other rows stay transparent.
 * setSelectedPosition only stores the index, so the highlight changes only after the rows are
 * bound again.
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
import com.elvaren.dadahd.entity.CMS;

import java.util.ArrayList;

/**
 * Institution rows of the login dialog; the row last tapped is highlighted.
 */
public class CmsListAdapter extends BaseAdapter {

    private ArrayList<CMS> list;
    private Context context;
    /**
     * -1 matches no row, so nothing is highlighted until a position is set.
     */
    private int selectedPosition = -1;

    public CmsListAdapter(ArrayList<CMS> list, Context context) {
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
        // A recycled row keeps its old background, so the colour is set on every call and not only
        // for the selected row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cms, parent, false);
        }
        TextView nameText = (TextView) convertView.findViewById(R.id.item_cms_name);
        nameText.setText(list.get(position).getCName());
        // 选中的机构换背景色
        convertView.setBackgroundColor(position == selectedPosition ? Color.parseColor("#BBDEFB") : Color.TRANSPARENT);
        return convertView;
    }
}

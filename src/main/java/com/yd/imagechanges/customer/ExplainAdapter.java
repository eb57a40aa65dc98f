/*
 * List adapter over the FlatCustomer's explanation entries. The count and items come from
 * explainTexts, and each row shows the icon and text at the same index. Rows are inflated once and
 * then reused through an ExplainViewHolder kept in the view's tag.
 */
package com.yd.imagechanges.customer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import com.yd.imagechanges.IdRes;
import com.yd.imagechanges.LayoutIds;

class ExplainAdapter extends BaseAdapter {
    final FlatCustomer customer;

    ExplainAdapter(FlatCustomer flatCustomer) {
        customer = flatCustomer;
    }

    public int getCount() {
        // explainIcons needs at least as many entries as explainTexts, because getView reads both
        // arrays at the same position.
        return customer.explainTexts.length;
    }

    public Object getItem(int i) {
        return customer.explainTexts[i];
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        ExplainViewHolder explainViewHolder;
        if (view == null) {
            // Inflating with a null parent means the item root's layout_ attributes are not
            // applied.
            view = LayoutInflater.from(customer.getContext()).inflate(LayoutIds.explain_item, null);
            explainViewHolder = new ExplainViewHolder(this);
            explainViewHolder.text = (TextView) view.findViewById(IdRes.explain_item_tv_explain);
            explainViewHolder.pic = (ImageView) view.findViewById(IdRes.explain_item_iv_pic);
            view.setTag(explainViewHolder);
        } else {
            // A recycled row already carries its holder, so findViewById runs only when a row is
            // first inflated.
            explainViewHolder = (ExplainViewHolder) view.getTag();
        }
        explainViewHolder.pic.setImageResource(customer.explainIcons[i]);
        explainViewHolder.text.setText(customer.explainTexts[i]);
        return view;
    }
}

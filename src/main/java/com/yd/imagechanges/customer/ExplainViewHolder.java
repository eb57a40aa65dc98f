/*
 * Holds the icon and text views of one explain row, so reused rows can skip findViewById.
 */
package com.yd.imagechanges.customer;

import android.widget.ImageView;
import android.widget.TextView;

class ExplainViewHolder {
    final ExplainAdapter adapter;
    ImageView pic;
    TextView text;

    ExplainViewHolder(ExplainAdapter explainAdapter) {
        adapter = explainAdapter;
    }
}

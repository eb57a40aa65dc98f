/*
 * Plain holder whose image and number views are filled in by SequenceAdapter.getView after
 * construction.
 */
package com.yd.imagechanges.gallery;

import android.widget.ImageView;
import android.widget.TextView;

class SequenceViewHolder {

    final SequenceAdapter adapter;

    ImageView imageView;

    TextView numberText;

    SequenceViewHolder(SequenceAdapter adapter) {
        this.adapter = adapter;
    }
}

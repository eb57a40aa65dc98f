/*
 * Receives the clicked row view and its position in the preview list.
 */
package com.yd.imagechanges.gallery;

import android.view.View;

public interface PreviewClickCallback {

    public void onItemClick(View view, int position);

}

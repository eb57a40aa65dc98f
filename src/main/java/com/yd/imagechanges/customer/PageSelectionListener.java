/*
 * Callback that receives the index of a newly selected page.
 */
package com.yd.imagechanges.customer;

public interface PageSelectionListener {
    public abstract void onPageSelected(int index);
}

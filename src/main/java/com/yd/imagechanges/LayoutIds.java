/*
 * Static int aliases for this package's layouts, so callers can use them without naming R. Each
 * constant repeats the matching R.layout id.
 */
package com.yd.imagechanges;

/**
 * Layout resource IDs of this package, taken from the generated R. activity_main is the layout of
 * this package's MainActivity; its file is imagechanges_main because the app's own MainActivity
 * owns activity_main. window_layout has a namesake in ResourceIds (a mipmap), so callers that
 * import both statically must write LayoutIds.window_layout.
 */
public final class LayoutIds {
    /**
     * activity_main is the only alias whose name differs from its resource. If the layout file is
     * renamed, only this line changes, because callers use the alias.
     */
    public static final int activity_main = R.layout.imagechanges_main;
    public static final int horizontal_customer_flat = R.layout.horizontal_customer_flat;
    public static final int canvaswindow_layout = R.layout.canvaswindow_layout;
    public static final int customer_view = R.layout.customer_view;
    public static final int explain_show = R.layout.explain_show;
    public static final int explain_item = R.layout.explain_item;
    public static final int accurate_window = R.layout.accurate_window;
    public static final int window_layout = R.layout.window_layout;
    public static final int sequence_layout = R.layout.sequence_layout;
    public static final int picture_item = R.layout.picture_item;
    public static final int picpre_item = R.layout.picpre_item;
    public static final int sequence_item = R.layout.sequence_item;
}

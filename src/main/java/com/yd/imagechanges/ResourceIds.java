/*
 * Maps a second set of names to fixed int identifiers, again as public static final constants with
 * nothing else in the class. As in DrawableIds, the values are compile-time constants copied into
 * the classes that read them, rise in line order, and come in consecutive runs separated by gaps.
 * The range here, 2130903040 to 2130903212, sits wholly above the DrawableIds values. Even so,
 * names such as a_select_drag and a_select_help appear in both classes with different values, so a
 * name alone does not fix the identifier.
 */
package com.yd.imagechanges;

public final class ResourceIds {
    /**
     * Starts a run of 52 consecutive values, from a_accurate at 2130903040 through a_windowlayout
     * at 2130903091.
     */
    public static final int a_accurate = 2130903040;
    public static final int a_adjustwindow = 2130903041;
    public static final int a_cancel = 2130903042;
    public static final int a_close = 2130903043;
    public static final int a_ct = 2130903044;
    public static final int a_degree = 2130903045;
    public static final int a_drag = 2130903046;
    public static final int a_ganad = 2130903047;
    public static final int a_help = 2130903048;
    public static final int a_hinttext = 2130903049;
    public static final int a_invert = 2130903050;
    public static final int a_last = 2130903051;
    public static final int a_locationline = 2130903052;
    public static final int a_lock = 2130903053;
    public static final int a_measure = 2130903054;
    public static final int a_move = 2130903055;
    public static final int a_next = 2130903056;
    public static final int a_open = 2130903057;
    public static final int a_pen = 2130903058;
    public static final int a_pseudocolor = 2130903059;
    public static final int a_restore = 2130903060;
    public static final int a_reture = 2130903061;
    public static final int a_rorate = 2130903062;
    public static final int a_select_accurate = 2130903063;
    public static final int a_select_adjust_window = 2130903064;
    public static final int a_select_ct = 2130903065;
    public static final int a_select_degree = 2130903066;
    /**
     * Shares its name with DrawableIds.a_select_drag but holds 2130903067, not 2130837505, so code
     * that means one of them must name its class.
     */
    public static final int a_select_drag = 2130903067;
    public static final int a_select_ganad = 2130903068;
    public static final int a_select_help = 2130903069;
    public static final int a_select_hinttext = 2130903070;
    public static final int a_select_invert = 2130903071;
    public static final int a_select_locationline = 2130903072;
    public static final int a_select_measure = 2130903073;
    public static final int a_select_move = 2130903074;
    public static final int a_select_pen = 2130903075;
    public static final int a_select_pseudocolor = 2130903076;
    public static final int a_select_restore = 2130903077;
    public static final int a_select_return = 2130903078;
    public static final int a_select_rorate = 2130903079;
    public static final int a_select_sequencelayout = 2130903080;
    public static final int a_select_sequencelock = 2130903081;
    public static final int a_select_sign = 2130903082;
    public static final int a_select_text = 2130903083;
    public static final int a_select_vertical = 2130903084;
    public static final int a_select_windowlayout = 2130903085;
    public static final int a_sequencelayout = 2130903086;
    public static final int a_sequencelock = 2130903087;
    public static final int a_sign = 2130903088;
    public static final int a_text = 2130903089;
    public static final int a_vertical = 2130903090;
    public static final int a_windowlayout = 2130903091;
    public static final int adjust_window = 2130903092;
    /**
     * The values break here: adjust_window is 2130903092 and drag is 2130903096, so the three
     * numbers between them belong to no field of this class.
     */
    public static final int drag = 2130903096;
    public static final int function = 2130903097;
    public static final int ganged = 2130903098;
    public static final int help = 2130903099;
    public static final int ic_accurate = 2130903100;
    /**
     * ic_accurate at 2130903100 is followed by ic_explain at 2130903112, a gap of twelve, so
     * neighbouring lines do not imply neighbouring values.
     */
    public static final int ic_explain = 2130903112;
    public static final int ic_invert = 2130903114;
    public static final int ic_launcher = 2130903115;
    public static final int ic_pseudocolor = 2130903126;
    public static final int ic_restore = 2130903129;
    public static final int ic_right = 2130903130;
    public static final int ic_rorate = 2130903131;
    public static final int icon_back = 2130903140;
    public static final int imagepreview_false = 2130903141;
    public static final int imagepreview_flase = 2130903142;
    public static final int imagepreview_true = 2130903143;
    public static final int invert = 2130903147;
    public static final int last = 2130903148;
    public static final int location_line = 2130903151;
    /**
     * m_drag to m_rorate run through ten values, 2130903156 to 2130903165. The m_s_ entries
     * continue without a break, from 2130903166 to 2130903174.
     */
    public static final int m_drag = 2130903156;
    public static final int m_function = 2130903157;
    public static final int m_help = 2130903158;
    public static final int m_invert = 2130903159;
    public static final int m_last = 2130903160;
    public static final int m_next = 2130903161;
    public static final int m_pic = 2130903162;
    public static final int m_pseudocolor = 2130903163;
    public static final int m_restore = 2130903164;
    public static final int m_rorate = 2130903165;
    public static final int m_s_drag = 2130903166;
    public static final int m_s_function = 2130903167;
    public static final int m_s_invert = 2130903168;
    public static final int m_s_last = 2130903169;
    public static final int m_s_move = 2130903170;
    public static final int m_s_next = 2130903171;
    public static final int m_s_pic = 2130903172;
    public static final int m_s_restore = 2130903173;
    public static final int m_s_rorate = 2130903174;
    /**
     * move resumes at 2130903176, skipping one number after m_s_rorate at 2130903174.
     */
    public static final int move = 2130903176;
    public static final int next = 2130903177;
    public static final int pic = 2130903179;
    public static final int pseudocolor = 2130903180;
    public static final int restore = 2130903186;
    public static final int rotate = 2130903187;
    public static final int search_icon = 2130903191;
    public static final int select_drag = 2130903192;
    public static final int select_function = 2130903193;
    public static final int select_invert = 2130903194;
    public static final int select_last = 2130903195;
    public static final int select_next = 2130903196;
    public static final int select_restore = 2130903197;
    public static final int select_rorate = 2130903198;
    public static final int sequence = 2130903199;
    public static final int sequence_lock = 2130903200;
    /**
     * sequencechange_false is 2130903203, three above sequence_lock at 2130903200; it and
     * sequencechange_true are adjacent.
     */
    public static final int sequencechange_false = 2130903203;
    public static final int sequencechange_true = 2130903204;
    public static final int window_layout = 2130903208;
    public static final int writereport_false = 2130903211;
    /**
     * Largest value in the class. Together with writereport_false at 2130903211, it closes the
     * range that begins at a_accurate, 2130903040.
     */
    public static final int writereport_true = 2130903212;
}

/*
 * Maps drawable names to fixed int identifiers as public static final fields, with no methods or
 * other state. Each field is a primitive constant with a literal initializer, so the Java compiler
 * copies its value into every class that reads it. Changing a number here therefore has no effect
 * on those classes until they are recompiled. Values rise in line order but come in separate runs
 * with gaps between them, so an entry cannot be reached by arithmetic from a neighbour. No value
 * here falls in the range used by ResourceIds, so an int from one class never equals one from the
 * other.
 */
package com.yd.imagechanges;

/**
 * Declared final so no subclass can be made; the fields are read statically, as in
 * DrawableIds.a_select_drag, and need no instance.
 */
public final class DrawableIds {
    /**
     * First and smallest value. The a_select_ entries step by exactly one per line and carry
     * straight on into the abc_ entries: a_select_accuratewindow is 2130837504 and
     * abc_ab_share_pack_mtrl_alpha, fourteen lines on, is 2130837518.
     */
    public static final int a_select_accuratewindow = 2130837504;
    /**
     * The same name exists in ResourceIds with a different value (2130903067 there, 2130837505
     * here), so the class qualifier decides which identifier is used. Static-importing both
     * classes on demand makes the bare name ambiguous and fails to compile.
     */
    public static final int a_select_drag = 2130837505;
    public static final int a_select_ganad = 2130837506;
    public static final int a_select_help = 2130837507;
    public static final int a_select_invert = 2130837508;
    public static final int a_select_locationline = 2130837509;
    public static final int a_select_pscolor = 2130837510;
    public static final int a_select_restore = 2130837511;
    public static final int a_select_rorate = 2130837512;
    public static final int a_select_scrollwindow = 2130837513;
    public static final int a_select_sequencelayout = 2130837514;
    public static final int a_select_sequencelock = 2130837515;
    public static final int a_select_sign = 2130837516;
    public static final int a_select_windowlayout = 2130837517;
    public static final int abc_ab_share_pack_mtrl_alpha = 2130837518;
    public static final int abc_action_bar_item_background_material = 2130837519;
    public static final int abc_btn_borderless_material = 2130837520;
    public static final int abc_btn_check_material = 2130837521;
    /**
     * The digits in names such as _000 and _015 belong to the name only: these two adjacent
     * entries differ by one, 2130837522 and 2130837523.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2130837522;
    public static final int abc_btn_check_to_on_mtrl_015 = 2130837523;
    public static final int abc_btn_colored_material = 2130837524;
    public static final int abc_btn_default_mtrl_shape = 2130837525;
    public static final int abc_btn_radio_material = 2130837526;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2130837527;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2130837528;
    public static final int abc_btn_rating_star_off_mtrl_alpha = 2130837529;
    public static final int abc_btn_rating_star_on_mtrl_alpha = 2130837530;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2130837531;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2130837532;
    public static final int abc_cab_background_internal_bg = 2130837533;
    public static final int abc_cab_background_top_material = 2130837534;
    public static final int abc_cab_background_top_mtrl_alpha = 2130837535;
    public static final int abc_control_background_material = 2130837536;
    public static final int abc_dialog_material_background_dark = 2130837537;
    public static final int abc_dialog_material_background_light = 2130837538;
    public static final int abc_edit_text_material = 2130837539;
    public static final int abc_ic_ab_back_mtrl_am_alpha = 2130837540;
    public static final int abc_ic_clear_mtrl_alpha = 2130837541;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2130837542;
    public static final int abc_ic_go_search_api_mtrl_alpha = 2130837543;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2130837544;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2130837545;
    public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 2130837546;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2130837547;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2130837548;
    public static final int abc_ic_menu_share_mtrl_alpha = 2130837549;
    public static final int abc_ic_search_api_mtrl_alpha = 2130837550;
    public static final int abc_ic_voice_search_api_mtrl_alpha = 2130837551;
    public static final int abc_item_background_holo_dark = 2130837552;
    public static final int abc_item_background_holo_light = 2130837553;
    public static final int abc_list_divider_mtrl_alpha = 2130837554;
    public static final int abc_list_focused_holo = 2130837555;
    public static final int abc_list_longpressed_holo = 2130837556;
    public static final int abc_list_pressed_holo_dark = 2130837557;
    public static final int abc_list_pressed_holo_light = 2130837558;
    public static final int abc_list_selector_background_transition_holo_dark = 2130837559;
    public static final int abc_list_selector_background_transition_holo_light = 2130837560;
    public static final int abc_list_selector_disabled_holo_dark = 2130837561;
    public static final int abc_list_selector_disabled_holo_light = 2130837562;
    public static final int abc_list_selector_holo_dark = 2130837563;
    public static final int abc_list_selector_holo_light = 2130837564;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2130837565;
    public static final int abc_popup_background_mtrl_mult = 2130837566;
    public static final int abc_ratingbar_full_material = 2130837567;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2130837568;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2130837569;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2130837570;
    public static final int abc_scrubber_primary_mtrl_alpha = 2130837571;
    public static final int abc_scrubber_track_mtrl_alpha = 2130837572;
    public static final int abc_seekbar_thumb_material = 2130837573;
    public static final int abc_seekbar_track_material = 2130837574;
    public static final int abc_spinner_mtrl_am_alpha = 2130837575;
    public static final int abc_spinner_textfield_background_material = 2130837576;
    public static final int abc_switch_thumb_material = 2130837577;
    public static final int abc_switch_track_mtrl_alpha = 2130837578;
    public static final int abc_tab_indicator_material = 2130837579;
    public static final int abc_tab_indicator_mtrl_alpha = 2130837580;
    public static final int abc_text_cursor_material = 2130837581;
    public static final int abc_textfield_activated_mtrl_alpha = 2130837582;
    public static final int abc_textfield_default_mtrl_alpha = 2130837583;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2130837584;
    public static final int abc_textfield_search_default_mtrl_alpha = 2130837585;
    public static final int abc_textfield_search_material = 2130837586;
    /**
     * A new run starts here at 2130837594, past the end of the abc_ entries. Code that steps from
     * one entry to the next by adding one would land on numbers that no field in this class holds.
     */
    public static final int btn_green_normal = 2130837594;
    public static final int btn_green_pressed = 2130837595;
    public static final int button_select = 2130837596;
    public static final int button_select_imagepreview = 2130837597;
    /**
     * canvaswindowbackground1 is 2130837598 and the next field, color_select, is 2130837603,
     * another break between neighbours.
     */
    public static final int canvaswindowbackground1 = 2130837598;
    public static final int color_select = 2130837603;
    public static final int design_fab_background = 2130837604;
    public static final int design_snackbar_background = 2130837605;
    /**
     * m_select_drag through m_select_rorate form a run of nine, 2130837666 to 2130837674, well
     * above design_snackbar_background at 2130837605.
     */
    public static final int m_select_drag = 2130837666;
    public static final int m_select_function = 2130837667;
    public static final int m_select_invert = 2130837668;
    public static final int m_select_last = 2130837669;
    public static final int m_select_next = 2130837670;
    public static final int m_select_pic = 2130837671;
    public static final int m_select_pscolor = 2130837672;
    public static final int m_select_restore = 2130837673;
    public static final int m_select_rorate = 2130837674;
    /**
     * Last and largest value, 2130837790. Every field here lies between 2130837504 and this
     * number, all below the smallest value in ResourceIds, 2130903040.
     */
    public static final int notification_template_icon_bg = 2130837790;
}

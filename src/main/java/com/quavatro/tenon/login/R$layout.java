package com.quavatro.tenon.login;

/**
 * R-map containing resource IDs, used to access app's resources.
 */
public final class R$layout {
    // Resource for activity
    public  static final int act_login_2;
    /**
     * Unlike the initialised fields further down, these activity and view IDs (act_login_2 above
     * included) are blank finals set in the static block. So they are not compile-time constants:
     * callers read them at run time, and they cannot serve as switch case labels or annotation
     * values.
     */
    public  static final int act_phone_login;

    // Resource for view
    public  static final int dialog_login_license;
    public  static final int v_phone_login;
    public  static final int v_phone_login_2;
    public  static final int view_login_bottom_tips;


    /**
     * Fields initialised in place are compile-time constants, which javac copies into every class
     * that references them. A changed value reaches those classes only after they are recompiled.
     * Every layout ID in this class shares the 0x7f0d upper half, and no two names may hold the
     * same value, or both would inflate one layout.
     */
    public  static final int abc_action_bar_title_item = 0x7f0d0011;
    public  static final int abc_action_bar_up_container = 0x7f0d0012;
    public  static final int abc_action_menu_item_layout = 0x7f0d0013;
    public  static final int abc_action_menu_layout = 0x7f0d0014;
    public  static final int abc_action_mode_bar = 0x7f0d0015;
    public  static final int abc_action_mode_close_item_material = 0x7f0d0016;
    public  static final int abc_activity_chooser_view = 0x7f0d0017;
    public  static final int abc_activity_chooser_view_list_item = 0x7f0d0018;
    public  static final int abc_alert_dialog_button_bar_material = 0x7f0d0019;
    public  static final int abc_alert_dialog_material = 0x7f0d001a;
    public  static final int abc_alert_dialog_title_material = 0x7f0d001b;
    public  static final int abc_cascading_menu_item_layout = 0x7f0d001c;
    public  static final int abc_dialog_title_material = 0x7f0d001d;
    public  static final int abc_expanded_menu_layout = 0x7f0d001e;
    public  static final int abc_list_menu_item_checkbox = 0x7f0d001f;
    public  static final int abc_list_menu_item_icon = 0x7f0d0020;
    public  static final int abc_list_menu_item_layout = 0x7f0d0021;
    public  static final int abc_list_menu_item_radio = 0x7f0d0022;
    public  static final int abc_popup_menu_header_item_layout = 0x7f0d0023;
    public  static final int abc_popup_menu_item_layout = 0x7f0d0024;
    public  static final int abc_screen_content_include = 0x7f0d0025;
    public  static final int abc_screen_simple = 0x7f0d0026;
    public  static final int abc_screen_simple_overlay_action_mode = 0x7f0d0027;
    public  static final int abc_screen_toolbar = 0x7f0d0028;
    public  static final int abc_search_dropdown_item_icons_2line = 0x7f0d0029;
    public  static final int abc_search_view = 0x7f0d002a;
    public  static final int abc_select_dialog_material = 0x7f0d002b;
    public  static final int abc_tooltip = 0x7f0d002c;
    /**
     * The jump from abc_tooltip (0x7f0d002c) to activity_base_preview (0x7f0d005c) shows that IDs
     * are not contiguous. Never derive one layout ID from another by adding an offset.
     */
    public  static final int activity_base_preview = 0x7f0d005c;
    public  static final int activity_base_preview_action = 0x7f0d005d;
    public  static final int activity_camerax = 0x7f0d005e;
    public  static final int activity_photo_crop = 0x7f0d0063;
    public  static final int activity_photo_preview = 0x7f0d0064;
    public  static final int activity_photo_selector = 0x7f0d0065;
    public  static final int common_loading_more = 0x7f0d006b;
    public  static final int cube_ptr_classic_default_header = 0x7f0d006c;
    public  static final int cube_ptr_simple_loading = 0x7f0d006d;
    public  static final int custom_dialog = 0x7f0d006e;
    public  static final int design_bottom_navigation_item = 0x7f0d006f;
    public  static final int design_bottom_sheet_dialog = 0x7f0d0070;
    public  static final int design_layout_snackbar = 0x7f0d0071;
    public  static final int design_layout_snackbar_include = 0x7f0d0072;
    public  static final int design_layout_tab_icon = 0x7f0d0073;
    public  static final int design_layout_tab_text = 0x7f0d0074;
    public  static final int design_menu_item_action_area = 0x7f0d0075;
    public  static final int design_navigation_item = 0x7f0d0076;
    public  static final int design_navigation_item_header = 0x7f0d0077;
    public  static final int design_navigation_item_separator = 0x7f0d0078;
    public  static final int design_navigation_item_subheader = 0x7f0d0079;
    public  static final int design_navigation_menu = 0x7f0d007a;
    public  static final int design_navigation_menu_item = 0x7f0d007b;
    public  static final int design_text_input_end_icon = 0x7f0d007c;
    public  static final int design_text_input_start_icon = 0x7f0d007d;
    public  static final int dialog = 0x7f0d007e;
    public  static final int dialog_tip_onebutton = 0x7f0d00c0;
    public  static final int ik_alert_dialog = 0x7f0d0101;
    public  static final int ik_bottom_menu_dialog = 0x7f0d0102;
    public  static final int ik_bottom_menu_list_divide = 0x7f0d0103;
    public  static final int ik_bottom_menu_list_item = 0x7f0d0104;
    public  static final int ik_bottom_menu_list_message_item = 0x7f0d0105;
    public  static final int ik_bottom_message_menu_dialog = 0x7f0d0106;
    public  static final int ik_loading_dialog = 0x7f0d0107;
    public  static final int img_gallery_indicator = 0x7f0d0108;
    public  static final int inke_loading_progress_view = 0x7f0d010a;
    public  static final int layout_album_item = 0x7f0d016d;
    public  static final int layout_choose_photo_album = 0x7f0d016e;
    public  static final int layout_multiple_photo_item = 0x7f0d0171;
    public  static final int layout_photo_preview_item = 0x7f0d0172;
    public  static final int layout_single_photo_item = 0x7f0d0174;
    public  static final int material_chip_input_combo = 0x7f0d017d;
    public  static final int material_clock_display = 0x7f0d017e;
    public  static final int material_clock_display_divider = 0x7f0d017f;
    public  static final int material_clock_period_toggle = 0x7f0d0180;
    public  static final int material_clock_period_toggle_land = 0x7f0d0181;
    public  static final int material_clockface_textview = 0x7f0d0182;
    public  static final int material_clockface_view = 0x7f0d0183;
    public  static final int material_radial_view_group = 0x7f0d0184;
    public  static final int material_textinput_timepicker = 0x7f0d0185;
    public  static final int material_time_chip = 0x7f0d0186;
    public  static final int material_time_input = 0x7f0d0187;
    public  static final int material_timepicker = 0x7f0d0188;
    public  static final int material_timepicker_dialog = 0x7f0d0189;
    public  static final int material_timepicker_textinput_display = 0x7f0d018a;
    public  static final int mtrl_alert_dialog = 0x7f0d01ad;
    public  static final int mtrl_alert_dialog_actions = 0x7f0d01ae;
    public  static final int mtrl_alert_dialog_title = 0x7f0d01af;
    public  static final int mtrl_alert_select_dialog_item = 0x7f0d01b0;
    public  static final int mtrl_alert_select_dialog_multichoice = 0x7f0d01b1;
    public  static final int mtrl_alert_select_dialog_singlechoice = 0x7f0d01b2;
    public  static final int mtrl_calendar_day = 0x7f0d01b3;
    public  static final int mtrl_calendar_day_of_week = 0x7f0d01b4;
    public  static final int mtrl_calendar_days_of_week = 0x7f0d01b5;
    public  static final int mtrl_calendar_horizontal = 0x7f0d01b6;
    public  static final int mtrl_calendar_month = 0x7f0d01b7;
    public  static final int mtrl_calendar_month_labeled = 0x7f0d01b8;
    public  static final int mtrl_calendar_month_navigation = 0x7f0d01b9;
    public  static final int mtrl_calendar_months = 0x7f0d01ba;
    public  static final int mtrl_calendar_vertical = 0x7f0d01bb;
    public  static final int mtrl_calendar_year = 0x7f0d01bc;
    public  static final int mtrl_layout_snackbar = 0x7f0d01bd;
    public  static final int mtrl_layout_snackbar_include = 0x7f0d01be;
    public  static final int mtrl_navigation_rail_item = 0x7f0d01bf;
    public  static final int mtrl_picker_actions = 0x7f0d01c0;
    public  static final int mtrl_picker_dialog = 0x7f0d01c1;
    public  static final int mtrl_picker_fullscreen = 0x7f0d01c2;
    public  static final int mtrl_picker_header_dialog = 0x7f0d01c3;
    public  static final int mtrl_picker_header_fullscreen = 0x7f0d01c4;
    public  static final int mtrl_picker_header_selection_text = 0x7f0d01c5;
    public  static final int mtrl_picker_header_title_text = 0x7f0d01c6;
    public  static final int mtrl_picker_header_toggle = 0x7f0d01c7;
    public  static final int mtrl_picker_text_input_date = 0x7f0d01c8;
    public  static final int mtrl_picker_text_input_date_range = 0x7f0d01c9;
    public  static final int notification_action = 0x7f0d01ca;
    public  static final int notification_action_tombstone = 0x7f0d01cb;
    public  static final int notification_media_action = 0x7f0d01cc;
    public  static final int notification_media_cancel_action = 0x7f0d01cd;
    public  static final int notification_template_big_media = 0x7f0d01ce;
    public  static final int notification_template_big_media_custom = 0x7f0d01cf;
    public  static final int notification_template_big_media_narrow = 0x7f0d01d0;
    public  static final int notification_template_big_media_narrow_custom = 0x7f0d01d1;
    public  static final int notification_template_custom_big = 0x7f0d01d2;
    public  static final int notification_template_icon_group = 0x7f0d01d3;
    public  static final int notification_template_lines_media = 0x7f0d01d4;
    public  static final int notification_template_media = 0x7f0d01d5;
    public  static final int notification_template_media_custom = 0x7f0d01d6;
    public  static final int notification_template_part_chronometer = 0x7f0d01d7;
    public  static final int notification_template_part_time = 0x7f0d01d8;
    public  static final int select_dialog_item_material = 0x7f0d01e0;
    public  static final int select_dialog_multichoice_material = 0x7f0d01e1;
    public  static final int select_dialog_singlechoice_material = 0x7f0d01e2;
    public  static final int support_simple_spinner_dropdown_item = 0x7f0d01e4;
    public  static final int test_action_chip = 0x7f0d01e5;
    public  static final int test_chip_zero_corner_radius = 0x7f0d01e6;
    public  static final int test_design_checkbox = 0x7f0d01e7;
    public  static final int test_design_radiobutton = 0x7f0d01e8;
    public  static final int test_navigation_bar_item_layout = 0x7f0d01e9;
    public  static final int test_reflow_chipgroup = 0x7f0d01ea;
    public  static final int test_toolbar = 0x7f0d01eb;
    public  static final int test_toolbar_custom_background = 0x7f0d01ec;
    public  static final int test_toolbar_elevation = 0x7f0d01ed;
    public  static final int test_toolbar_surface = 0x7f0d01ee;
    public  static final int text_view_with_line_height_from_appearance = 0x7f0d01ef;
    public  static final int text_view_with_line_height_from_layout = 0x7f0d01f0;
    public  static final int text_view_with_line_height_from_style = 0x7f0d01f1;
    public  static final int text_view_with_theme_line_height = 0x7f0d01f2;
    public  static final int text_view_without_line_height = 0x7f0d01f3;
    public  static final int utils_toast_view = 0x7f0d01f8;
    public  static final int view_load_more = 0x7f0d023d;
    public  static final int view_stateful_2_img = 0x7f0d0241;
    public  static final int view_stateful_2_text = 0x7f0d0242;
    public  static final int view_stateful_img_text = 0x7f0d0243;
    public  static final int view_toast = 0x7f0d0245;
    public  static final int wheelview_item = 0x7f0d025e;
    static {
        // Each blank final must be assigned exactly once here, or compilation fails. These values
        // fall among the constants above. For example, act_login_2 = 0x7f0d003e lies between
        // abc_tooltip (0x7f0d002c) and activity_base_preview (0x7f0d005c), so it must stay
        // distinct from every one of them.
        act_login_2 = 0x7f0d003e;
        act_phone_login = 0x7f0d0045;
        dialog_login_license = 0x7f0d009e;
        v_phone_login = 0x7f0d0225;
        v_phone_login_2 = 0x7f0d0226;
        view_login_bottom_tips = 0x7f0d023e;
    }
    /**
     * Only static IDs live here, so the class is never instantiated.
     */
    private R$layout() {}
}

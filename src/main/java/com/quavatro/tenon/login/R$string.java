package com.quavatro.tenon.login;

/**
 * R-map containing resource IDs, used to access app's resources.
 */
public final class R$string {
    /**
     * Initialised string IDs are compile-time constants copied into referencing classes, so
     * changing one needs those classes recompiled. All of them share the 0x7f12 upper half and
     * must stay unique.
     */
    public  static final int abc_action_bar_home_description = 0x7f120003;
    public  static final int abc_action_bar_up_description = 0x7f120004;
    public  static final int abc_action_menu_overflow_description = 0x7f120005;
    public  static final int abc_action_mode_done = 0x7f120006;
    public  static final int abc_activity_chooser_view_see_all = 0x7f120007;
    public  static final int abc_activitychooserview_choose_application = 0x7f120008;
    public  static final int abc_capital_off = 0x7f120009;
    public  static final int abc_capital_on = 0x7f12000a;
    public  static final int abc_menu_alt_shortcut_label = 0x7f12000b;
    public  static final int abc_menu_ctrl_shortcut_label = 0x7f12000c;
    public  static final int abc_menu_delete_shortcut_label = 0x7f12000d;
    public  static final int abc_menu_enter_shortcut_label = 0x7f12000e;
    public  static final int abc_menu_function_shortcut_label = 0x7f12000f;
    public  static final int abc_menu_meta_shortcut_label = 0x7f120010;
    public  static final int abc_menu_shift_shortcut_label = 0x7f120011;
    public  static final int abc_menu_space_shortcut_label = 0x7f120012;
    public  static final int abc_menu_sym_shortcut_label = 0x7f120013;
    public  static final int abc_prepend_shortcut_label = 0x7f120014;
    public  static final int abc_search_hint = 0x7f120015;
    public  static final int abc_searchview_description_clear = 0x7f120016;
    public  static final int abc_searchview_description_query = 0x7f120017;
    public  static final int abc_searchview_description_search = 0x7f120018;
    public  static final int abc_searchview_description_submit = 0x7f120019;
    public  static final int abc_searchview_description_voice = 0x7f12001a;
    public  static final int abc_shareactionprovider_share_with = 0x7f12001b;
    public  static final int abc_shareactionprovider_share_with_application = 0x7f12001c;
    public  static final int abc_toolbar_collapse_description = 0x7f12001d;


    // Resource for ah_version
    public  static final int ah_version_ahtimeconfig = 0x7f120096;
    public  static final int ah_version_ikatom = 0x7f120097;
    public  static final int ah_version_ikatom_smid_oaid_ext = 0x7f120098;
    public  static final int ah_version_ikautotrack = 0x7f120099;
    public  static final int ah_version_ikbasenetwork = 0x7f12009a;
    public  static final int ah_version_ikguava = 0x7f12009d;
    public  static final int ah_version_ikjson = 0x7f12009e;
    public  static final int ah_version_iklifecycle = 0x7f12009f;
    public  static final int ah_version_iklocation = 0x7f1200a0;
    public  static final int ah_version_iknetevaluator = 0x7f1200a2;
    public  static final int ah_version_iknetworksigner = 0x7f1200a4;
    public  static final int ah_version_ikrequestobfuscation = 0x7f1200a5;
    public  static final int ah_version_ikthread = 0x7f1200a6;
    public  static final int ah_version_iktracker = 0x7f1200a7;


    public  static final int all_photo = 0x7f1200ab;
    public  static final int androidx_camera_default_config_provider = 0x7f1200ac;
    public  static final int appbar_scrolling_view_behavior = 0x7f1200af;
    public  static final int bottom_sheet_behavior = 0x7f1200c0;
    public  static final int bottomsheet_action_expand_halfway = 0x7f1200c1;


    public  static final int btn_cancel = 0x7f1200c2;
    public  static final int character_counter_content_description = 0x7f1200e3;
    public  static final int character_counter_overflowed_content_description = 0x7f1200e4;
    public  static final int character_counter_pattern = 0x7f1200e5;
    public  static final int chip_text = 0x7f1200ea;
    public  static final int clear_text_end_icon_content_description = 0x7f1200eb;
    public  static final int common_done = 0x7f1200ec;


    // Resource for cube
    public  static final int cube_ptr_hours_ago = 0x7f1200f5;
    public  static final int cube_ptr_last_update = 0x7f1200f6;
    public  static final int cube_ptr_minutes_ago = 0x7f1200f7;
    public  static final int cube_ptr_pull_down = 0x7f1200f8;
    public  static final int cube_ptr_pull_down_to_refresh = 0x7f1200f9;
    public  static final int cube_ptr_refresh_complete = 0x7f1200fa;
    public  static final int cube_ptr_refreshing = 0x7f1200fb;
    public  static final int cube_ptr_release_to_refresh = 0x7f1200fc;
    public  static final int cube_ptr_seconds_ago = 0x7f1200fd;

    public  static final int error_icon_content_description = 0x7f12010a;
    public  static final int exposed_dropdown_menu_content_description = 0x7f12013e;

    public  static final int fab_transformation_scrim_behavior = 0x7f12013f;
    public  static final int fab_transformation_sheet_behavior = 0x7f120140;

    // Resource for global
    public  static final int global_cancel = 0x7f120147;
    public  static final int global_clipboard = 0x7f120148;
    public  static final int global_copy_success = 0x7f120149;
    public  static final int global_delete = 0x7f12014a;
    public  static final int global_save_pic = 0x7f12014b;

    public  static final int hide_bottom_view_on_scroll_behavior = 0x7f12014e;

    public  static final int icon_content_description = 0x7f120186;
    public  static final int ik_eid_prefix = 0x7f120187;

    public  static final int inke_complete = 0x7f120189;
    public  static final int item_view_role_description = 0x7f12018f;

    public  static final int loading_text = 0x7f1201a1;


    // Resource for material
    public  static final int material_clock_display_divider = 0x7f1201b4;
    public  static final int material_clock_toggle_content_description = 0x7f1201b5;
    public  static final int material_hour_selection = 0x7f1201b6;
    public  static final int material_hour_suffix = 0x7f1201b7;
    public  static final int material_minute_selection = 0x7f1201b8;
    public  static final int material_minute_suffix = 0x7f1201b9;
    public  static final int material_motion_easing_accelerated = 0x7f1201ba;
    public  static final int material_motion_easing_decelerated = 0x7f1201bb;
    public  static final int material_motion_easing_emphasized = 0x7f1201bc;
    public  static final int material_motion_easing_linear = 0x7f1201bd;
    public  static final int material_motion_easing_standard = 0x7f1201be;
    public  static final int material_slider_range_end = 0x7f1201bf;
    public  static final int material_slider_range_start = 0x7f1201c0;
    public  static final int material_timepicker_am = 0x7f1201c1;
    public  static final int material_timepicker_clock_mode_description = 0x7f1201c2;
    public  static final int material_timepicker_hour = 0x7f1201c3;
    public  static final int material_timepicker_minute = 0x7f1201c4;
    public  static final int material_timepicker_pm = 0x7f1201c5;
    public  static final int material_timepicker_select_time = 0x7f1201c6;
    public  static final int material_timepicker_text_input_mode_description = 0x7f1201c7;


    // Resource for mtrl
    public  static final int mtrl_badge_numberless_content_description = 0x7f1201d2;
    public  static final int mtrl_chip_close_icon_content_description = 0x7f1201d3;
    public  static final int mtrl_exceed_max_badge_number_content_description = 0x7f1201d4;
    public  static final int mtrl_exceed_max_badge_number_suffix = 0x7f1201d5;
    public  static final int mtrl_picker_a11y_next_month = 0x7f1201d6;
    public  static final int mtrl_picker_a11y_prev_month = 0x7f1201d7;
    public  static final int mtrl_picker_announce_current_selection = 0x7f1201d8;
    public  static final int mtrl_picker_cancel = 0x7f1201d9;
    public  static final int mtrl_picker_confirm = 0x7f1201da;
    public  static final int mtrl_picker_date_header_selected = 0x7f1201db;
    public  static final int mtrl_picker_date_header_title = 0x7f1201dc;
    public  static final int mtrl_picker_date_header_unselected = 0x7f1201dd;
    public  static final int mtrl_picker_day_of_week_column_header = 0x7f1201de;
    public  static final int mtrl_picker_invalid_format = 0x7f1201df;
    public  static final int mtrl_picker_invalid_format_example = 0x7f1201e0;
    public  static final int mtrl_picker_invalid_format_use = 0x7f1201e1;
    public  static final int mtrl_picker_invalid_range = 0x7f1201e2;
    public  static final int mtrl_picker_navigate_to_year_description = 0x7f1201e3;
    public  static final int mtrl_picker_out_of_range = 0x7f1201e4;
    public  static final int mtrl_picker_range_header_only_end_selected = 0x7f1201e5;
    public  static final int mtrl_picker_range_header_only_start_selected = 0x7f1201e6;
    public  static final int mtrl_picker_range_header_selected = 0x7f1201e7;
    public  static final int mtrl_picker_range_header_title = 0x7f1201e8;
    public  static final int mtrl_picker_range_header_unselected = 0x7f1201e9;
    public  static final int mtrl_picker_save = 0x7f1201ea;
    public  static final int mtrl_picker_text_input_date_hint = 0x7f1201eb;
    public  static final int mtrl_picker_text_input_date_range_end_hint = 0x7f1201ec;
    public  static final int mtrl_picker_text_input_date_range_start_hint = 0x7f1201ed;
    public  static final int mtrl_picker_text_input_day_abbr = 0x7f1201ee;
    public  static final int mtrl_picker_text_input_month_abbr = 0x7f1201ef;
    public  static final int mtrl_picker_text_input_year_abbr = 0x7f1201f0;
    public  static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f1201f1;
    public  static final int mtrl_picker_toggle_to_day_selection = 0x7f1201f2;
    public  static final int mtrl_picker_toggle_to_text_input_mode = 0x7f1201f3;
    public  static final int mtrl_picker_toggle_to_year_selection = 0x7f1201f4;

    public  static final int network_connect_server_error = 0x7f1201fa;
    public  static final int p_info_collect = 0x7f1201ff;
    public  static final int password_toggle_content_description = 0x7f120200;
    public  static final int path_password_eye = 0x7f120201;
    public  static final int path_password_eye_mask_strike_through = 0x7f120202;
    public  static final int path_password_eye_mask_visible = 0x7f120203;
    public  static final int path_password_strike_through = 0x7f120204;
    public  static final int search_menu_title = 0x7f120212;
    public  static final int select = 0x7f120213;


    // Resource for share
    public  static final int share_cancel = 0x7f12022e;
    public  static final int share_content_empty = 0x7f12022f;
    public  static final int share_copy_link_fail = 0x7f120230;
    public  static final int share_copy_link_success = 0x7f120231;
    public  static final int share_fail_auth = 0x7f120232;
    public  static final int share_fail_unknown = 0x7f120234;
    public  static final int share_failure = 0x7f120235;
    public  static final int share_not_install_tip = 0x7f120236;
    public  static final int share_sdk_compress_image_failed = 0x7f120237;
    public  static final int share_sdk_not_install_qq = 0x7f120238;
    public  static final int share_sdk_not_install_wechat = 0x7f120239;
    public  static final int share_sdk_progress_compress_image = 0x7f12023a;
    public  static final int share_sdk_share_copy = 0x7f12023b;
    public  static final int share_success = 0x7f12023c;
    public  static final int share_to = 0x7f12023d;
    public  static final int share_wx_check_failure = 0x7f12023e;

    public  static final int sixin_unread = 0x7f12023f;
    public  static final int status_bar_notification_info_overflow = 0x7f120242;

    public  static final int third_party_sdks = 0x7f12024f;

    //Login
    public  static final int app_name;

    /**
     * confirm_2 (0x7f1200f4) is a separate string from confirm (0x7f1200f3), not an alias for it.
     */
    public  static final int confirm_2 = 0x7f1200f4;

    /**
     * Declared blank and assigned in the static block below. These are therefore not compile-time
     * constants and cannot be used as switch case labels.
     */
    public static final int confirm;
    public static final int global_tip;
    public static final int title_inke_kefu;

    public static final int phone_login;
    public static final int phone_binding;
    public static final int phone_unregister;

    public static final int login_bind_fail;
    public static final int login_bind_success;
    public static final int login_fail;
    /**
     * Unlike its neighbours, this one is a constant. Its value 0x7f1201a7 sits between login_fail
     * (0x7f1201a6) and login_input_code_tip (0x7f1201a8), so the static block must not reuse it.
     */
    public static final int login_goto_checkwx = 0x7f1201a7;
    public static final int login_input_code_tip;
    public static final int login_phone_get_captcha_fail;

    public static final int login_phone_name_null;
    public static final int login_request_wx_unionid_failure;
    public static final int login_session_timeout;

    public static final int login_terms_prefix;
    public static final int login_terms_secret;
    public static final int login_terms_suffix;
    public static final int login_terms_user_violation_agreement;

    /**
     * This constant 0x7f1201a5 falls between login_bind_success (0x7f1201a4) and login_fail
     * (0x7f1201a6), both assigned in the static block.
     */
    public static final int login_default_area_code = 0x7f1201a5;
    public static final int network_no_avaliable_check;


    public static final int share_fail_not_install_tip;

    static {
        // Every blank final above must be assigned exactly once here; leaving one out or assigning
        // it twice is a compile error.
        app_name = 0x7f1200ae;
        confirm = 0x7f1200f3;
        global_tip = 0x7f12014c;
        title_inke_kefu = 0x7f12025d;

        // Statement order is irrelevant because each field is independent. phone_binding holds the
        // lower ID (0x7f120205) even though it is assigned after phone_login (0x7f120206).
        phone_login = 0x7f120206;
        phone_binding = 0x7f120205;
        phone_unregister = 0x7f120207;

        login_bind_fail = 0x7f1201a3;
        login_bind_success = 0x7f1201a4;
        login_fail = 0x7f1201a6;
        login_input_code_tip = 0x7f1201a8;
        login_phone_get_captcha_fail = 0x7f1201a9;
        login_phone_name_null = 0x7f1201aa;
        login_request_wx_unionid_failure = 0x7f1201ab;
        login_session_timeout = 0x7f1201ac;
        login_terms_prefix = 0x7f1201ad;
        login_terms_secret = 0x7f1201ae;
        login_terms_suffix = 0x7f1201af;
        login_terms_user_violation_agreement = 0x7f1201b0;

        network_no_avaliable_check = 0x7f1201fb;
        // share_fail_not_install_tip (0x7f120233) is distinct from share_not_install_tip
        // (0x7f120236).
        share_fail_not_install_tip = 0x7f120233;
    }
    /**
     * Holds only static IDs; not instantiable.
     */
    private R$string() {}
}

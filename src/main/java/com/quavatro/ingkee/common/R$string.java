package com.quavatro.ingkee.common;

/**
 * String resource IDs with type byte 0x12: 2131886083 is 0x7F120003. A field holds only the ID.
 * The text comes from Resources.getString or Context.getString at run time and can change with the
 * device locale without any change here. Methods such as TextView.setText(int) read their int
 * argument as one of these IDs, so passing a plain number where text was meant makes the lookup
 * throw Resources.NotFoundException. The values are static final constants copied into callers
 * when they are built, so a renumbered entry needs those callers rebuilt too.
 */
public final class R$string {
    public static final int abc_action_bar_home_description = 2131886083;
    public static final int abc_action_bar_up_description = 2131886084;
    public static final int abc_action_menu_overflow_description = 2131886085;
    public static final int abc_action_mode_done = 2131886086;
    public static final int abc_activity_chooser_view_see_all = 2131886087;
    public static final int abc_activitychooserview_choose_application = 2131886088;
    public static final int abc_capital_off = 2131886089;
    public static final int abc_capital_on = 2131886090;
    public static final int abc_menu_alt_shortcut_label = 2131886091;
    public static final int abc_menu_ctrl_shortcut_label = 2131886092;
    public static final int abc_menu_delete_shortcut_label = 2131886093;
    public static final int abc_menu_enter_shortcut_label = 2131886094;
    public static final int abc_menu_function_shortcut_label = 2131886095;
    public static final int abc_menu_meta_shortcut_label = 2131886096;
    public static final int abc_menu_shift_shortcut_label = 2131886097;
    public static final int abc_menu_space_shortcut_label = 2131886098;
    public static final int abc_menu_sym_shortcut_label = 2131886099;
    public static final int abc_prepend_shortcut_label = 2131886100;
    public static final int abc_search_hint = 2131886101;
    public static final int abc_searchview_description_clear = 2131886102;
    public static final int abc_searchview_description_query = 2131886103;
    public static final int abc_searchview_description_search = 2131886104;
    public static final int abc_searchview_description_submit = 2131886105;
    public static final int abc_searchview_description_voice = 2131886106;
    public static final int abc_shareactionprovider_share_with = 2131886107;
    public static final int abc_shareactionprovider_share_with_application = 2131886108;
    public static final int abc_toolbar_collapse_description = 2131886109;
    /**
     * The numbers jump from 2131886109 to 2131886230 here, and IDs rise with name order without
     * stepping by one. Never compute a string ID from a neighbour; always use the named field.
     */
    public static final int ah_version_ahtimeconfig = 2131886230;
    public static final int ah_version_ikatom = 2131886231;
    public static final int ah_version_ikatom_smid_oaid_ext = 2131886232;
    public static final int ah_version_ikautotrack = 2131886233;
    public static final int ah_version_ikbasenetwork = 2131886234;
    public static final int ah_version_ikguava = 2131886237;
    public static final int ah_version_ikjson = 2131886238;
    public static final int ah_version_iklifecycle = 2131886239;
    public static final int ah_version_iknetevaluator = 2131886242;
    public static final int ah_version_iknetworksigner = 2131886244;
    public static final int ah_version_ikrequestobfuscation = 2131886245;
    public static final int ah_version_ikthread = 2131886246;
    public static final int ah_version_iktracker = 2131886247;
    /**
     * Another gap, from 2131886247 to 2131886251. The entries above are ordinary string resources,
     * and their text is not stored in this class.
     */
    public static final int all_photo = 2131886251;
    public static final int androidx_camera_default_config_provider = 2131886252;
    public static final int app_name = 2131886254;
    public static final int appbar_scrolling_view_behavior = 2131886255;
    public static final int bottom_sheet_behavior = 2131886272;
    public static final int bottomsheet_action_expand_halfway = 2131886273;
    public static final int btn_cancel = 2131886274;
    public static final int character_counter_content_description = 2131886307;
    public static final int character_counter_overflowed_content_description = 2131886308;
    public static final int character_counter_pattern = 2131886309;
    public static final int chip_text = 2131886314;
    public static final int clear_text_end_icon_content_description = 2131886315;
    public static final int common_done = 2131886316;
    public static final int confirm = 2131886323;
    public static final int confirm_2 = 2131886324;
    public static final int cube_ptr_hours_ago = 2131886325;
    public static final int cube_ptr_last_update = 2131886326;
    public static final int cube_ptr_minutes_ago = 2131886327;
    public static final int cube_ptr_pull_down = 2131886328;
    public static final int cube_ptr_pull_down_to_refresh = 2131886329;
    public static final int cube_ptr_refresh_complete = 2131886330;
    public static final int cube_ptr_refreshing = 2131886331;
    public static final int cube_ptr_release_to_refresh = 2131886332;
    public static final int cube_ptr_seconds_ago = 2131886333;
    public static final int error_icon_content_description = 2131886346;
    public static final int exposed_dropdown_menu_content_description = 2131886398;
    public static final int fab_transformation_scrim_behavior = 2131886399;
    public static final int fab_transformation_sheet_behavior = 2131886400;
    /**
     * Entries with the global_, share_ and login_ prefixes are IDs like every other field. Whether
     * the text takes format arguments depends on the resource itself, so getString(id, args) must
     * be given whatever arguments that text expects.
     */
    public static final int global_cancel = 2131886407;
    public static final int global_clipboard = 2131886408;
    public static final int global_copy_success = 2131886409;
    public static final int global_delete = 2131886410;
    public static final int global_save_pic = 2131886411;
    public static final int global_tip = 2131886412;
    public static final int hide_bottom_view_on_scroll_behavior = 2131886414;
    public static final int icon_content_description = 2131886470;
    public static final int ik_eid_prefix = 2131886471;
    public static final int item_view_role_description = 2131886479;
    public static final int loading_text = 2131886497;
    public static final int login_fail = 2131886502;
    public static final int login_goto_checkwx = 2131886503;
    public static final int login_request_wx_unionid_failure = 2131886507;
    public static final int material_clock_display_divider = 2131886516;
    public static final int material_clock_toggle_content_description = 2131886517;
    public static final int material_hour_selection = 2131886518;
    public static final int material_hour_suffix = 2131886519;
    public static final int material_minute_selection = 2131886520;
    public static final int material_minute_suffix = 2131886521;
    public static final int material_motion_easing_accelerated = 2131886522;
    public static final int material_motion_easing_decelerated = 2131886523;
    public static final int material_motion_easing_emphasized = 2131886524;
    public static final int material_motion_easing_linear = 2131886525;
    public static final int material_motion_easing_standard = 2131886526;
    public static final int material_slider_range_end = 2131886527;
    public static final int material_slider_range_start = 2131886528;
    public static final int material_timepicker_am = 2131886529;
    public static final int material_timepicker_clock_mode_description = 2131886530;
    public static final int material_timepicker_hour = 2131886531;
    public static final int material_timepicker_minute = 2131886532;
    public static final int material_timepicker_pm = 2131886533;
    public static final int material_timepicker_select_time = 2131886534;
    public static final int material_timepicker_text_input_mode_description = 2131886535;
    public static final int mtrl_badge_numberless_content_description = 2131886546;
    public static final int mtrl_chip_close_icon_content_description = 2131886547;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131886548;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131886549;
    public static final int mtrl_picker_a11y_next_month = 2131886550;
    public static final int mtrl_picker_a11y_prev_month = 2131886551;
    public static final int mtrl_picker_announce_current_selection = 2131886552;
    public static final int mtrl_picker_cancel = 2131886553;
    public static final int mtrl_picker_confirm = 2131886554;
    public static final int mtrl_picker_date_header_selected = 2131886555;
    public static final int mtrl_picker_date_header_title = 2131886556;
    public static final int mtrl_picker_date_header_unselected = 2131886557;
    public static final int mtrl_picker_day_of_week_column_header = 2131886558;
    public static final int mtrl_picker_invalid_format = 2131886559;
    public static final int mtrl_picker_invalid_format_example = 2131886560;
    public static final int mtrl_picker_invalid_format_use = 2131886561;
    public static final int mtrl_picker_invalid_range = 2131886562;
    public static final int mtrl_picker_navigate_to_year_description = 2131886563;
    public static final int mtrl_picker_out_of_range = 2131886564;
    public static final int mtrl_picker_range_header_only_end_selected = 2131886565;
    public static final int mtrl_picker_range_header_only_start_selected = 2131886566;
    public static final int mtrl_picker_range_header_selected = 2131886567;
    public static final int mtrl_picker_range_header_title = 2131886568;
    public static final int mtrl_picker_range_header_unselected = 2131886569;
    public static final int mtrl_picker_save = 2131886570;
    public static final int mtrl_picker_text_input_date_hint = 2131886571;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131886572;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131886573;
    public static final int mtrl_picker_text_input_day_abbr = 2131886574;
    public static final int mtrl_picker_text_input_month_abbr = 2131886575;
    public static final int mtrl_picker_text_input_year_abbr = 2131886576;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131886577;
    public static final int mtrl_picker_toggle_to_day_selection = 2131886578;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131886579;
    public static final int mtrl_picker_toggle_to_year_selection = 2131886580;
    public static final int password_toggle_content_description = 2131886592;
    public static final int path_password_eye = 2131886593;
    public static final int path_password_eye_mask_strike_through = 2131886594;
    public static final int path_password_eye_mask_visible = 2131886595;
    public static final int path_password_strike_through = 2131886596;
    public static final int search_menu_title = 2131886610;
    public static final int select = 2131886611;
    public static final int share_cancel = 2131886638;
    public static final int share_content_empty = 2131886639;
    public static final int share_copy_link_fail = 2131886640;
    public static final int share_copy_link_success = 2131886641;
    public static final int share_fail_auth = 2131886642;
    public static final int share_fail_not_install_tip = 2131886643;
    public static final int share_fail_unknown = 2131886644;
    public static final int share_failure = 2131886645;
    public static final int share_not_install_tip = 2131886646;
    public static final int share_sdk_compress_image_failed = 2131886647;
    public static final int share_sdk_not_install_qq = 2131886648;
    public static final int share_sdk_not_install_wechat = 2131886649;
    public static final int share_sdk_progress_compress_image = 2131886650;
    public static final int share_sdk_share_copy = 2131886651;
    public static final int share_success = 2131886652;
    public static final int share_to = 2131886653;
    public static final int share_wx_check_failure = 2131886654;
    public static final int sixin_unread = 2131886655;
    /**
     * The last entry, 2131886658, is 0x7F120242. All string IDs here stay between 0x7F120000 and
     * 0x7F12FFFF.
     */
    public static final int status_bar_notification_info_overflow = 2131886658;

    /**
     * The private constructor means the class is never instantiated. It only carries constants.
     */
    private R$string() {
    }
}

package com.quavatro.ingkee.common;

/**
 * Integer IDs of layout resources, for calls such as LayoutInflater.inflate or
 * Activity.setContentView. They are identifiers, not counts or indexes. Every field is a static
 * final int set to a constant, so Java copies the value into each class that reads it when that
 * class is built. Editing a number here does not change code already built against the old value.
 * An ID that does not match the resource table at run time makes the lookup throw
 * Resources.NotFoundException when it runs, not when it is built.
 */
public final class R$layout {
    /**
     * Each ID packs three parts into 32 bits: the package in the top byte, the resource type in
     * the next byte and the entry in the low 16 bits. For example, 2131558417 is 0x7F0D0011:
     * package 0x7F, type 0x0D, entry 0x0011 (17).
     */
    public static final int abc_action_bar_title_item = 2131558417;
    public static final int abc_action_bar_up_container = 2131558418;
    public static final int abc_action_menu_item_layout = 2131558419;
    public static final int abc_action_menu_layout = 2131558420;
    public static final int abc_action_mode_bar = 2131558421;
    public static final int abc_action_mode_close_item_material = 2131558422;
    public static final int abc_activity_chooser_view = 2131558423;
    public static final int abc_activity_chooser_view_list_item = 2131558424;
    public static final int abc_alert_dialog_button_bar_material = 2131558425;
    public static final int abc_alert_dialog_material = 2131558426;
    public static final int abc_alert_dialog_title_material = 2131558427;
    public static final int abc_cascading_menu_item_layout = 2131558428;
    public static final int abc_dialog_title_material = 2131558429;
    public static final int abc_expanded_menu_layout = 2131558430;
    public static final int abc_list_menu_item_checkbox = 2131558431;
    public static final int abc_list_menu_item_icon = 2131558432;
    public static final int abc_list_menu_item_layout = 2131558433;
    public static final int abc_list_menu_item_radio = 2131558434;
    public static final int abc_popup_menu_header_item_layout = 2131558435;
    public static final int abc_popup_menu_item_layout = 2131558436;
    public static final int abc_screen_content_include = 2131558437;
    public static final int abc_screen_simple = 2131558438;
    public static final int abc_screen_simple_overlay_action_mode = 2131558439;
    public static final int abc_screen_toolbar = 2131558440;
    public static final int abc_search_dropdown_item_icons_2line = 2131558441;
    public static final int abc_search_view = 2131558442;
    public static final int abc_select_dialog_material = 2131558443;
    public static final int abc_tooltip = 2131558444;
    /**
     * The numbers are not contiguous. This field jumps from 2131558444 to 2131558492, so never
     * derive one ID by adding an offset to another. Always use the named field.
     */
    public static final int activity_base_preview = 2131558492;
    public static final int activity_base_preview_action = 2131558493;
    public static final int activity_camerax = 2131558494;
    public static final int activity_photo_crop = 2131558499;
    public static final int activity_photo_preview = 2131558500;
    public static final int activity_photo_selector = 2131558501;
    public static final int common_loading_more = 2131558507;
    public static final int cube_ptr_classic_default_header = 2131558508;
    public static final int cube_ptr_simple_loading = 2131558509;
    public static final int custom_dialog = 2131558510;
    public static final int design_bottom_navigation_item = 2131558511;
    public static final int design_bottom_sheet_dialog = 2131558512;
    public static final int design_layout_snackbar = 2131558513;
    public static final int design_layout_snackbar_include = 2131558514;
    public static final int design_layout_tab_icon = 2131558515;
    public static final int design_layout_tab_text = 2131558516;
    public static final int design_menu_item_action_area = 2131558517;
    public static final int design_navigation_item = 2131558518;
    public static final int design_navigation_item_header = 2131558519;
    public static final int design_navigation_item_separator = 2131558520;
    public static final int design_navigation_item_subheader = 2131558521;
    public static final int design_navigation_menu = 2131558522;
    public static final int design_navigation_menu_item = 2131558523;
    public static final int design_text_input_end_icon = 2131558524;
    public static final int design_text_input_start_icon = 2131558525;
    public static final int dialog = 2131558526;
    /**
     * Here the gap runs from 2131558526 to 2131558592. Fields are sorted by name and the numbers
     * rise with that order, but they do not step by one.
     */
    public static final int dialog_tip_onebutton = 2131558592;
    public static final int ik_alert_dialog = 2131558657;
    public static final int ik_bottom_menu_dialog = 2131558658;
    public static final int ik_bottom_menu_list_divide = 2131558659;
    public static final int ik_bottom_menu_list_item = 2131558660;
    public static final int ik_bottom_menu_list_message_item = 2131558661;
    public static final int ik_bottom_message_menu_dialog = 2131558662;
    public static final int ik_loading_dialog = 2131558663;
    public static final int img_gallery_indicator = 2131558664;
    public static final int inke_loading_progress_view = 2131558666;
    public static final int layout_album_item = 2131558765;
    public static final int layout_choose_photo_album = 2131558766;
    public static final int layout_multiple_photo_item = 2131558769;
    public static final int layout_photo_preview_item = 2131558770;
    public static final int layout_single_photo_item = 2131558772;
    public static final int material_chip_input_combo = 2131558781;
    public static final int material_clock_display = 2131558782;
    public static final int material_clock_display_divider = 2131558783;
    public static final int material_clock_period_toggle = 2131558784;
    public static final int material_clock_period_toggle_land = 2131558785;
    public static final int material_clockface_textview = 2131558786;
    public static final int material_clockface_view = 2131558787;
    public static final int material_radial_view_group = 2131558788;
    public static final int material_textinput_timepicker = 2131558789;
    public static final int material_time_chip = 2131558790;
    public static final int material_time_input = 2131558791;
    public static final int material_timepicker = 2131558792;
    public static final int material_timepicker_dialog = 2131558793;
    public static final int material_timepicker_textinput_display = 2131558794;
    public static final int mtrl_alert_dialog = 2131558829;
    public static final int mtrl_alert_dialog_actions = 2131558830;
    public static final int mtrl_alert_dialog_title = 2131558831;
    public static final int mtrl_alert_select_dialog_item = 2131558832;
    public static final int mtrl_alert_select_dialog_multichoice = 2131558833;
    public static final int mtrl_alert_select_dialog_singlechoice = 2131558834;
    public static final int mtrl_calendar_day = 2131558835;
    public static final int mtrl_calendar_day_of_week = 2131558836;
    public static final int mtrl_calendar_days_of_week = 2131558837;
    public static final int mtrl_calendar_horizontal = 2131558838;
    public static final int mtrl_calendar_month = 2131558839;
    public static final int mtrl_calendar_month_labeled = 2131558840;
    public static final int mtrl_calendar_month_navigation = 2131558841;
    public static final int mtrl_calendar_months = 2131558842;
    public static final int mtrl_calendar_vertical = 2131558843;
    public static final int mtrl_calendar_year = 2131558844;
    public static final int mtrl_layout_snackbar = 2131558845;
    public static final int mtrl_layout_snackbar_include = 2131558846;
    public static final int mtrl_navigation_rail_item = 2131558847;
    public static final int mtrl_picker_actions = 2131558848;
    public static final int mtrl_picker_dialog = 2131558849;
    public static final int mtrl_picker_fullscreen = 2131558850;
    public static final int mtrl_picker_header_dialog = 2131558851;
    public static final int mtrl_picker_header_fullscreen = 2131558852;
    public static final int mtrl_picker_header_selection_text = 2131558853;
    public static final int mtrl_picker_header_title_text = 2131558854;
    public static final int mtrl_picker_header_toggle = 2131558855;
    public static final int mtrl_picker_text_input_date = 2131558856;
    public static final int mtrl_picker_text_input_date_range = 2131558857;
    public static final int notification_action = 2131558858;
    public static final int notification_action_tombstone = 2131558859;
    public static final int notification_media_action = 2131558860;
    public static final int notification_media_cancel_action = 2131558861;
    public static final int notification_template_big_media = 2131558862;
    public static final int notification_template_big_media_custom = 2131558863;
    public static final int notification_template_big_media_narrow = 2131558864;
    public static final int notification_template_big_media_narrow_custom = 2131558865;
    public static final int notification_template_custom_big = 2131558866;
    public static final int notification_template_icon_group = 2131558867;
    public static final int notification_template_lines_media = 2131558868;
    public static final int notification_template_media = 2131558869;
    public static final int notification_template_media_custom = 2131558870;
    public static final int notification_template_part_chronometer = 2131558871;
    public static final int notification_template_part_time = 2131558872;
    public static final int select_dialog_item_material = 2131558880;
    public static final int select_dialog_multichoice_material = 2131558881;
    public static final int select_dialog_singlechoice_material = 2131558882;
    public static final int support_simple_spinner_dropdown_item = 2131558884;
    public static final int test_action_chip = 2131558885;
    public static final int test_chip_zero_corner_radius = 2131558886;
    public static final int test_design_checkbox = 2131558887;
    public static final int test_design_radiobutton = 2131558888;
    public static final int test_navigation_bar_item_layout = 2131558889;
    public static final int test_reflow_chipgroup = 2131558890;
    public static final int test_toolbar = 2131558891;
    public static final int test_toolbar_custom_background = 2131558892;
    public static final int test_toolbar_elevation = 2131558893;
    public static final int test_toolbar_surface = 2131558894;
    public static final int text_view_with_line_height_from_appearance = 2131558895;
    public static final int text_view_with_line_height_from_layout = 2131558896;
    public static final int text_view_with_line_height_from_style = 2131558897;
    public static final int text_view_with_theme_line_height = 2131558898;
    public static final int text_view_without_line_height = 2131558899;
    public static final int utils_toast_view = 2131558904;
    public static final int view_load_more = 2131558973;
    public static final int view_stateful_2_img = 2131558977;
    public static final int view_stateful_2_text = 2131558978;
    public static final int view_stateful_img_text = 2131558979;
    /**
     * The last entry, 2131558981, is 0x7F0D0245. Every ID in this class lies between 0x7F0D0000
     * and 0x7F0DFFFF, and the type byte 0x0D keeps them apart from the mipmap, plurals, string and
     * xml IDs.
     */
    public static final int view_toast = 2131558981;

    /**
     * The private constructor means the class is never instantiated. It only carries constants,
     * and being final it cannot be subclassed either.
     */
    private R$layout() {
    }
}

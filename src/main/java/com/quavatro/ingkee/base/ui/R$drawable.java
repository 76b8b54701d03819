package com.quavatro.ingkee.base.ui;

/**
 * Maps each drawable resource name to its integer ID in the app's resource table. Every value has
 * the Android layout 0xPPTTEEEE: a package byte, a type byte, then a 16-bit entry index. All
 * fields here share the prefix 0x7F08, so each value lies between 2131230720 (0x7F080000) and
 * 2131296255 (0x7F08FFFF). A value resolves only if the packaged resource table holds the same
 * entry at that ID. If a field here is renamed or renumbered without the table changing with it,
 * lookups return a different drawable or throw Resources.NotFoundException.
 */
public final class R$drawable {
    /**
     * Worked example: 2131230727 is 0x7F080007, which is package 0x7F, type 0x08, entry 7. Each
     * field is a static final int set from a literal, so it is a constant variable and javac
     * copies the number into every class that reads it. A changed value reaches those readers only
     * once they are recompiled as well. The same rule lets these fields serve as switch case
     * labels. Two equal values used as labels in one switch would not compile.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    public static final int abc_btn_check_material_anim = 2131230731;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
    public static final int abc_btn_colored_material = 2131230734;
    public static final int abc_btn_default_mtrl_shape = 2131230735;
    public static final int abc_btn_radio_material = 2131230736;
    public static final int abc_btn_radio_material_anim = 2131230737;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
    public static final int abc_cab_background_internal_bg = 2131230742;
    public static final int abc_cab_background_top_material = 2131230743;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
    public static final int abc_control_background_material = 2131230745;
    public static final int abc_dialog_material_background = 2131230746;
    public static final int abc_edit_text_material = 2131230747;
    public static final int abc_ic_ab_back_material = 2131230748;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
    public static final int abc_ic_clear_material = 2131230750;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
    public static final int abc_ic_go_search_api_material = 2131230752;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_overflow_material = 2131230755;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
    public static final int abc_ic_search_api_material = 2131230759;
    public static final int abc_ic_voice_search_api_material = 2131230760;
    public static final int abc_item_background_holo_dark = 2131230761;
    public static final int abc_item_background_holo_light = 2131230762;
    public static final int abc_list_divider_material = 2131230763;
    public static final int abc_list_divider_mtrl_alpha = 2131230764;
    public static final int abc_list_focused_holo = 2131230765;
    public static final int abc_list_longpressed_holo = 2131230766;
    public static final int abc_list_pressed_holo_dark = 2131230767;
    public static final int abc_list_pressed_holo_light = 2131230768;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230769;
    public static final int abc_list_selector_background_transition_holo_light = 2131230770;
    public static final int abc_list_selector_disabled_holo_dark = 2131230771;
    public static final int abc_list_selector_disabled_holo_light = 2131230772;
    public static final int abc_list_selector_holo_dark = 2131230773;
    public static final int abc_list_selector_holo_light = 2131230774;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230775;
    public static final int abc_popup_background_mtrl_mult = 2131230776;
    public static final int abc_ratingbar_indicator_material = 2131230777;
    public static final int abc_ratingbar_material = 2131230778;
    public static final int abc_ratingbar_small_material = 2131230779;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230780;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230781;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230782;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230783;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230784;
    public static final int abc_seekbar_thumb_material = 2131230785;
    public static final int abc_seekbar_tick_mark_material = 2131230786;
    public static final int abc_seekbar_track_material = 2131230787;
    public static final int abc_spinner_mtrl_am_alpha = 2131230788;
    public static final int abc_spinner_textfield_background_material = 2131230789;
    public static final int abc_star_black_48dp = 2131230790;
    public static final int abc_star_half_black_48dp = 2131230791;
    public static final int abc_switch_thumb_material = 2131230792;
    public static final int abc_switch_track_mtrl_alpha = 2131230793;
    public static final int abc_tab_indicator_material = 2131230794;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230795;
    public static final int abc_text_cursor_material = 2131230796;
    public static final int abc_text_select_handle_left_mtrl = 2131230797;
    public static final int abc_text_select_handle_middle_mtrl = 2131230798;
    public static final int abc_text_select_handle_right_mtrl = 2131230799;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230800;
    public static final int abc_textfield_default_mtrl_alpha = 2131230801;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230802;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230803;
    public static final int abc_textfield_search_material = 2131230804;
    public static final int abc_vector_test = 2131230805;
    /**
     * IDs rise with the alphabetical order of the names, but they are not contiguous. Here the
     * value jumps from 2131230805 (entry 0x55) to 2131230808 (entry 0x58), so entries 0x56 and
     * 0x57 have no field in this class. An ID must always be read from its own field and never
     * computed by adding an offset to a neighbour.
     */
    public static final int arr_left_white = 2131230808;
    public static final int avd_hide_password = 2131230810;
    public static final int avd_show_password = 2131230811;
    public static final int bg_33black_rmax = 2131230813;
    public static final int bg_99f0eff5_r10 = 2131230815;
    public static final int bg_black_r4 = 2131230816;
    public static final int bg_black_trans_15_rmax = 2131230817;
    public static final int bg_black_trans_20_rmax = 2131230818;
    public static final int bg_black_trans_20_rmax_stroke = 2131230819;
    public static final int bg_black_trans_30_r12 = 2131230820;
    public static final int bg_black_trans_30_r15 = 2131230821;
    public static final int bg_black_trans_30_rmax = 2131230822;
    public static final int bg_black_trans_30_rmax_stroke = 2131230823;
    public static final int bg_black_trans_40_r10 = 2131230824;
    public static final int bg_black_trans_40_r8 = 2131230825;
    public static final int bg_black_trans_40_r8_stroke = 2131230826;
    public static final int bg_black_trans_50_r12_top = 2131230827;
    public static final int bg_black_trans_50_r15 = 2131230828;
    public static final int bg_black_trans_50_r4_bot = 2131230829;
    public static final int bg_black_trans_50_rmax = 2131230830;
    public static final int bg_black_trans_8_rmax = 2131230831;
    public static final int bg_btn_left_choice_corners = 2131230832;
    public static final int bg_btn_left_corners = 2131230833;
    public static final int bg_btn_left_dialog_selector = 2131230834;
    public static final int bg_btn_one_corners = 2131230835;
    public static final int bg_btn_one_dialog_selector = 2131230836;
    public static final int bg_btn_right_choice_corners = 2131230837;
    public static final int bg_btn_right_corners = 2131230838;
    public static final int bg_btn_right_dialog_selector = 2131230839;
    /**
     * Another gap: 2131230839 (entry 119) is followed by 2131230850 (entry 130), leaving ten entry
     * indexes with no name here. Values stay unique across the whole class, which code that maps
     * an ID back to a name relies on.
     */
    public static final int bg_e5e5e5_rmax = 2131230850;
    public static final int bg_e6e6e6_rmax = 2131230851;
    public static final int bg_e9e9e9_rmax = 2131230852;
    public static final int bg_e9f4ff = 2131230853;
    public static final int bg_ebebeb_r15_bot = 2131230854;
    public static final int bg_f1f1f1_r50 = 2131230856;
    public static final int bg_f2f2f2_r16 = 2131230858;
    public static final int bg_f2f2f2_rmax = 2131230859;
    public static final int bg_f5f5f6_rmax = 2131230861;
    public static final int bg_f7f7f7_r16 = 2131230862;
    public static final int bg_f7f7f7_r8 = 2131230863;
    public static final int bg_f7f7f7_rmax = 2131230864;
    public static final int bg_f7f7f7_tl8_tr12 = 2131230865;
    public static final int bg_ffa118_rmax = 2131230869;
    public static final int bg_ffdae3_r18 = 2131230870;
    public static final int bg_ffffff = 2131230871;
    public static final int bg_ffffff_r10 = 2131230872;
    public static final int bg_ffffff_r10_bot = 2131230873;
    public static final int bg_ffffff_r10_top = 2131230874;
    public static final int bg_ffffff_r12_bot = 2131230875;
    public static final int bg_ffffff_r12_top = 2131230876;
    public static final int bg_ffffff_r15 = 2131230877;
    public static final int bg_ffffff_r15_bot = 2131230878;
    public static final int bg_ffffff_r15_top = 2131230879;
    public static final int bg_ffffff_r16 = 2131230880;
    public static final int bg_ffffff_r16_bottom = 2131230881;
    public static final int bg_ffffff_r16_top = 2131230882;
    public static final int bg_ffffff_r20 = 2131230883;
    public static final int bg_ffffff_r20_s2_main = 2131230884;
    public static final int bg_ffffff_r20_top = 2131230885;
    public static final int bg_ffffff_r24 = 2131230886;
    public static final int bg_ffffff_r5 = 2131230887;
    public static final int bg_ffffff_r8 = 2131230888;
    public static final int bg_ffffff_rmax = 2131230889;
    public static final int bg_ffffff_rmax_s1_eeeeee = 2131230890;
    public static final int bg_listselector = 2131230907;
    public static final int bg_main_bg_rmax = 2131230916;
    public static final int bg_main_dot_6 = 2131230917;
    public static final int bg_main_im_r7 = 2131230918;
    public static final int bg_main_im_rmax = 2131230919;
    public static final int bg_main_item = 2131230920;
    public static final int bg_main_item_r8 = 2131230921;
    public static final int bg_main_r10 = 2131230923;
    public static final int bg_main_r15 = 2131230924;
    public static final int bg_main_r22 = 2131230925;
    public static final int bg_main_r28 = 2131230926;
    public static final int bg_main_r5 = 2131230927;
    public static final int bg_main_r50_end = 2131230928;
    public static final int bg_main_rmax = 2131230929;
    public static final int bg_main_rmax_stroke_1 = 2131230930;
    public static final int bg_main_white_70_rmax = 2131230931;
    public static final int bg_main_white_90_r16 = 2131230932;
    public static final int bg_main_white_90_rmax = 2131230933;
    public static final int bg_placeholder = 2131230938;
    public static final int bg_r5_s1_main = 2131230939;
    public static final int bg_rmax_s1_b3b3b3 = 2131230943;
    public static final int bg_rmax_s1_e6e6e6 = 2131230944;
    public static final int bg_rmax_s1_main = 2131230945;
    public static final int bg_sm_divider = 2131230952;
    public static final int bg_sm_divider_r16 = 2131230953;
    public static final int bg_sm_divider_r16_bottom = 2131230954;
    public static final int bg_sm_divider_r16_top = 2131230955;
    public static final int bg_toast = 2131230959;
    public static final int bg_white_tran_20_r8 = 2131230970;
    public static final int bg_white_tran_20_rmax = 2131230971;
    public static final int bg_white_tran_30_r8 = 2131230972;
    public static final int bg_white_tran_40_rmax = 2131230973;
    public static final int bg_white_tran_50_r18 = 2131230974;
    public static final int bg_white_tran_70_r8 = 2131230975;
    public static final int bg_white_trans_10_rmax = 2131230976;
    public static final int bg_xlbg_rmax = 2131230978;
    public static final int bg_yellow_rmax = 2131230979;
    public static final int btn_checkbox_checked_mtrl = 2131230980;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230981;
    public static final int btn_checkbox_unchecked_mtrl = 2131230982;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230983;
    public static final int btn_radio_off_mtrl = 2131230984;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230985;
    public static final int btn_radio_on_mtrl = 2131230986;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230987;
    public static final int design_fab_background = 2131230994;
    public static final int design_ic_visibility = 2131230995;
    public static final int design_ic_visibility_off = 2131230996;
    public static final int design_password_eye = 2131230997;
    public static final int design_snackbar_background = 2131230998;
    /**
     * The widest gap in this class: 2131230998 (entry 278) is followed by 2131231085 (entry 365),
     * so 86 entry indexes, 279 through 364, have no field here. An entry with no field can still
     * exist in the resource table, so the set of fields does not list every drawable of type 0x08.
     */
    public static final int gra_main_r8 = 2131231085;
    public static final int gra_main_rmax = 2131231086;
    public static final int gra_main_rmax_bfff = 2131231087;
    public static final int ic_clock_black_24dp = 2131231094;
    public static final int ic_correct = 2131231095;
    public static final int ic_correct_empty = 2131231096;
    public static final int ic_correct_space = 2131231097;
    public static final int ic_correct_stroke = 2131231098;
    public static final int ic_correct_white = 2131231099;
    public static final int ic_dot = 2131231104;
    public static final int ic_keyboard_black_24dp = 2131231107;
    public static final int ic_more_alpha = 2131231116;
    public static final int ic_more_black = 2131231117;
    public static final int ic_more_gray = 2131231118;
    public static final int ic_more_white = 2131231119;
    public static final int ic_mtrl_checked_circle = 2131231121;
    public static final int ic_mtrl_chip_checked_black = 2131231122;
    public static final int ic_mtrl_chip_checked_circle = 2131231123;
    public static final int ic_mtrl_chip_close_circle = 2131231124;
    public static final int ik_alert_dialog_bg_btn_panel = 2131231137;
    public static final int ik_bottom_menu_list_divider = 2131231138;
    public static final int ik_bottom_menu_list_item_bottom = 2131231139;
    public static final int ik_bottom_menu_list_item_middle = 2131231140;
    public static final int ik_bottom_menu_list_item_press_bottom = 2131231141;
    public static final int ik_bottom_menu_list_item_press_middle = 2131231142;
    public static final int ik_bottom_menu_list_item_press_single = 2131231143;
    public static final int ik_bottom_menu_list_item_press_top = 2131231144;
    public static final int ik_bottom_menu_list_item_single = 2131231145;
    public static final int ik_bottom_menu_list_item_top = 2131231146;
    public static final int ik_bottom_menu_negative_btn_bg = 2131231147;
    public static final int loading_icon = 2131231152;
    public static final int material_cursor_drawable = 2131231153;
    public static final int material_ic_calendar_black_24dp = 2131231154;
    public static final int material_ic_clear_black_24dp = 2131231155;
    public static final int material_ic_edit_black_24dp = 2131231156;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231157;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231158;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231159;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231160;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231161;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231162;
    public static final int mtrl_dialog_background = 2131231174;
    public static final int mtrl_dropdown_arrow = 2131231175;
    public static final int mtrl_ic_arrow_drop_down = 2131231176;
    public static final int mtrl_ic_arrow_drop_up = 2131231177;
    public static final int mtrl_ic_cancel = 2131231178;
    public static final int mtrl_ic_error = 2131231179;
    public static final int mtrl_navigation_bar_item_background = 2131231180;
    public static final int mtrl_popupmenu_background = 2131231181;
    public static final int mtrl_popupmenu_background_dark = 2131231182;
    public static final int mtrl_tabs_default_indicator = 2131231183;
    public static final int navigation_empty_icon = 2131231184;
    public static final int notification_action_background = 2131231185;
    public static final int notification_bg = 2131231186;
    public static final int notification_bg_low = 2131231187;
    public static final int notification_bg_low_normal = 2131231188;
    public static final int notification_bg_low_pressed = 2131231189;
    public static final int notification_bg_normal = 2131231190;
    public static final int notification_bg_normal_pressed = 2131231191;
    public static final int notification_icon_background = 2131231192;
    public static final int notification_template_icon_bg = 2131231193;
    public static final int notification_template_icon_low_bg = 2131231194;
    public static final int notification_tile_bg = 2131231195;
    public static final int notify_panel_notification_icon_bg = 2131231196;
    public static final int ptr_rotate_arrow = 2131231220;
    public static final int refresh_wheel = 2131231221;
    public static final int rotate_loading = 2131231222;
    public static final int sel_main_btn = 2131231260;
    public static final int sel_main_btn2 = 2131231261;
    public static final int sel_main_btn_gray = 2131231262;
    public static final int sel_main_item = 2131231263;
    public static final int sel_main_item_white = 2131231264;
    public static final int sel_normal = 2131231267;
    public static final int sel_normal2 = 2131231268;
    public static final int sel_protocol = 2131231270;
    public static final int test_custom_background = 2131231317;
    public static final int tooltip_frame_dark = 2131231318;
    public static final int tooltip_frame_light = 2131231319;
    public static final int triangle_white = 2131231320;
    /**
     * Highest value named here: 2131231323 is 0x7F08025B, entry 603. All entries so far fit well
     * inside the 16-bit entry range, so the type byte 0x08 is the same for every field.
     */
    public static final int utils_toast_bg = 2131231323;

    /**
     * The class holds only constants and needs no instance. The private constructor, together with
     * the final class modifier, keeps it from being instantiated or subclassed from outside.
     */
    private R$drawable() {
    }
}

package com.lxj.xpopup;

/**
 * Holds the drawable resource ids as int constants, one per name, in ascending order with no value
 * repeated. Every value shares the 0x7f08 high half, so only the low 16 bits tell entries apart.
 * Because each field is a static final int set to a constant, Java copies the number into any
 * class that reads it instead of looking it up at run time. If a value here changes, every class
 * that uses it must be rebuilt, or it will keep passing the old number to resource lookups and get
 * a different drawable or a missing-resource error.
 */
public final class R$drawable {
  /**
   * Worked example: 0x7f080007 has the shared prefix 0x7f08 and low half 0x0007. The next field is
   * 0x7f080008, one higher. Code should pass these ids only to resource APIs that take an id and
   * should not store them across builds, since nothing here fixes a number to a name beyond this
   * class.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;
  
  public static final int abc_action_bar_item_background_material = 0x7f080008;
  
  public static final int abc_btn_borderless_material = 0x7f080009;
  
  public static final int abc_btn_check_material = 0x7f08000a;
  
  public static final int abc_btn_check_material_anim = 0x7f08000b;
  
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;
  
  public static final int abc_btn_colored_material = 0x7f08000e;
  
  public static final int abc_btn_default_mtrl_shape = 0x7f08000f;
  
  public static final int abc_btn_radio_material = 0x7f080010;
  
  public static final int abc_btn_radio_material_anim = 0x7f080011;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;
  
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;
  
  public static final int abc_cab_background_internal_bg = 0x7f080016;
  
  public static final int abc_cab_background_top_material = 0x7f080017;
  
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;
  
  public static final int abc_control_background_material = 0x7f080019;
  
  public static final int abc_dialog_material_background = 0x7f08001a;
  
  public static final int abc_edit_text_material = 0x7f08001b;
  
  public static final int abc_ic_ab_back_material = 0x7f08001c;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;
  
  public static final int abc_ic_clear_material = 0x7f08001e;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;
  
  public static final int abc_ic_go_search_api_material = 0x7f080020;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;
  
  public static final int abc_ic_menu_overflow_material = 0x7f080023;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;
  
  public static final int abc_ic_search_api_material = 0x7f080027;
  
  public static final int abc_ic_voice_search_api_material = 0x7f080028;
  
  public static final int abc_item_background_holo_dark = 0x7f080029;
  
  public static final int abc_item_background_holo_light = 0x7f08002a;
  
  public static final int abc_list_divider_material = 0x7f08002b;
  
  public static final int abc_list_divider_mtrl_alpha = 0x7f08002c;
  
  public static final int abc_list_focused_holo = 0x7f08002d;
  
  public static final int abc_list_longpressed_holo = 0x7f08002e;
  
  public static final int abc_list_pressed_holo_dark = 0x7f08002f;
  
  public static final int abc_list_pressed_holo_light = 0x7f080030;
  
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080031;
  
  public static final int abc_list_selector_background_transition_holo_light = 0x7f080032;
  
  public static final int abc_list_selector_disabled_holo_dark = 0x7f080033;
  
  public static final int abc_list_selector_disabled_holo_light = 0x7f080034;
  
  public static final int abc_list_selector_holo_dark = 0x7f080035;
  
  public static final int abc_list_selector_holo_light = 0x7f080036;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080037;
  
  public static final int abc_popup_background_mtrl_mult = 0x7f080038;
  
  public static final int abc_ratingbar_indicator_material = 0x7f080039;
  
  public static final int abc_ratingbar_material = 0x7f08003a;
  
  public static final int abc_ratingbar_small_material = 0x7f08003b;
  
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003c;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003d;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08003e;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08003f;
  
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080040;
  
  public static final int abc_seekbar_thumb_material = 0x7f080041;
  
  public static final int abc_seekbar_tick_mark_material = 0x7f080042;
  
  public static final int abc_seekbar_track_material = 0x7f080043;
  
  public static final int abc_spinner_mtrl_am_alpha = 0x7f080044;
  
  public static final int abc_spinner_textfield_background_material = 0x7f080045;
  
  public static final int abc_star_black_48dp = 0x7f080046;
  
  public static final int abc_star_half_black_48dp = 0x7f080047;
  
  public static final int abc_switch_thumb_material = 0x7f080048;
  
  public static final int abc_switch_track_mtrl_alpha = 0x7f080049;
  
  public static final int abc_tab_indicator_material = 0x7f08004a;
  
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004b;
  
  public static final int abc_text_cursor_material = 0x7f08004c;
  
  public static final int abc_text_select_handle_left_mtrl = 0x7f08004d;
  
  public static final int abc_text_select_handle_middle_mtrl = 0x7f08004e;
  
  public static final int abc_text_select_handle_right_mtrl = 0x7f08004f;
  
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080050;
  
  public static final int abc_textfield_default_mtrl_alpha = 0x7f080051;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080052;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080053;
  
  public static final int abc_textfield_search_material = 0x7f080054;
  
  public static final int abc_vector_test = 0x7f080055;
  
  /**
   * The values jump from 0x7f080055 to 0x7f08005a here. The ids are not contiguous, so stepping
   * from one id to the next by adding 1, or finding a position by subtraction, can land on a
   * number with no field in this class.
   */
  public static final int avd_hide_password = 0x7f08005a;
  
  public static final int avd_show_password = 0x7f08005b;
  
  /**
   * Another jump, from 0x7f08005b to 0x7f080104. Anything that looks up drawables by range, such
   * as a loop from the first id to the last, will pass through many numbers that no field names.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f080104;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080105;
  
  public static final int btn_checkbox_unchecked_mtrl = 0x7f080106;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080107;
  
  public static final int btn_radio_off_mtrl = 0x7f080108;
  
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080109;
  
  public static final int btn_radio_on_mtrl = 0x7f08010a;
  
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f08010b;
  
  /**
   * The prefix groups (btn_, design_, ic_, material_, mtrl_, notification_) follow name order, not
   * id order. The ascending values continue across each jump.
   */
  public static final int design_fab_background = 0x7f080112;
  
  public static final int design_ic_visibility = 0x7f080113;
  
  public static final int design_ic_visibility_off = 0x7f080114;
  
  public static final int design_password_eye = 0x7f080115;
  
  public static final int design_snackbar_background = 0x7f080116;
  
  public static final int ic_clock_black_24dp = 0x7f080176;
  
  public static final int ic_keyboard_black_24dp = 0x7f080183;
  
  public static final int ic_mtrl_checked_circle = 0x7f080191;
  
  public static final int ic_mtrl_chip_checked_black = 0x7f080192;
  
  public static final int ic_mtrl_chip_checked_circle = 0x7f080193;
  
  public static final int ic_mtrl_chip_close_circle = 0x7f080194;
  
  public static final int material_cursor_drawable = 0x7f0801b1;
  
  public static final int material_ic_calendar_black_24dp = 0x7f0801b2;
  
  public static final int material_ic_clear_black_24dp = 0x7f0801b3;
  
  public static final int material_ic_edit_black_24dp = 0x7f0801b4;
  
  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0801b5;
  
  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f0801b6;
  
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0801b7;
  
  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0801b8;
  
  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0801b9;
  
  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0801ba;
  
  public static final int mtrl_dialog_background = 0x7f0801c6;
  
  public static final int mtrl_dropdown_arrow = 0x7f0801c7;
  
  public static final int mtrl_ic_arrow_drop_down = 0x7f0801c8;
  
  public static final int mtrl_ic_arrow_drop_up = 0x7f0801c9;
  
  public static final int mtrl_ic_cancel = 0x7f0801ca;
  
  public static final int mtrl_ic_error = 0x7f0801cb;
  
  public static final int mtrl_navigation_bar_item_background = 0x7f0801cc;
  
  public static final int mtrl_popupmenu_background = 0x7f0801cd;
  
  public static final int mtrl_popupmenu_background_dark = 0x7f0801ce;
  
  public static final int mtrl_tabs_default_indicator = 0x7f0801cf;
  
  public static final int navigation_empty_icon = 0x7f0801d0;
  
  public static final int notification_action_background = 0x7f0801d1;
  
  public static final int notification_bg = 0x7f0801d2;
  
  public static final int notification_bg_low = 0x7f0801d3;
  
  public static final int notification_bg_low_normal = 0x7f0801d4;
  
  public static final int notification_bg_low_pressed = 0x7f0801d5;
  
  public static final int notification_bg_normal = 0x7f0801d6;
  
  public static final int notification_bg_normal_pressed = 0x7f0801d7;
  
  public static final int notification_icon_background = 0x7f0801d8;
  
  public static final int notification_template_icon_bg = 0x7f0801d9;
  
  public static final int notification_template_icon_low_bg = 0x7f0801da;
  
  public static final int notification_tile_bg = 0x7f0801db;
  
  public static final int notify_panel_notification_icon_bg = 0x7f0801dc;
  
  public static final int test_custom_background = 0x7f080255;
  
  public static final int tooltip_frame_dark = 0x7f080256;
  
  public static final int tooltip_frame_light = 0x7f080257;
  
  /**
   * The private constructor stops anyone from creating an instance. All members are static, so the
   * class is used only through its fields.
   */
  private R$drawable() {}
}

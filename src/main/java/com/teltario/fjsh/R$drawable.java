package com.teltario.fjsh;

/**
 * Generated table of drawable resource IDs. Each value packs a package byte, a type byte and a
 * 16-bit entry index. For example, 0x7f080007 splits into package 0x7f, type 0x08 and entry
 * 0x0007. Every field is a compile-time constant, so its number is copied into each class that
 * uses it. Any class compiled against an older copy keeps the old number and can resolve to a
 * different drawable or to none. Because the fields are static final, they can also serve as
 * switch case labels.
 */
public final class R$drawable {
  /**
   * The lowest entry in the table, at index 0x0007. Entries are numbered in ascending name order,
   * so adding or removing a drawable renumbers everything after it. Do not store these numbers
   * across builds; store the name if a drawable choice must be persisted.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;

  public static final int abc_action_bar_item_background_material = 0x7f080008;

  public static final int abc_btn_borderless_material = 0x7f080009;

  public static final int abc_btn_check_material = 0x7f08000a;

  public static final int abc_btn_check_material_anim = 0x7f08000b;

  /**
   * Zero-padded suffixes such as _000 and _015 keep numeric and text order the same, so 0x7f08000c
   * and 0x7f08000d stay in step order. Unpadded names such as pb_video_time2 and pb_video_time10
   * do not.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;

  public static final int abc_btn_colored_material = 0x7f08000e;

  public static final int abc_btn_default_mtrl_shape = 0x7f08000f;

  public static final int abc_btn_radio_material = 0x7f080010;

  public static final int abc_btn_radio_material_anim = 0x7f080011;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;

  /**
   * The five-digit suffixes _00001 and _00012 are also zero-padded, so their IDs 0x7f080014 and
   * 0x7f080015 follow the step order.
   */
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

  public static final int alphabet_list_bg = 0x7f080056;

  public static final int arr_black = 0x7f080057;

  public static final int arr_left_white = 0x7f080058;

  public static final int arr_right_black = 0x7f080059;

  public static final int avd_hide_password = 0x7f08005a;

  public static final int avd_show_password = 0x7f08005b;

  /**
   * Digits sort before letters ('1' is 0x31, 'b' is 0x62), so this name and the other bg_ names
   * starting with a digit come ahead of bg_black_r4 in the numbering.
   */
  public static final int bg_14db8cfd_r2 = 0x7f08005c;

  public static final int bg_33black_rmax = 0x7f08005d;

  public static final int bg_5074ff_r20 = 0x7f08005e;

  public static final int bg_99f0eff5_r10 = 0x7f08005f;

  public static final int bg_black_r4 = 0x7f080060;

  public static final int bg_black_trans_15_rmax = 0x7f080061;

  public static final int bg_black_trans_20_rmax = 0x7f080062;

  public static final int bg_black_trans_20_rmax_stroke = 0x7f080063;

  public static final int bg_black_trans_30_r12 = 0x7f080064;

  public static final int bg_black_trans_30_r15 = 0x7f080065;

  public static final int bg_black_trans_30_rmax = 0x7f080066;

  public static final int bg_black_trans_30_rmax_stroke = 0x7f080067;

  public static final int bg_black_trans_40_r10 = 0x7f080068;

  public static final int bg_black_trans_40_r8 = 0x7f080069;

  public static final int bg_black_trans_40_r8_stroke = 0x7f08006a;

  public static final int bg_black_trans_50_r12_top = 0x7f08006b;

  public static final int bg_black_trans_50_r15 = 0x7f08006c;

  public static final int bg_black_trans_50_r4_bot = 0x7f08006d;

  public static final int bg_black_trans_50_rmax = 0x7f08006e;

  public static final int bg_black_trans_8_rmax = 0x7f08006f;

  public static final int bg_btn_left_choice_corners = 0x7f080070;

  public static final int bg_btn_left_corners = 0x7f080071;

  public static final int bg_btn_left_dialog_selector = 0x7f080072;

  public static final int bg_btn_one_corners = 0x7f080073;

  public static final int bg_btn_one_dialog_selector = 0x7f080074;

  public static final int bg_btn_right_choice_corners = 0x7f080075;

  public static final int bg_btn_right_corners = 0x7f080076;

  public static final int bg_btn_right_dialog_selector = 0x7f080077;

  public static final int bg_charge_profit = 0x7f080078;

  public static final int bg_charge_redeem_tag_red = 0x7f080079;

  public static final int bg_charge_uncheck = 0x7f08007a;

  public static final int bg_comment_head = 0x7f08007b;

  public static final int bg_complete_info_column = 0x7f08007c;

  public static final int bg_confession_btn = 0x7f08007d;

  public static final int bg_ctip_inner = 0x7f08007e;

  public static final int bg_cursor = 0x7f08007f;

  public static final int bg_dialog_keep_friendship = 0x7f080080;

  public static final int bg_divier = 0x7f080081;

  public static final int bg_e5e5e5_rmax = 0x7f080082;

  public static final int bg_e6e6e6_rmax = 0x7f080083;

  public static final int bg_e9e9e9_rmax = 0x7f080084;

  public static final int bg_e9f4ff = 0x7f080085;

  public static final int bg_ebebeb_r15_bot = 0x7f080086;

  public static final int bg_ececec_r12_top = 0x7f080087;

  public static final int bg_f1f1f1_r50 = 0x7f080088;

  public static final int bg_f1f5f4_rmax = 0x7f080089;

  public static final int bg_f2f2f2_r16 = 0x7f08008a;

  public static final int bg_f2f2f2_rmax = 0x7f08008b;

  public static final int bg_f4f4f4 = 0x7f08008c;

  public static final int bg_f5f5f6_rmax = 0x7f08008d;

  public static final int bg_f7f7f7_r16 = 0x7f08008e;

  public static final int bg_f7f7f7_r8 = 0x7f08008f;

  public static final int bg_f7f7f7_rmax = 0x7f080090;

  public static final int bg_f7f7f7_tl8_tr12 = 0x7f080091;

  public static final int bg_fac409_rmax = 0x7f080092;

  public static final int bg_fbf0ff_rmax = 0x7f080093;

  public static final int bg_fbf4f2_rmax = 0x7f080094;

  public static final int bg_ffa118_rmax = 0x7f080095;

  public static final int bg_ffdae3_r18 = 0x7f080096;

  /**
   * A name that is a prefix of another sorts first, so bg_ffffff (0x7f080097) comes just before
   * bg_ffffff_r10 (0x7f080098).
   */
  public static final int bg_ffffff = 0x7f080097;

  public static final int bg_ffffff_r10 = 0x7f080098;

  public static final int bg_ffffff_r10_bot = 0x7f080099;

  public static final int bg_ffffff_r10_top = 0x7f08009a;

  public static final int bg_ffffff_r12_bot = 0x7f08009b;

  public static final int bg_ffffff_r12_top = 0x7f08009c;

  public static final int bg_ffffff_r15 = 0x7f08009d;

  public static final int bg_ffffff_r15_bot = 0x7f08009e;

  public static final int bg_ffffff_r15_top = 0x7f08009f;

  public static final int bg_ffffff_r16 = 0x7f0800a0;

  public static final int bg_ffffff_r16_bottom = 0x7f0800a1;

  public static final int bg_ffffff_r16_top = 0x7f0800a2;

  public static final int bg_ffffff_r20 = 0x7f0800a3;

  public static final int bg_ffffff_r20_s2_main = 0x7f0800a4;

  public static final int bg_ffffff_r20_top = 0x7f0800a5;

  public static final int bg_ffffff_r24 = 0x7f0800a6;

  public static final int bg_ffffff_r5 = 0x7f0800a7;

  public static final int bg_ffffff_r8 = 0x7f0800a8;

  public static final int bg_ffffff_rmax = 0x7f0800a9;

  public static final int bg_ffffff_rmax_s1_eeeeee = 0x7f0800aa;

  public static final int bg_first_charge_profit = 0x7f0800ab;

  public static final int bg_float_view = 0x7f0800ac;

  public static final int bg_gift_guide_tx = 0x7f0800ad;

  public static final int bg_git_wall_intimacy = 0x7f0800ae;

  public static final int bg_gold_do_action = 0x7f0800af;

  public static final int bg_gold_do_sth = 0x7f0800b0;

  public static final int bg_greet_entry = 0x7f0800b1;

  public static final int bg_grey_dot = 0x7f0800b2;

  public static final int bg_head_ring = 0x7f0800b3;

  public static final int bg_head_ring2 = 0x7f0800b4;

  public static final int bg_head_tx = 0x7f0800b5;

  public static final int bg_home_tab_ind = 0x7f0800b6;

  public static final int bg_home_timeline_avatar = 0x7f0800b7;

  public static final int bg_home_timeline_avatar_small = 0x7f0800b8;

  public static final int bg_home_unread = 0x7f0800b9;

  public static final int bg_input_tx = 0x7f0800ba;

  public static final int bg_listselector = 0x7f0800bb;

  public static final int bg_live_female = 0x7f0800bc;

  public static final int bg_live_male = 0x7f0800bd;

  public static final int bg_live_rank_dialog = 0x7f0800be;

  public static final int bg_live_rule_start = 0x7f0800bf;

  public static final int bg_live_user_charm = 0x7f0800c0;

  public static final int bg_live_user_info_dialog = 0x7f0800c1;

  public static final int bg_live_user_rich = 0x7f0800c2;

  public static final int bg_login_btn = 0x7f0800c3;

  public static final int bg_main_bg_rmax = 0x7f0800c4;

  public static final int bg_main_dot_6 = 0x7f0800c5;

  public static final int bg_main_im_r7 = 0x7f0800c6;

  public static final int bg_main_im_rmax = 0x7f0800c7;

  public static final int bg_main_item = 0x7f0800c8;

  public static final int bg_main_item_r8 = 0x7f0800c9;

  public static final int bg_main_page = 0x7f0800ca;

  public static final int bg_main_r10 = 0x7f0800cb;

  public static final int bg_main_r15 = 0x7f0800cc;

  public static final int bg_main_r22 = 0x7f0800cd;

  public static final int bg_main_r28 = 0x7f0800ce;

  public static final int bg_main_r5 = 0x7f0800cf;

  public static final int bg_main_r50_end = 0x7f0800d0;

  public static final int bg_main_rmax = 0x7f0800d1;

  public static final int bg_main_rmax_stroke_1 = 0x7f0800d2;

  public static final int bg_main_white_70_rmax = 0x7f0800d3;

  public static final int bg_main_white_90_r16 = 0x7f0800d4;

  public static final int bg_main_white_90_rmax = 0x7f0800d5;

  public static final int bg_match_btn = 0x7f0800d6;

  public static final int bg_match_entry = 0x7f0800d7;

  public static final int bg_more_info = 0x7f0800d8;

  public static final int bg_owner_name = 0x7f0800d9;

  public static final int bg_placeholder = 0x7f0800da;

  public static final int bg_r5_s1_main = 0x7f0800db;

  public static final int bg_recommend_bottom = 0x7f0800dc;

  public static final int bg_reply_item_authing = 0x7f0800dd;

  public static final int bg_reply_item_greet_tag = 0x7f0800de;

  public static final int bg_rmax_s1_b3b3b3 = 0x7f0800df;

  public static final int bg_rmax_s1_e6e6e6 = 0x7f0800e0;

  public static final int bg_rmax_s1_main = 0x7f0800e1;

  public static final int bg_script_list_retry = 0x7f0800e2;

  public static final int bg_sign_has_sign = 0x7f0800e3;

  public static final int bg_sign_in = 0x7f0800e4;

  public static final int bg_sign_not_sign = 0x7f0800e5;

  public static final int bg_sign_title = 0x7f0800e6;

  public static final int bg_sign_today = 0x7f0800e7;

  public static final int bg_sm_divider = 0x7f0800e8;

  public static final int bg_sm_divider_r16 = 0x7f0800e9;

  public static final int bg_sm_divider_r16_bottom = 0x7f0800ea;

  public static final int bg_sm_divider_r16_top = 0x7f0800eb;

  public static final int bg_splash = 0x7f0800ec;

  public static final int bg_teenager_close = 0x7f0800ed;

  public static final int bg_teenager_open = 0x7f0800ee;

  public static final int bg_toast = 0x7f0800ef;

  public static final int bg_user_profile = 0x7f0800f0;

  public static final int bg_video_link_barrage = 0x7f0800f1;

  public static final int bg_video_match_default = 0x7f0800f2;

  public static final int bg_video_price = 0x7f0800f3;

  public static final int bg_video_tip1 = 0x7f0800f4;

  public static final int bg_video_tip2 = 0x7f0800f5;

  public static final int bg_voice_card_name_edit = 0x7f0800f6;

  public static final int bg_voice_create_example = 0x7f0800f7;

  public static final int bg_warn_red_rmax = 0x7f0800f8;

  public static final int bg_white_stoker_2 = 0x7f0800f9;

  public static final int bg_white_tran_20_r8 = 0x7f0800fa;

  public static final int bg_white_tran_20_rmax = 0x7f0800fb;

  public static final int bg_white_tran_30_r8 = 0x7f0800fc;

  public static final int bg_white_tran_40_rmax = 0x7f0800fd;

  public static final int bg_white_tran_50_r18 = 0x7f0800fe;

  public static final int bg_white_tran_70_r8 = 0x7f0800ff;

  public static final int bg_white_trans_10_rmax = 0x7f080100;

  public static final int bg_wran_rmax = 0x7f080101;

  public static final int bg_xlbg_rmax = 0x7f080102;

  public static final int bg_yellow_rmax = 0x7f080103;

  public static final int btn_checkbox_checked_mtrl = 0x7f080104;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080105;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f080106;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080107;

  public static final int btn_radio_off_mtrl = 0x7f080108;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080109;

  public static final int btn_radio_on_mtrl = 0x7f08010a;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f08010b;

  public static final int copy_icon = 0x7f08010c;

  public static final int crop_photo_left = 0x7f08010d;

  public static final int crop_photo_mini = 0x7f08010e;

  public static final int crop_photo_right = 0x7f08010f;

  public static final int crop_photo_zoom = 0x7f080110;

  public static final int default_pic_s = 0x7f080111;

  public static final int design_fab_background = 0x7f080112;

  public static final int design_ic_visibility = 0x7f080113;

  public static final int design_ic_visibility_off = 0x7f080114;

  public static final int design_password_eye = 0x7f080115;

  public static final int design_snackbar_background = 0x7f080116;

  public static final int dialog_update_bottom = 0x7f080117;

  public static final int exo_controls_fastforward = 0x7f080118;

  public static final int exo_controls_fullscreen_enter = 0x7f080119;

  public static final int exo_controls_fullscreen_exit = 0x7f08011a;

  public static final int exo_controls_next = 0x7f08011b;

  public static final int exo_controls_pause = 0x7f08011c;

  public static final int exo_controls_play = 0x7f08011d;

  public static final int exo_controls_previous = 0x7f08011e;

  public static final int exo_controls_repeat_all = 0x7f08011f;

  public static final int exo_controls_repeat_off = 0x7f080120;

  public static final int exo_controls_repeat_one = 0x7f080121;

  public static final int exo_controls_rewind = 0x7f080122;

  public static final int exo_controls_shuffle_off = 0x7f080123;

  public static final int exo_controls_shuffle_on = 0x7f080124;

  public static final int exo_controls_vr = 0x7f080125;

  public static final int exo_edit_mode_logo = 0x7f080126;

  public static final int exo_ic_audiotrack = 0x7f080127;

  public static final int exo_ic_check = 0x7f080128;

  public static final int exo_ic_chevron_left = 0x7f080129;

  public static final int exo_ic_chevron_right = 0x7f08012a;

  public static final int exo_ic_default_album_image = 0x7f08012b;

  public static final int exo_ic_forward = 0x7f08012c;

  public static final int exo_ic_fullscreen_enter = 0x7f08012d;

  public static final int exo_ic_fullscreen_exit = 0x7f08012e;

  public static final int exo_ic_pause_circle_filled = 0x7f08012f;

  public static final int exo_ic_play_circle_filled = 0x7f080130;

  public static final int exo_ic_rewind = 0x7f080131;

  public static final int exo_ic_settings = 0x7f080132;

  public static final int exo_ic_skip_next = 0x7f080133;

  public static final int exo_ic_skip_previous = 0x7f080134;

  public static final int exo_ic_speed = 0x7f080135;

  public static final int exo_ic_subtitle_off = 0x7f080136;

  public static final int exo_ic_subtitle_on = 0x7f080137;

  public static final int exo_icon_circular_play = 0x7f080138;

  public static final int exo_icon_fastforward = 0x7f080139;

  public static final int exo_icon_fullscreen_enter = 0x7f08013a;

  public static final int exo_icon_fullscreen_exit = 0x7f08013b;

  public static final int exo_icon_next = 0x7f08013c;

  public static final int exo_icon_pause = 0x7f08013d;

  public static final int exo_icon_play = 0x7f08013e;

  public static final int exo_icon_previous = 0x7f08013f;

  public static final int exo_icon_repeat_all = 0x7f080140;

  public static final int exo_icon_repeat_off = 0x7f080141;

  public static final int exo_icon_repeat_one = 0x7f080142;

  public static final int exo_icon_rewind = 0x7f080143;

  public static final int exo_icon_shuffle_off = 0x7f080144;

  public static final int exo_icon_shuffle_on = 0x7f080145;

  public static final int exo_icon_stop = 0x7f080146;

  public static final int exo_icon_vr = 0x7f080147;

  public static final int exo_notification_fastforward = 0x7f080148;

  public static final int exo_notification_next = 0x7f080149;

  public static final int exo_notification_pause = 0x7f08014a;

  public static final int exo_notification_play = 0x7f08014b;

  public static final int exo_notification_previous = 0x7f08014c;

  public static final int exo_notification_rewind = 0x7f08014d;

  public static final int exo_notification_small_icon = 0x7f08014e;

  public static final int exo_notification_stop = 0x7f08014f;

  public static final int exo_rounded_rectangle = 0x7f080150;

  public static final int exo_styled_controls_audiotrack = 0x7f080151;

  public static final int exo_styled_controls_check = 0x7f080152;

  public static final int exo_styled_controls_fastforward = 0x7f080153;

  public static final int exo_styled_controls_fullscreen_enter = 0x7f080154;

  public static final int exo_styled_controls_fullscreen_exit = 0x7f080155;

  public static final int exo_styled_controls_next = 0x7f080156;

  public static final int exo_styled_controls_overflow_hide = 0x7f080157;

  public static final int exo_styled_controls_overflow_show = 0x7f080158;

  public static final int exo_styled_controls_pause = 0x7f080159;

  public static final int exo_styled_controls_play = 0x7f08015a;

  public static final int exo_styled_controls_previous = 0x7f08015b;

  public static final int exo_styled_controls_repeat_all = 0x7f08015c;

  public static final int exo_styled_controls_repeat_off = 0x7f08015d;

  public static final int exo_styled_controls_repeat_one = 0x7f08015e;

  public static final int exo_styled_controls_rewind = 0x7f08015f;

  public static final int exo_styled_controls_settings = 0x7f080160;

  public static final int exo_styled_controls_shuffle_off = 0x7f080161;

  public static final int exo_styled_controls_shuffle_on = 0x7f080162;

  public static final int exo_styled_controls_speed = 0x7f080163;

  public static final int exo_styled_controls_subtitle_off = 0x7f080164;

  public static final int exo_styled_controls_subtitle_on = 0x7f080165;

  public static final int exo_styled_controls_vr = 0x7f080166;

  public static final int fg_live_rec = 0x7f080167;

  public static final int fg_live_rec_left = 0x7f080168;

  public static final int fg_live_rec_right = 0x7f080169;

  public static final int fg_match_dialog = 0x7f08016a;

  public static final int gra_gift_bubble = 0x7f08016b;

  public static final int gra_guard_invite = 0x7f08016c;

  public static final int gra_main_r8 = 0x7f08016d;

  public static final int gra_main_rmax = 0x7f08016e;

  public static final int gra_main_rmax_bfff = 0x7f08016f;

  public static final int hall_arrow_down_new = 0x7f080170;

  public static final int home_banner_indicator = 0x7f080171;

  public static final int ic_batch_item_bg = 0x7f080172;

  public static final int ic_batch_select = 0x7f080173;

  public static final int ic_batch_unselect = 0x7f080174;

  public static final int ic_beauty_main = 0x7f080175;

  public static final int ic_clock_black_24dp = 0x7f080176;

  public static final int ic_correct = 0x7f080177;

  public static final int ic_correct_empty = 0x7f080178;

  public static final int ic_correct_space = 0x7f080179;

  public static final int ic_correct_stroke = 0x7f08017a;

  public static final int ic_correct_white = 0x7f08017b;

  public static final int ic_ctip_msg = 0x7f08017c;

  public static final int ic_ctip_video = 0x7f08017d;

  public static final int ic_customer_service = 0x7f08017e;

  public static final int ic_delete_white = 0x7f08017f;

  public static final int ic_dot = 0x7f080180;

  public static final int ic_female_white = 0x7f080181;

  public static final int ic_heart_beat = 0x7f080182;

  public static final int ic_keyboard_black_24dp = 0x7f080183;

  /**
   * The package byte is 0x7f and the type byte is 0x08, so no value in this table is 0 or
   * negative. Code that treats 0 as "no drawable" therefore never mistakes one of these IDs for
   * it.
   */
  public static final int ic_launcher = 0x7f080184;

  public static final int ic_launcher_background = 0x7f080185;

  public static final int ic_launcher_foreground = 0x7f080186;

  public static final int ic_live_female_gray = 0x7f080187;

  public static final int ic_live_female_white = 0x7f080188;

  public static final int ic_live_male_gray = 0x7f080189;

  public static final int ic_live_male_white = 0x7f08018a;

  public static final int ic_male_white = 0x7f08018b;

  public static final int ic_more_alpha = 0x7f08018c;

  public static final int ic_more_black = 0x7f08018d;

  public static final int ic_more_gray = 0x7f08018e;

  public static final int ic_more_white = 0x7f08018f;

  public static final int ic_msg_bell = 0x7f080190;

  public static final int ic_mtrl_checked_circle = 0x7f080191;

  public static final int ic_mtrl_chip_checked_black = 0x7f080192;

  public static final int ic_mtrl_chip_checked_circle = 0x7f080193;

  public static final int ic_mtrl_chip_close_circle = 0x7f080194;

  public static final int ic_post_add = 0x7f080195;

  public static final int ic_real_people = 0x7f080196;

  public static final int ic_reply_edit = 0x7f080197;

  public static final int ic_reply_msg_normal = 0x7f080198;

  public static final int ic_reply_msg_selected = 0x7f080199;

  public static final int ic_set_del_im = 0x7f08019a;

  public static final int ic_sort = 0x7f08019b;

  public static final int ic_voice_play = 0x7f08019c;

  public static final int ic_voice_record_or_pause = 0x7f08019d;

  public static final int icon_back_white = 0x7f08019e;

  public static final int icon_loading = 0x7f08019f;

  public static final int icon_photo_preview_unselect = 0x7f0801a0;

  public static final int ik_alert_dialog_bg_btn_panel = 0x7f0801a1;

  public static final int ik_bottom_menu_list_divider = 0x7f0801a2;

  public static final int ik_bottom_menu_list_item_bottom = 0x7f0801a3;

  public static final int ik_bottom_menu_list_item_middle = 0x7f0801a4;

  public static final int ik_bottom_menu_list_item_press_bottom = 0x7f0801a5;

  public static final int ik_bottom_menu_list_item_press_middle = 0x7f0801a6;

  public static final int ik_bottom_menu_list_item_press_single = 0x7f0801a7;

  public static final int ik_bottom_menu_list_item_press_top = 0x7f0801a8;

  public static final int ik_bottom_menu_list_item_single = 0x7f0801a9;

  public static final int ik_bottom_menu_list_item_top = 0x7f0801aa;

  public static final int ik_bottom_menu_negative_btn_bg = 0x7f0801ab;

  public static final int indicator_point_nomal = 0x7f0801ac;

  public static final int indicator_point_select = 0x7f0801ad;

  public static final int item_bg_charge_coupon = 0x7f0801ae;

  public static final int loading_animation = 0x7f0801af;

  public static final int loading_icon = 0x7f0801b0;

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

  public static final int msg_item_error = 0x7f0801bb;

  public static final int msg_item_in = 0x7f0801bc;

  public static final int msg_item_in_delete = 0x7f0801bd;

  public static final int msg_item_in_luck_gift = 0x7f0801be;

  public static final int msg_item_out_delete = 0x7f0801bf;

  public static final int msg_item_out_f6f6f6 = 0x7f0801c0;

  public static final int msg_item_out_luck_gift = 0x7f0801c1;

  public static final int msg_item_outgoing = 0x7f0801c2;

  public static final int msg_voice_in_anim = 0x7f0801c3;

  public static final int msg_voice_out_anim = 0x7f0801c4;

  public static final int msg_voice_selector = 0x7f0801c5;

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

  public static final int overscroll_edge = 0x7f0801dd;

  public static final int overscroll_glow = 0x7f0801de;

  /**
   * Names are ordered character by character, not by number, and the IDs follow that order. So
   * pb_video_time10 (0x7f0801df) comes before pb_video_time2 (0x7f0801e2), and adding 1 to
   * pb_video_time12 (0x7f0801e1) gives pb_video_time2. Never step through these frames by ID
   * arithmetic; list the constants in the order wanted.
   */
  public static final int pb_video_time10 = 0x7f0801df;

  public static final int pb_video_time11 = 0x7f0801e0;

  public static final int pb_video_time12 = 0x7f0801e1;

  public static final int pb_video_time2 = 0x7f0801e2;

  public static final int pb_video_time3 = 0x7f0801e3;

  public static final int pb_video_time4 = 0x7f0801e4;

  public static final int pb_video_time5 = 0x7f0801e5;

  public static final int pb_video_time6 = 0x7f0801e6;

  public static final int pb_video_time7 = 0x7f0801e7;

  public static final int pb_video_time8 = 0x7f0801e8;

  public static final int pb_video_time9 = 0x7f0801e9;

  public static final int photo_preview_bottom_bg = 0x7f0801ea;

  public static final int photo_preview_top_bg = 0x7f0801eb;

  public static final int pic_arrow_up_black = 0x7f0801ec;

  public static final int pic_selected = 0x7f0801ed;

  public static final int pop_share_fills_bg = 0x7f0801ee;

  public static final int pop_share_moments = 0x7f0801ef;

  public static final int pop_share_qq = 0x7f0801f0;

  public static final int pop_share_qqzone = 0x7f0801f1;

  public static final int pop_share_wechat = 0x7f0801f2;

  public static final int progress_bubble = 0x7f0801f3;

  public static final int ptr_rotate_arrow = 0x7f0801f4;

  public static final int refresh_wheel = 0x7f0801f5;

  public static final int rotate_loading = 0x7f0801f6;

  public static final int sb_bg = 0x7f0801f7;

  public static final int sb_thumb_16 = 0x7f0801f8;

  public static final int sb_thumb_gray_16 = 0x7f0801f9;

  public static final int sb_thumb_main = 0x7f0801fa;

  public static final int script_background_mask = 0x7f0801fb;

  public static final int sel_act_entry_indicator = 0x7f0801fc;

  public static final int sel_arrow = 0x7f0801fd;

  public static final int sel_batch = 0x7f0801fe;

  public static final int sel_batch_greet_sel = 0x7f0801ff;

  public static final int sel_batch_greet_submit = 0x7f080200;

  public static final int sel_beauty_setting_level = 0x7f080201;

  public static final int sel_charge_card_checker = 0x7f080202;

  public static final int sel_checkbox_reply_item = 0x7f080203;

  public static final int sel_confession_hidden = 0x7f080204;

  public static final int sel_daily_sign_in = 0x7f080205;

  public static final int sel_delete_reply_text = 0x7f080206;

  public static final int sel_dis_age = 0x7f080207;

  public static final int sel_dis_gender = 0x7f080208;

  public static final int sel_fan_follow = 0x7f080209;

  public static final int sel_friend_tab_tx = 0x7f08020a;

  public static final int sel_gallery_item = 0x7f08020b;

  public static final int sel_gift_num = 0x7f08020c;

  public static final int sel_gift_wall_item = 0x7f08020d;

  public static final int sel_home_dis = 0x7f08020e;

  public static final int sel_home_live = 0x7f08020f;

  public static final int sel_home_mine = 0x7f080210;

  public static final int sel_home_msg = 0x7f080211;

  public static final int sel_home_tl = 0x7f080212;

  public static final int sel_item_user_hobby_edit = 0x7f080213;

  public static final int sel_keep_friendship_audio = 0x7f080214;

  public static final int sel_keep_friendship_msg = 0x7f080215;

  public static final int sel_linking_camera = 0x7f080216;

  public static final int sel_linking_mute = 0x7f080217;

  public static final int sel_linking_speaker = 0x7f080218;

  public static final int sel_linking_time = 0x7f080219;

  /**
   * Here '2' (0x32) is less than '_' (0x5F), so sel_live_follow_main2 takes 0x7f08021a, one below
   * sel_live_follow_main_3 at 0x7f08021b.
   */
  public static final int sel_live_follow_main2 = 0x7f08021a;

  public static final int sel_live_follow_main_3 = 0x7f08021b;

  public static final int sel_main_btn = 0x7f08021c;

  public static final int sel_main_btn2 = 0x7f08021d;

  public static final int sel_main_btn_gray = 0x7f08021e;

  public static final int sel_main_item = 0x7f08021f;

  public static final int sel_main_item_white = 0x7f080220;

  public static final int sel_media_pick_arrow = 0x7f080221;

  public static final int sel_msg_follow = 0x7f080222;

  public static final int sel_normal = 0x7f080223;

  public static final int sel_normal2 = 0x7f080224;

  public static final int sel_photo_select_status = 0x7f080225;

  public static final int sel_protocol = 0x7f080226;

  public static final int sel_require_gift = 0x7f080227;

  public static final int sel_require_gift_bg = 0x7f080228;

  public static final int sel_script_tab = 0x7f080229;

  public static final int sel_sort_by_online = 0x7f08022a;

  public static final int sel_video_link_camera = 0x7f08022b;

  public static final int sel_video_select_status = 0x7f08022c;

  /**
   * Every sel_ name precedes every selector_ name because '_' (0x5F) sorts before 'e' (0x65). As a
   * result sel_video_select_status (0x7f08022c) sits directly below selector_complete_bg
   * (0x7f08022d).
   */
  public static final int selector_complete_bg = 0x7f08022d;

  public static final int selector_ic_checkbox = 0x7f08022e;

  public static final int selector_indicator_user_top_album = 0x7f08022f;

  public static final int selector_photo_preview_selected_status = 0x7f080230;

  public static final int selector_photo_selected_status = 0x7f080231;

  public static final int selector_recently_batch_greet = 0x7f080232;

  public static final int selector_user_cancellation = 0x7f080233;

  public static final int selector_user_head_frame = 0x7f080234;

  public static final int selector_user_info_edit = 0x7f080235;

  public static final int selector_user_info_follow = 0x7f080236;

  public static final int selector_user_info_location = 0x7f080237;

  public static final int selector_user_info_more = 0x7f080238;

  public static final int selector_voice_signature_status = 0x7f080239;

  public static final int shape_avatar_edit = 0x7f08023a;

  public static final int shape_bg_link_barrage = 0x7f08023b;

  public static final int shape_cavalier_ring_gold = 0x7f08023c;

  public static final int shape_color_solid_f4 = 0x7f08023d;

  public static final int shape_discover_online_dot_6 = 0x7f08023e;

  public static final int shape_ffe9ed_ffffff_background = 0x7f08023f;

  public static final int shape_flow_tag = 0x7f080240;

  public static final int shape_gift_incoming_bg = 0x7f080241;

  public static final int shape_gift_outgoging_bg = 0x7f080242;

  public static final int shape_gift_wall_tab = 0x7f080243;

  public static final int shape_link_times_tips_bg = 0x7f080244;

  public static final int shape_media_pick_duration_bg = 0x7f080245;

  public static final int shape_online_dot_white_stroke = 0x7f080246;

  public static final int shape_phone_login_column_bg = 0x7f080247;

  public static final int shape_recently_login_item_date = 0x7f080248;

  public static final int shape_take_photo = 0x7f080249;

  public static final int shape_timeline_indicator = 0x7f08024a;

  public static final int shape_title_mask = 0x7f08024b;

  public static final int shape_user_cancellation = 0x7f08024c;

  public static final int shape_user_decoration_newly_get = 0x7f08024d;

  public static final int shape_user_head_frame_bg = 0x7f08024e;

  public static final int shape_user_info_profile_bg = 0x7f08024f;

  public static final int shape_user_photo_review_fg = 0x7f080250;

  public static final int shape_user_photo_tips_bg = 0x7f080251;

  public static final int shape_user_photo_zoom_review_bg = 0x7f080252;

  public static final int shape_user_verify_mask = 0x7f080253;

  public static final int shape_voice_signature = 0x7f080254;

  public static final int test_custom_background = 0x7f080255;

  public static final int tooltip_frame_dark = 0x7f080256;

  public static final int tooltip_frame_light = 0x7f080257;

  public static final int triangle_white = 0x7f080258;

  public static final int user_gift_bg = 0x7f080259;

  public static final int user_verify_fail = 0x7f08025a;

  public static final int utils_toast_bg = 0x7f08025b;

  /**
   * The same text ordering applies here. video_anim_tip10..12 take 0x7f08025c..0x7f08025e, ahead
   * of video_anim_tip2 at 0x7f08025f, so the IDs do not run in frame order.
   */
  public static final int video_anim_tip10 = 0x7f08025c;

  public static final int video_anim_tip11 = 0x7f08025d;

  public static final int video_anim_tip12 = 0x7f08025e;

  public static final int video_anim_tip2 = 0x7f08025f;

  public static final int video_anim_tip3 = 0x7f080260;

  public static final int video_anim_tip4 = 0x7f080261;

  public static final int video_anim_tip5 = 0x7f080262;

  public static final int video_anim_tip6 = 0x7f080263;

  public static final int video_anim_tip7 = 0x7f080264;

  public static final int video_anim_tip8 = 0x7f080265;

  public static final int video_anim_tip9 = 0x7f080266;

  /**
   * This sorts after video_anim_tip9 because '_' (0x5F) is greater than '9' (0x39). It therefore
   * takes the next ID, 0x7f080267, and sits right after the numbered frames.
   */
  public static final int video_anim_tip_bg1 = 0x7f080267;

  public static final int video_time_progress_bar1 = 0x7f080268;

  public static final int voice_btn_selector = 0x7f080269;

  public static final int voice_record_btn = 0x7f08026a;

  /**
   * This is the highest entry, 0x026b = 619. The entries run from 0x0007 to 0x026b without a gap,
   * which is 0x26b - 0x7 + 1 = 613 fields. A new name that sorts last would get 0x7f08026c, and a
   * name sorting anywhere earlier shifts every later ID up by one.
   */
  public static final int voice_recording_status = 0x7f08026b;

  /**
   * The class only holds constants. It is final and has a private constructor, so it is never
   * instantiated or subclassed.
   */
  private R$drawable() {}
}

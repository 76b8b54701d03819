package com.teltario.fjsh;

/**
 * Holds the resource IDs of every mipmap in this package as int constants. Each value packs three
 * fields as 0xPPTTEEEE: PP is the package (0x7f here), TT is the resource type (0x0e for every
 * entry in this class), and EEEE is the entry index within that type. Entries are numbered
 * consecutively from 0x0000 in the alphabetical order of their names. Adding or removing one
 * mipmap shifts the index of every entry whose name sorts after it. For that reason these numbers
 * should not be persisted, sent elsewhere or compared across builds; look them up by name instead.
 */
public final class R$mipmap {
    /**
     * Worked example: 0x7f0e0000 splits into package 0x7f, type 0x0e and entry 0x0000, which makes
     * this the first mipmap by name. Every later constant in the class is exactly one greater than
     * the one above it.
     */
    public static final int arr_down_gray = 0x7f0e0000;

    public static final int arr_down_gray_2 = 0x7f0e0001;

    public static final int arr_left_black = 0x7f0e0002;

    public static final int arr_left_title = 0x7f0e0003;

    public static final int arr_left_white = 0x7f0e0004;

    public static final int arr_left_white2 = 0x7f0e0005;

    public static final int arr_right_black = 0x7f0e0006;

    public static final int arr_right_black_new = 0x7f0e0007;

    public static final int arr_right_gray = 0x7f0e0008;

    public static final int arr_right_gray1 = 0x7f0e0009;

    public static final int arr_right_gray3 = 0x7f0e000a;

    public static final int arr_right_gray4 = 0x7f0e000b;

    public static final int arr_right_white = 0x7f0e000c;

    public static final int arr_right_white2 = 0x7f0e000d;

    public static final int arr_right_white3 = 0x7f0e000e;

    public static final int arr_up_black = 0x7f0e000f;

    public static final int arr_up_gray = 0x7f0e0010;

    public static final int bg_charge_redeem = 0x7f0e0011;

    public static final int bg_charge_redeem_new = 0x7f0e0012;

    public static final int bg_charge_tip = 0x7f0e0013;

    public static final int bg_charge_total_gold = 0x7f0e0014;

    public static final int bg_confession_rule = 0x7f0e0015;

    public static final int bg_confession_wall = 0x7f0e0016;

    public static final int bg_confession_wall_item = 0x7f0e0017;

    public static final int bg_confession_wall_view = 0x7f0e0018;

    public static final int bg_dialog_security = 0x7f0e0019;

    public static final int bg_empty = 0x7f0e001a;

    public static final int bg_float_screen_msg = 0x7f0e001b;

    public static final int bg_get_coupon_result = 0x7f0e001c;

    public static final int bg_get_coupon_svga = 0x7f0e001d;

    public static final int bg_get_discount_price = 0x7f0e001e;

    public static final int bg_head_empty = 0x7f0e001f;

    public static final int bg_heart_dialog = 0x7f0e0020;

    public static final int bg_login_shadow = 0x7f0e0021;

    public static final int bg_love_letter_dialog = 0x7f0e0022;

    public static final int bg_love_letter_dialog_bottom = 0x7f0e0023;

    public static final int bg_love_letter_dialog_mind = 0x7f0e0024;

    public static final int bg_love_letter_style_normal = 0x7f0e0025;

    public static final int bg_love_letter_style_selected = 0x7f0e0026;

    public static final int bg_main_top = 0x7f0e0027;

    public static final int bg_marriage = 0x7f0e0028;

    public static final int bg_match = 0x7f0e0029;

    public static final int bg_recharge_mask = 0x7f0e002a;

    public static final int bg_require_gift_in = 0x7f0e002b;

    public static final int bg_require_gift_out = 0x7f0e002c;

    public static final int bg_retain = 0x7f0e002d;

    public static final int bg_retain_child = 0x7f0e002e;

    public static final int bg_satify_interact_gift_tips = 0x7f0e002f;

    public static final int bg_show_video_tip = 0x7f0e0030;

    public static final int bg_sign_in_title = 0x7f0e0031;

    public static final int bg_start_get_discount = 0x7f0e0032;

    public static final int bg_task = 0x7f0e0033;

    public static final int bg_user_return_dialog = 0x7f0e0034;

    public static final int bg_video_match_user_shadow = 0x7f0e0035;

    public static final int bg_video_price = 0x7f0e0036;

    public static final int bg_video_rule = 0x7f0e0037;

    public static final int bg_video_tip = 0x7f0e0038;

    public static final int bg_video_tip_disable = 0x7f0e0039;

    public static final int bg_video_window = 0x7f0e003a;

    public static final int chat_bg_load_placeholder_image = 0x7f0e003b;

    public static final int chat_bg_preview_bottom_img = 0x7f0e003c;

    public static final int chat_bg_preview_content_img = 0x7f0e003d;

    public static final int chat_bg_preview_header_img = 0x7f0e003e;

    public static final int chat_emoji_del_p = 0x7f0e003f;

    public static final int con_no_reply = 0x7f0e0040;

    public static final int con_notice_online = 0x7f0e0041;

    public static final int con_official_notice = 0x7f0e0042;

    public static final int decoration_chat_bg_none_image = 0x7f0e0043;

    public static final int decoration_guide_1_img = 0x7f0e0044;

    public static final int decoration_guide_2_img = 0x7f0e0045;

    public static final int decoration_guide_3_img = 0x7f0e0046;

    public static final int decoration_guide_4_img = 0x7f0e0047;

    public static final int decoration_guide_5_img = 0x7f0e0048;

    public static final int divider_keep_friendship = 0x7f0e0049;

    public static final int free_gift_bg = 0x7f0e004a;

    public static final int gif_intimacy_heart_link = 0x7f0e004b;

    public static final int guard_accept = 0x7f0e004c;

    public static final int guard_bg = 0x7f0e004d;

    public static final int guard_close = 0x7f0e004e;

    public static final int guard_discount = 0x7f0e004f;

    public static final int guard_empty = 0x7f0e0050;

    public static final int guard_invite = 0x7f0e0051;

    public static final int guard_invite_bg = 0x7f0e0052;

    public static final int guard_refuse = 0x7f0e0053;

    public static final int guard_ta = 0x7f0e0054;

    public static final int guard_title_bar_logo = 0x7f0e0055;

    public static final int guard_type_bg = 0x7f0e0056;

    public static final int guard_type_fg = 0x7f0e0057;

    public static final int guard_user_info_1 = 0x7f0e0058;

    public static final int guard_user_info_2 = 0x7f0e0059;

    public static final int guard_user_info_bg = 0x7f0e005a;

    public static final int ic_action_question_dark = 0x7f0e005b;

    public static final int ic_action_question_white = 0x7f0e005c;

    public static final int ic_arrow_meet = 0x7f0e005d;

    public static final int ic_auth_blue = 0x7f0e005e;

    public static final int ic_auth_selected = 0x7f0e005f;

    public static final int ic_avatar_default_female = 0x7f0e0060;

    public static final int ic_avatar_default_female_new = 0x7f0e0061;

    public static final int ic_avatar_default_male = 0x7f0e0062;

    public static final int ic_avatar_default_male_new = 0x7f0e0063;

    public static final int ic_back_record = 0x7f0e0064;

    public static final int ic_batch_greet_title = 0x7f0e0065;

    public static final int ic_batch_tip = 0x7f0e0066;

    public static final int ic_batch_tip_gray = 0x7f0e0067;

    public static final int ic_beauty_finish = 0x7f0e0068;

    public static final int ic_beauty_white = 0x7f0e0069;

    public static final int ic_black_audio = 0x7f0e006a;

    public static final int ic_black_video = 0x7f0e006b;

    public static final int ic_c_edit = 0x7f0e006c;

    public static final int ic_call_history = 0x7f0e006d;

    public static final int ic_call_history_in_failed = 0x7f0e006e;

    public static final int ic_call_history_in_suc = 0x7f0e006f;

    public static final int ic_cavalier_rank_1 = 0x7f0e0070;

    public static final int ic_cavalier_rank_default = 0x7f0e0071;

    public static final int ic_change_bg = 0x7f0e0072;

    public static final int ic_change_volume = 0x7f0e0073;

    public static final int ic_charge_popup = 0x7f0e0074;

    public static final int ic_charge_redeem_arrow = 0x7f0e0075;

    public static final int ic_close_act = 0x7f0e0076;

    public static final int ic_close_discount = 0x7f0e0077;

    public static final int ic_complete_info_camera = 0x7f0e0078;

    public static final int ic_complete_info_gift = 0x7f0e0079;

    public static final int ic_complete_tip = 0x7f0e007a;

    public static final int ic_confession_avatar_empty = 0x7f0e007b;

    public static final int ic_confession_empty = 0x7f0e007c;

    public static final int ic_confession_frame_female = 0x7f0e007d;

    public static final int ic_confession_frame_male = 0x7f0e007e;

    public static final int ic_confession_hidden = 0x7f0e007f;

    public static final int ic_confession_hidden_off = 0x7f0e0080;

    public static final int ic_confession_hidden_on = 0x7f0e0081;

    public static final int ic_confession_rule_title = 0x7f0e0082;

    public static final int ic_counpon_result_btn = 0x7f0e0083;

    public static final int ic_default_female = 0x7f0e0084;

    public static final int ic_default_gift = 0x7f0e0085;

    public static final int ic_default_male = 0x7f0e0086;

    public static final int ic_default_video_small = 0x7f0e0087;

    public static final int ic_earphone_white = 0x7f0e0088;

    public static final int ic_edit = 0x7f0e0089;

    public static final int ic_edit_black = 0x7f0e008a;

    public static final int ic_error_empty = 0x7f0e008b;

    public static final int ic_error_loc = 0x7f0e008c;

    public static final int ic_error_net = 0x7f0e008d;

    public static final int ic_eye_enlarge = 0x7f0e008e;

    public static final int ic_flash = 0x7f0e008f;

    public static final int ic_flash2 = 0x7f0e0090;

    public static final int ic_free_chat = 0x7f0e0091;

    public static final int ic_free_video = 0x7f0e0092;

    public static final int ic_gift = 0x7f0e0093;

    public static final int ic_gift_guide_bg = 0x7f0e0094;

    public static final int ic_gift_guide_dis = 0x7f0e0095;

    public static final int ic_gold = 0x7f0e0096;

    public static final int ic_gold_big = 0x7f0e0097;

    public static final int ic_gold_small = 0x7f0e0098;

    public static final int ic_guide_bg = 0x7f0e0099;

    public static final int ic_gw_audio = 0x7f0e009a;

    public static final int ic_gw_audio_gray = 0x7f0e009b;

    public static final int ic_gw_bubble = 0x7f0e009c;

    public static final int ic_gw_bubble_tx = 0x7f0e009d;

    /**
     * ic_head0 to ic_head5 run from 0x009e to 0x00a3 without a gap, but only because no other name
     * currently sorts between them. Adding ic_head10 would place it directly after ic_head0
     * (0x009f) and push ic_head1 to 0x00a0. Code that computes ic_head0 + n to reach the n-th head
     * would then silently pick the wrong image, so index a list or array of these constants
     * instead.
     */
    public static final int ic_head0 = 0x7f0e009e;

    public static final int ic_head1 = 0x7f0e009f;

    public static final int ic_head2 = 0x7f0e00a0;

    public static final int ic_head3 = 0x7f0e00a1;

    public static final int ic_head4 = 0x7f0e00a2;

    public static final int ic_head5 = 0x7f0e00a3;

    public static final int ic_heart_dialog_deco = 0x7f0e00a4;

    /**
     * The ic_home_* entries are ordered by spelling, not by any grouping their names might
     * suggest. Related icons can therefore sit apart, with unrelated names between them. Do not
     * assume that icons used together have neighbouring IDs.
     */
    public static final int ic_home_baiyang = 0x7f0e00a5;

    public static final int ic_home_chunv = 0x7f0e00a6;

    public static final int ic_home_dis = 0x7f0e00a7;

    public static final int ic_home_dis_sel = 0x7f0e00a8;

    public static final int ic_home_female = 0x7f0e00a9;

    public static final int ic_home_filter = 0x7f0e00aa;

    public static final int ic_home_jinniu = 0x7f0e00ab;

    public static final int ic_home_juxie = 0x7f0e00ac;

    public static final int ic_home_kefu = 0x7f0e00ad;

    public static final int ic_home_live = 0x7f0e00ae;

    public static final int ic_home_live_sel = 0x7f0e00af;

    public static final int ic_home_location = 0x7f0e00b0;

    public static final int ic_home_male = 0x7f0e00b1;

    public static final int ic_home_mine = 0x7f0e00b2;

    public static final int ic_home_mine_sel = 0x7f0e00b3;

    public static final int ic_home_moxie = 0x7f0e00b4;

    public static final int ic_home_msg = 0x7f0e00b5;

    public static final int ic_home_msg_sel = 0x7f0e00b6;

    public static final int ic_home_sheshou = 0x7f0e00b7;

    public static final int ic_home_shizi = 0x7f0e00b8;

    public static final int ic_home_shuangyu = 0x7f0e00b9;

    public static final int ic_home_shuangzi = 0x7f0e00ba;

    public static final int ic_home_shuiping = 0x7f0e00bb;

    public static final int ic_home_tiancheng = 0x7f0e00bc;

    public static final int ic_home_tianxie = 0x7f0e00bd;

    public static final int ic_home_tl = 0x7f0e00be;

    public static final int ic_home_tl_sel = 0x7f0e00bf;

    public static final int ic_home_unlimited = 0x7f0e00c0;

    public static final int ic_illeagel_avatar = 0x7f0e00c1;

    public static final int ic_im_out_phone = 0x7f0e00c2;

    public static final int ic_im_out_video = 0x7f0e00c3;

    public static final int ic_info_complete_back_arrow = 0x7f0e00c4;

    public static final int ic_input_text = 0x7f0e00c5;

    public static final int ic_input_voice = 0x7f0e00c6;

    public static final int ic_interact_gift_badge = 0x7f0e00c7;

    public static final int ic_interact_gift_tips = 0x7f0e00c8;

    public static final int ic_intimacy_entry_bubble = 0x7f0e00c9;

    public static final int ic_item_charge_coupon = 0x7f0e00ca;

    public static final int ic_item_charge_coupon_top = 0x7f0e00cb;

    public static final int ic_launcher = 0x7f0e00cc;

    public static final int ic_launcher_background = 0x7f0e00cd;

    public static final int ic_launcher_foreground = 0x7f0e00ce;

    public static final int ic_launcher_round = 0x7f0e00cf;

    public static final int ic_like_clicked = 0x7f0e00d0;

    public static final int ic_like_default = 0x7f0e00d1;

    public static final int ic_link_gift_entry = 0x7f0e00d2;

    public static final int ic_link_msg_float = 0x7f0e00d3;

    public static final int ic_linking_camera_close = 0x7f0e00d4;

    public static final int ic_linking_camera_open = 0x7f0e00d5;

    public static final int ic_linking_camera_switch = 0x7f0e00d6;

    public static final int ic_live_beauty = 0x7f0e00d7;

    public static final int ic_live_close = 0x7f0e00d8;

    public static final int ic_live_error = 0x7f0e00d9;

    public static final int ic_live_flip_camera = 0x7f0e00da;

    public static final int ic_live_heart = 0x7f0e00db;

    public static final int ic_live_hour_rank = 0x7f0e00dc;

    public static final int ic_live_location = 0x7f0e00dd;

    public static final int ic_live_no_more = 0x7f0e00de;

    public static final int ic_live_online_user_1 = 0x7f0e00df;

    public static final int ic_live_online_user_2 = 0x7f0e00e0;

    public static final int ic_live_online_user_3 = 0x7f0e00e1;

    public static final int ic_live_popular = 0x7f0e00e2;

    public static final int ic_live_popular_rank = 0x7f0e00e3;

    public static final int ic_live_rank_rule = 0x7f0e00e4;

    public static final int ic_live_share = 0x7f0e00e5;

    public static final int ic_live_switch = 0x7f0e00e6;

    public static final int ic_live_user_charm = 0x7f0e00e7;

    public static final int ic_live_user_rich = 0x7f0e00e8;

    public static final int ic_login_loading = 0x7f0e00e9;

    public static final int ic_login_next = 0x7f0e00ea;

    public static final int ic_login_title = 0x7f0e00eb;

    public static final int ic_logo = 0x7f0e00ec;

    public static final int ic_logo_big = 0x7f0e00ed;

    public static final int ic_male_tease_loading = 0x7f0e00ee;

    public static final int ic_marriage = 0x7f0e00ef;

    public static final int ic_match_video_loading = 0x7f0e00f0;

    public static final int ic_meet_bg = 0x7f0e00f1;

    public static final int ic_mlist_image_default = 0x7f0e00f2;

    public static final int ic_more_info = 0x7f0e00f3;

    public static final int ic_msg = 0x7f0e00f4;

    public static final int ic_next_chat_tip = 0x7f0e00f5;

    public static final int ic_notify_setting_normal = 0x7f0e00f6;

    public static final int ic_notify_setting_selected = 0x7f0e00f7;

    public static final int ic_point = 0x7f0e00f8;

    public static final int ic_post_add_big = 0x7f0e00f9;

    public static final int ic_post_add_cover = 0x7f0e00fa;

    public static final int ic_post_cover = 0x7f0e00fb;

    public static final int ic_post_del_corner = 0x7f0e00fc;

    public static final int ic_rank_crown_gold = 0x7f0e00fd;

    public static final int ic_real_auth = 0x7f0e00fe;

    public static final int ic_real_name_blue = 0x7f0e00ff;

    public static final int ic_real_name_white = 0x7f0e0100;

    public static final int ic_rec_dashan_flower = 0x7f0e0101;

    public static final int ic_rec_real_name = 0x7f0e0102;

    public static final int ic_rec_real_people = 0x7f0e0103;

    public static final int ic_red_pack = 0x7f0e0104;

    public static final int ic_reply_guide_tip = 0x7f0e0105;

    public static final int ic_reply_voice = 0x7f0e0106;

    public static final int ic_require = 0x7f0e0107;

    public static final int ic_required = 0x7f0e0108;

    public static final int ic_review_fail = 0x7f0e0109;

    public static final int ic_reviewing = 0x7f0e010a;

    public static final int ic_rule = 0x7f0e010b;

    public static final int ic_satisfaction = 0x7f0e010c;

    public static final int ic_save = 0x7f0e010d;

    public static final int ic_script_random = 0x7f0e010e;

    public static final int ic_script_select = 0x7f0e010f;

    public static final int ic_send_gift_dialog_bg = 0x7f0e0110;

    public static final int ic_set_about_us = 0x7f0e0111;

    public static final int ic_set_beauty = 0x7f0e0112;

    public static final int ic_set_black_list = 0x7f0e0113;

    public static final int ic_set_clear_cache = 0x7f0e0114;

    public static final int ic_set_clear_im = 0x7f0e0115;

    public static final int ic_set_function = 0x7f0e0116;

    public static final int ic_set_greetings = 0x7f0e0117;

    public static final int ic_set_greetings_btn = 0x7f0e0118;

    public static final int ic_set_info_collect = 0x7f0e0119;

    public static final int ic_set_link_price = 0x7f0e011a;

    public static final int ic_set_log = 0x7f0e011b;

    public static final int ic_set_notify = 0x7f0e011c;

    public static final int ic_set_privacy = 0x7f0e011d;

    public static final int ic_set_teenager = 0x7f0e011e;

    public static final int ic_set_third_party = 0x7f0e011f;

    public static final int ic_set_update = 0x7f0e0120;

    public static final int ic_setting = 0x7f0e0121;

    public static final int ic_share = 0x7f0e0122;

    public static final int ic_share_clipboard = 0x7f0e0123;

    public static final int ic_share_qq = 0x7f0e0124;

    public static final int ic_share_qr = 0x7f0e0125;

    public static final int ic_share_space = 0x7f0e0126;

    public static final int ic_share_timeline = 0x7f0e0127;

    public static final int ic_share_wechat = 0x7f0e0128;

    public static final int ic_sign_close = 0x7f0e0129;

    public static final int ic_sign_has_sign = 0x7f0e012a;

    public static final int ic_sign_suc = 0x7f0e012b;

    public static final int ic_skin_white = 0x7f0e012c;

    public static final int ic_smooth = 0x7f0e012d;

    public static final int ic_splash_bg = 0x7f0e012e;

    public static final int ic_teenager_close = 0x7f0e012f;

    public static final int ic_teenager_open = 0x7f0e0130;

    public static final int ic_timeline_remind = 0x7f0e0131;

    public static final int ic_tip_gold = 0x7f0e0132;

    public static final int ic_triangle_black = 0x7f0e0133;

    public static final int ic_unsatisfaction = 0x7f0e0134;

    public static final int ic_upage_dec = 0x7f0e0135;

    public static final int ic_upage_enter_item = 0x7f0e0136;

    public static final int ic_upage_feedback = 0x7f0e0137;

    public static final int ic_upage_greetings = 0x7f0e0138;

    public static final int ic_upage_guard = 0x7f0e0139;

    public static final int ic_upage_invite = 0x7f0e013a;

    public static final int ic_upage_kefu = 0x7f0e013b;

    public static final int ic_upage_look_info_right_arrow = 0x7f0e013c;

    public static final int ic_upage_red_pkg = 0x7f0e013d;

    public static final int ic_upage_setting = 0x7f0e013e;

    public static final int ic_upage_sign_in = 0x7f0e013f;

    public static final int ic_user_cancellation = 0x7f0e0140;

    public static final int ic_user_entry_audio = 0x7f0e0141;

    public static final int ic_user_entry_chat = 0x7f0e0142;

    public static final int ic_user_entry_video = 0x7f0e0143;

    public static final int ic_user_female = 0x7f0e0144;

    public static final int ic_user_location = 0x7f0e0145;

    public static final int ic_user_male = 0x7f0e0146;

    public static final int ic_user_pay_alipay = 0x7f0e0147;

    public static final int ic_user_pay_wechat = 0x7f0e0148;

    public static final int ic_user_return_msg_count = 0x7f0e0149;

    public static final int ic_user_verify_fail_one = 0x7f0e014a;

    public static final int ic_user_verify_fail_three = 0x7f0e014b;

    public static final int ic_user_verify_fail_two = 0x7f0e014c;

    public static final int ic_user_verify_portrait = 0x7f0e014d;

    public static final int ic_user_video_play = 0x7f0e014e;

    public static final int ic_v_gray = 0x7f0e014f;

    public static final int ic_video = 0x7f0e0150;

    public static final int ic_video_icon = 0x7f0e0151;

    public static final int ic_video_link_answer = 0x7f0e0152;

    public static final int ic_video_link_camera_close = 0x7f0e0153;

    public static final int ic_video_link_camera_open = 0x7f0e0154;

    public static final int ic_video_link_hangup = 0x7f0e0155;

    public static final int ic_video_match_dialog_chage = 0x7f0e0156;

    public static final int ic_video_match_dialog_confirm = 0x7f0e0157;

    public static final int ic_video_match_dialog_title = 0x7f0e0158;

    public static final int ic_video_match_dialog_user_frame = 0x7f0e0159;

    public static final int ic_video_mute = 0x7f0e015a;

    public static final int ic_video_pause = 0x7f0e015b;

    /**
     * ic_video_tip1 to ic_video_tip8 hold the contiguous IDs 0x015c to 0x0163. Alphabetical order
     * puts ic_video_tip10 right after ic_video_tip1, not after ic_video_tip8, and ic_video_tip_up
     * already follows tip8 at 0x0164. Any loop that steps from tip1 by ID arithmetic has to stop
     * at 0x0163.
     */
    public static final int ic_video_tip1 = 0x7f0e015c;

    public static final int ic_video_tip2 = 0x7f0e015d;

    public static final int ic_video_tip3 = 0x7f0e015e;

    public static final int ic_video_tip4 = 0x7f0e015f;

    public static final int ic_video_tip5 = 0x7f0e0160;

    public static final int ic_video_tip6 = 0x7f0e0161;

    public static final int ic_video_tip7 = 0x7f0e0162;

    public static final int ic_video_tip8 = 0x7f0e0163;

    public static final int ic_video_tip_up = 0x7f0e0164;

    public static final int ic_video_tip_up_disable = 0x7f0e0165;

    public static final int ic_video_un_mute = 0x7f0e0166;

    public static final int ic_voice_close = 0x7f0e0167;

    public static final int ic_voice_open = 0x7f0e0168;

    public static final int ic_vsign_dislike = 0x7f0e0169;

    public static final int ic_vsign_like = 0x7f0e016a;

    public static final int ic_warn = 0x7f0e016b;

    public static final int ic_wechat = 0x7f0e016c;

    public static final int ic_white_video = 0x7f0e016d;

    /**
     * ic_x_1 to ic_x_8 are contiguous at 0x016e to 0x0175, and named variants such as ic_x_black
     * follow straight after ic_x_8. A ninth numbered icon would sort before ic_x_black, but an
     * ic_x_10 would sort between ic_x_1 and ic_x_2, renumbering ic_x_2 and everything after it.
     */
    public static final int ic_x_1 = 0x7f0e016e;

    public static final int ic_x_2 = 0x7f0e016f;

    public static final int ic_x_3 = 0x7f0e0170;

    public static final int ic_x_4 = 0x7f0e0171;

    public static final int ic_x_5 = 0x7f0e0172;

    public static final int ic_x_6 = 0x7f0e0173;

    public static final int ic_x_7 = 0x7f0e0174;

    public static final int ic_x_8 = 0x7f0e0175;

    public static final int ic_x_black = 0x7f0e0176;

    public static final int ic_x_cfw = 0x7f0e0177;

    public static final int ic_x_gold = 0x7f0e0178;

    public static final int ic_x_gray = 0x7f0e0179;

    public static final int ic_x_white = 0x7f0e017a;

    public static final int ic_zoom_out = 0x7f0e017b;

    public static final int icon_back_to_top = 0x7f0e017c;

    /**
     * The numeric suffixes on the beauty filter icons are part of each name only. They do not
     * match the entries' order or their IDs: bailiang_6 comes first and natural_1 sits in the
     * middle. Map a filter to its icon explicitly rather than deriving one from the other.
     */
    public static final int icon_beauty_filter_bailiang_6 = 0x7f0e017d;

    public static final int icon_beauty_filter_cancel = 0x7f0e017e;

    public static final int icon_beauty_filter_fennen_3 = 0x7f0e017f;

    public static final int icon_beauty_filter_gexing_7 = 0x7f0e0180;

    public static final int icon_beauty_filter_lengsediao_1 = 0x7f0e0181;

    public static final int icon_beauty_filter_natural_1 = 0x7f0e0182;

    public static final int icon_beauty_filter_nuansediao_2 = 0x7f0e0183;

    public static final int icon_beauty_filter_peach_3 = 0x7f0e0184;

    public static final int icon_beauty_filter_texture_gray_5 = 0x7f0e0185;

    public static final int icon_beauty_filter_xiaoqingxin_6 = 0x7f0e0186;

    public static final int icon_cancel = 0x7f0e0187;

    public static final int icon_gender_boy = 0x7f0e0188;

    public static final int icon_gender_girl = 0x7f0e0189;

    public static final int icon_gender_unknown = 0x7f0e018a;

    public static final int icon_intimacy_heart = 0x7f0e018b;

    public static final int icon_intimacy_heart_max = 0x7f0e018c;

    public static final int icon_link_floating = 0x7f0e018d;

    public static final int icon_linking_cover = 0x7f0e018e;

    public static final int icon_love_letter_dialog_back = 0x7f0e018f;

    public static final int icon_love_letter_dialog_rules = 0x7f0e0190;

    public static final int icon_message_image_illegal = 0x7f0e0191;

    public static final int icon_message_phone = 0x7f0e0192;

    public static final int icon_official_user = 0x7f0e0193;

    public static final int icon_qq = 0x7f0e0194;

    public static final int icon_red_packet = 0x7f0e0195;

    public static final int icon_red_packets = 0x7f0e0196;

    public static final int icon_system_reward_close = 0x7f0e0197;

    public static final int icon_user_decoration_bg_using = 0x7f0e0198;

    public static final int icon_user_info_add = 0x7f0e0199;

    public static final int icon_user_info_delete = 0x7f0e019a;

    public static final int icon_user_info_edit_selected = 0x7f0e019b;

    public static final int icon_user_info_edit_unselected = 0x7f0e019c;

    public static final int icon_user_info_photo_del = 0x7f0e019d;

    public static final int img_complete_info_deco = 0x7f0e019e;

    public static final int img_dialog_complete_info_deco = 0x7f0e019f;

    public static final int img_first_time_charge_bonus = 0x7f0e01a0;

    public static final int img_home_chat = 0x7f0e01a1;

    public static final int img_home_rec_chat = 0x7f0e01a2;

    public static final int img_home_rec_chat_deco_1 = 0x7f0e01a3;

    public static final int img_home_rec_chat_deco_2 = 0x7f0e01a4;

    public static final int img_home_rec_city_deco = 0x7f0e01a5;

    public static final int img_home_rec_tease = 0x7f0e01a6;

    public static final int img_home_rec_tease_deco_1 = 0x7f0e01a7;

    public static final int img_home_rec_tease_deco_2 = 0x7f0e01a8;

    public static final int img_home_tease = 0x7f0e01a9;

    public static final int img_login_page_bg = 0x7f0e01aa;

    public static final int img_upage_charge = 0x7f0e01ab;

    public static final int img_upage_charge_bg = 0x7f0e01ac;

    public static final int img_upage_earnings = 0x7f0e01ad;

    public static final int img_upage_earnings_bg = 0x7f0e01ae;

    public static final int img_upage_tasks = 0x7f0e01af;

    public static final int img_upage_tasks_bg = 0x7f0e01b0;

    public static final int level_change_charm_dialog_bg = 0x7f0e01b1;

    public static final int level_change_charm_frame = 0x7f0e01b2;

    public static final int level_change_charm_title_bg = 0x7f0e01b3;

    public static final int level_change_rich_dialog_bg = 0x7f0e01b4;

    public static final int level_change_rich_frame = 0x7f0e01b5;

    public static final int level_change_rich_title_bg = 0x7f0e01b6;

    public static final int link_video = 0x7f0e01b7;

    public static final int link_voice = 0x7f0e01b8;

    public static final int linking_hangup = 0x7f0e01b9;

    public static final int linking_mute = 0x7f0e01ba;

    public static final int linking_mute_selected = 0x7f0e01bb;

    public static final int linking_renewal_heart = 0x7f0e01bc;

    public static final int linking_speaker = 0x7f0e01bd;

    public static final int linking_speaker_sel = 0x7f0e01be;

    public static final int live_more_mirror = 0x7f0e01bf;

    public static final int live_more_mirror_middle = 0x7f0e01c0;

    public static final int live_more_switch_video = 0x7f0e01c1;

    public static final int live_more_switch_video_middle = 0x7f0e01c2;

    public static final int live_more_voice_close = 0x7f0e01c3;

    public static final int live_more_voice_middle = 0x7f0e01c4;

    public static final int live_more_voice_open = 0x7f0e01c5;

    /**
     * The loading_frame names use two-digit suffixes, so 00 to 15 sort in numeric order and their
     * IDs rise one by one from 0x01c6 to 0x01d5. A frame numbered 100 or higher would break that
     * match, because three-digit names sort among the two-digit ones.
     */
    public static final int loading_frame_00 = 0x7f0e01c6;

    public static final int loading_frame_01 = 0x7f0e01c7;

    public static final int loading_frame_02 = 0x7f0e01c8;

    public static final int loading_frame_03 = 0x7f0e01c9;

    public static final int loading_frame_04 = 0x7f0e01ca;

    public static final int loading_frame_05 = 0x7f0e01cb;

    public static final int loading_frame_06 = 0x7f0e01cc;

    public static final int loading_frame_07 = 0x7f0e01cd;

    public static final int loading_frame_08 = 0x7f0e01ce;

    public static final int loading_frame_09 = 0x7f0e01cf;

    public static final int loading_frame_10 = 0x7f0e01d0;

    public static final int loading_frame_11 = 0x7f0e01d1;

    public static final int loading_frame_12 = 0x7f0e01d2;

    public static final int loading_frame_13 = 0x7f0e01d3;

    public static final int loading_frame_14 = 0x7f0e01d4;

    public static final int loading_frame_15 = 0x7f0e01d5;

    /**
     * The names jump from 15 to 19, then 21, then 29, but the IDs stay consecutive at 0x01d6,
     * 0x01d7 and 0x01d8. Building a frame ID as loading_frame_00 + frameNumber is only correct up
     * to frame 15. For frame 19 it would give 0x01d9, which is media_pick_arrow. Frame sequences
     * should list these constants explicitly.
     */
    public static final int loading_frame_19 = 0x7f0e01d6;

    public static final int loading_frame_21 = 0x7f0e01d7;

    public static final int loading_frame_29 = 0x7f0e01d8;

    public static final int media_pick_arrow = 0x7f0e01d9;

    public static final int media_pick_arrow_enabled = 0x7f0e01da;

    public static final int media_pick_arrow_selected = 0x7f0e01db;

    public static final int msg_album = 0x7f0e01dc;

    public static final int msg_arr_down = 0x7f0e01dd;

    public static final int msg_camera = 0x7f0e01de;

    public static final int msg_delete_icon = 0x7f0e01df;

    public static final int msg_delete_image = 0x7f0e01e0;

    public static final int msg_emoji = 0x7f0e01e1;

    public static final int msg_failed = 0x7f0e01e2;

    public static final int msg_gift_pressed = 0x7f0e01e3;

    /**
     * msg_in_voice_1..3 (0x01e4 to 0x01e6) and msg_out_voice_1..3 (0x01e7 to 0x01e9) are adjacent
     * only because "in" sorts before "out". A new msg_in_voice_4 would push every msg_out_voice ID
     * up by one.
     */
    public static final int msg_in_voice_1 = 0x7f0e01e4;

    public static final int msg_in_voice_2 = 0x7f0e01e5;

    public static final int msg_in_voice_3 = 0x7f0e01e6;

    public static final int msg_out_voice_1 = 0x7f0e01e7;

    public static final int msg_out_voice_2 = 0x7f0e01e8;

    public static final int msg_out_voice_3 = 0x7f0e01e9;

    public static final int msg_tag_now = 0x7f0e01ea;

    public static final int msg_tag_often = 0x7f0e01eb;

    public static final int msg_tag_yesterday = 0x7f0e01ec;

    public static final int msg_voice = 0x7f0e01ed;

    public static final int msg_voice_in_delete = 0x7f0e01ee;

    public static final int msg_voice_out_delete = 0x7f0e01ef;

    public static final int qi_xi_bg_left = 0x7f0e01f0;

    public static final int task_reward_bg = 0x7f0e01f1;

    public static final int task_reward_close_icon = 0x7f0e01f2;

    public static final int task_reward_first_remind_bg = 0x7f0e01f3;

    public static final int user_head_frame_tip = 0x7f0e01f4;

    public static final int user_level_charm_default_img = 0x7f0e01f5;

    /**
     * This is the highest entry. Its index 0x01f6 is 502, so the type holds 503 mipmaps, numbered
     * 0 to 502. Any table sized or checked against that count must change whenever a mipmap is
     * added or removed.
     */
    public static final int user_level_rich_default_img = 0x7f0e01f6;

    /**
     * The private constructor means the class is never instantiated; it exists only to hold the
     * constants above. Because they are static final ints with constant initialisers, the Java
     * compiler copies their values into every class that reads them. A class compiled against an
     * older copy of this file keeps the old numbers until it is recompiled.
     */
    private R$mipmap() {}
}

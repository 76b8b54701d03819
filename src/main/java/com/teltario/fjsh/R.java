package com.teltario.fjsh;

public final class R {
    private R() {}

    public static final class layout {
        private layout() {}

        public static final int _xpopup_adapter_text = 2131558400;
        public static final int _xpopup_adapter_text_match = 2131558401;
        public static final int _xpopup_attach_impl_list = 2131558402;
        public static final int _xpopup_attach_popup_view = 2131558403;
        public static final int _xpopup_bottom_impl_list = 2131558404;
        public static final int _xpopup_bottom_popup_view = 2131558405;
        public static final int _xpopup_bubble_attach_popup_view = 2131558406;
        public static final int _xpopup_center_impl_confirm = 2131558407;
        public static final int _xpopup_center_impl_list = 2131558408;
        public static final int _xpopup_center_impl_loading = 2131558409;
        public static final int _xpopup_center_popup_view = 2131558410;
        public static final int _xpopup_divider = 2131558411;
        public static final int _xpopup_drawer_popup_view = 2131558412;
        public static final int _xpopup_fullscreen_popup_view = 2131558413;
        public static final int _xpopup_image_viewer_popup_view = 2131558414;
        public static final int _xpopup_partshadow_popup_view = 2131558415;
        public static final int _xpopup_position_popup_view = 2131558416;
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
        public static final int act_account_ban = 2131558445;
        public static final int act_audit = 2131558446;
        public static final int act_beauty_setting = 2131558447;
        public static final int act_block_list = 2131558448;
        public static final int act_call_history = 2131558449;
        public static final int act_cavalier = 2131558450;
        public static final int act_complete_info = 2131558451;
        public static final int act_dialog_male_limit = 2131558452;
        public static final int act_edit_timeline = 2131558453;
        public static final int act_friend_list = 2131558454;
        public static final int act_guard_list = 2131558455;
        public static final int act_home = 2131558456;
        public static final int act_lab = 2131558457;
        public static final int act_link_one2one = 2131558458;
        public static final int act_live = 2131558459;
        public static final int act_live_audience = 2131558460;
        public static final int act_live_start = 2131558461;
        public static final int act_login_2 = 2131558462;
        public static final int act_login_expire = 2131558463;
        public static final int act_match = 2131558464;
        public static final int act_match_receive = 2131558465;
        public static final int act_msg_list = 2131558466;
        public static final int act_no_reply_msg = 2131558467;
        public static final int act_notify_setting = 2131558468;
        public static final int act_phone_login = 2131558469;
        public static final int act_privacy_setting = 2131558470;
        public static final int act_quickly_reply = 2131558471;
        public static final int act_quickly_reply_add = 2131558472;
        public static final int act_recently_login = 2131558473;
        public static final int act_report_other = 2131558474;
        public static final int act_set_account = 2131558475;
        public static final int act_set_fee = 2131558476;
        public static final int act_set_fun = 2131558477;
        public static final int act_set_user = 2131558478;
        public static final int act_teenager = 2131558479;
        public static final int act_timeline_notify = 2131558480;
        public static final int act_timeline_post = 2131558481;
        public static final int act_user_cancellation = 2131558482;
        public static final int act_user_cancellation2 = 2131558483;
        public static final int act_user_charge = 2131558484;
        public static final int act_user_chat_bg_preview = 2131558485;
        public static final int act_user_deco = 2131558486;
        public static final int act_user_info = 2131558487;
        public static final int act_user_verify = 2131558488;
        public static final int act_video_one2one = 2131558489;
        public static final int act_voice = 2131558490;
        public static final int act_web = 2131558491;
        public static final int activity_base_preview = 2131558492;
        public static final int activity_base_preview_action = 2131558493;
        public static final int activity_camerax = 2131558494;
        public static final int activity_confession_wall = 2131558495;
        public static final int activity_dialog = 2131558496;
        public static final int activity_endisable_service = 2131558497;
        public static final int activity_gallery = 2131558498;
        public static final int activity_photo_crop = 2131558499;
        public static final int activity_photo_preview = 2131558500;
        public static final int activity_photo_selector = 2131558501;
        public static final int activity_user_callback = 2131558502;
        public static final int applog_activity_simulate = 2131558503;
        public static final int chat_emoji_page_grid = 2131558504;
        public static final int chat_emojicon = 2131558505;
        public static final int chat_emojicon_item = 2131558506;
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
        public static final int dialog_act_banner = 2131558527;
        public static final int dialog_adjust_volume = 2131558528;
        public static final int dialog_auth_tip = 2131558529;
        public static final int dialog_batch_quick_greet = 2131558530;
        public static final int dialog_bind_phone = 2131558531;
        public static final int dialog_bottom_sheet = 2131558532;
        public static final int dialog_clear_im = 2131558533;
        public static final int dialog_clear_ims = 2131558534;
        public static final int dialog_complete_tip = 2131558535;
        public static final int dialog_confession = 2131558536;
        public static final int dialog_confession_rule = 2131558537;
        public static final int dialog_delete_reply_msg = 2131558538;
        public static final int dialog_evaluation = 2131558539;
        public static final int dialog_free_msg = 2131558540;
        public static final int dialog_get_free_chat = 2131558541;
        public static final int dialog_gift_anim = 2131558542;
        public static final int dialog_gift_anim_svga = 2131558543;
        public static final int dialog_gift_confirm = 2131558544;
        public static final int dialog_guard = 2131558545;
        public static final int dialog_heart = 2131558546;
        public static final int dialog_heart_beat = 2131558547;
        public static final int dialog_interact_gift_guide = 2131558548;
        public static final int dialog_invite_user = 2131558549;
        public static final int dialog_keep_friendship = 2131558550;
        public static final int dialog_live_change_room = 2131558551;
        public static final int dialog_live_more = 2131558552;
        public static final int dialog_live_rank = 2131558553;
        public static final int dialog_live_real_name = 2131558554;
        public static final int dialog_live_retain = 2131558555;
        public static final int dialog_live_rule = 2131558556;
        public static final int dialog_live_user_info = 2131558557;
        public static final int dialog_login_license = 2131558558;
        public static final int dialog_love_letter = 2131558559;
        public static final int dialog_love_letter_style_tab = 2131558560;
        public static final int dialog_match_video = 2131558561;
        public static final int dialog_match_waiting = 2131558562;
        public static final int dialog_meet = 2131558563;
        public static final int dialog_message_phone = 2131558564;
        public static final int dialog_msg_action = 2131558565;
        public static final int dialog_msg_action_with_cancel = 2131558566;
        public static final int dialog_msg_charge = 2131558567;
        public static final int dialog_msg_more_action = 2131558568;
        public static final int dialog_msg_retain = 2131558569;
        public static final int dialog_name_card = 2131558570;
        public static final int dialog_pay_warn = 2131558571;
        public static final int dialog_perm_tip = 2131558572;
        public static final int dialog_privacy = 2131558573;
        public static final int dialog_privacy_bottom_sheet = 2131558574;
        public static final int dialog_qrcode = 2131558575;
        public static final int dialog_room_share = 2131558576;
        public static final int dialog_security = 2131558577;
        public static final int dialog_sel_photo = 2131558578;
        public static final int dialog_select_birth = 2131558579;
        public static final int dialog_select_price = 2131558580;
        public static final int dialog_select_script = 2131558581;
        public static final int dialog_send_gift = 2131558582;
        public static final int dialog_share_user = 2131558583;
        public static final int dialog_sign_in = 2131558584;
        public static final int dialog_sign_in_suc = 2131558585;
        public static final int dialog_spine = 2131558586;
        public static final int dialog_system_reward = 2131558587;
        public static final int dialog_task_remind = 2131558588;
        public static final int dialog_task_remind_first = 2131558589;
        public static final int dialog_task_reward = 2131558590;
        public static final int dialog_timeline_picker = 2131558591;
        public static final int dialog_tip_onebutton = 2131558592;
        public static final int dialog_user_charge = 2131558593;
        public static final int dialog_user_charge_act = 2131558594;
        public static final int dialog_user_charge_redeem = 2131558595;
        public static final int dialog_user_charge_redeem_dialog_new = 2131558596;
        public static final int dialog_user_charm_level_update = 2131558597;
        public static final int dialog_user_return = 2131558598;
        public static final int dialog_user_rich_level_update = 2131558599;
        public static final int dialog_video_preview = 2131558600;
        public static final int dialog_video_rule = 2131558601;
        public static final int dialog_voice_upload = 2131558602;
        public static final int dialog_web_act_detail = 2131558603;
        public static final int dialog_wheel_picker = 2131558604;
        public static final int exo_list_divider = 2131558605;
        public static final int exo_player_control_view = 2131558606;
        public static final int exo_player_view = 2131558607;
        public static final int exo_styled_player_control_ffwd_button = 2131558608;
        public static final int exo_styled_player_control_rewind_button = 2131558609;
        public static final int exo_styled_player_control_view = 2131558610;
        public static final int exo_styled_player_view = 2131558611;
        public static final int exo_styled_settings_list = 2131558612;
        public static final int exo_styled_settings_list_item = 2131558613;
        public static final int exo_styled_sub_settings_list_item = 2131558614;
        public static final int exo_track_selection_dialog = 2131558615;
        public static final int footer_cavalier_list = 2131558616;
        public static final int footer_common_list = 2131558617;
        public static final int frag_chat_bg_list = 2131558618;
        public static final int frag_confession = 2131558619;
        public static final int frag_friend_list = 2131558620;
        public static final int frag_guard_list = 2131558621;
        public static final int frag_head_frame_list = 2131558622;
        public static final int frag_hobby_edit = 2131558623;
        public static final int frag_home_female_rec = 2131558624;
        public static final int frag_home_live = 2131558625;
        public static final int frag_home_male_rec = 2131558626;
        public static final int frag_home_msg = 2131558627;
        public static final int frag_intimacy = 2131558628;
        public static final int frag_intimacy_root = 2131558629;
        public static final int frag_link_one2one = 2131558630;
        public static final int frag_love_letter_mind = 2131558631;
        public static final int frag_love_letter_style = 2131558632;
        public static final int frag_mine_page = 2131558633;
        public static final int frag_mine_page_root = 2131558634;
        public static final int frag_msg = 2131558635;
        public static final int frag_pre_user_verify = 2131558636;
        public static final int frag_recently_login = 2131558637;
        public static final int frag_script_list = 2131558638;
        public static final int frag_seen_me = 2131558639;
        public static final int frag_seen_me_root = 2131558640;
        public static final int frag_timeline = 2131558641;
        public static final int frag_user_album = 2131558642;
        public static final int frag_user_charge = 2131558643;
        public static final int frag_user_info = 2131558644;
        public static final int frag_user_info_edit = 2131558645;
        public static final int frag_user_info_edit_birth = 2131558646;
        public static final int frag_user_info_edit_text = 2131558647;
        public static final int frag_user_timeline = 2131558648;
        public static final int frag_user_verify_input = 2131558649;
        public static final int frag_user_verify_ongoing = 2131558650;
        public static final int gallery_item_image = 2131558651;
        public static final int gallery_item_video = 2131558652;
        public static final int gift_wall_tab = 2131558653;
        public static final int home_head_banner = 2131558654;
        public static final int home_header_banner_item = 2131558655;
        public static final int hwpush_trans_activity = 2131558656;
        public static final int ik_alert_dialog = 2131558657;
        public static final int ik_bottom_menu_dialog = 2131558658;
        public static final int ik_bottom_menu_list_divide = 2131558659;
        public static final int ik_bottom_menu_list_item = 2131558660;
        public static final int ik_bottom_menu_list_message_item = 2131558661;
        public static final int ik_bottom_message_menu_dialog = 2131558662;
        public static final int ik_loading_dialog = 2131558663;
        public static final int img_gallery_indicator = 2131558664;
        public static final int include_link_event = 2131558665;
        public static final int inke_loading_progress_view = 2131558666;
        public static final int item_activity_entry = 2131558667;
        public static final int item_batch_greet_select = 2131558668;
        public static final int item_batch_quick_greet = 2131558669;
        public static final int item_beauty_setting_face = 2131558670;
        public static final int item_beauty_setting_filter = 2131558671;
        public static final int item_bg_list_footer = 2131558672;
        public static final int item_bg_list_header = 2131558673;
        public static final int item_bg_list_item = 2131558674;
        public static final int item_bg_list_none = 2131558675;
        public static final int item_block_list = 2131558676;
        public static final int item_call_history = 2131558677;
        public static final int item_calling_barrage = 2131558678;
        public static final int item_charge_card = 2131558679;
        public static final int item_charge_card_act = 2131558680;
        public static final int item_charge_coupon_info = 2131558681;
        public static final int item_chat_list = 2131558682;
        public static final int item_cm_normal = 2131558683;
        public static final int item_cm_tip = 2131558684;
        public static final int item_confession = 2131558685;
        public static final int item_eva = 2131558686;
        public static final int item_fans_friend_list = 2131558687;
        public static final int item_friend_list = 2131558688;
        public static final int item_friend_tab = 2131558689;
        public static final int item_gift_bubble = 2131558690;
        public static final int item_gift_num_select = 2131558691;
        public static final int item_gift_wall = 2131558692;
        public static final int item_guard = 2131558693;
        public static final int item_heart_beat_filter = 2131558694;
        public static final int item_heart_beat_option = 2131558695;
        public static final int item_home_float_tip = 2131558696;
        public static final int item_home_rec_city = 2131558697;
        public static final int item_home_rec_user = 2131558698;
        public static final int item_home_tab = 2131558699;
        public static final int item_intimacy_member = 2131558700;
        public static final int item_keep_friendship_msg = 2131558701;
        public static final int item_live = 2131558702;
        public static final int item_live_rank = 2131558703;
        public static final int item_live_rank_footer = 2131558704;
        public static final int item_live_rec = 2131558705;
        public static final int item_love_letter_avatar = 2131558706;
        public static final int item_love_letter_delete_price = 2131558707;
        public static final int item_love_letter_normal_price = 2131558708;
        public static final int item_love_letter_style = 2131558709;
        public static final int item_match_entry = 2131558710;
        public static final int item_media_pick_album = 2131558711;
        public static final int item_media_pick_image = 2131558712;
        public static final int item_media_pick_video = 2131558713;
        public static final int item_no_reply_msg = 2131558714;
        public static final int item_official_msg = 2131558715;
        public static final int item_online_notice = 2131558716;
        public static final int item_post_add = 2131558717;
        public static final int item_post_image = 2131558718;
        public static final int item_post_video = 2131558719;
        public static final int item_price_select = 2131558720;
        public static final int item_quickly_reply_content = 2131558721;
        public static final int item_report_other = 2131558722;
        public static final int item_rlogin_batch_greet = 2131558723;
        public static final int item_rlogin_card_top = 2131558724;
        public static final int item_rlogin_show_more = 2131558725;
        public static final int item_rlogin_time = 2131558726;
        public static final int item_rlogin_user = 2131558727;
        public static final int item_seen_me = 2131558728;
        public static final int item_sign_in_day = 2131558729;
        public static final int item_strick_text_male = 2131558730;
        public static final int item_strick_text_tag = 2131558731;
        public static final int item_strick_voice_male = 2131558732;
        public static final int item_strick_voice_tag = 2131558733;
        public static final int item_timeline_falls = 2131558734;
        public static final int item_timeline_follow_footer = 2131558735;
        public static final int item_timeline_multiple = 2131558736;
        public static final int item_timeline_notify_footer = 2131558737;
        public static final int item_timeline_notify_like = 2131558738;
        public static final int item_timeline_tab = 2131558739;
        public static final int item_upage_avatar_video = 2131558740;
        public static final int item_user_album_content = 2131558741;
        public static final int item_user_album_photo = 2131558742;
        public static final int item_user_cavalier = 2131558743;
        public static final int item_user_head_frame = 2131558744;
        public static final int item_user_hobby_edit = 2131558745;
        public static final int item_user_info_album = 2131558746;
        public static final int item_user_info_auth = 2131558747;
        public static final int item_user_info_cavalier = 2131558748;
        public static final int item_user_info_edit = 2131558749;
        public static final int item_user_info_flow = 2131558750;
        public static final int item_user_info_flow_tag = 2131558751;
        public static final int item_user_info_gift = 2131558752;
        public static final int item_user_info_gift_item = 2131558753;
        public static final int item_user_info_id = 2131558754;
        public static final int item_user_info_level = 2131558755;
        public static final int item_user_info_other_level = 2131558756;
        public static final int item_user_info_space = 2131558757;
        public static final int item_user_info_text = 2131558758;
        public static final int item_user_info_timeline = 2131558759;
        public static final int item_user_info_top_album = 2131558760;
        public static final int item_user_info_top_video = 2131558761;
        public static final int item_user_info_video = 2131558762;
        public static final int item_user_timeline_falls = 2131558763;
        public static final int item_view_pager_tab = 2131558764;
        public static final int layout_album_item = 2131558765;
        public static final int layout_choose_photo_album = 2131558766;
        public static final int layout_date = 2131558767;
        public static final int layout_interact_gift_tips = 2131558768;
        public static final int layout_multiple_photo_item = 2131558769;
        public static final int layout_photo_preview_item = 2131558770;
        public static final int layout_select_city = 2131558771;
        public static final int layout_single_photo_item = 2131558772;
        public static final int layout_tab = 2131558773;
        public static final int layout_tab_bottom = 2131558774;
        public static final int layout_tab_left = 2131558775;
        public static final int layout_tab_right = 2131558776;
        public static final int layout_tab_segment = 2131558777;
        public static final int layout_tab_top = 2131558778;
        public static final int layout_timeline_big_avatar = 2131558779;
        public static final int live_head_banner = 2131558780;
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
        public static final int mlist_empty = 2131558795;
        public static final int mlist_in = 2131558796;
        public static final int mlist_in_confession = 2131558797;
        public static final int mlist_in_emotion = 2131558798;
        public static final int mlist_in_gift = 2131558799;
        public static final int mlist_in_gourmet_set_meal = 2131558800;
        public static final int mlist_in_guard = 2131558801;
        public static final int mlist_in_image = 2131558802;
        public static final int mlist_in_new = 2131558803;
        public static final int mlist_in_red_pkg = 2131558804;
        public static final int mlist_in_single_btn = 2131558805;
        public static final int mlist_in_surprise_gift = 2131558806;
        public static final int mlist_in_sys_msg_has = 2131558807;
        public static final int mlist_in_text = 2131558808;
        public static final int mlist_in_text_image = 2131558809;
        public static final int mlist_in_text_image_jump = 2131558810;
        public static final int mlist_in_tips_video_invite = 2131558811;
        public static final int mlist_in_voice = 2131558812;
        public static final int mlist_letter_closed = 2131558813;
        public static final int mlist_letter_opened = 2131558814;
        public static final int mlist_local_free_video_tip = 2131558815;
        public static final int mlist_local_sticky_tip = 2131558816;
        public static final int mlist_out = 2131558817;
        public static final int mlist_out_confession = 2131558818;
        public static final int mlist_out_emotion = 2131558819;
        public static final int mlist_out_gift = 2131558820;
        public static final int mlist_out_gourmet_set_meal = 2131558821;
        public static final int mlist_out_image = 2131558822;
        public static final int mlist_out_new = 2131558823;
        public static final int mlist_out_red_package = 2131558824;
        public static final int mlist_out_surprise_gift = 2131558825;
        public static final int mlist_out_text = 2131558826;
        public static final int mlist_out_voice = 2131558827;
        public static final int mlist_require_gift = 2131558828;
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
        public static final int pager_navigator_layout = 2131558873;
        public static final int pager_navigator_layout_no_scroll = 2131558874;
        public static final int popup_app_confirm_dialog = 2131558875;
        public static final int script_background_view = 2131558876;
        public static final int script_list_empty = 2131558877;
        public static final int script_list_footer = 2131558878;
        public static final int script_list_item = 2131558879;
        public static final int select_dialog_item_material = 2131558880;
        public static final int select_dialog_multichoice_material = 2131558881;
        public static final int select_dialog_singlechoice_material = 2131558882;
        public static final int share_dialog_item = 2131558883;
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
        public static final int timeline_item_image = 2131558900;
        public static final int timeline_item_image_view = 2131558901;
        public static final int timeline_item_post = 2131558902;
        public static final int timeline_item_video = 2131558903;
        public static final int utils_toast_view = 2131558904;
        public static final int v_auth_highlight = 2131558905;
        public static final int v_bar_msg_list = 2131558906;
        public static final int v_base_empty = 2131558907;
        public static final int v_beauty_setting = 2131558908;
        public static final int v_beauty_setting_filter = 2131558909;
        public static final int v_complete_info_bottom_tips = 2131558910;
        public static final int v_confession_wall = 2131558911;
        public static final int v_error = 2131558912;
        public static final int v_float_screen = 2131558913;
        public static final int v_float_screen_combine = 2131558914;
        public static final int v_float_screen_img = 2131558915;
        public static final int v_float_screen_msg = 2131558916;
        public static final int v_float_view = 2131558917;
        public static final int v_free_tip = 2131558918;
        public static final int v_get_coupon = 2131558919;
        public static final int v_get_coupon_result = 2131558920;
        public static final int v_gift_combo = 2131558921;
        public static final int v_gift_float = 2131558922;
        public static final int v_gift_guide = 2131558923;
        public static final int v_gift_guide_im = 2131558924;
        public static final int v_gold_do_sth = 2131558925;
        public static final int v_greet_entry = 2131558926;
        public static final int v_guard_type = 2131558927;
        public static final int v_header_func_msg = 2131558928;
        public static final int v_home_male_tab = 2131558929;
        public static final int v_home_male_tab_jiabai = 2131558930;
        public static final int v_home_rec = 2131558931;
        public static final int v_im_gift_wall = 2131558932;
        public static final int v_link_linking = 2131558933;
        public static final int v_link_receive = 2131558934;
        public static final int v_live_end_audience = 2131558935;
        public static final int v_live_end_owner = 2131558936;
        public static final int v_live_gender = 2131558937;
        public static final int v_live_input = 2131558938;
        public static final int v_live_rank_dialog = 2131558939;
        public static final int v_live_rec = 2131558940;
        public static final int v_match_entry_female = 2131558941;
        public static final int v_match_entry_male = 2131558942;
        public static final int v_match_notify = 2131558943;
        public static final int v_match_receive = 2131558944;
        public static final int v_match_screen_item = 2131558945;
        public static final int v_mlist_empty_view = 2131558946;
        public static final int v_msg_image = 2131558947;
        public static final int v_msg_tip = 2131558948;
        public static final int v_phone_login = 2131558949;
        public static final int v_phone_login_2 = 2131558950;
        public static final int v_reply_guide = 2131558951;
        public static final int v_select_wheel = 2131558952;
        public static final int v_show_video_tip = 2131558953;
        public static final int v_timeline_content_image = 2131558954;
        public static final int v_timeline_content_video = 2131558955;
        public static final int v_timeline_tab = 2131558956;
        public static final int v_upage_action_layout_1 = 2131558957;
        public static final int v_upage_action_layout_2 = 2131558958;
        public static final int v_upage_setting_layout_1 = 2131558959;
        public static final int v_upage_setting_layout_2 = 2131558960;
        public static final int v_user_info_bottom = 2131558961;
        public static final int v_user_medal = 2131558962;
        public static final int v_user_page_avatar = 2131558963;
        public static final int v_user_page_profile = 2131558964;
        public static final int v_video_ban = 2131558965;
        public static final int v_video_mask = 2131558966;
        public static final int v_video_window = 2131558967;
        public static final int v_visit_login = 2131558968;
        public static final int view_actvity_entry = 2131558969;
        public static final int view_beauty_setting_face = 2131558970;
        public static final int view_compound_double_text = 2131558971;
        public static final int view_compound_icon_text = 2131558972;
        public static final int view_load_more = 2131558973;
        public static final int view_login_bottom_tips = 2131558974;
        public static final int view_msg_notification = 2131558975;
        public static final int view_setting_bar = 2131558976;
        public static final int view_stateful_2_img = 2131558977;
        public static final int view_stateful_2_text = 2131558978;
        public static final int view_stateful_img_text = 2131558979;
        public static final int view_tab_default = 2131558980;
        public static final int view_toast = 2131558981;
        public static final int view_user_head = 2131558982;
        public static final int view_user_head_svga = 2131558983;
        public static final int view_user_info_cavalier = 2131558984;
        public static final int view_user_info_top_album = 2131558985;
        public static final int view_user_photo = 2131558986;
        public static final int view_user_profile_card = 2131558987;
        public static final int view_view_pager_tab = 2131558988;
        public static final int view_voice_signature = 2131558989;
        public static final int view_wavy_avatar = 2131558990;
        public static final int view_wheel_date_picker = 2131558991;
        public static final int voice_layout = 2131558992;
        public static final int vs_msg_above = 2131558993;
        public static final int vs_msg_extra = 2131558994;
        public static final int vs_msg_first_chat = 2131558995;
        public static final int vs_msg_free_gift = 2131558996;
        public static final int vs_msg_gift_wall = 2131558997;
        public static final int vs_msg_help = 2131558998;
        public static final int vs_msg_intimacy = 2131558999;
        public static final int vs_msg_notify_tip = 2131559000;
        public static final int vs_msg_real_name = 2131559001;
        public static final int vs_msg_recharge = 2131559002;
        public static final int vs_msg_red_packet = 2131559003;
        public static final int vs_msg_unregister = 2131559004;
        public static final int webview_dialog = 2131559005;
        public static final int wheelview_item = 2131559006;
        public static final int action_setting = 2131559007;
        public static final int avatar_card = 2131559008;
        public static final int beauty_preview = 2131559009;
        public static final int button_bar = 2131559010;
        public static final int counter_labels = 2131559011;
        public static final int edit_form = 2131559012;
        public static final int emojicon_item = 2131559013;
        public static final int emojicon_page = 2131559014;
        public static final int emojicon_view = 2131559015;
        public static final int error_refresh_list2 = 2131559016;
        public static final int frame_container = 2131559017;
        public static final int frame_only = 2131559018;
        public static final int home_big_avatar_layout = 2131559019;
        public static final int icon_label_row = 2131559020;
        public static final int info_row = 2131559021;
        public static final int live_player = 2131559022;
        public static final int live_room2 = 2131559023;
        public static final int live_user_item = 2131559024;
        public static final int loading_overlay = 2131559025;
        public static final int loading_tab = 2131559026;
        public static final int match_list = 2131559027;
        public static final int multi_check_item = 2131559028;
        public static final int multi_panel = 2131559029;
        public static final int pager_panel_pip = 2131559030;
        public static final int pic_switch_item = 2131559031;
        public static final int profile_card = 2131559032;
        public static final int profile_header = 2131559033;
        public static final int recycler_panel_confirm = 2131559034;
        public static final int refresh_list = 2131559035;
        public static final int refresh_list3 = 2131559036;
        public static final int round_tip_item = 2131559037;
        public static final int search_bar = 2131559038;
        public static final int search_input = 2131559039;
        public static final int single_label_layout = 2131559040;
        public static final int status_item = 2131559041;
        public static final int svga_gift = 2131559042;
        public static final int tab_pager = 2131559043;
        public static final int tab_pager_layout = 2131559044;
        public static final int timeline_empty = 2131559045;
        public static final int user_head_info = 2131559046;
        public static final int user_info = 2131559047;
        public static final int user_list = 2131559048;
        public static final int user_profile = 2131559049;
        public static final int user_setting_detail = 2131559050;
        public static final int user_setting_list = 2131559051;
        public static final int user_settings = 2131559052;
        public static final int video_player = 2131559053;
        public static final int video_preview = 2131559054;
        public static final int view_pager_tabs = 2131559055;
        public static final int voice_layer = 2131559056;
        public static final int activity_web = 2131559080;
        public static final int report_activity = 2131559082;

        public static final int v_im_message_float = 0x7f0d0291;

        public static final int layout_error_view = 0x7f0d0292;
        public static final int item_timeline_like = 0x7f0d0293;
        public static final int item_timeline_notify = 0x7f0d0294;
        public static final int fs_layout_room_func_explain = 0x7f0d0295;
        public static final int user_charge_dialog_layout = 0x7f0d0296;
        public static final int frag_user_verify_ing = 0x7f0d02f3;
        public static final int item_beauty_filter = 0x7f0d02f8;
        public static final int act_voice_card = 2131559157;
        public static final int dialog_upload_progress = 2131559085;
        public static final int item_setting_face = 2131559158;
        public static final int item_barrage = 2131559156;
        public static final int layout_frag_mind = 2131559159;
        public static final int banner_view = 0x7f0d02ab;
        public static final int view_select_item = 0x7f0d02af;
        public static final int dialog_timeline_media_pick = 0x7f0d02ac;
        public static final int message_follow_item_title = 0x7f0d02ae;
        public static final int dialog_org_editor = 0x7f0d02b9;
        public static final int live_gift_num_select_item = 0x7f0d02ba;
        public static final int message_red_packet_widget_layout = 0x7f0d02bb;
        public static final int dialog_post_comment = 0x7f0d02bc;
        public static final int dialog_user_cp_update = 0x7f0d02bd;
        public static final int dialog_user_cp_update_female = 0x7f0d02b0;
        public static final int one_l_adapter = 0x7f0d02b1;
        public static final int gift_board = 0x7f0d02b2;
        public static final int task_reward_layout = 0x7f0d02b3;
        public static final int layout_love_letter = 0x7f0d02b4;
        public static final int live_room_gift_svg_anim = 0x7f0d02b5;
        public static final int dialog_heartbeat_filter = 0x7f0d02b6;
        public static final int item_heartbeat_filter = 0x7f0d02b7;
        public static final int item_heartbeat_filter_filter = 0x7f0d02b8;
        public static final int bar_dialog_head_frame_item = 0x7f0d02cf;
        public static final int bar_layout_get_gift_reportreason_item = 0x7f0d02d0;
        public static final int bar_layout_love_letter_style_item = 0x7f0d02d1;
        public static final int bar_view_pager_tab = 0x7f0d02d2;
        public static final int cavalier_list_item = 0x7f0d02d3;
        public static final int im_message_text_image = 0x7f0d02d4;
        public static final int item_fans = 0x7f0d02d5;
        public static final int item_friend_following = 0x7f0d02d6;
        public static final int item_im_in_image = 0x7f0d02d7;
        public static final int item_im_in_letter = 0x7f0d02d8;
        public static final int item_im_in_red_packet = 0x7f0d02d9;
        public static final int item_im_in_special_gift = 0x7f0d02da;
        public static final int item_sdk_incoming_common = 0x7f0d02db;
        public static final int item_sdk_incoming_common_center = 0x7f0d02dc;
        public static final int item_sdk_outgoing_common = 0x7f0d02dd;
        public static final int item_sdk_outgoing_common_center = 0x7f0d02de;
        public static final int item_seen_me_list = 0x7f0d02df;
        public static final int layout_chat_centre_component_bubble = 0x7f0d02e0;
        public static final int layout_confession_msg = 0x7f0d02e1;
        public static final int layout_emotion_msg = 0x7f0d02be;
        public static final int layout_luckwheel_msg_info = 0x7f0d02bf;
        public static final int layout_message_reply_emoji = 0x7f0d02c0;
        public static final int layout_message_reply_filter_emoji = 0x7f0d02c1;
        public static final int layout_message_reply_filter_text = 0x7f0d02c2;
        public static final int layout_message_reply_text = 0x7f0d02c3;
        public static final int layout_msg_image_out = 0x7f0d02c4;
        public static final int layout_msg_text_image = 0x7f0d02c5;
        public static final int layout_msg_text_image_jump = 0x7f0d02c6;
        public static final int layout_page_banner = 0x7f0d02c7;
        public static final int layout_red_packet_out_msg = 0x7f0d02c8;
        public static final int msg_letter_item = 0x7f0d02c9;
        public static final int msg_text_image_negtive_jump_view = 0x7f0d02ca;
        public static final int view_im_incoming_message_voice = 0x7f0d02cb;
        public static final int view_im_outgoing_message_confession = 0x7f0d02cc;
        public static final int view_im_outgoing_message_emotion = 0x7f0d02cd;
        public static final int item_message_voice_content = 0x7f0d02ce;
        public static final int v_medal = 0x7f0d02e2;
        public static final int user_info_text = 0x7f0d02e3;
        public static final int user_info_auth = 0x7f0d02e4;
        public static final int user_info_album = 0x7f0d02e5;
        public static final int user_info_timeline = 0x7f0d02e6;
        public static final int user_info_flow = 0x7f0d02e7;
        public static final int user_info_display_item = 0x7f0d02e8;
        public static final int user_info_level = 0x7f0d02e9;
        public static final int user_info_level_other_side = 0x7f0d02ea;
        public static final int user_info_space = 0x7f0d02eb;
        public static final int item_ranks4 = 0x7f0d02ec;
        public static final int user_info_cavalier = 0x7f0d02ed;
        public static final int user_info_gift_list = 0x7f0d02ee;
        public static final int user_info_gift = 0x7f0d02ef;
        public static final int user_info_video = 0x7f0d02f0;
        public static final int guide_confirm_tip = 0x7f0d02f1;
        public static final int app_confirm = 0x7f0d02f2;
        public static final int layout_frag_style = 2131559166;
        public static final int activity_callback = 0x7f0d02f9;
        public static final int item_image_grid_timeline = 0x7f0d02fa;
        public static final int item_words = 0x7f0d02fb;
        public static final int banner_default_layout = 0x7f0d02fc;
        public static final int activity_im_message_list = 0x7f0d02fd;
        public static final int item_cavalier_title = 0x7f0d0301;
        public static final int item_cavalier = 0x7f0d02ff;
        public static final int layout_home_tabs = 0x7f0d0300;
        public static final int activity_remark = 0x7f0d0302;
        public static final int im_stub_intimacy_title = 0x7f0d0307;
        public static final int im_stub_gift_wall = 0x7f0d0308;
        public static final int im_stub_free_gift = 0x7f0d0303;
        public static final int im_stub_quick_reply = 0x7f0d0304;
        public static final int im_stub_red_packet = 0x7f0d0305;
        public static final int im_stub_unregister = 0x7f0d0306;
        public static final int pop_select_city = 0x7f0d0309;
        public static final int show_room_fragment_script = 0x7f0d030a;
        public static final int show_room_script_list_footer = 0x7f0d030b;
        public static final int fragment_show_room_scenes = 0x7f0d030c;
        public static final int show_room_script_list_item = 0x7f0d030d;
        public static final int layout_voice_play_background = 0x7f0d030e;
        public static final int layout_float_link_event = 0x7f0d030f;
        public static final int guide_quickly_reply_view = 0x7f0d0310;
        public static final int rv_item_chat_more_action = 0x7f0d0311;
        public static final int layout_evaluation_option_item = 0x7f0d0312;
        public static final int layout_entry_banner = 0x7f0d0313;
        public static final int imggift_banner_view = 0x7f0d0314;
        public static final int view_video_link_tip = 0x7f0d0315;
        public static final int bottom_dialog_message = 0x7f0d0316;
        public static final int v_link_message_float = 0x7f0d0317;
        public static final int view_user_info_bottom_c = 0x7f0d0318;
        public static final int layout_user_unregister = 0x7f0d0319;
        public static final int im_stub_extra_view = 0x7f0d031a;
        public static final int im_stub_top_real_name = 0x7f0d031b;
        public static final int im_stub_top_recharge = 0x7f0d031c;
        public static final int im_stub_first_chat = 0x7f0d031d;
        public static final int im_stub_notify_tip = 0x7f0d031e;
        public static final int im_stub_msg_help_tip = 0x7f0d031f;
        public static final int user_info_top_album_video_item = 0x7f0d0320;
        public static final int view_person_voice_signature_new = 0x7f0d0321;
        public static final int item_user_photo_video = 0x7f0d0328;
        public static final int item_online_notice_title = 0x7f0d0329;
        public static final int item_online_notice_user = 0x7f0d032a;
        public static final int item_online_notice_greet_btn = 0x7f0d032b;
        public static final int item_online_notice_load_more = 0x7f0d032c;
        public static final int item_online_notice_spacer = 0x7f0d032d;
        public static final int item_photo_tag = 0x7f0d032e;
        public static final int fragment_user_image = 0x7f0d032f;
        public static final int item_chat_bg_list = 0x7f0d0322;
        public static final int item_chat_bg_loadmore = 0x7f0d0323;
        public static final int item_chat_bg_tip = 0x7f0d0324;
        public static final int item_chat_bg_empty = 0x7f0d0325;
        public static final int layout_dialog_get_free_chat = 0x7f0d0327;
        public static final int layout_task_remind_first_layout = 0x7f0d0330;
        public static final int bottom_loading_layout = 0x7f0d0331;
        public static final int live_room_gift_anim = 0x7f0d0332;
        public static final int act_banner_dialog_layout = 0x7f0d0333;
    }

    /**
     * Android resource ids of kind "id" for this app, one int constant per name. Each value uses the
     * platform's packed layout. The high byte 0x7f marks the app's own package, the next byte (0x0a)
     * is the same for every entry here, and the low 16 bits are the entry index. So ALT = 0x7f0a0000
     * is entry 0 and zoomout = 0x7f0a08b3 is entry 0x08b3 = 2227, which makes 2228 ids in all. These
     * numbers must agree with the resource table packaged with the app. A layout's android:id and a
     * lookup through this class only meet when both name the same entry.
     */
    public static final class id {
        /**
         * Entries are listed in ASCII order of their names, and the values count up by one from here.
         * Adding, removing or renaming one name therefore shifts the value of every name that sorts
         * after it. Never store these numbers in preferences, files, databases or messages, and never
         * copy a literal value into other code; always refer to the constant by name.
         */
        public static final int ALT = 0x7f0a0000;

        /**
         * Each field is static final with a constant initializer, so Java treats it as a compile-time
         * constant. Its value is copied into every class that reads it, and it may be used as a switch
         * case label. A class built against an older copy of this file keeps the older numbers until it
         * is rebuilt too.
         */
        public static final int BLOCK = 0x7f0a0001;

        /**
         * Every literal here is below 0x80000000, so each value is
         * positive and fits in an int without wrapping.
         */
        public static final int BOTH = 0x7f0a0002;

        /**
         * BOTTOM and bottom (0x7f0a00b2) are two separate ids because Java names are case-sensitive. A
         * view declared with one is not found by looking up the other.
         */
        public static final int BOTTOM = 0x7f0a0003;

        public static final int BOTTOM_END = 0x7f0a0004;

        public static final int BOTTOM_START = 0x7f0a0005;

        /**
         * Backward sorts after BOTTOM_START because ASCII compares 'O' (0x4F) against 'a' (0x61) at the
         * second character. Uppercase letters come before lowercase at every position, not only the
         * first.
         */
        public static final int Backward = 0x7f0a0006;

        public static final int CTRL = 0x7f0a0007;

        public static final int FUNCTION = 0x7f0a0008;

        /**
         * FixedBehind follows FUNCTION for the same reason: 'U' (0x55) sorts before 'i' (0x69).
         */
        public static final int FixedBehind = 0x7f0a0009;

        public static final int FixedFront = 0x7f0a000a;

        public static final int Forward = 0x7f0a000b;

        public static final int LB_RT = 0x7f0a000c;

        /**
         * LEFT and left (0x7f0a03a1) are distinct ids, like the other uppercase/lowercase pairs in this
         * class.
         */
        public static final int LEFT = 0x7f0a000d;

        public static final int LT_RB = 0x7f0a000e;

        public static final int META = 0x7f0a000f;

        /**
         * MatchLayout comes after META because 'E' (0x45) sorts before 'a' (0x61) at the second
         * character.
         */
        public static final int MatchLayout = 0x7f0a0010;

        /**
         * NONE and none (0x7f0a04b6) are distinct ids. Neither is 0 or -1, so either of those two
         * numbers can still mark "no id" without colliding with anything here.
         */
        public static final int NONE = 0x7f0a0011;

        /**
         * NORMAL (0x12) sorts before NO_DEBUG (0x13) because '_' (0x5F) comes after every uppercase
         * letter, including 'R' (0x52).
         */
        public static final int NORMAL = 0x7f0a0012;

        public static final int NO_DEBUG = 0x7f0a0013;

        /**
         * RIGHT and right (0x7f0a051d) are distinct ids; a lookup must use the same spelling as the
         * layout.
         */
        public static final int RIGHT = 0x7f0a0014;

        public static final int SELECT = 0x7f0a0015;

        public static final int SHIFT = 0x7f0a0016;

        public static final int SHOW_ALL = 0x7f0a0017;

        public static final int SHOW_PATH = 0x7f0a0018;

        public static final int SHOW_PROGRESS = 0x7f0a0019;

        public static final int SYM = 0x7f0a001a;

        /**
         * Scale and scale (0x7f0a053c) are distinct ids that differ only in the case of the first
         * letter.
         */
        public static final int Scale = 0x7f0a001b;

        /**
         * TOP and top (0x7f0a0650) are distinct ids.
         */
        public static final int TOP = 0x7f0a001c;

        public static final int TOP_END = 0x7f0a001d;

        public static final int TOP_START = 0x7f0a001e;

        /**
         * TRIANGLE and triangle (0x7f0a065f) are distinct ids.
         */
        public static final int TRIANGLE = 0x7f0a001f;

        /**
         * Translate sorts after TRIANGLE because 'R' (0x52) comes before 'r' (0x72). It is the last
         * uppercase name, at entry 0x20 = 32.
         */
        public static final int Translate = 0x7f0a0020;

        /**
         * The only name starting with '_' sits between the uppercase and lowercase blocks, because '_'
         * (0x5F) falls between 'Z' (0x5A) and 'a' (0x61). Entry 0x21 = 33.
         */
        public static final int _ll_temp = 0x7f0a0021;

        /**
         * First lowercase name, entry 0x22 = 34. Every id from here on depends on how many uppercase and
         * '_' names sort ahead of it.
         */
        public static final int abovePanel = 0x7f0a0022;

        public static final int accelerate = 0x7f0a0023;

        public static final int accessibility_action_clickable_span = 0x7f0a0024;

        /**
         * These names are ordered character by character, not by numeric suffix. The sequence runs _0,
         * _1, _10 … _19, _2, _20 … _29, _3, _30, _31, _4 … _9. The value of action_N is therefore not
         * 0x7f0a0025 + N. Never compute one of these ids by adding an offset to another; look each one
         * up by name.
         */
        public static final int accessibility_custom_action_0 = 0x7f0a0025;

        public static final int accessibility_custom_action_1 = 0x7f0a0026;

        public static final int accessibility_custom_action_10 = 0x7f0a0027;

        public static final int accessibility_custom_action_11 = 0x7f0a0028;

        public static final int accessibility_custom_action_12 = 0x7f0a0029;

        public static final int accessibility_custom_action_13 = 0x7f0a002a;

        public static final int accessibility_custom_action_14 = 0x7f0a002b;

        public static final int accessibility_custom_action_15 = 0x7f0a002c;

        public static final int accessibility_custom_action_16 = 0x7f0a002d;

        public static final int accessibility_custom_action_17 = 0x7f0a002e;

        public static final int accessibility_custom_action_18 = 0x7f0a002f;

        public static final int accessibility_custom_action_19 = 0x7f0a0030;

        /**
         * Worked case of the rule above: action_2 is 0x7f0a0031 (entry 49), not 0x7f0a0027. 0x7f0a0027
         * belongs to action_10.
         */
        public static final int accessibility_custom_action_2 = 0x7f0a0031;

        public static final int accessibility_custom_action_20 = 0x7f0a0032;

        public static final int accessibility_custom_action_21 = 0x7f0a0033;

        public static final int accessibility_custom_action_22 = 0x7f0a0034;

        public static final int accessibility_custom_action_23 = 0x7f0a0035;

        public static final int accessibility_custom_action_24 = 0x7f0a0036;

        public static final int accessibility_custom_action_25 = 0x7f0a0037;

        public static final int accessibility_custom_action_26 = 0x7f0a0038;

        public static final int accessibility_custom_action_27 = 0x7f0a0039;

        public static final int accessibility_custom_action_28 = 0x7f0a003a;

        public static final int accessibility_custom_action_29 = 0x7f0a003b;

        /**
         * action_3 is 0x7f0a003c, twelve entries past action_2, because _20 through _29 sort between
         * them.
         */
        public static final int accessibility_custom_action_3 = 0x7f0a003c;

        public static final int accessibility_custom_action_30 = 0x7f0a003d;

        public static final int accessibility_custom_action_31 = 0x7f0a003e;

        /**
         * action_4 is 0x7f0a003f, three entries past action_3, because _30 and _31 sit between them.
         * From _4 to _9 the values happen to be consecutive, but only because no other name sorts in
         * between.
         */
        public static final int accessibility_custom_action_4 = 0x7f0a003f;

        public static final int accessibility_custom_action_5 = 0x7f0a0040;

        public static final int accessibility_custom_action_6 = 0x7f0a0041;

        public static final int accessibility_custom_action_7 = 0x7f0a0042;

        public static final int accessibility_custom_action_8 = 0x7f0a0043;

        public static final int accessibility_custom_action_9 = 0x7f0a0044;

        public static final int accountNotify = 0x7f0a0045;

        public static final int act_entry = 0x7f0a0046;

        public static final int action0 = 0x7f0a0047;

        public static final int actionDown = 0x7f0a0048;

        public static final int actionDownUp = 0x7f0a0049;

        public static final int actionLayout = 0x7f0a004a;

        public static final int actionUp = 0x7f0a004b;

        public static final int action_bar = 0x7f0a004c;

        public static final int action_bar_activity_content = 0x7f0a004d;

        public static final int action_bar_container = 0x7f0a004e;

        public static final int action_bar_root = 0x7f0a004f;

        public static final int action_bar_spinner = 0x7f0a0050;

        public static final int action_bar_subtitle = 0x7f0a0051;

        public static final int action_bar_title = 0x7f0a0052;

        public static final int action_container = 0x7f0a0053;

        public static final int action_context_bar = 0x7f0a0054;

        public static final int action_divider = 0x7f0a0055;

        public static final int action_edit_to_hobby = 0x7f0a0056;

        public static final int action_image = 0x7f0a0057;

        public static final int action_info_to_hobby = 0x7f0a0058;

        public static final int action_item_cancel = 0x7f0a0059;

        public static final int action_item_container = 0x7f0a005a;

        public static final int action_item_layout = 0x7f0a005b;

        public static final int action_menu_divider = 0x7f0a005c;

        public static final int action_menu_presenter = 0x7f0a005d;

        public static final int action_mode_bar = 0x7f0a005e;

        public static final int action_mode_bar_stub = 0x7f0a005f;

        public static final int action_mode_close_button = 0x7f0a0060;

        public static final int action_text = 0x7f0a0061;

        public static final int action_userInfoEdit_to_userInfoEditBirth = 0x7f0a0062;

        public static final int action_userInfoEdit_to_userInfoEditText = 0x7f0a0063;

        public static final int action_userInfo_to_userAlbum = 0x7f0a0064;

        public static final int action_userInfo_to_userInfoEdit = 0x7f0a0065;

        public static final int action_userInfo_to_userTimeline = 0x7f0a0066;

        public static final int actions = 0x7f0a0067;

        public static final int activity_chooser_view_content = 0x7f0a0068;

        public static final int add = 0x7f0a0069;

        public static final int addTextOrAudioGroup = 0x7f0a006a;

        public static final int afterRelease = 0x7f0a006b;

        public static final int ageGenderView = 0x7f0a006c;

        public static final int agreement = 0x7f0a006d;

        public static final int albumListView = 0x7f0a006e;

        public static final int album_container = 0x7f0a006f;

        public static final int album_view = 0x7f0a0070;

        public static final int alertTitle = 0x7f0a0071;

        public static final int aligned = 0x7f0a0072;

        public static final int all = 0x7f0a0073;

        public static final int allStates = 0x7f0a0074;

        public static final int always = 0x7f0a0075;

        public static final int animateToEnd = 0x7f0a0076;

        public static final int animateToStart = 0x7f0a0077;

        public static final int antiClockwise = 0x7f0a0078;

        public static final int anticipate = 0x7f0a0079;

        public static final int app_bar = 0x7f0a007a;

        public static final int applog_tag_ignore = 0x7f0a007b;

        public static final int applog_tag_view_exposure_observe_flag = 0x7f0a007c;

        public static final int applog_tag_view_id = 0x7f0a007d;

        public static final int applog_tag_view_name = 0x7f0a007e;

        public static final int arc = 0x7f0a007f;

        public static final int asConfigured = 0x7f0a0080;

        public static final int async = 0x7f0a0081;

        public static final int attachPopupContainer = 0x7f0a0082;

        public static final int auto = 0x7f0a0083;

        public static final int autoComplete = 0x7f0a0084;

        public static final int autoCompleteToEnd = 0x7f0a0085;

        public static final int autoCompleteToStart = 0x7f0a0086;

        public static final int auto_center = 0x7f0a0087;

        public static final int auto_track_tag_view_fragment_name = 0x7f0a0088;

        public static final int auto_track_tag_view_fragment_name2 = 0x7f0a0089;

        public static final int auto_track_tag_view_ignored = 0x7f0a008a;

        public static final int auto_track_tag_view_onclick_timestamp = 0x7f0a008b;

        /**
         * avatar, ivAvatar (0x7f0a0315), iv_avatar (0x7f0a0342) and userAvatar (0x7f0a07f0) are four
         * unrelated ids. A view is only found under the exact name its layout declares.
         */
        public static final int avatar = 0x7f0a008c;

        public static final int avatarLayout = 0x7f0a008d;

        public static final int back = 0x7f0a008e;

        public static final int banner_view = 0x7f0a008f;

        /**
         * barBack, barTitle (0x7f0a0093) and bar_title (0x7f0a0097) are distinct ids, as are barRightBtn
         * and bar_right_btn. Mixing the camelCase and underscore spellings finds nothing; findViewById
         * returns null for an id no view carries.
         */
        public static final int barBack = 0x7f0a0090;

        public static final int barDivider = 0x7f0a0091;

        public static final int barRightBtn = 0x7f0a0092;

        public static final int barTitle = 0x7f0a0093;

        public static final int bar_left_btn = 0x7f0a0094;

        public static final int bar_right_btn = 0x7f0a0095;

        public static final int bar_right_iv = 0x7f0a0096;

        public static final int bar_title = 0x7f0a0097;

        public static final int barrageView = 0x7f0a0098;

        public static final int barrier = 0x7f0a0099;

        public static final int baseline = 0x7f0a009a;

        public static final int beautySetting = 0x7f0a009b;

        public static final int beginOnFirstDraw = 0x7f0a009c;

        public static final int beginning = 0x7f0a009d;

        public static final int bestChoice = 0x7f0a009e;

        public static final int bevel = 0x7f0a009f;

        public static final int bg = 0x7f0a00a0;

        public static final int bgEmpty = 0x7f0a00a1;

        public static final int bgView = 0x7f0a00a2;

        public static final int bg_bottom = 0x7f0a00a3;

        public static final int bg_desc = 0x7f0a00a4;

        public static final int bg_inner = 0x7f0a00a5;

        public static final int bg_top = 0x7f0a00a6;

        public static final int bg_user_info = 0x7f0a00a7;

        public static final int birthArrowView = 0x7f0a00a8;

        public static final int birth_chooser = 0x7f0a00a9;

        public static final int birthdayDateWheel = 0x7f0a00aa;

        public static final int bl_tr = 0x7f0a00ab;

        public static final int blockListAvatar = 0x7f0a00ac;

        public static final int blockListMedalView = 0x7f0a00ad;

        public static final int blockListName = 0x7f0a00ae;

        public static final int blocking = 0x7f0a00af;

        public static final int bold = 0x7f0a00b0;

        public static final int bold_italic = 0x7f0a00b1;

        public static final int bottom = 0x7f0a00b2;

        public static final int bottomDialogBgIv = 0x7f0a00b3;

        public static final int bottomDivider = 0x7f0a00b4;

        public static final int bottomPopupContainer = 0x7f0a00b5;

        public static final int bottom_container = 0x7f0a00b6;

        public static final int bottom_top = 0x7f0a00b7;

        public static final int bounce = 0x7f0a00b8;

        public static final int bounceBoth = 0x7f0a00b9;

        public static final int bounceEnd = 0x7f0a00ba;

        public static final int bounceStart = 0x7f0a00bb;

        public static final int br_tl = 0x7f0a00bc;

        public static final int btnBindPhone = 0x7f0a00bd;

        /**
         * btnConfirm (0x7f0a00be) and btn_confirm (0x7f0a00cf) are different ids, and so are btnSendGift
         * (0x7f0a00c3) and btn_send_gift (0x7f0a00de).
         */
        public static final int btnConfirm = 0x7f0a00be;

        public static final int btnContent = 0x7f0a00bf;

        public static final int btnMask = 0x7f0a00c0;

        public static final int btnPickUp = 0x7f0a00c1;

        public static final int btnRequire = 0x7f0a00c2;

        public static final int btnSendGift = 0x7f0a00c3;

        public static final int btnSendVerificationCode = 0x7f0a00c4;

        public static final int btnSendVoice = 0x7f0a00c5;

        public static final int btnSubmit = 0x7f0a00c6;

        public static final int btnUploadPhoto = 0x7f0a00c7;

        public static final int btn_1 = 0x7f0a00c8;

        public static final int btn_2 = 0x7f0a00c9;

        public static final int btn_app_bg_stay = 0x7f0a00ca;

        public static final int btn_appeal = 0x7f0a00cb;

        public static final int btn_back = 0x7f0a00cc;

        public static final int btn_batch_greet = 0x7f0a00cd;

        public static final int btn_cancel = 0x7f0a00ce;

        public static final int btn_confirm = 0x7f0a00cf;

        public static final int btn_follow = 0x7f0a00d0;

        public static final int btn_hide_charm = 0x7f0a00d1;

        public static final int btn_hide_follow = 0x7f0a00d2;

        public static final int btn_hide_rich = 0x7f0a00d3;

        public static final int btn_inapp_notify = 0x7f0a00d4;

        public static final int btn_ip_show = 0x7f0a00d5;

        public static final int btn_login = 0x7f0a00d6;

        public static final int btn_more_concern = 0x7f0a00d7;

        public static final int btn_notify = 0x7f0a00d8;

        public static final int btn_notify_voice = 0x7f0a00d9;

        public static final int btn_online_notice = 0x7f0a00da;

        public static final int btn_phone_login = 0x7f0a00db;

        public static final int btn_self_space = 0x7f0a00dc;

        public static final int btn_send_confession = 0x7f0a00dd;

        public static final int btn_send_gift = 0x7f0a00de;

        public static final int btn_summit = 0x7f0a00df;

        public static final int bubbleAvatar = 0x7f0a00e0;

        public static final int bubbleBg = 0x7f0a00e1;

        public static final int bubbleComboText = 0x7f0a00e2;

        public static final int bubbleContainer = 0x7f0a00e3;

        public static final int bubbleGiftPic = 0x7f0a00e4;

        public static final int bubbleNum = 0x7f0a00e5;

        public static final int bubbleNumLayout = 0x7f0a00e6;

        public static final int bubbleReceiveNick = 0x7f0a00e7;

        public static final int bubbleSendNick = 0x7f0a00e8;

        public static final int bubbleX = 0x7f0a00e9;

        public static final int buffer = 0x7f0a00ea;

        public static final int butt = 0x7f0a00eb;

        public static final int button1 = 0x7f0a00ec;

        public static final int button2 = 0x7f0a00ed;

        public static final int buttonPanel = 0x7f0a00ee;

        public static final int button_divider = 0x7f0a00ef;

        public static final int cache_measures = 0x7f0a00f0;

        public static final int callMeasure = 0x7f0a00f1;

        public static final int can_msg = 0x7f0a00f2;

        public static final int can_video = 0x7f0a00f3;

        public static final int cancel = 0x7f0a00f4;

        public static final int cancel_action = 0x7f0a00f5;

        public static final int cancel_button = 0x7f0a00f6;

        public static final int cancellation = 0x7f0a00f7;

        public static final int carryVelocity = 0x7f0a00f8;

        public static final int cavalierAvatar = 0x7f0a00f9;

        public static final int cavalierCrown = 0x7f0a00fa;

        public static final int cavalierError = 0x7f0a00fb;

        public static final int cavalierNext = 0x7f0a00fc;

        public static final int cavalierNick = 0x7f0a00fd;

        public static final int cavalierRank = 0x7f0a00fe;

        public static final int cavalierRecyclerView = 0x7f0a00ff;

        /**
         * Entry 0x0100 = 256. The index is a 16-bit field, so passing 0xFF needs nothing special. There
         * is room for 65536 entries of this kind, and 2228 are used.
         */
        public static final int cavalierRefreshLayout = 0x7f0a0100;

        public static final int cavalierRing = 0x7f0a0101;

        public static final int cavalierValue = 0x7f0a0102;

        public static final int cb_alipay = 0x7f0a0103;

        public static final int cb_wx = 0x7f0a0104;

        public static final int center = 0x7f0a0105;

        public static final int centerBtn = 0x7f0a0106;

        public static final int centerCrop = 0x7f0a0107;

        public static final int centerDivider = 0x7f0a0108;

        public static final int centerInside = 0x7f0a0109;

        public static final int centerPopupContainer = 0x7f0a010a;

        public static final int center_horizontal = 0x7f0a010b;

        public static final int center_vertical = 0x7f0a010c;

        public static final int chain = 0x7f0a010d;

        public static final int chain2 = 0x7f0a010e;

        public static final int chains = 0x7f0a010f;

        public static final int charCounter = 0x7f0a0110;

        public static final int chargeEntryItemView = 0x7f0a0111;

        public static final int chargeEntryView = 0x7f0a0112;

        public static final int charge_list = 0x7f0a0113;

        public static final int charge_profit = 0x7f0a0114;

        public static final int charge_type = 0x7f0a0115;

        public static final int charge_type_alipay = 0x7f0a0116;

        public static final int charge_type_wechat = 0x7f0a0117;

        public static final int chart_face_gv = 0x7f0a0118;

        public static final int chatBgForUserAvatarIv = 0x7f0a0119;

        public static final int chatBgInUsingIv = 0x7f0a011a;

        public static final int chatBgIv = 0x7f0a011b;

        public static final int chatBgIvBgView = 0x7f0a011c;

        public static final int chatBgNameTv = 0x7f0a011d;

        public static final int chatBgNewlyGetTv = 0x7f0a011e;

        public static final int chatBgPreviewBottomIv = 0x7f0a011f;

        public static final int chatBgPreviewContentIv = 0x7f0a0120;

        public static final int chatBgPreviewHeadIv = 0x7f0a0121;

        public static final int chatBgPreviewIv = 0x7f0a0122;

        public static final int chatBgPreviewTv = 0x7f0a0123;

        public static final int chatBgUseTv = 0x7f0a0124;

        public static final int chatBgValidDateTv = 0x7f0a0125;

        public static final int chatListAvatar = 0x7f0a0126;

        public static final int chatListContent = 0x7f0a0127;

        public static final int chatListDate = 0x7f0a0128;

        public static final int chatListIntimacy = 0x7f0a0129;

        public static final int chatListName = 0x7f0a012a;

        public static final int chatListOfficialView = 0x7f0a012b;

        /**
         * checkBox (0x7f0a012c) and checkbox (0x7f0a013d) differ only in letter case, yet they are
         * distinct ids 17 entries apart.
         */
        public static final int checkBox = 0x7f0a012c;

        public static final int check_bind_count_down = 0x7f0a012d;

        public static final int check_charge = 0x7f0a012e;

        public static final int check_chat_back_entry = 0x7f0a012f;

        public static final int check_friendship_words = 0x7f0a0130;

        public static final int check_link_answer = 0x7f0a0131;

        public static final int check_mlist_video = 0x7f0a0132;

        public static final int check_mlist_voice = 0x7f0a0133;

        public static final int check_post_tease = 0x7f0a0134;

        public static final int check_rlogin_batch_greet = 0x7f0a0135;

        public static final int check_rlogin_tease = 0x7f0a0136;

        public static final int check_timeline_add = 0x7f0a0137;

        public static final int check_user_info_audio = 0x7f0a0138;

        public static final int check_user_info_video = 0x7f0a0139;

        public static final int check_user_timeline_add = 0x7f0a013a;

        public static final int check_video_start = 0x7f0a013b;

        public static final int check_view = 0x7f0a013c;

        public static final int checkbox = 0x7f0a013d;

        public static final int checked = 0x7f0a013e;

        /**
         * chip, chip1, chip2 and chip3 happen to be consecutive (0x13f to 0x142). Adding any name that
         * sorts between them, such as chip10, would break that.
         */
        public static final int chip = 0x7f0a013f;

        public static final int chip1 = 0x7f0a0140;

        public static final int chip2 = 0x7f0a0141;

        public static final int chip3 = 0x7f0a0142;

        public static final int chip_group = 0x7f0a0143;

        public static final int choose_birth = 0x7f0a0144;

        public static final int choose_birth_cancel = 0x7f0a0145;

        public static final int chronometer = 0x7f0a0146;

        public static final int chv = 0x7f0a0147;

        public static final int circle_center = 0x7f0a0148;

        public static final int city = 0x7f0a0149;

        public static final int cl = 0x7f0a014a;

        public static final int clFemale = 0x7f0a014b;

        public static final int clGiftPic = 0x7f0a014c;

        public static final int clMale = 0x7f0a014d;

        public static final int clOne = 0x7f0a014e;

        public static final int clTwo = 0x7f0a014f;

        public static final int cl_option = 0x7f0a0150;

        public static final int cl_other = 0x7f0a0151;

        public static final int cl_top = 0x7f0a0152;

        public static final int clearCacheSetting = 0x7f0a0153;

        public static final int clear_text = 0x7f0a0154;

        public static final int clip_horizontal = 0x7f0a0155;

        public static final int clip_vertical = 0x7f0a0156;

        public static final int clockwise = 0x7f0a0157;

        public static final int close = 0x7f0a0158;

        public static final int closest = 0x7f0a0159;

        public static final int collapseActionView = 0x7f0a015a;

        public static final int column = 0x7f0a015b;

        public static final int column_reverse = 0x7f0a015c;

        public static final int completeInfoBirth = 0x7f0a015d;

        public static final int completeInfoBirthLayout = 0x7f0a015e;

        public static final int completeInfoHelp = 0x7f0a015f;

        public static final int completeInfoInviteCode = 0x7f0a0160;

        public static final int completeInfoLayout = 0x7f0a0161;

        public static final int completeInfoNext = 0x7f0a0162;

        public static final int completeInfoNick = 0x7f0a0163;

        public static final int completeInfoPhoto = 0x7f0a0164;

        public static final int confessionPic = 0x7f0a0165;

        public static final int confessionText = 0x7f0a0166;

        public static final int confession_wall_view = 0x7f0a0167;

        public static final int confirm_button = 0x7f0a0168;

        public static final int constellation = 0x7f0a0169;

        public static final int constraint = 0x7f0a016a;

        public static final int container = 0x7f0a016b;

        /**
         * content and contentLayout are separate from tv_content (0x7f0a06fe), tvContent (0x7f0a0677),
         * txtContent and txt_content. Each is matched only by its own spelling.
         */
        public static final int content = 0x7f0a016c;

        public static final int contentLayout = 0x7f0a016d;

        public static final int contentPanel = 0x7f0a016e;

        public static final int contiguous = 0x7f0a016f;

        public static final int continuousVelocity = 0x7f0a0170;

        public static final int coordinator = 0x7f0a0171;

        public static final int cos = 0x7f0a0172;

        public static final int counterclockwise = 0x7f0a0173;

        public static final int couponInfoBg = 0x7f0a0174;

        public static final int cover = 0x7f0a0175;

        public static final int csl_al_pay = 0x7f0a0176;

        public static final int csl_bottom = 0x7f0a0177;

        public static final int csl_bubble = 0x7f0a0178;

        public static final int csl_content = 0x7f0a0179;

        public static final int csl_content_1 = 0x7f0a017a;

        public static final int csl_content_2 = 0x7f0a017b;

        public static final int csl_empty = 0x7f0a017c;

        public static final int csl_month_data = 0x7f0a017d;

        public static final int csl_now_data = 0x7f0a017e;

        public static final int csl_online_users = 0x7f0a017f;

        public static final int csl_root = 0x7f0a0180;

        public static final int csl_top = 0x7f0a0181;

        public static final int csl_week_data = 0x7f0a0182;

        public static final int csl_wx_pay = 0x7f0a0183;

        public static final int currentState = 0x7f0a0184;

        public static final int custom = 0x7f0a0185;

        public static final int customPanel = 0x7f0a0186;

        public static final int customerView = 0x7f0a0187;

        public static final int cut = 0x7f0a0188;

        public static final int date_picker_actions = 0x7f0a0189;

        public static final int dayPicker_layout_date = 0x7f0a018a;

        public static final int decEntryView = 0x7f0a018b;

        public static final int decelerate = 0x7f0a018c;

        public static final int decelerateAndComplete = 0x7f0a018d;

        public static final int decor_content_parent = 0x7f0a018e;

        public static final int default_activity_button = 0x7f0a018f;

        public static final int deltaRelative = 0x7f0a0190;

        public static final int dependency_ordering = 0x7f0a0191;

        public static final int desc = 0x7f0a0192;

        public static final int descTv = 0x7f0a0193;

        public static final int design_bottom_sheet = 0x7f0a0194;

        public static final int design_menu_item_action_area = 0x7f0a0195;

        public static final int design_menu_item_action_area_stub = 0x7f0a0196;

        public static final int design_menu_item_text = 0x7f0a0197;

        public static final int design_navigation_view = 0x7f0a0198;

        public static final int determinate = 0x7f0a0199;

        public static final int dialogBackground = 0x7f0a019a;

        public static final int dialogScroll = 0x7f0a019b;

        public static final int dialog_button = 0x7f0a019c;

        public static final int dimensions = 0x7f0a019d;

        public static final int direct = 0x7f0a019e;

        public static final int disableHome = 0x7f0a019f;

        public static final int disableIntraAutoTransition = 0x7f0a01a0;

        public static final int disablePostScroll = 0x7f0a01a1;

        public static final int disableScroll = 0x7f0a01a2;

        public static final int disjoint = 0x7f0a01a3;

        /**
         * divideLine (0x7f0a01a4), divide_line (0x7f0a01a5) and divider (0x7f0a01a6) are three ids
         * despite the similar names.
         */
        public static final int divideLine = 0x7f0a01a4;

        public static final int divide_line = 0x7f0a01a5;

        public static final int divider = 0x7f0a01a6;

        public static final int divider1 = 0x7f0a01a7;

        public static final int divider2 = 0x7f0a01a8;

        public static final int divider3 = 0x7f0a01a9;

        public static final int divider_user_info = 0x7f0a01aa;

        public static final int dragAnticlockwise = 0x7f0a01ab;

        public static final int dragClockwise = 0x7f0a01ac;

        public static final int dragDown = 0x7f0a01ad;

        public static final int dragEnd = 0x7f0a01ae;

        public static final int dragLeft = 0x7f0a01af;

        public static final int dragRight = 0x7f0a01b0;

        public static final int dragStart = 0x7f0a01b1;

        public static final int dragUp = 0x7f0a01b2;

        public static final int drawerContentContainer = 0x7f0a01b3;

        public static final int drawerLayout = 0x7f0a01b4;

        public static final int dropdown_menu = 0x7f0a01b5;

        public static final int duration = 0x7f0a01b6;

        public static final int dv_timeline_big_avatar = 0x7f0a01b7;

        public static final int dynamic_view = 0x7f0a01b8;

        public static final int dynamic_view_stub = 0x7f0a01b9;

        public static final int easeIn = 0x7f0a01ba;

        public static final int easeInOut = 0x7f0a01bb;

        public static final int easeOut = 0x7f0a01bc;

        public static final int east = 0x7f0a01bd;

        public static final int editToolsGroup = 0x7f0a01be;

        public static final int edit_phone_login_phone_num = 0x7f0a01bf;

        public static final int edit_phone_login_verify_code = 0x7f0a01c0;

        public static final int edit_query = 0x7f0a01c1;

        public static final int elastic = 0x7f0a01c2;

        public static final int emoji_view = 0x7f0a01c3;

        public static final int emojicon_delete = 0x7f0a01c4;

        public static final int emojicon_icon = 0x7f0a01c5;

        public static final int emptyGroup = 0x7f0a01c6;

        /**
         * emptyView (0x7f0a01c7) and empty_view (0x7f0a01c8) are adjacent but distinct ids. Code must
         * use the one that matches the layout it inflates.
         */
        public static final int emptyView = 0x7f0a01c7;

        public static final int empty_view = 0x7f0a01c8;

        public static final int enable_service_text = 0x7f0a01c9;

        public static final int end = 0x7f0a01ca;

        public static final int endGuideline = 0x7f0a01cb;

        public static final int endLine = 0x7f0a01cc;

        public static final int endToStart = 0x7f0a01cd;

        public static final int end_padder = 0x7f0a01ce;

        public static final int enterAlways = 0x7f0a01cf;

        public static final int enterAlwaysCollapsed = 0x7f0a01d0;

        public static final int errorMiddleTips = 0x7f0a01d1;

        public static final int errorRetry = 0x7f0a01d2;

        public static final int errorTips = 0x7f0a01d3;

        public static final int error_view = 0x7f0a01d4;

        public static final int etCardName = 0x7f0a01d5;

        public static final int etCodeInput = 0x7f0a01d6;

        public static final int etPhoneInput = 0x7f0a01d7;

        public static final int etReason = 0x7f0a01d8;

        public static final int et_input = 0x7f0a01d9;

        public static final int et_input_2 = 0x7f0a01da;

        public static final int et_input_3 = 0x7f0a01db;

        public static final int et_input_4 = 0x7f0a01dc;

        public static final int et_input_word = 0x7f0a01dd;

        public static final int et_letter = 0x7f0a01de;

        public static final int eventInfo_exclude_heartbeat = 0x7f0a01df;

        public static final int event_icon = 0x7f0a01e0;

        public static final int event_page = 0x7f0a01e1;

        public static final int eventinfo_clean = 0x7f0a01e2;

        public static final int eventinfo_copy = 0x7f0a01e3;

        public static final int eventinfo_details = 0x7f0a01e4;

        public static final int eventinfo_eventlist = 0x7f0a01e5;

        public static final int eventinfo_showtext = 0x7f0a01e6;

        public static final int exchangeEntryView = 0x7f0a01e7;

        public static final int exitUntilCollapsed = 0x7f0a01e8;

        public static final int exo_ad_overlay = 0x7f0a01e9;

        public static final int exo_artwork = 0x7f0a01ea;

        public static final int exo_audio_track = 0x7f0a01eb;

        public static final int exo_basic_controls = 0x7f0a01ec;

        public static final int exo_bottom_bar = 0x7f0a01ed;

        public static final int exo_buffering = 0x7f0a01ee;

        public static final int exo_center_controls = 0x7f0a01ef;

        public static final int exo_check = 0x7f0a01f0;

        public static final int exo_content_frame = 0x7f0a01f1;

        public static final int exo_controller = 0x7f0a01f2;

        public static final int exo_controller_placeholder = 0x7f0a01f3;

        public static final int exo_controls_background = 0x7f0a01f4;

        public static final int exo_duration = 0x7f0a01f5;

        public static final int exo_error_message = 0x7f0a01f6;

        public static final int exo_extra_controls = 0x7f0a01f7;

        public static final int exo_extra_controls_scroll_view = 0x7f0a01f8;

        public static final int exo_ffwd = 0x7f0a01f9;

        public static final int exo_ffwd_with_amount = 0x7f0a01fa;

        public static final int exo_fullscreen = 0x7f0a01fb;

        public static final int exo_icon = 0x7f0a01fc;

        public static final int exo_main_text = 0x7f0a01fd;

        public static final int exo_minimal_controls = 0x7f0a01fe;

        public static final int exo_minimal_fullscreen = 0x7f0a01ff;

        public static final int exo_next = 0x7f0a0200;

        public static final int exo_overflow_hide = 0x7f0a0201;

        public static final int exo_overflow_show = 0x7f0a0202;

        public static final int exo_overlay = 0x7f0a0203;

        public static final int exo_pause = 0x7f0a0204;

        public static final int exo_play = 0x7f0a0205;

        public static final int exo_play_pause = 0x7f0a0206;

        public static final int exo_playback_speed = 0x7f0a0207;

        public static final int exo_position = 0x7f0a0208;

        public static final int exo_prev = 0x7f0a0209;

        public static final int exo_progress = 0x7f0a020a;

        public static final int exo_progress_placeholder = 0x7f0a020b;

        public static final int exo_repeat_toggle = 0x7f0a020c;

        public static final int exo_rew = 0x7f0a020d;

        public static final int exo_rew_with_amount = 0x7f0a020e;

        public static final int exo_settings = 0x7f0a020f;

        public static final int exo_settings_listview = 0x7f0a0210;

        public static final int exo_shuffle = 0x7f0a0211;

        public static final int exo_shutter = 0x7f0a0212;

        public static final int exo_sub_text = 0x7f0a0213;

        public static final int exo_subtitle = 0x7f0a0214;

        public static final int exo_subtitles = 0x7f0a0215;

        public static final int exo_text = 0x7f0a0216;

        public static final int exo_time = 0x7f0a0217;

        public static final int exo_track_selection_view = 0x7f0a0218;

        public static final int exo_vr = 0x7f0a0219;

        public static final int expand_activities_button = 0x7f0a021a;

        public static final int expanded_menu = 0x7f0a021b;

        public static final int eyeEnlargeSeekBar = 0x7f0a021c;

        public static final int faceThinSeekBar = 0x7f0a021d;

        public static final int face_indicator = 0x7f0a021e;

        public static final int face_viewPager = 0x7f0a021f;

        public static final int fade = 0x7f0a0220;

        public static final int fail4001 = 0x7f0a0221;

        public static final int fail4002 = 0x7f0a0222;

        public static final int fail_sample_one = 0x7f0a0223;

        public static final int fail_sample_three = 0x7f0a0224;

        public static final int fail_sample_two = 0x7f0a0225;

        public static final int fanEntryView = 0x7f0a0226;

        public static final int femaleView = 0x7f0a0227;

        public static final int fill = 0x7f0a0228;

        public static final int fillCenter = 0x7f0a0229;

        public static final int fillEnd = 0x7f0a022a;

        public static final int fillStart = 0x7f0a022b;

        public static final int fill_horizontal = 0x7f0a022c;

        public static final int fill_vertical = 0x7f0a022d;

        public static final int filled = 0x7f0a022e;

        public static final int filterImage = 0x7f0a022f;

        public static final int filterName = 0x7f0a0230;

        public static final int filterProgress = 0x7f0a0231;

        public static final int fit = 0x7f0a0232;

        public static final int fitBottomStart = 0x7f0a0233;

        public static final int fitCenter = 0x7f0a0234;

        public static final int fitEnd = 0x7f0a0235;

        public static final int fitStart = 0x7f0a0236;

        public static final int fitToContents = 0x7f0a0237;

        public static final int fitXY = 0x7f0a0238;

        public static final int fixed = 0x7f0a0239;

        public static final int fixed_height = 0x7f0a023a;

        public static final int fixed_width = 0x7f0a023b;

        public static final int fl_auth = 0x7f0a023c;

        public static final int fl_bot_menu_2 = 0x7f0a023d;

        public static final int fl_btn = 0x7f0a023e;

        public static final int fl_chat_back = 0x7f0a023f;

        public static final int fl_chat_entry = 0x7f0a0240;

        public static final int fl_container = 0x7f0a0241;

        public static final int fl_content = 0x7f0a0242;

        public static final int fl_guard = 0x7f0a0243;

        public static final int fl_has_chat_back = 0x7f0a0244;

        public static final int fl_help = 0x7f0a0245;

        public static final int fl_media = 0x7f0a0246;

        public static final int fl_preview = 0x7f0a0247;

        public static final int fl_ratio = 0x7f0a0248;

        public static final int fl_real_name = 0x7f0a0249;

        public static final int fl_tabs = 0x7f0a024a;

        public static final int fl_value = 0x7f0a024b;

        public static final int flex_end = 0x7f0a024c;

        public static final int flex_start = 0x7f0a024d;

        public static final int flip = 0x7f0a024e;

        public static final int flipper = 0x7f0a024f;

        public static final int floating = 0x7f0a0250;

        public static final int focusCrop = 0x7f0a0251;

        public static final int follow = 0x7f0a0252;

        public static final int followEntryView = 0x7f0a0253;

        public static final int footerText = 0x7f0a0254;

        public static final int footer_content = 0x7f0a0255;

        public static final int forever = 0x7f0a0256;

        public static final int fragment_container_view_tag = 0x7f0a0257;

        public static final int freeGift = 0x7f0a0258;

        public static final int freeGiftView = 0x7f0a0259;

        public static final int free_chat_tip = 0x7f0a025a;

        public static final int free_video_tip = 0x7f0a025b;

        public static final int friendEntryView = 0x7f0a025c;

        public static final int friendListAvatar = 0x7f0a025d;

        public static final int friendListFollowBtn = 0x7f0a025e;

        public static final int friendListId = 0x7f0a025f;

        public static final int friendListMedalView = 0x7f0a0260;

        public static final int friendListName = 0x7f0a0261;

        public static final int friendListNetworkError = 0x7f0a0262;

        public static final int friend_tab_num = 0x7f0a0263;

        public static final int friend_tab_text = 0x7f0a0264;

        public static final int front = 0x7f0a0265;

        public static final int frost = 0x7f0a0266;

        public static final int fullPopupContainer = 0x7f0a0267;

        public static final int g_intimacy = 0x7f0a0268;

        public static final int gallery_indicator = 0x7f0a0269;

        public static final int gender_view = 0x7f0a026a;

        public static final int ghost_view = 0x7f0a026b;

        public static final int ghost_view_holder = 0x7f0a026c;

        public static final int giftBackground = 0x7f0a026d;

        public static final int giftComboNum = 0x7f0a026e;

        public static final int giftComboPic = 0x7f0a026f;

        public static final int giftComboProgress = 0x7f0a0270;

        public static final int giftConfirm = 0x7f0a0271;

        public static final int giftContent = 0x7f0a0272;

        public static final int giftImg = 0x7f0a0273;

        public static final int giftInteractSvga = 0x7f0a0274;

        public static final int giftInteractTips = 0x7f0a0275;

        public static final int giftIntimacyText = 0x7f0a0276;

        public static final int giftItemBadge = 0x7f0a0277;

        public static final int giftItemCombo = 0x7f0a0278;

        public static final int giftItemGoldImg = 0x7f0a0279;

        public static final int giftItemGoldNum = 0x7f0a027a;

        public static final int giftItemName = 0x7f0a027b;

        public static final int giftItemPic = 0x7f0a027c;

        /**
         * giftName, gift_name (0x7f0a029d) and tvGiftName (0x7f0a068d) are unrelated ids.
         */
        public static final int giftName = 0x7f0a027d;

        public static final int giftNum = 0x7f0a027e;

        public static final int giftNumDescription = 0x7f0a027f;

        public static final int giftNumSelectArrow = 0x7f0a0280;

        public static final int giftNumSelectLayout = 0x7f0a0281;

        /**
         * giftPic and gift_pic (0x7f0a029e) are distinct ids.
         */
        public static final int giftPic = 0x7f0a0282;

        public static final int giftPic1 = 0x7f0a0283;

        public static final int giftPic2 = 0x7f0a0284;

        public static final int giftPic3 = 0x7f0a0285;

        /**
         * giftPic31 (0x286) sorts between giftPic3 (0x285) and giftPic4 (0x287). So giftPic4 is not
         * giftPic3 + 1, and giftPicN cannot be reached by adding N to a base value.
         */
        public static final int giftPic31 = 0x7f0a0286;

        public static final int giftPic4 = 0x7f0a0287;

        public static final int giftPic5 = 0x7f0a0288;

        public static final int giftPicOne = 0x7f0a0289;

        public static final int giftPicTwo = 0x7f0a028a;

        public static final int giftPriceImage = 0x7f0a028b;

        public static final int giftPriceText = 0x7f0a028c;

        public static final int giftSendNumArrow = 0x7f0a028d;

        public static final int giftTips = 0x7f0a028e;

        public static final int giftTotalNum = 0x7f0a028f;

        public static final int giftWallCharge = 0x7f0a0290;

        public static final int giftWallDivider = 0x7f0a0291;

        public static final int giftWallGoldImg = 0x7f0a0292;

        public static final int giftWallGoldNum = 0x7f0a0293;

        public static final int giftWallLoveLetterSVGA = 0x7f0a0294;

        public static final int giftWallNum = 0x7f0a0295;

        public static final int giftWallSend = 0x7f0a0296;

        public static final int giftWallSendLayout = 0x7f0a0297;

        public static final int giftWallTab = 0x7f0a0298;

        public static final int giftWallViewPager = 0x7f0a0299;

        public static final int giftWallViewPagerTv = 0x7f0a029a;

        public static final int gift_bubble = 0x7f0a029b;

        public static final int gift_count = 0x7f0a029c;

        public static final int gift_name = 0x7f0a029d;

        public static final int gift_pic = 0x7f0a029e;

        public static final int gift_wall = 0x7f0a029f;

        public static final int gl_title = 0x7f0a02a0;

        public static final int gl_top = 0x7f0a02a1;

        /**
         * This and the other names ending in _tag, or starting with tag_ or view_tree_, fit
         * View.setTag(int, Object). The platform throws IllegalArgumentException for a key whose top
         * byte is below 0x02, and 0x7f clears that check.
         */
        public static final int glide_custom_view_target_tag = 0x7f0a02a2;

        public static final int goldIcon = 0x7f0a02a3;

        public static final int gold_count = 0x7f0a02a4;

        public static final int gone = 0x7f0a02a5;

        public static final int gpEmpty = 0x7f0a02a6;

        public static final int graph = 0x7f0a02a7;

        public static final int graph_wrap = 0x7f0a02a8;

        public static final int greetingEntryView = 0x7f0a02a9;

        public static final int group_count_down = 0x7f0a02aa;

        public static final int group_divider = 0x7f0a02ab;

        public static final int group_empty = 0x7f0a02ac;

        public static final int group_more_info = 0x7f0a02ad;

        public static final int group_quick_login = 0x7f0a02ae;

        public static final int group_self_space = 0x7f0a02af;

        public static final int group_user = 0x7f0a02b0;

        public static final int grouping = 0x7f0a02b1;

        public static final int groups = 0x7f0a02b2;

        public static final int gsv = 0x7f0a02b3;

        public static final int gtv = 0x7f0a02b4;

        public static final int guardEntryView = 0x7f0a02b5;

        /**
         * guardTypeView1, guardTypeView1Male, guardTypeView2 and the rest interleave. As a result
         * guardTypeView2 - guardTypeView1 = 2, not 1, and the same gap holds for view 3.
         */
        public static final int guardTypeView1 = 0x7f0a02b6;

        public static final int guardTypeView1Male = 0x7f0a02b7;

        public static final int guardTypeView2 = 0x7f0a02b8;

        public static final int guardTypeView2Male = 0x7f0a02b9;

        public static final int guardTypeView3 = 0x7f0a02ba;

        public static final int guardTypeView3Male = 0x7f0a02bb;

        public static final int guide1 = 0x7f0a02bc;

        public static final int guide2 = 0x7f0a02bd;

        public static final int guide_left = 0x7f0a02be;

        public static final int guide_right = 0x7f0a02bf;

        public static final int guideline = 0x7f0a02c0;

        public static final int gv_multiple = 0x7f0a02c1;

        public static final int headFrame = 0x7f0a02c2;

        public static final int headFrameAction = 0x7f0a02c3;

        public static final int headFrameBaseEmptyView = 0x7f0a02c4;

        public static final int headFrameDate = 0x7f0a02c5;

        public static final int headFrameName = 0x7f0a02c6;

        public static final int head_view = 0x7f0a02c7;

        public static final int header_iv = 0x7f0a02c8;

        public static final int header_title = 0x7f0a02c9;

        public static final int helper = 0x7f0a02ca;

        public static final int helperWithError = 0x7f0a02cb;

        public static final int hft = 0x7f0a02cc;

        public static final int hideable = 0x7f0a02cd;

        public static final int home = 0x7f0a02ce;

        public static final int homeAsUp = 0x7f0a02cf;

        public static final int homeTabDiscover = 0x7f0a02d0;

        public static final int homeTabGroup = 0x7f0a02d1;

        public static final int homeTabIcon = 0x7f0a02d2;

        public static final int homeTabLive = 0x7f0a02d3;

        public static final int homeTabMine = 0x7f0a02d4;

        public static final int homeTabMsg = 0x7f0a02d5;

        public static final int homeTabText = 0x7f0a02d6;

        public static final int homeTabTimeline = 0x7f0a02d7;

        public static final int homeTabUnread = 0x7f0a02d8;

        public static final int homeTeaseOrChatView = 0x7f0a02d9;

        public static final int homeViewPager = 0x7f0a02da;

        public static final int honorRequest = 0x7f0a02db;

        public static final int horizontal = 0x7f0a02dc;

        public static final int horizontalRecyclerView = 0x7f0a02dd;

        public static final int horizontal_line = 0x7f0a02de;

        public static final int horizontal_only = 0x7f0a02df;

        public static final int hour = 0x7f0a02e0;

        public static final int hsQuickReply = 0x7f0a02e1;

        public static final int icon = 0x7f0a02e2;

        public static final int icon_group = 0x7f0a02e3;

        public static final int ifRoom = 0x7f0a02e4;

        public static final int ignore = 0x7f0a02e5;

        public static final int ignoreRequest = 0x7f0a02e6;

        public static final int imLetterBgSv = 0x7f0a02e7;

        public static final int im_share_activity_entry = 0x7f0a02e8;

        public static final int image = 0x7f0a02e9;

        public static final int image_back = 0x7f0a02ea;

        public static final int image_delete = 0x7f0a02eb;

        public static final int image_viewpager = 0x7f0a02ec;

        public static final int img_album = 0x7f0a02ed;

        public static final int img_chosen = 0x7f0a02ee;

        public static final int img_red_dot = 0x7f0a02ef;

        public static final int immediateStop = 0x7f0a02f0;

        public static final int immersion_fits_layout_overlap = 0x7f0a02f1;

        public static final int immersion_navigation_bar_view = 0x7f0a02f2;

        public static final int immersion_status_bar_view = 0x7f0a02f3;

        public static final int included = 0x7f0a02f4;

        public static final int indeterminate = 0x7f0a02f5;

        public static final int indicator = 0x7f0a02f6;

        public static final int indicator_container = 0x7f0a02f7;

        public static final int indicator_photo = 0x7f0a02f8;

        public static final int indicator_video = 0x7f0a02f9;

        public static final int info = 0x7f0a02fa;

        public static final int infoLayout = 0x7f0a02fb;

        public static final int info_container = 0x7f0a02fc;

        public static final int inke_web_container = 0x7f0a02fd;

        public static final int interactBadge = 0x7f0a02fe;

        public static final int intimacyValue = 0x7f0a02ff;

        public static final int invisible = 0x7f0a0300;

        public static final int inviteCancel = 0x7f0a0301;

        public static final int inviteEntryView = 0x7f0a0302;

        public static final int inviteTitle = 0x7f0a0303;

        public static final int inviteWithClipboard = 0x7f0a0304;

        public static final int inviteWithMoment = 0x7f0a0305;

        public static final int inviteWithQQ = 0x7f0a0306;

        public static final int inviteWithQR = 0x7f0a0307;

        public static final int inviteWithQZone = 0x7f0a0308;

        public static final int inviteWithWechat = 0x7f0a0309;

        public static final int inward = 0x7f0a030a;

        public static final int issue_root = 0x7f0a030b;

        public static final int italic = 0x7f0a030c;

        public static final int item = 0x7f0a030d;

        public static final int item1 = 0x7f0a030e;

        public static final int item2 = 0x7f0a030f;

        public static final int itemRootLayout = 0x7f0a0310;

        public static final int item_report = 0x7f0a0311;

        public static final int item_touch_helper_previous_elevation = 0x7f0a0312;

        public static final int iv = 0x7f0a0313;

        public static final int ivAuthentication = 0x7f0a0314;

        /**
         * ivAvatar, ivBack, ivClose and ivEmpty each have an underscore twin further down (iv_avatar,
         * iv_back, iv_close, iv_empty) with a different value. Choose the one the layout uses.
         */
        public static final int ivAvatar = 0x7f0a0315;

        public static final int ivBack = 0x7f0a0316;

        public static final int ivBarBack = 0x7f0a0317;

        public static final int ivBaseEmpty = 0x7f0a0318;

        public static final int ivBatchQuickGreet = 0x7f0a0319;

        public static final int ivCall = 0x7f0a031a;

        public static final int ivCallerAvatar = 0x7f0a031b;

        public static final int ivCenterBtnIcon = 0x7f0a031c;

        public static final int ivChangeInputType = 0x7f0a031d;

        public static final int ivChat = 0x7f0a031e;

        public static final int ivCheckBox = 0x7f0a031f;

        public static final int ivClearText = 0x7f0a0320;

        public static final int ivClose = 0x7f0a0321;

        public static final int ivCouponCharge = 0x7f0a0322;

        public static final int ivCouponInfo = 0x7f0a0323;

        public static final int ivEmpty = 0x7f0a0324;

        public static final int ivFeMale = 0x7f0a0325;

        public static final int ivFreeGiftBg = 0x7f0a0326;

        public static final int ivFreeGiftIcon = 0x7f0a0327;

        public static final int ivGender = 0x7f0a0328;

        public static final int ivGiftWallEntry = 0x7f0a0329;

        public static final int ivGuardDiscount = 0x7f0a032a;

        public static final int ivGuardType1 = 0x7f0a032b;

        public static final int ivGuardTypeFg = 0x7f0a032c;

        public static final int ivIcon = 0x7f0a032d;

        public static final int ivLeftBtnIcon = 0x7f0a032e;

        public static final int ivMale = 0x7f0a032f;

        public static final int ivOnlineDot = 0x7f0a0330;

        public static final int ivReceiveAvatar = 0x7f0a0331;

        public static final int ivReplyAudio = 0x7f0a0332;

        public static final int ivReplyEdit = 0x7f0a0333;

        public static final int ivRightArrow = 0x7f0a0334;

        public static final int ivRightBtnIcon = 0x7f0a0335;

        public static final int ivSeekBarMiddle = 0x7f0a0336;

        public static final int ivSelectAudioTag = 0x7f0a0337;

        public static final int ivSelectGreetWords = 0x7f0a0338;

        public static final int ivSendAvatar = 0x7f0a0339;

        public static final int ivStartGetDiscount = 0x7f0a033a;

        public static final int ivTab = 0x7f0a033b;

        public static final int ivTopArrow = 0x7f0a033c;

        public static final int iv_agreement = 0x7f0a033d;

        public static final int iv_album = 0x7f0a033e;

        public static final int iv_ali = 0x7f0a033f;

        public static final int iv_arrow = 0x7f0a0340;

        public static final int iv_auth = 0x7f0a0341;

        public static final int iv_avatar = 0x7f0a0342;

        public static final int iv_avatar_blur = 0x7f0a0343;

        public static final int iv_avatar_female = 0x7f0a0344;

        public static final int iv_avatar_male = 0x7f0a0345;

        public static final int iv_back = 0x7f0a0346;

        public static final int iv_bg = 0x7f0a0347;

        public static final int iv_bg_hidden = 0x7f0a0348;

        public static final int iv_bot_menu_1 = 0x7f0a0349;

        public static final int iv_bot_menu_2 = 0x7f0a034a;

        public static final int iv_bot_menu_3 = 0x7f0a034b;

        public static final int iv_call_direction = 0x7f0a034c;

        public static final int iv_call_history = 0x7f0a034d;

        public static final int iv_call_type = 0x7f0a034e;

        public static final int iv_charm = 0x7f0a034f;

        public static final int iv_charm_icon = 0x7f0a0350;

        public static final int iv_close = 0x7f0a0351;

        public static final int iv_cover = 0x7f0a0352;

        public static final int iv_delete = 0x7f0a0353;

        public static final int iv_desc = 0x7f0a0354;

        public static final int iv_dismiss = 0x7f0a0355;

        public static final int iv_dot = 0x7f0a0356;

        public static final int iv_emoji = 0x7f0a0357;

        public static final int iv_empty = 0x7f0a0358;

        public static final int iv_empty_1 = 0x7f0a0359;

        public static final int iv_empty_2 = 0x7f0a035a;

        public static final int iv_final_frame = 0x7f0a035b;

        public static final int iv_flip = 0x7f0a035c;

        public static final int iv_frame = 0x7f0a035d;

        public static final int iv_gender = 0x7f0a035e;

        public static final int iv_gift_icon = 0x7f0a035f;

        public static final int iv_gift_wall = 0x7f0a0360;

        public static final int iv_gold = 0x7f0a0361;

        public static final int iv_greeting_bg = 0x7f0a0362;

        public static final int iv_guard = 0x7f0a0363;

        public static final int iv_guide_mask = 0x7f0a0364;

        public static final int iv_gw_bubble = 0x7f0a0365;

        public static final int iv_hb_filter = 0x7f0a0366;

        public static final int iv_help = 0x7f0a0367;

        public static final int iv_icon = 0x7f0a0368;

        public static final int iv_image = 0x7f0a0369;

        public static final int iv_img = 0x7f0a036a;

        public static final int iv_intimacy = 0x7f0a036b;

        public static final int iv_label = 0x7f0a036c;

        public static final int iv_like = 0x7f0a036d;

        public static final int iv_loading = 0x7f0a036e;

        public static final int iv_main_img = 0x7f0a036f;

        public static final int iv_marriage = 0x7f0a0370;

        public static final int iv_mask = 0x7f0a0371;

        public static final int iv_match_confirm = 0x7f0a0372;

        public static final int iv_more = 0x7f0a0373;

        public static final int iv_more_info = 0x7f0a0374;

        public static final int iv_msg_count = 0x7f0a0375;

        public static final int iv_next_chat = 0x7f0a0376;

        public static final int iv_online = 0x7f0a0377;

        public static final int iv_play = 0x7f0a0378;

        public static final int iv_qq = 0x7f0a0379;

        public static final int iv_real = 0x7f0a037a;

        public static final int iv_real_name = 0x7f0a037b;

        public static final int iv_real_people = 0x7f0a037c;

        public static final int iv_red_pack = 0x7f0a037d;

        public static final int iv_remark = 0x7f0a037e;

        public static final int iv_rich = 0x7f0a037f;

        public static final int iv_room_share_item = 0x7f0a0380;

        public static final int iv_room_share_item_container = 0x7f0a0381;

        public static final int iv_room_share_item_icon = 0x7f0a0382;

        public static final int iv_rule = 0x7f0a0383;

        public static final int iv_select = 0x7f0a0384;

        public static final int iv_shadow = 0x7f0a0385;

        public static final int iv_sign_suc = 0x7f0a0386;

        public static final int iv_status = 0x7f0a0387;

        public static final int iv_sub_img = 0x7f0a0388;

        public static final int iv_tab_icon = 0x7f0a0389;

        public static final int iv_tag = 0x7f0a038a;

        public static final int iv_tip = 0x7f0a038b;

        public static final int iv_tip_close = 0x7f0a038c;

        public static final int iv_tips = 0x7f0a038d;

        public static final int iv_title = 0x7f0a038e;

        public static final int iv_toggle = 0x7f0a038f;

        public static final int iv_video = 0x7f0a0390;

        public static final int iv_video_cover = 0x7f0a0391;

        public static final int iv_video_tag = 0x7f0a0392;

        public static final int iv_voice = 0x7f0a0393;

        public static final int iv_wx = 0x7f0a0394;

        public static final int iv_zoom = 0x7f0a0395;

        public static final int jumpToEnd = 0x7f0a0396;

        public static final int jumpToStart = 0x7f0a0397;

        public static final int kefuEntryView = 0x7f0a0398;

        public static final int labeled = 0x7f0a0399;

        public static final int layout = 0x7f0a039a;

        public static final int layoutBG = 0x7f0a039b;

        public static final int layoutSelector = 0x7f0a039c;

        public static final int layoutToggleMale = 0x7f0a039d;

        public static final int layoutTop = 0x7f0a039e;

        public static final int layout_phone_view = 0x7f0a039f;

        public static final int lbt_quick = 0x7f0a03a0;

        public static final int left = 0x7f0a03a1;

        public static final int leftBtn = 0x7f0a03a2;

        public static final int leftToRight = 0x7f0a03a3;

        public static final int left_right = 0x7f0a03a4;

        public static final int legacy = 0x7f0a03a5;

        public static final int levelSeekBar = 0x7f0a03a6;

        public static final int likeEntryView = 0x7f0a03a7;

        public static final int likeView = 0x7f0a03a8;

        public static final int likes = 0x7f0a03a9;

        public static final int line = 0x7f0a03aa;

        public static final int line1 = 0x7f0a03ab;

        public static final int line2 = 0x7f0a03ac;

        public static final int line3 = 0x7f0a03ad;

        public static final int linear = 0x7f0a03ae;

        public static final int linkGiftBubble = 0x7f0a03af;

        public static final int linkGiftWallView = 0x7f0a03b0;

        public static final int linkOne2OneBg = 0x7f0a03b1;

        public static final int linkVideoBackground = 0x7f0a03b2;

        public static final int linkVideoTextureView = 0x7f0a03b3;

        public static final int link_barrage = 0x7f0a03b4;

        public static final int link_hangup = 0x7f0a03b5;

        public static final int link_linking_message = 0x7f0a03b6;

        public static final int link_me = 0x7f0a03b7;

        public static final int link_me_avatar = 0x7f0a03b8;

        public static final int link_me_group = 0x7f0a03b9;

        public static final int link_me_tips = 0x7f0a03ba;

        public static final int link_other = 0x7f0a03bb;

        public static final int link_other_avatar = 0x7f0a03bc;

        public static final int link_other_calling = 0x7f0a03bd;

        public static final int link_other_foreground = 0x7f0a03be;

        public static final int link_other_group = 0x7f0a03bf;

        public static final int link_other_nick = 0x7f0a03c0;

        public static final int link_switch_camera = 0x7f0a03c1;

        public static final int link_switch_media_calling = 0x7f0a03c2;

        public static final int link_switch_media_linking = 0x7f0a03c3;

        public static final int link_switch_media_ringing = 0x7f0a03c4;

        public static final int linkingAvatar = 0x7f0a03c5;

        public static final int linkingLinking = 0x7f0a03c6;

        public static final int linkingTime = 0x7f0a03c7;

        public static final int listMode = 0x7f0a03c8;

        public static final int list_item = 0x7f0a03c9;

        public static final int list_layout = 0x7f0a03ca;

        public static final int listview = 0x7f0a03cb;

        public static final int llFirstChat = 0x7f0a03cc;

        public static final int llGender = 0x7f0a03cd;

        public static final int llVolumeMusic = 0x7f0a03ce;

        public static final int ll_agreement = 0x7f0a03cf;

        public static final int ll_app_bg_stay = 0x7f0a03d0;

        public static final int ll_auth = 0x7f0a03d1;

        public static final int ll_banner = 0x7f0a03d2;

        public static final int ll_batch_greet = 0x7f0a03d3;

        public static final int ll_bonus = 0x7f0a03d4;

        public static final int ll_container = 0x7f0a03d5;

        public static final int ll_content = 0x7f0a03d6;

        public static final int ll_content_1 = 0x7f0a03d7;

        public static final int ll_content_2 = 0x7f0a03d8;

        public static final int ll_destroy = 0x7f0a03d9;

        public static final int ll_empty = 0x7f0a03da;

        public static final int ll_female = 0x7f0a03db;

        public static final int ll_float = 0x7f0a03dc;

        public static final int ll_gender_age = 0x7f0a03dd;

        public static final int ll_guard = 0x7f0a03de;

        public static final int ll_hang_up = 0x7f0a03df;

        public static final int ll_hide_charm = 0x7f0a03e0;

        public static final int ll_hide_follow = 0x7f0a03e1;

        public static final int ll_hide_rich = 0x7f0a03e2;

        public static final int ll_input = 0x7f0a03e3;

        public static final int ll_ip_show = 0x7f0a03e4;

        public static final int ll_item = 0x7f0a03e5;

        public static final int ll_link_barrage = 0x7f0a03e6;

        public static final int ll_mobile_bind = 0x7f0a03e7;

        public static final int ll_mobile_num = 0x7f0a03e8;

        public static final int ll_mobile_num_arrow = 0x7f0a03e9;

        public static final int ll_more_concern = 0x7f0a03ea;

        public static final int ll_msg = 0x7f0a03eb;

        public static final int ll_mute = 0x7f0a03ec;

        public static final int ll_online_notice = 0x7f0a03ed;

        public static final int ll_other_login = 0x7f0a03ee;

        public static final int ll_room_share_item = 0x7f0a03ef;

        public static final int ll_select = 0x7f0a03f0;

        public static final int ll_sort = 0x7f0a03f1;

        public static final int ll_speaker = 0x7f0a03f2;

        public static final int ll_status = 0x7f0a03f3;

        public static final int ll_tag = 0x7f0a03f4;

        public static final int ll_tap = 0x7f0a03f5;

        public static final int ll_title = 0x7f0a03f6;

        public static final int ll_toggle_male = 0x7f0a03f7;

        public static final int ll_top = 0x7f0a03f8;

        public static final int ll_user_info = 0x7f0a03f9;

        public static final int ll_video = 0x7f0a03fa;

        public static final int ll_voice = 0x7f0a03fb;

        public static final int llt1 = 0x7f0a03fc;

        public static final int llt2 = 0x7f0a03fd;

        public static final int llt3 = 0x7f0a03fe;

        public static final int llt4 = 0x7f0a03ff;

        public static final int loadMoreProcess = 0x7f0a0400;

        public static final int loadProgress = 0x7f0a0401;

        public static final int loading = 0x7f0a0402;

        public static final int loadingView = 0x7f0a0403;

        public static final int loading_progressbar = 0x7f0a0404;

        public static final int loadview = 0x7f0a0405;

        public static final int locale = 0x7f0a0406;

        public static final int logFeedback = 0x7f0a0407;

        public static final int loginBgView = 0x7f0a0408;

        public static final int loveLetterContentIv = 0x7f0a0409;

        public static final int loveLetterContentPreviewTv = 0x7f0a040a;

        public static final int loveLetterContentSendTv = 0x7f0a040b;

        public static final int loveLetterCornerVS = 0x7f0a040c;

        public static final int loveLetterCornerVSRoot = 0x7f0a040d;

        public static final int loveLetterDeletePrice = 0x7f0a040e;

        public static final int loveLetterDeletePriceVS = 0x7f0a040f;

        public static final int loveLetterDeletePriceVSRoot = 0x7f0a0410;

        public static final int loveLetterDialogGoldIv = 0x7f0a0411;

        public static final int loveLetterDialogPriceTv = 0x7f0a0412;

        public static final int loveLetterDialogVP = 0x7f0a0413;

        public static final int loveLetterGold = 0x7f0a0414;

        public static final int loveLetterName = 0x7f0a0415;

        public static final int loveLetterPrice = 0x7f0a0416;

        public static final int loveLetterPriceVS = 0x7f0a0417;

        public static final int loveLetterPriceVSRoot = 0x7f0a0418;

        public static final int loveLetterReceiveAvatarIv = 0x7f0a0419;

        public static final int loveLetterReceiveNameTv = 0x7f0a041a;

        public static final int loveLetterSendAvatarIv = 0x7f0a041b;

        public static final int loveLetterSendNameTv = 0x7f0a041c;

        public static final int loveLetterStyleBgIv = 0x7f0a041d;

        public static final int loveLetterStyleCornerIv = 0x7f0a041e;

        public static final int loveLetterStyleIv = 0x7f0a041f;

        public static final int ltr = 0x7f0a0420;

        public static final int maleView = 0x7f0a0421;

        public static final int manager_icon_list = 0x7f0a0422;

        public static final int marquee = 0x7f0a0423;

        public static final int masked = 0x7f0a0424;

        public static final int match_constraint = 0x7f0a0425;

        /**
         * match_parent and wrap_content (0x7f0a08a6) are ordinary entries in this id table with their
         * own numbers. They are not the layout-parameter constants of the same name.
         */
        public static final int match_parent = 0x7f0a0426;

        public static final int match_view = 0x7f0a0427;

        public static final int material_clock_display = 0x7f0a0428;

        public static final int material_clock_face = 0x7f0a0429;

        public static final int material_clock_hand = 0x7f0a042a;

        public static final int material_clock_period_am_button = 0x7f0a042b;

        public static final int material_clock_period_pm_button = 0x7f0a042c;

        public static final int material_clock_period_toggle = 0x7f0a042d;

        public static final int material_hour_text_input = 0x7f0a042e;

        public static final int material_hour_tv = 0x7f0a042f;

        public static final int material_label = 0x7f0a0430;

        public static final int material_minute_text_input = 0x7f0a0431;

        public static final int material_minute_tv = 0x7f0a0432;

        public static final int material_textinput_timepicker = 0x7f0a0433;

        public static final int material_timepicker_cancel_button = 0x7f0a0434;

        public static final int material_timepicker_container = 0x7f0a0435;

        public static final int material_timepicker_edit_text = 0x7f0a0436;

        public static final int material_timepicker_mode_button = 0x7f0a0437;

        public static final int material_timepicker_ok_button = 0x7f0a0438;

        public static final int material_timepicker_view = 0x7f0a0439;

        public static final int material_value_index = 0x7f0a043a;

        public static final int medal_view = 0x7f0a043b;

        public static final int mediaPickAlbumSelect = 0x7f0a043c;

        public static final int mediaPickArrow = 0x7f0a043d;

        public static final int mediaPickBack = 0x7f0a043e;

        public static final int mediaPickCover = 0x7f0a043f;

        public static final int mediaPickDuration = 0x7f0a0440;

        public static final int mediaPickMask = 0x7f0a0441;

        public static final int mediaPickNext = 0x7f0a0442;

        public static final int mediaPickPhoto = 0x7f0a0443;

        public static final int mediaPickRecyclerView = 0x7f0a0444;

        public static final int mediaPickSelect = 0x7f0a0445;

        public static final int mediaPickVideo = 0x7f0a0446;

        public static final int media_actions = 0x7f0a0447;

        public static final int media_controller_compat_view_tag = 0x7f0a0448;

        public static final int meet_entry = 0x7f0a0449;

        public static final int message = 0x7f0a044a;

        public static final int messageContainer = 0x7f0a044b;

        public static final int messageExtraComment = 0x7f0a044c;

        public static final int messageItemEmotion = 0x7f0a044d;

        public static final int messageListAlbum = 0x7f0a044e;

        public static final int messageListBack = 0x7f0a044f;

        public static final int messageListBottomLayout = 0x7f0a0450;

        public static final int messageListCamera = 0x7f0a0451;

        public static final int messageListContent = 0x7f0a0452;

        public static final int messageListDivider = 0x7f0a0453;

        public static final int messageListEmoji = 0x7f0a0454;

        public static final int messageListGift = 0x7f0a0455;

        public static final int messageListGiftWallView = 0x7f0a0456;

        public static final int messageListHeartBeat = 0x7f0a0457;

        public static final int messageListIntimacy = 0x7f0a0458;

        public static final int messageListIntimacyHeart = 0x7f0a0459;

        public static final int messageListMyAvatar = 0x7f0a045a;

        public static final int messageListName = 0x7f0a045b;

        public static final int messageListOtherAvatar = 0x7f0a045c;

        public static final int messageListRedPacketView = 0x7f0a045d;

        public static final int messageListSendLayout = 0x7f0a045e;

        public static final int messageListSubmit = 0x7f0a045f;

        public static final int messageListText = 0x7f0a0460;

        public static final int messageListTitleLayout = 0x7f0a0461;

        public static final int messageListVoice = 0x7f0a0462;

        public static final int messageSpineView = 0x7f0a0463;

        public static final int message_item_avatar = 0x7f0a0464;

        public static final int message_item_content = 0x7f0a0465;

        public static final int message_item_date = 0x7f0a0466;

        public static final int message_item_error = 0x7f0a0467;

        public static final int message_item_incoming = 0x7f0a0468;

        public static final int message_item_incoming_image = 0x7f0a0469;

        public static final int message_item_incoming_image_delete = 0x7f0a046a;

        public static final int message_item_incoming_text = 0x7f0a046b;

        public static final int message_item_incoming_text_delete = 0x7f0a046c;

        public static final int message_item_incoming_voice = 0x7f0a046d;

        public static final int message_item_incoming_voice_delete = 0x7f0a046e;

        public static final int message_item_outgoing = 0x7f0a046f;

        public static final int message_item_outgoing_image = 0x7f0a0470;

        public static final int message_item_outgoing_image_delete = 0x7f0a0471;

        public static final int message_item_outgoing_text = 0x7f0a0472;

        public static final int message_item_outgoing_text_delete = 0x7f0a0473;

        public static final int message_item_outgoing_voice = 0x7f0a0474;

        public static final int message_item_outgoing_voice_delete = 0x7f0a0475;

        public static final int message_item_read = 0x7f0a0476;

        public static final int message_item_status = 0x7f0a0477;

        public static final int message_item_system_notice_status = 0x7f0a0478;

        public static final int message_item_tip = 0x7f0a0479;

        public static final int message_item_unread = 0x7f0a047a;

        public static final int message_list_more = 0x7f0a047b;

        public static final int message_space_bottom = 0x7f0a047c;

        public static final int message_space_top = 0x7f0a047d;

        public static final int middle = 0x7f0a047e;

        public static final int mini = 0x7f0a047f;

        public static final int minute = 0x7f0a0480;

        public static final int miter = 0x7f0a0481;

        public static final int mixed = 0x7f0a0482;

        public static final int monthPicker_layout_date = 0x7f0a0483;

        public static final int month_grid = 0x7f0a0484;

        public static final int month_navigation_bar = 0x7f0a0485;

        public static final int month_navigation_fragment_toggle = 0x7f0a0486;

        public static final int month_navigation_next = 0x7f0a0487;

        public static final int month_navigation_previous = 0x7f0a0488;

        public static final int month_title = 0x7f0a0489;

        public static final int motion_base = 0x7f0a048a;

        public static final int mtrl_anchor_parent = 0x7f0a048b;

        public static final int mtrl_calendar_day_selector_frame = 0x7f0a048c;

        public static final int mtrl_calendar_days_of_week = 0x7f0a048d;

        public static final int mtrl_calendar_frame = 0x7f0a048e;

        public static final int mtrl_calendar_main_pane = 0x7f0a048f;

        public static final int mtrl_calendar_months = 0x7f0a0490;

        public static final int mtrl_calendar_selection_frame = 0x7f0a0491;

        public static final int mtrl_calendar_text_input_frame = 0x7f0a0492;

        public static final int mtrl_calendar_year_selector_frame = 0x7f0a0493;

        public static final int mtrl_card_checked_layer_id = 0x7f0a0494;

        public static final int mtrl_child_content_container = 0x7f0a0495;

        public static final int mtrl_internal_children_alpha_tag = 0x7f0a0496;

        public static final int mtrl_motion_snapshot_view = 0x7f0a0497;

        public static final int mtrl_picker_fullscreen = 0x7f0a0498;

        public static final int mtrl_picker_header = 0x7f0a0499;

        public static final int mtrl_picker_header_selection_text = 0x7f0a049a;

        public static final int mtrl_picker_header_title_and_selection = 0x7f0a049b;

        public static final int mtrl_picker_header_toggle = 0x7f0a049c;

        public static final int mtrl_picker_text_input_date = 0x7f0a049d;

        public static final int mtrl_picker_text_input_range_end = 0x7f0a049e;

        public static final int mtrl_picker_text_input_range_start = 0x7f0a049f;

        public static final int mtrl_picker_title_text = 0x7f0a04a0;

        public static final int mtrl_view_tag_bottom_padding = 0x7f0a04a1;

        public static final int multi = 0x7f0a04a2;

        public static final int multiply = 0x7f0a04a3;

        public static final int nameTv = 0x7f0a04a4;

        public static final int nav_controller_view_tag = 0x7f0a04a5;

        public static final int nav_host_fragment_container = 0x7f0a04a6;

        public static final int navigation_bar_item_icon_view = 0x7f0a04a7;

        public static final int navigation_bar_item_labels_group = 0x7f0a04a8;

        public static final int navigation_bar_item_large_label_view = 0x7f0a04a9;

        public static final int navigation_bar_item_small_label_view = 0x7f0a04aa;

        public static final int navigation_header_container = 0x7f0a04ab;

        public static final int navigation_user_info = 0x7f0a04ac;

        public static final int negative_button = 0x7f0a04ad;

        public static final int never = 0x7f0a04ae;

        public static final int neverCompleteToEnd = 0x7f0a04af;

        public static final int neverCompleteToStart = 0x7f0a04b0;

        public static final int noReplyNoticeStateView = 0x7f0a04b1;

        public static final int noReplyNoticeUnreadView = 0x7f0a04b2;

        public static final int noReplyView = 0x7f0a04b3;

        public static final int noScroll = 0x7f0a04b4;

        public static final int noState = 0x7f0a04b5;

        public static final int none = 0x7f0a04b6;

        public static final int noneChatBgTv = 0x7f0a04b7;

        public static final int normal = 0x7f0a04b8;

        public static final int north = 0x7f0a04b9;

        public static final int noti_hints = 0x7f0a04ba;

        public static final int noti_hints_hide = 0x7f0a04bb;

        public static final int notification_background = 0x7f0a04bc;

        public static final int notification_main_column = 0x7f0a04bd;

        public static final int notification_main_column_container = 0x7f0a04be;

        public static final int notifyNumTv = 0x7f0a04bf;

        public static final int notifyView = 0x7f0a04c0;

        public static final int nowrap = 0x7f0a04c1;

        public static final int off = 0x7f0a04c2;

        public static final int officialNoticeStateView = 0x7f0a04c3;

        public static final int officialNoticeUnreadView = 0x7f0a04c4;

        public static final int officialView = 0x7f0a04c5;

        public static final int on = 0x7f0a04c6;

        public static final int onInterceptTouchReturnSwipe = 0x7f0a04c7;

        public static final int one = 0x7f0a04c8;

        public static final int onlineDotView = 0x7f0a04c9;

        public static final int onlineNoticeStateView = 0x7f0a04ca;

        public static final int onlineNoticeUnreadView = 0x7f0a04cb;

        public static final int onlineNoticeView = 0x7f0a04cc;

        public static final int outline = 0x7f0a04cd;

        public static final int outward = 0x7f0a04ce;

        public static final int oval = 0x7f0a04cf;

        public static final int overshoot = 0x7f0a04d0;

        public static final int pInfoCollect = 0x7f0a04d1;

        public static final int packed = 0x7f0a04d2;

        public static final int pager = 0x7f0a04d3;

        public static final int parallax = 0x7f0a04d4;

        public static final int parent = 0x7f0a04d5;

        public static final int parentPanel = 0x7f0a04d6;

        public static final int parentRelative = 0x7f0a04d7;

        public static final int parent_matrix = 0x7f0a04d8;

        public static final int password_toggle = 0x7f0a04d9;

        public static final int path = 0x7f0a04da;

        public static final int pathRelative = 0x7f0a04db;

        public static final int pb_cache = 0x7f0a04dc;

        public static final int peekHeight = 0x7f0a04dd;

        public static final int percent = 0x7f0a04de;

        public static final int permissionExplain = 0x7f0a04df;

        public static final int permissionTitle = 0x7f0a04e0;

        public static final int phone_help = 0x7f0a04e1;

        public static final int phone_login_back = 0x7f0a04e2;

        public static final int phone_login_title = 0x7f0a04e3;

        public static final int phone_login_view = 0x7f0a04e4;

        public static final int photoFloatParentView = 0x7f0a04e5;

        public static final int photoInReview = 0x7f0a04e6;

        public static final int photoViewContainer = 0x7f0a04e7;

        public static final int photo_pager_item_iv = 0x7f0a04e8;

        public static final int photo_preview = 0x7f0a04e9;

        public static final int photo_show = 0x7f0a04ea;

        public static final int pin = 0x7f0a04eb;

        public static final int placeholderView = 0x7f0a04ec;

        public static final int position = 0x7f0a04ed;

        public static final int positionPopupContainer = 0x7f0a04ee;

        public static final int postAdd = 0x7f0a04ef;

        public static final int postCover = 0x7f0a04f0;

        public static final int postDel = 0x7f0a04f1;

        public static final int postLayout = 0x7f0a04f2;

        public static final int preview = 0x7f0a04f3;

        public static final int previewChatBgUseBtn = 0x7f0a04f4;

        public static final int profile = 0x7f0a04f5;

        /**
         * progressBar (0x7f0a04f6) and progress_bar (0x7f0a04f7) are adjacent, distinct ids.
         */
        public static final int progressBar = 0x7f0a04f6;

        public static final int progress_bar = 0x7f0a04f7;

        public static final int progress_circular = 0x7f0a04f8;

        public static final int progress_horizontal = 0x7f0a04f9;

        public static final int province = 0x7f0a04fa;

        public static final int ptr_classic_header_rotate_view = 0x7f0a04fb;

        public static final int ptr_classic_header_rotate_view_header_last_update = 0x7f0a04fc;

        public static final int ptr_classic_header_rotate_view_header_text = 0x7f0a04fd;

        public static final int ptr_classic_header_rotate_view_header_title = 0x7f0a04fe;

        public static final int ptr_classic_header_rotate_view_progressbar = 0x7f0a04ff;

        public static final int qrClose = 0x7f0a0500;

        public static final int qrCode = 0x7f0a0501;

        public static final int qrDescription = 0x7f0a0502;

        public static final int qrSave = 0x7f0a0503;

        public static final int query = 0x7f0a0504;

        public static final int radial = 0x7f0a0505;

        public static final int radio = 0x7f0a0506;

        public static final int rankCrown = 0x7f0a0507;

        public static final int ratio = 0x7f0a0508;

        public static final int rbtn = 0x7f0a0509;

        public static final int realNameAuth = 0x7f0a050a;

        public static final int realPeopleView = 0x7f0a050b;

        public static final int receiveMatchView = 0x7f0a050c;

        public static final int rechargeMask = 0x7f0a050d;

        public static final int record = 0x7f0a050e;

        public static final int recordExample = 0x7f0a050f;

        public static final int recover = 0x7f0a0510;

        public static final int rectangle = 0x7f0a0511;

        public static final int rectangles = 0x7f0a0512;

        /**
         * recycleView (0x513), recycle_view (0x514) and recyclerView (0x515) are three consecutive ids
         * with near-identical names. A lookup through the wrong one returns null rather than a nearby
         * view.
         */
        public static final int recycleView = 0x7f0a0513;

        public static final int recycle_view = 0x7f0a0514;

        public static final int recyclerView = 0x7f0a0515;

        public static final int redPkgEntryView = 0x7f0a0516;

        public static final int rel_actionbar = 0x7f0a0517;

        public static final int replyContentEdit = 0x7f0a0518;

        public static final int replyLayoutHideIc = 0x7f0a0519;

        public static final int reshot = 0x7f0a051a;

        public static final int resultBg = 0x7f0a051b;

        public static final int reverseSawtooth = 0x7f0a051c;

        public static final int right = 0x7f0a051d;

        public static final int rightBtn = 0x7f0a051e;

        public static final int rightToLeft = 0x7f0a051f;

        public static final int right_icon = 0x7f0a0520;

        public static final int right_left = 0x7f0a0521;

        public static final int right_side = 0x7f0a0522;

        public static final int right_txt = 0x7f0a0523;

        public static final int rl_banner_root = 0x7f0a0524;

        public static final int rl_inapp_notify = 0x7f0a0525;

        public static final int rl_sort = 0x7f0a0526;

        public static final int root = 0x7f0a0527;

        public static final int rootLayout = 0x7f0a0528;

        public static final int rootViewItemChatList = 0x7f0a0529;

        public static final int root_view = 0x7f0a052a;

        public static final int round = 0x7f0a052b;

        public static final int rounded = 0x7f0a052c;

        public static final int row = 0x7f0a052d;

        public static final int row_index_key = 0x7f0a052e;

        public static final int row_reverse = 0x7f0a052f;

        public static final int rtl = 0x7f0a0530;

        public static final int rtv_msg_tip = 0x7f0a0531;

        public static final int rv = 0x7f0a0532;

        public static final int rv_comment = 0x7f0a0533;

        public static final int rv_gift = 0x7f0a0534;

        public static final int rv_reply = 0x7f0a0535;

        public static final int rv_sat = 0x7f0a0536;

        public static final int rv_uns = 0x7f0a0537;

        public static final int sample = 0x7f0a0538;

        public static final int save_non_transition_alpha = 0x7f0a0539;

        public static final int save_overlay_view = 0x7f0a053a;

        public static final int sawtooth = 0x7f0a053b;

        public static final int scale = 0x7f0a053c;

        public static final int screen = 0x7f0a053d;

        public static final int script_back = 0x7f0a053e;

        public static final int script_background = 0x7f0a053f;

        public static final int script_empty = 0x7f0a0540;

        public static final int script_image = 0x7f0a0541;

        public static final int script_item_cover = 0x7f0a0542;

        public static final int script_item_ellipsize = 0x7f0a0543;

        public static final int script_item_scenario = 0x7f0a0544;

        public static final int script_item_select = 0x7f0a0545;

        public static final int script_list = 0x7f0a0546;

        public static final int script_list_empty = 0x7f0a0547;

        public static final int script_list_footer = 0x7f0a0548;

        public static final int script_list_item = 0x7f0a0549;

        public static final int script_pager = 0x7f0a054a;

        public static final int script_tab = 0x7f0a054b;

        public static final int scroll = 0x7f0a054c;

        public static final int scrollIndicatorDown = 0x7f0a054d;

        public static final int scrollIndicatorUp = 0x7f0a054e;

        /**
         * scrollView (0x7f0a054f) and scroll_view (0x7f0a0550) are distinct ids.
         */
        public static final int scrollView = 0x7f0a054f;

        public static final int scroll_view = 0x7f0a0550;

        public static final int scroll_view_voice_example = 0x7f0a0551;

        public static final int scrollable = 0x7f0a0552;

        public static final int sdv = 0x7f0a0553;

        public static final int sdv_bg = 0x7f0a0554;

        public static final int sdv_cover = 0x7f0a0555;

        public static final int sdv_head = 0x7f0a0556;

        public static final int sdv_intimacy = 0x7f0a0557;

        public static final int sdv_left = 0x7f0a0558;

        public static final int sdv_level = 0x7f0a0559;

        public static final int sdv_like_anim = 0x7f0a055a;

        public static final int sdv_meet_head = 0x7f0a055b;

        public static final int sdv_owner_head = 0x7f0a055c;

        public static final int sdv_right = 0x7f0a055d;

        public static final int sdv_single = 0x7f0a055e;

        public static final int sdv_ta_head = 0x7f0a055f;

        public static final int sdv_user_1 = 0x7f0a0560;

        public static final int sdv_user_2 = 0x7f0a0561;

        public static final int sdv_user_3 = 0x7f0a0562;

        public static final int search_badge = 0x7f0a0563;

        public static final int search_bar = 0x7f0a0564;

        public static final int search_button = 0x7f0a0565;

        public static final int search_close_btn = 0x7f0a0566;

        public static final int search_content = 0x7f0a0567;

        public static final int search_edit_frame = 0x7f0a0568;

        public static final int search_go_btn = 0x7f0a0569;

        public static final int search_mag_icon = 0x7f0a056a;

        public static final int search_plate = 0x7f0a056b;

        public static final int search_src_text = 0x7f0a056c;

        public static final int search_voice_btn = 0x7f0a056d;

        public static final int seeBarGroup = 0x7f0a056e;

        public static final int seekbar_volume_music = 0x7f0a056f;

        public static final int seekbar_volume_voice = 0x7f0a0570;

        public static final int selectCityDW = 0x7f0a0571;

        public static final int selectGreetWordsBgView = 0x7f0a0572;

        public static final int selectGreetWordsGroup = 0x7f0a0573;

        public static final int select_dialog_listview = 0x7f0a0574;

        public static final int select_frame = 0x7f0a0575;

        public static final int selected = 0x7f0a0576;

        public static final int selection_type = 0x7f0a0577;

        public static final int sendFreeGift = 0x7f0a0578;

        public static final int sendFreeGiftIcon = 0x7f0a0579;

        public static final int sendGiftTopBackground = 0x7f0a057a;

        public static final int sendLoveLetterIv = 0x7f0a057b;

        public static final int sensors_analytics_tag_view_activity = 0x7f0a057c;

        public static final int settingEntryView = 0x7f0a057d;

        public static final int settingLayout = 0x7f0a057e;

        public static final int settingView = 0x7f0a057f;

        public static final int setting_version = 0x7f0a0580;

        public static final int share_grid_view = 0x7f0a0581;

        public static final int share_icon_list = 0x7f0a0582;

        public static final int sharedValueSet = 0x7f0a0583;

        public static final int sharedValueUnset = 0x7f0a0584;

        public static final int shortcut = 0x7f0a0585;

        public static final int shot = 0x7f0a0586;

        public static final int showCustom = 0x7f0a0587;

        public static final int showHome = 0x7f0a0588;

        public static final int showTitle = 0x7f0a0589;

        public static final int signInConfirm = 0x7f0a058a;

        public static final int signInContent = 0x7f0a058b;

        /**
         * signInDay1 to signInDay7 happen to be consecutive (0x58c to 0x592), so signInDay1 + 6 equals
         * signInDay7 today. That breaks as soon as a name such as signInDay10 is added, because it would
         * sort between Day1 and Day2.
         */
        public static final int signInDay1 = 0x7f0a058c;

        public static final int signInDay2 = 0x7f0a058d;

        public static final int signInDay3 = 0x7f0a058e;

        public static final int signInDay4 = 0x7f0a058f;

        public static final int signInDay5 = 0x7f0a0590;

        public static final int signInDay6 = 0x7f0a0591;

        public static final int signInDay7 = 0x7f0a0592;

        public static final int signInDayImage = 0x7f0a0593;

        public static final int signInDayText = 0x7f0a0594;

        public static final int signInText = 0x7f0a0595;

        public static final int signInTitle = 0x7f0a0596;

        public static final int sign_view = 0x7f0a0597;

        public static final int signinEntryView = 0x7f0a0598;

        public static final int sin = 0x7f0a0599;

        public static final int single = 0x7f0a059a;

        public static final int siv_open = 0x7f0a059b;

        public static final int size_only = 0x7f0a059c;

        public static final int skipCollapsed = 0x7f0a059d;

        public static final int skipped = 0x7f0a059e;

        public static final int slide = 0x7f0a059f;

        public static final int smart = 0x7f0a05a0;

        public static final int smartRefresh = 0x7f0a05a1;

        public static final int smoothSeekBar = 0x7f0a05a2;

        public static final int snackbar_action = 0x7f0a05a3;

        public static final int snackbar_text = 0x7f0a05a4;

        public static final int snap = 0x7f0a05a5;

        public static final int snapMargins = 0x7f0a05a6;

        public static final int soft_input_layout = 0x7f0a05a7;

        public static final int solid = 0x7f0a05a8;

        public static final int solid_line = 0x7f0a05a9;

        public static final int south = 0x7f0a05aa;

        public static final int space = 0x7f0a05ab;

        public static final int space2 = 0x7f0a05ac;

        public static final int space_around = 0x7f0a05ad;

        public static final int space_between = 0x7f0a05ae;

        public static final int space_evenly = 0x7f0a05af;

        public static final int spacer = 0x7f0a05b0;

        public static final int special_effects_controller_view_tag = 0x7f0a05b1;

        public static final int specify = 0x7f0a05b2;

        public static final int spherical_gl_surface_view = 0x7f0a05b3;

        public static final int spline = 0x7f0a05b4;

        public static final int split_action_bar = 0x7f0a05b5;

        public static final int spread = 0x7f0a05b6;

        public static final int spread_inside = 0x7f0a05b7;

        public static final int spring = 0x7f0a05b8;

        public static final int square = 0x7f0a05b9;

        public static final int src_atop = 0x7f0a05ba;

        public static final int src_in = 0x7f0a05bb;

        public static final int src_over = 0x7f0a05bc;

        public static final int srl = 0x7f0a05bd;

        public static final int srl_footer = 0x7f0a05be;

        public static final int srl_tag = 0x7f0a05bf;

        public static final int ssdvBg = 0x7f0a05c0;

        public static final int ssdvGiftIc = 0x7f0a05c1;

        public static final int ssdvGuardInviteBg = 0x7f0a05c2;

        public static final int ssdvSingleBtnBg = 0x7f0a05c3;

        public static final int standard = 0x7f0a05c4;

        public static final int start = 0x7f0a05c5;

        public static final int startHorizontal = 0x7f0a05c6;

        public static final int startLine = 0x7f0a05c7;

        public static final int startToEnd = 0x7f0a05c8;

        public static final int startVertical = 0x7f0a05c9;

        public static final int staticLayout = 0x7f0a05ca;

        public static final int staticPostLayout = 0x7f0a05cb;

        public static final int static_view = 0x7f0a05cc;

        public static final int status = 0x7f0a05cd;

        public static final int statusBarSpace = 0x7f0a05ce;

        public static final int status_bar_latest_event_content = 0x7f0a05cf;

        public static final int stop = 0x7f0a05d0;

        public static final int stretch = 0x7f0a05d1;

        public static final int styleVp = 0x7f0a05d2;

        public static final int styleVpTab = 0x7f0a05d3;

        public static final int sub_title = 0x7f0a05d4;

        public static final int submenuarrow = 0x7f0a05d5;

        public static final int submit_area = 0x7f0a05d6;

        public static final int subtitle = 0x7f0a05d7;

        public static final int supportScrollUp = 0x7f0a05d8;

        public static final int surface_view = 0x7f0a05d9;

        public static final int svGiftIcon = 0x7f0a05da;

        public static final int svga = 0x7f0a05db;

        public static final int svgaAnimImage = 0x7f0a05dc;

        public static final int svgaAnimImage1 = 0x7f0a05dd;

        public static final int svgaBg = 0x7f0a05de;

        public static final int svgaHeart = 0x7f0a05df;

        public static final int svgaLeft = 0x7f0a05e0;

        public static final int svgaView = 0x7f0a05e1;

        public static final int svga_anim = 0x7f0a05e2;

        public static final int svga_btn = 0x7f0a05e3;

        public static final int svga_float_screen = 0x7f0a05e4;

        public static final int svga_open = 0x7f0a05e5;

        public static final int svga_request_manager = 0x7f0a05e6;

        public static final int svga_stub = 0x7f0a05e7;

        public static final int svga_view = 0x7f0a05e8;

        public static final int sweep = 0x7f0a05e9;

        public static final int switcher = 0x7f0a05ea;

        public static final int tabDrawableBottom = 0x7f0a05eb;

        public static final int tabMode = 0x7f0a05ec;

        public static final int tabName = 0x7f0a05ed;

        public static final int tab_city = 0x7f0a05ee;

        public static final int tab_controller = 0x7f0a05ef;

        public static final int tab_hot = 0x7f0a05f0;

        public static final int tab_layout = 0x7f0a05f1;

        public static final int tab_left = 0x7f0a05f2;

        public static final int tab_new = 0x7f0a05f3;

        public static final int tab_right = 0x7f0a05f4;

        public static final int tabs = 0x7f0a05f5;

        public static final int tagInfoTv = 0x7f0a05f6;

        public static final int tagLayout = 0x7f0a05f7;

        /**
         * The tag_ ids are also valid keys for View.setTag(int, Object). Because the values are
         * distinct, two keys from this class never overwrite each other's tag on the same view.
         */
        public static final int tag_accessibility_actions = 0x7f0a05f8;

        public static final int tag_accessibility_clickable_spans = 0x7f0a05f9;

        public static final int tag_accessibility_heading = 0x7f0a05fa;

        public static final int tag_accessibility_pane_title = 0x7f0a05fb;

        public static final int tag_on_apply_window_listener = 0x7f0a05fc;

        public static final int tag_on_receive_content_listener = 0x7f0a05fd;

        public static final int tag_on_receive_content_mime_types = 0x7f0a05fe;

        public static final int tag_screen_reader_focusable = 0x7f0a05ff;

        public static final int tag_state_description = 0x7f0a0600;

        public static final int tag_transition_group = 0x7f0a0601;

        public static final int tag_unhandled_key_event_manager = 0x7f0a0602;

        public static final int tag_unhandled_key_listeners = 0x7f0a0603;

        public static final int tag_window_insets_animation_callback = 0x7f0a0604;

        public static final int takeFreeGift = 0x7f0a0605;

        public static final int taskEntryView = 0x7f0a0606;

        public static final int taskEntryViewTextTv = 0x7f0a0607;

        public static final int teenagerSetting = 0x7f0a0608;

        public static final int temp1 = 0x7f0a0609;

        public static final int temp2 = 0x7f0a060a;

        public static final int test_checkbox_android_button_tint = 0x7f0a060b;

        public static final int test_checkbox_app_button_tint = 0x7f0a060c;

        public static final int test_radiobutton_android_button_tint = 0x7f0a060d;

        public static final int test_radiobutton_app_button_tint = 0x7f0a060e;

        public static final int text = 0x7f0a060f;

        public static final int text2 = 0x7f0a0610;

        public static final int textCount = 0x7f0a0611;

        public static final int textDelete = 0x7f0a0612;

        public static final int textEditText = 0x7f0a0613;

        public static final int textEnd = 0x7f0a0614;

        public static final int textSpacerNoButtons = 0x7f0a0615;

        public static final int textSpacerNoTitle = 0x7f0a0616;

        public static final int textStart = 0x7f0a0617;

        public static final int textTop = 0x7f0a0618;

        public static final int text_content = 0x7f0a0619;

        public static final int text_input_end_icon = 0x7f0a061a;

        public static final int text_input_error_icon = 0x7f0a061b;

        public static final int text_input_start_icon = 0x7f0a061c;

        public static final int text_tip = 0x7f0a061d;

        public static final int textinput_counter = 0x7f0a061e;

        public static final int textinput_error = 0x7f0a061f;

        public static final int textinput_helper_text = 0x7f0a0620;

        public static final int textinput_placeholder = 0x7f0a0621;

        public static final int textinput_prefix_text = 0x7f0a0622;

        public static final int textinput_suffix_text = 0x7f0a0623;

        public static final int texture = 0x7f0a0624;

        /**
         * textureView (0x7f0a0625) and texture_view (0x7f0a0627) are separate ids, with texture_live
         * between them.
         */
        public static final int textureView = 0x7f0a0625;

        public static final int texture_live = 0x7f0a0626;

        public static final int texture_view = 0x7f0a0627;

        public static final int thirdPartySdks = 0x7f0a0628;

        public static final int thumbnail = 0x7f0a0629;

        public static final int time = 0x7f0a062a;

        public static final int time_tips = 0x7f0a062b;

        public static final int timelineNotifyAvatar = 0x7f0a062c;

        public static final int timelineNotifyCover = 0x7f0a062d;

        public static final int timelineNotifyEmptyView = 0x7f0a062e;

        public static final int timelineNotifyLike = 0x7f0a062f;

        public static final int timelineNotifyName = 0x7f0a0630;

        public static final int timelineNotifyNetWorkView = 0x7f0a0631;

        public static final int timelineNotifyRecyclerView = 0x7f0a0632;

        public static final int timelineNotifySmartRefreshLayout = 0x7f0a0633;

        public static final int timelineNotifyTime = 0x7f0a0634;

        public static final int timelinePostContent = 0x7f0a0635;

        public static final int timelinePostContentLength = 0x7f0a0636;

        public static final int timelinePostRecyclerView = 0x7f0a0637;

        public static final int tip1 = 0x7f0a0638;

        public static final int tip2 = 0x7f0a0639;

        public static final int tipHomeFloat = 0x7f0a063a;

        public static final int tipHomeFloatClose = 0x7f0a063b;

        public static final int tipHomeFloatOpen = 0x7f0a063c;

        public static final int tip_title = 0x7f0a063d;

        public static final int tips = 0x7f0a063e;

        public static final int tips_view = 0x7f0a063f;

        /**
         * title, titleBar (0x7f0a0642), title_bar (0x7f0a0646), tvTitle (0x7f0a06d2) and tv_title
         * (0x7f0a07b5) are five distinct ids.
         */
        public static final int title = 0x7f0a0640;

        public static final int titleBack = 0x7f0a0641;

        public static final int titleBar = 0x7f0a0642;

        public static final int titleDividerNoCustom = 0x7f0a0643;

        public static final int titleGuideline = 0x7f0a0644;

        public static final int titleName = 0x7f0a0645;

        public static final int title_bar = 0x7f0a0646;

        public static final int title_container = 0x7f0a0647;

        public static final int title_mask = 0x7f0a0648;

        public static final int title_template = 0x7f0a0649;

        public static final int tlTeaseOrChatView = 0x7f0a064a;

        public static final int tl_br = 0x7f0a064b;

        public static final int toFloating = 0x7f0a064c;

        public static final int toast_text = 0x7f0a064d;

        public static final int toggle = 0x7f0a064e;

        public static final int tool_bar = 0x7f0a064f;

        public static final int top = 0x7f0a0650;

        public static final int topPanel = 0x7f0a0651;

        public static final int top_bottom = 0x7f0a0652;

        public static final int top_container = 0x7f0a0653;

        public static final int topbar = 0x7f0a0654;

        public static final int touch = 0x7f0a0655;

        public static final int touch_outside = 0x7f0a0656;

        public static final int tr_bl = 0x7f0a0657;

        public static final int transitionToEnd = 0x7f0a0658;

        public static final int transitionToStart = 0x7f0a0659;

        public static final int transition_current_scene = 0x7f0a065a;

        public static final int transition_layout_save = 0x7f0a065b;

        public static final int transition_position = 0x7f0a065c;

        public static final int transition_scene_layoutid_cache = 0x7f0a065d;

        public static final int transition_transform = 0x7f0a065e;

        public static final int triangle = 0x7f0a065f;

        public static final int tv = 0x7f0a0660;

        public static final int tvAddAudioContent = 0x7f0a0661;

        public static final int tvAddTextContent = 0x7f0a0662;

        public static final int tvAge = 0x7f0a0663;

        public static final int tvAnswer = 0x7f0a0664;

        public static final int tvAuthenticate = 0x7f0a0665;

        public static final int tvBack = 0x7f0a0666;

        public static final int tvBarTitle = 0x7f0a0667;

        public static final int tvBaseEmpty = 0x7f0a0668;

        public static final int tvBeautyEyeEnlarge = 0x7f0a0669;

        public static final int tvBeautyFaceThin = 0x7f0a066a;

        public static final int tvBeautySetting = 0x7f0a066b;

        public static final int tvBeautySmooth = 0x7f0a066c;

        public static final int tvBeautyWhite = 0x7f0a066d;

        public static final int tvCallerInfo = 0x7f0a066e;

        public static final int tvCallerName = 0x7f0a066f;

        public static final int tvCancel = 0x7f0a0670;

        public static final int tvCenterBtnContent = 0x7f0a0671;

        public static final int tvCenterContent = 0x7f0a0672;

        public static final int tvCenterTitle = 0x7f0a0673;

        public static final int tvChat = 0x7f0a0674;

        public static final int tvCloseContent = 0x7f0a0675;

        public static final int tvConfirm = 0x7f0a0676;

        /**
         * tvContent1 to tvContent3 are consecutive (0x678 to 0x67a), but tvContentFirst and
         * tvContentSecond follow right after. Any new tvContent name may land inside that run.
         */
        public static final int tvContent = 0x7f0a0677;

        public static final int tvContent1 = 0x7f0a0678;

        public static final int tvContent2 = 0x7f0a0679;

        public static final int tvContent3 = 0x7f0a067a;

        public static final int tvContentFirst = 0x7f0a067b;

        public static final int tvContentSecond = 0x7f0a067c;

        public static final int tvCountdown = 0x7f0a067d;

        public static final int tvCouponInfo = 0x7f0a067e;

        public static final int tvDeleteReply = 0x7f0a067f;

        public static final int tvDescription = 0x7f0a0680;

        public static final int tvEmpty = 0x7f0a0681;

        public static final int tvFaceLevel = 0x7f0a0682;

        public static final int tvFailed = 0x7f0a0683;

        public static final int tvFemale = 0x7f0a0684;

        public static final int tvFinish = 0x7f0a0685;

        public static final int tvFloatWindowStatus = 0x7f0a0686;

        public static final int tvForbidTips = 0x7f0a0687;

        public static final int tvFreeGiftContent = 0x7f0a0688;

        public static final int tvFreeGiftName = 0x7f0a0689;

        public static final int tvFreeGiftNewPrice = 0x7f0a068a;

        public static final int tvFreeGiftPrice = 0x7f0a068b;

        public static final int tvFreeGiftPriceLine = 0x7f0a068c;

        public static final int tvGiftName = 0x7f0a068d;

        public static final int tvGold = 0x7f0a068e;

        public static final int tvGoldNum = 0x7f0a068f;

        public static final int tvGoto = 0x7f0a0690;

        public static final int tvGreetStatus = 0x7f0a0691;

        public static final int tvGreetWords = 0x7f0a0692;

        public static final int tvGuardContent = 0x7f0a0693;

        public static final int tvGuardContentMale = 0x7f0a0694;

        /**
         * tvGuardTypeContent1 to 5 currently occupy 0x695 to 0x699 in order. Index arithmetic on them
         * only holds until a name like tvGuardTypeContent10 sorts in.
         */
        public static final int tvGuardTypeContent1 = 0x7f0a0695;

        public static final int tvGuardTypeContent2 = 0x7f0a0696;

        public static final int tvGuardTypeContent3 = 0x7f0a0697;

        public static final int tvGuardTypeContent4 = 0x7f0a0698;

        public static final int tvGuardTypeContent5 = 0x7f0a0699;

        public static final int tvGuardTypeDesc1 = 0x7f0a069a;

        public static final int tvGuardTypeGold1 = 0x7f0a069b;

        public static final int tvGuardTypeGold1Del = 0x7f0a069c;

        public static final int tvGuardTypeGold2 = 0x7f0a069d;

        public static final int tvHangup = 0x7f0a069e;

        public static final int tvHeader = 0x7f0a069f;

        public static final int tvHeaderTips = 0x7f0a06a0;

        public static final int tvIntimacy = 0x7f0a06a1;

        public static final int tvIntoNoReplyAty = 0x7f0a06a2;

        public static final int tvLastMsg = 0x7f0a06a3;

        public static final int tvLeftBtnContent = 0x7f0a06a4;

        public static final int tvLimit = 0x7f0a06a5;

        public static final int tvLinkTimeTips = 0x7f0a06a6;

        public static final int tvLoadMore = 0x7f0a06a7;

        public static final int tvMale = 0x7f0a06a8;

        public static final int tvManage = 0x7f0a06a9;

        public static final int tvMsgContent = 0x7f0a06aa;

        public static final int tvNewPrice = 0x7f0a06ab;

        public static final int tvNewVideoTip = 0x7f0a06ac;

        public static final int tvNick = 0x7f0a06ad;

        public static final int tvNickName = 0x7f0a06ae;

        public static final int tvNum = 0x7f0a06af;

        public static final int tvOnlineStatus = 0x7f0a06b0;

        public static final int tvOpenContent = 0x7f0a06b1;

        public static final int tvOriginalGold = 0x7f0a06b2;

        public static final int tvOriginalNickname = 0x7f0a06b3;

        public static final int tvOriginalPrice = 0x7f0a06b4;

        public static final int tvPriceTitle = 0x7f0a06b5;

        public static final int tvRate = 0x7f0a06b6;

        public static final int tvRateUnit = 0x7f0a06b7;

        public static final int tvRealNameTip = 0x7f0a06b8;

        public static final int tvReceiveName = 0x7f0a06b9;

        public static final int tvRechargeTip = 0x7f0a06ba;

        public static final int tvRefuse = 0x7f0a06bb;

        public static final int tvReplyText = 0x7f0a06bc;

        public static final int tvReport = 0x7f0a06bd;

        public static final int tvRightBtnContent = 0x7f0a06be;

        public static final int tvSelectGreetWords = 0x7f0a06bf;

        public static final int tvSendName = 0x7f0a06c0;

        public static final int tvSetGreet = 0x7f0a06c1;

        public static final int tvSetGreetWordEntry = 0x7f0a06c2;

        public static final int tvSettingBeauty = 0x7f0a06c3;

        public static final int tvSlogan = 0x7f0a06c4;

        public static final int tvStrike = 0x7f0a06c5;

        public static final int tvSubmit = 0x7f0a06c6;

        public static final int tvTabName = 0x7f0a06c7;

        public static final int tvTabRedPoint = 0x7f0a06c8;

        public static final int tvTagName = 0x7f0a06c9;

        public static final int tvText = 0x7f0a06ca;

        public static final int tvTime = 0x7f0a06cb;

        public static final int tvTimeCountdown = 0x7f0a06cc;

        public static final int tvTip = 0x7f0a06cd;

        public static final int tvTip2 = 0x7f0a06ce;

        public static final int tvTipsDes = 0x7f0a06cf;

        public static final int tvTipsText = 0x7f0a06d0;

        public static final int tvTipsTitle = 0x7f0a06d1;

        /**
         * tvTitle, tvTitle1 and tvTitle2 are consecutive, and then tvTitleSingleBtn1 to 3 follow. In
         * ASCII, digits (0x30 to 0x39) sort before letters, which puts the numbered names first.
         */
        public static final int tvTitle = 0x7f0a06d2;

        public static final int tvTitle1 = 0x7f0a06d3;

        public static final int tvTitle2 = 0x7f0a06d4;

        public static final int tvTitleSingleBtn1 = 0x7f0a06d5;

        public static final int tvTitleSingleBtn2 = 0x7f0a06d6;

        public static final int tvTitleSingleBtn3 = 0x7f0a06d7;

        /**
         * tvUid (0x7f0a06d8) and tv_uid (0x7f0a07bc) are distinct ids. The camelCase 'tv' names all sort
         * before the 'tv_' ones because uppercase letters come before '_'.
         */
        public static final int tvUid = 0x7f0a06d8;

        public static final int tvUserName = 0x7f0a06d9;

        public static final int tvUserPhotoTips = 0x7f0a06da;

        public static final int tvVideoInvite = 0x7f0a06db;

        public static final int tvVideoTip = 0x7f0a06dc;

        public static final int tvWebTitle = 0x7f0a06dd;

        public static final int tv_act_desc = 0x7f0a06de;

        public static final int tv_action = 0x7f0a06df;

        public static final int tv_age = 0x7f0a06e0;

        public static final int tv_age_city_job = 0x7f0a06e1;

        public static final int tv_agreement = 0x7f0a06e2;

        public static final int tv_auth = 0x7f0a06e3;

        public static final int tv_background = 0x7f0a06e4;

        public static final int tv_beauty = 0x7f0a06e5;

        public static final int tv_block = 0x7f0a06e6;

        public static final int tv_bonus = 0x7f0a06e7;

        public static final int tv_bottom = 0x7f0a06e8;

        public static final int tv_btn = 0x7f0a06e9;

        public static final int tv_cache = 0x7f0a06ea;

        public static final int tv_call_duration = 0x7f0a06eb;

        public static final int tv_call_type = 0x7f0a06ec;

        public static final int tv_camera = 0x7f0a06ed;

        public static final int tv_cancel = 0x7f0a06ee;

        public static final int tv_change = 0x7f0a06ef;

        public static final int tv_charge = 0x7f0a06f0;

        public static final int tv_charm = 0x7f0a06f1;

        public static final int tv_charm_num = 0x7f0a06f2;

        public static final int tv_chat_back = 0x7f0a06f3;

        public static final int tv_clear = 0x7f0a06f4;

        public static final int tv_click_left = 0x7f0a06f5;

        public static final int tv_click_right = 0x7f0a06f6;

        public static final int tv_close = 0x7f0a06f7;

        public static final int tv_coin_value = 0x7f0a06f8;

        public static final int tv_comment = 0x7f0a06f9;

        public static final int tv_common_tip = 0x7f0a06fa;

        public static final int tv_complete = 0x7f0a06fb;

        public static final int tv_confirm = 0x7f0a06fc;

        public static final int tv_constellation = 0x7f0a06fd;

        public static final int tv_content = 0x7f0a06fe;

        public static final int tv_content_1 = 0x7f0a06ff;

        public static final int tv_content_2 = 0x7f0a0700;

        public static final int tv_continue_send = 0x7f0a0701;

        public static final int tv_copy = 0x7f0a0702;

        public static final int tv_cost = 0x7f0a0703;

        public static final int tv_count_down = 0x7f0a0704;

        public static final int tv_count_down_num = 0x7f0a0705;

        public static final int tv_count_down_tip = 0x7f0a0706;

        public static final int tv_cover_tips = 0x7f0a0707;

        public static final int tv_create_live = 0x7f0a0708;

        public static final int tv_currency = 0x7f0a0709;

        public static final int tv_custom_service = 0x7f0a070a;

        public static final int tv_customer_entry = 0x7f0a070b;

        public static final int tv_date = 0x7f0a070c;

        public static final int tv_debug_tips = 0x7f0a070d;

        public static final int tv_delete = 0x7f0a070e;

        public static final int tv_des = 0x7f0a070f;

        public static final int tv_desc = 0x7f0a0710;

        public static final int tv_desc_1 = 0x7f0a0711;

        public static final int tv_desc_2 = 0x7f0a0712;

        public static final int tv_discount = 0x7f0a0713;

        public static final int tv_discount_tip = 0x7f0a0714;

        public static final int tv_distance = 0x7f0a0715;

        public static final int tv_edit_mask_tip = 0x7f0a0716;

        public static final int tv_empty = 0x7f0a0717;

        public static final int tv_empty_tips = 0x7f0a0718;

        public static final int tv_empty_title = 0x7f0a0719;

        public static final int tv_error = 0x7f0a071a;

        public static final int tv_fans = 0x7f0a071b;

        public static final int tv_fans_num = 0x7f0a071c;

        public static final int tv_female_tips = 0x7f0a071d;

        public static final int tv_find = 0x7f0a071e;

        public static final int tv_float = 0x7f0a071f;

        public static final int tv_follow = 0x7f0a0720;

        public static final int tv_follow_num = 0x7f0a0721;

        public static final int tv_forgot = 0x7f0a0722;

        public static final int tv_gender_age = 0x7f0a0723;

        public static final int tv_gift_back = 0x7f0a0724;

        public static final int tv_go_to_send_gift = 0x7f0a0725;

        public static final int tv_gold = 0x7f0a0726;

        public static final int tv_gold_title = 0x7f0a0727;

        public static final int tv_greeting_add = 0x7f0a0728;

        public static final int tv_greeting_tips = 0x7f0a0729;

        public static final int tv_guard_name = 0x7f0a072a;

        public static final int tv_guard_time = 0x7f0a072b;

        public static final int tv_hidden = 0x7f0a072c;

        public static final int tv_hide_charm = 0x7f0a072d;

        public static final int tv_hide_follow = 0x7f0a072e;

        public static final int tv_hide_rich = 0x7f0a072f;

        public static final int tv_hour_rank = 0x7f0a0730;

        public static final int tv_id = 0x7f0a0731;

        public static final int tv_illegal_msg = 0x7f0a0732;

        public static final int tv_inapp_notify = 0x7f0a0733;

        public static final int tv_indicator = 0x7f0a0734;

        public static final int tv_info = 0x7f0a0735;

        public static final int tv_input = 0x7f0a0736;

        public static final int tv_input_num_tips = 0x7f0a0737;

        public static final int tv_integral = 0x7f0a0738;

        public static final int tv_intimacy = 0x7f0a0739;

        public static final int tv_invisible = 0x7f0a073a;

        public static final int tv_invite = 0x7f0a073b;

        public static final int tv_ip_show = 0x7f0a073c;

        public static final int tv_left = 0x7f0a073d;

        public static final int tv_letter = 0x7f0a073e;

        public static final int tv_level = 0x7f0a073f;

        public static final int tv_like = 0x7f0a0740;

        public static final int tv_link = 0x7f0a0741;

        public static final int tv_link_barrage = 0x7f0a0742;

        public static final int tv_live_title = 0x7f0a0743;

        public static final int tv_living = 0x7f0a0744;

        public static final int tv_location = 0x7f0a0745;

        public static final int tv_logout = 0x7f0a0746;

        public static final int tv_main_text = 0x7f0a0747;

        public static final int tv_meet_count = 0x7f0a0748;

        public static final int tv_meet_title = 0x7f0a0749;

        public static final int tv_message = 0x7f0a074a;

        public static final int tv_mirror = 0x7f0a074b;

        public static final int tv_money = 0x7f0a074c;

        public static final int tv_month_days = 0x7f0a074d;

        public static final int tv_month_days_title = 0x7f0a074e;

        public static final int tv_month_duration = 0x7f0a074f;

        public static final int tv_month_duration_title = 0x7f0a0750;

        public static final int tv_month_earns = 0x7f0a0751;

        public static final int tv_month_earns_title = 0x7f0a0752;

        public static final int tv_month_title = 0x7f0a0753;

        public static final int tv_more_concern = 0x7f0a0754;

        public static final int tv_msg = 0x7f0a0755;

        public static final int tv_msg_count = 0x7f0a0756;

        public static final int tv_msg_count_2 = 0x7f0a0757;

        public static final int tv_msg_price = 0x7f0a0758;

        public static final int tv_name = 0x7f0a0759;

        public static final int tv_name_female = 0x7f0a075a;

        public static final int tv_name_male = 0x7f0a075b;

        public static final int tv_net_tips = 0x7f0a075c;

        public static final int tv_nick = 0x7f0a075d;

        public static final int tv_nickname = 0x7f0a075e;

        public static final int tv_now_audiences = 0x7f0a075f;

        public static final int tv_now_audiences_title = 0x7f0a0760;

        public static final int tv_now_duration = 0x7f0a0761;

        public static final int tv_now_duration_title = 0x7f0a0762;

        public static final int tv_now_earn = 0x7f0a0763;

        public static final int tv_now_earn_title = 0x7f0a0764;

        public static final int tv_now_new_followers = 0x7f0a0765;

        public static final int tv_now_new_followers_title = 0x7f0a0766;

        public static final int tv_now_title = 0x7f0a0767;

        public static final int tv_num = 0x7f0a0768;

        public static final int tv_online_user_count = 0x7f0a0769;

        public static final int tv_owner = 0x7f0a076a;

        public static final int tv_pager_indicator = 0x7f0a076b;

        public static final int tv_phone = 0x7f0a076c;

        public static final int tv_phone_login = 0x7f0a076d;

        public static final int tv_phone_prefix = 0x7f0a076e;

        public static final int tv_photo = 0x7f0a076f;

        public static final int tv_photo_index = 0x7f0a0770;

        public static final int tv_popular = 0x7f0a0771;

        public static final int tv_popular_rank = 0x7f0a0772;

        public static final int tv_prefix = 0x7f0a0773;

        public static final int tv_preview_select = 0x7f0a0774;

        public static final int tv_price = 0x7f0a0775;

        public static final int tv_price_female = 0x7f0a0776;

        public static final int tv_price_unit = 0x7f0a0777;

        public static final int tv_privacy_desc = 0x7f0a0778;

        public static final int tv_profile = 0x7f0a0779;

        public static final int tv_progress = 0x7f0a077a;

        public static final int tv_quick_login = 0x7f0a077b;

        public static final int tv_quick_voice_scenario = 0x7f0a077c;

        public static final int tv_rank = 0x7f0a077d;

        public static final int tv_real = 0x7f0a077e;

        public static final int tv_real_name = 0x7f0a077f;

        public static final int tv_remark = 0x7f0a0780;

        public static final int tv_reply = 0x7f0a0781;

        public static final int tv_report_type = 0x7f0a0782;

        public static final int tv_review = 0x7f0a0783;

        public static final int tv_review_status = 0x7f0a0784;

        public static final int tv_rich = 0x7f0a0785;

        public static final int tv_rich_num = 0x7f0a0786;

        public static final int tv_right = 0x7f0a0787;

        public static final int tv_room_share_item = 0x7f0a0788;

        public static final int tv_same_city = 0x7f0a0789;

        public static final int tv_sat = 0x7f0a078a;

        public static final int tv_save = 0x7f0a078b;

        public static final int tv_save_4 = 0x7f0a078c;

        public static final int tv_see_online = 0x7f0a078d;

        public static final int tv_select = 0x7f0a078e;

        public static final int tv_self_des = 0x7f0a078f;

        public static final int tv_self_space = 0x7f0a0790;

        public static final int tv_send_text = 0x7f0a0791;

        public static final int tv_send_text_title = 0x7f0a0792;

        public static final int tv_send_tip = 0x7f0a0793;

        public static final int tv_share_room_come_from = 0x7f0a0794;

        public static final int tv_share_room_subtitle = 0x7f0a0795;

        public static final int tv_share_room_title = 0x7f0a0796;

        public static final int tv_sign_tip = 0x7f0a0797;

        public static final int tv_sign_title = 0x7f0a0798;

        public static final int tv_single_line = 0x7f0a0799;

        public static final int tv_small_title = 0x7f0a079a;

        public static final int tv_sort = 0x7f0a079b;

        public static final int tv_sort_intimacy = 0x7f0a079c;

        public static final int tv_sort_time = 0x7f0a079d;

        public static final int tv_status = 0x7f0a079e;

        public static final int tv_sticky = 0x7f0a079f;

        public static final int tv_sub = 0x7f0a07a0;

        public static final int tv_sub_text = 0x7f0a07a1;

        public static final int tv_sub_title = 0x7f0a07a2;

        public static final int tv_sure = 0x7f0a07a3;

        public static final int tv_switch_video = 0x7f0a07a4;

        public static final int tv_ta_name = 0x7f0a07a5;

        public static final int tv_tab_title = 0x7f0a07a6;

        public static final int tv_task = 0x7f0a07a7;

        public static final int tv_test = 0x7f0a07a8;

        public static final int tv_text = 0x7f0a07a9;

        public static final int tv_time = 0x7f0a07aa;

        public static final int tv_time_tips = 0x7f0a07ab;

        public static final int tv_timeline_big_age = 0x7f0a07ac;

        public static final int tv_timeline_big_location = 0x7f0a07ad;

        public static final int tv_timeline_big_name = 0x7f0a07ae;

        public static final int tv_timeline_big_zodiac = 0x7f0a07af;

        public static final int tv_tip = 0x7f0a07b0;

        public static final int tv_tip1 = 0x7f0a07b1;

        public static final int tv_tip2 = 0x7f0a07b2;

        public static final int tv_tip3 = 0x7f0a07b3;

        public static final int tv_tips = 0x7f0a07b4;

        public static final int tv_title = 0x7f0a07b5;

        public static final int tv_title_1 = 0x7f0a07b6;

        public static final int tv_title_2 = 0x7f0a07b7;

        public static final int tv_title_left = 0x7f0a07b8;

        public static final int tv_title_right = 0x7f0a07b9;

        public static final int tv_total_gold_count = 0x7f0a07ba;

        public static final int tv_type_tile = 0x7f0a07bb;

        public static final int tv_uid = 0x7f0a07bc;

        public static final int tv_unit = 0x7f0a07bd;

        public static final int tv_uns = 0x7f0a07be;

        public static final int tv_user_info_tips = 0x7f0a07bf;

        public static final int tv_value = 0x7f0a07c0;

        public static final int tv_verify = 0x7f0a07c1;

        public static final int tv_verify_ok = 0x7f0a07c2;

        public static final int tv_version = 0x7f0a07c3;

        public static final int tv_video = 0x7f0a07c4;

        public static final int tv_video_price = 0x7f0a07c5;

        public static final int tv_voice = 0x7f0a07c6;

        public static final int tv_voice_price = 0x7f0a07c7;

        public static final int tv_week_days = 0x7f0a07c8;

        public static final int tv_week_days_title = 0x7f0a07c9;

        public static final int tv_week_duration = 0x7f0a07ca;

        public static final int tv_week_duration_title = 0x7f0a07cb;

        public static final int tv_week_earns = 0x7f0a07cc;

        public static final int tv_week_earns_title = 0x7f0a07cd;

        public static final int tv_week_title = 0x7f0a07ce;

        public static final int tv_x = 0x7f0a07cf;

        /**
         * twv1 and twv2 sort after tv_x because 'w' (0x77) follows 'v' (0x76) at the second character.
         */
        public static final int twv1 = 0x7f0a07d0;

        public static final int twv2 = 0x7f0a07d1;

        public static final int tx1 = 0x7f0a07d2;

        public static final int tx2 = 0x7f0a07d3;

        public static final int tx3 = 0x7f0a07d4;

        public static final int tx4 = 0x7f0a07d5;

        public static final int txChat = 0x7f0a07d6;

        public static final int txSend = 0x7f0a07d7;

        public static final int txtAgreement = 0x7f0a07d8;

        public static final int txtCancel = 0x7f0a07d9;

        public static final int txtContent = 0x7f0a07da;

        public static final int txtSubmit = 0x7f0a07db;

        public static final int txtTitle = 0x7f0a07dc;

        public static final int txt_album_name = 0x7f0a07dd;

        public static final int txt_album_size = 0x7f0a07de;

        public static final int txt_complete = 0x7f0a07df;

        public static final int txt_content = 0x7f0a07e0;

        public static final int unchecked = 0x7f0a07e1;

        public static final int uniform = 0x7f0a07e2;

        public static final int unlabeled = 0x7f0a07e3;

        public static final int unregisterView = 0x7f0a07e4;

        public static final int unregister_back = 0x7f0a07e5;

        public static final int unregister_stub = 0x7f0a07e6;

        public static final int untilRelease = 0x7f0a07e7;

        public static final int up = 0x7f0a07e8;

        public static final int upload_percentage = 0x7f0a07e9;

        public static final int upload_progress = 0x7f0a07ea;

        public static final int upload_state = 0x7f0a07eb;

        public static final int use = 0x7f0a07ec;

        public static final int useLogo = 0x7f0a07ed;

        public static final int useTip = 0x7f0a07ee;

        public static final int userAlbum = 0x7f0a07ef;

        public static final int userAvatar = 0x7f0a07f0;

        public static final int userAvatarMale = 0x7f0a07f1;

        public static final int userCharmLevel = 0x7f0a07f2;

        public static final int userCharmLevelClickArea = 0x7f0a07f3;

        public static final int userCharmLevelImage = 0x7f0a07f4;

        public static final int userCharmLevelName = 0x7f0a07f5;

        public static final int userCharmLevelProgress = 0x7f0a07f6;

        public static final int userCharmLevelTitle = 0x7f0a07f7;

        public static final int userHobby = 0x7f0a07f8;

        public static final int userIcon = 0x7f0a07f9;

        public static final int userIconFrame = 0x7f0a07fa;

        public static final int userInfo = 0x7f0a07fb;

        public static final int userInfoAvatar = 0x7f0a07fc;

        public static final int userInfoBaseInfo = 0x7f0a07fd;

        public static final int userInfoEdit = 0x7f0a07fe;

        public static final int userInfoEditBirth = 0x7f0a07ff;

        public static final int userInfoEditText = 0x7f0a0800;

        public static final int userInfoEmptyView = 0x7f0a0801;

        public static final int userInfoItemAlbumContent = 0x7f0a0802;

        public static final int userInfoItemPhotoNext = 0x7f0a0803;

        public static final int userInfoItemPhotoNum = 0x7f0a0804;

        public static final int userInfoItemTimelineContent = 0x7f0a0805;

        public static final int userInfoItemTimelineNext = 0x7f0a0806;

        public static final int userInfoItemTimelineNum = 0x7f0a0807;

        public static final int userInfoNavHost = 0x7f0a0808;

        public static final int userInfoRecyclerView = 0x7f0a0809;

        public static final int userMadelAuthentication = 0x7f0a080a;

        public static final int userMadelOfficial = 0x7f0a080b;

        public static final int userPageAboutUs = 0x7f0a080c;

        public static final int userPageBlockList = 0x7f0a080d;

        public static final int userPageClearIM = 0x7f0a080e;

        public static final int userPageFunSetting = 0x7f0a080f;

        public static final int userPageLogout = 0x7f0a0810;

        public static final int userPageNotifySetting = 0x7f0a0811;

        public static final int userPagePriceSetting = 0x7f0a0812;

        public static final int userPagePrivacySetting = 0x7f0a0813;

        public static final int userPageSideSetting = 0x7f0a0814;

        public static final int userPageUpdate = 0x7f0a0815;

        public static final int userPhotoImageItem = 0x7f0a0816;

        public static final int userPhotoInReview = 0x7f0a0817;

        public static final int userPhotoRecyclerView = 0x7f0a0818;

        public static final int userRecyclerView = 0x7f0a0819;

        public static final int userRichLevel = 0x7f0a081a;

        public static final int userRichLevelClickArea = 0x7f0a081b;

        public static final int userRichLevelImage = 0x7f0a081c;

        public static final int userRichLevelName = 0x7f0a081d;

        public static final int userRichLevelProgress = 0x7f0a081e;

        public static final int userRichLevelTitle = 0x7f0a081f;

        public static final int userTimeline = 0x7f0a0820;

        public static final int user_charge_container = 0x7f0a0821;

        public static final int user_head_view = 0x7f0a0822;

        public static final int user_info_view = 0x7f0a0823;

        public static final int user_verify_container = 0x7f0a0824;

        public static final int utvBottomIconView = 0x7f0a0825;

        public static final int utvLeftIconView = 0x7f0a0826;

        public static final int utvRightIconView = 0x7f0a0827;

        public static final int utvTopIconView = 0x7f0a0828;

        public static final int vUnRead = 0x7f0a0829;

        public static final int v_bg = 0x7f0a082a;

        public static final int v_charm = 0x7f0a082b;

        public static final int v_click_area = 0x7f0a082c;

        public static final int v_close = 0x7f0a082d;

        public static final int v_complete_info = 0x7f0a082e;

        public static final int v_divider = 0x7f0a082f;

        public static final int v_dot = 0x7f0a0830;

        public static final int v_dot_callback = 0x7f0a0831;

        public static final int v_dot_sign_in = 0x7f0a0832;

        public static final int v_dot_task = 0x7f0a0833;

        public static final int v_flash = 0x7f0a0834;

        public static final int v_greet = 0x7f0a0835;

        public static final int v_header = 0x7f0a0836;

        public static final int v_input = 0x7f0a0837;

        public static final int v_line = 0x7f0a0838;

        public static final int v_line1 = 0x7f0a0839;

        public static final int v_line2 = 0x7f0a083a;

        public static final int v_line3 = 0x7f0a083b;

        public static final int v_line4 = 0x7f0a083c;

        public static final int v_line5 = 0x7f0a083d;

        public static final int v_live = 0x7f0a083e;

        public static final int v_living = 0x7f0a083f;

        public static final int v_loading = 0x7f0a0840;

        public static final int v_match = 0x7f0a0841;

        public static final int v_more_info = 0x7f0a0842;

        public static final int v_placeholder = 0x7f0a0843;

        public static final int v_rich = 0x7f0a0844;

        public static final int v_stub_complete_info = 0x7f0a0845;

        public static final int v_stub_login = 0x7f0a0846;

        public static final int v_take = 0x7f0a0847;

        public static final int v_video_ban = 0x7f0a0848;

        public static final int v_video_mask = 0x7f0a0849;

        public static final int v_video_mask_bg = 0x7f0a084a;

        public static final int value_count = 0x7f0a084b;

        public static final int verification_shadow = 0x7f0a084c;

        public static final int vertical = 0x7f0a084d;

        public static final int verticalGuideline = 0x7f0a084e;

        public static final int vertical_only = 0x7f0a084f;

        public static final int video = 0x7f0a0850;

        public static final int video_back = 0x7f0a0851;

        public static final int video_cover = 0x7f0a0852;

        public static final int video_decoder_gl_surface_view = 0x7f0a0853;

        public static final int video_link_tip = 0x7f0a0854;

        public static final int view = 0x7f0a0855;

        public static final int view2 = 0x7f0a0856;

        public static final int viewBg = 0x7f0a0857;

        public static final int viewFlipper = 0x7f0a0858;

        /**
         * viewPager (0x859), view_pager (0x860) and viewpager (0x867) are three ids that differ only in
         * case and underscore. Pick the one the layout declares.
         */
        public static final int viewPager = 0x7f0a0859;

        public static final int viewPagerTab = 0x7f0a085a;

        public static final int viewPagerTabs = 0x7f0a085b;

        public static final int viewTab1 = 0x7f0a085c;

        public static final int viewTab2 = 0x7f0a085d;

        public static final int view_notify_titlebar = 0x7f0a085e;

        public static final int view_offset_helper = 0x7f0a085f;

        public static final int view_pager = 0x7f0a0860;

        public static final int view_phone_shadow = 0x7f0a0861;

        public static final int view_place_holder = 0x7f0a0862;

        public static final int view_transition = 0x7f0a0863;

        public static final int view_tree_lifecycle_owner = 0x7f0a0864;

        public static final int view_tree_saved_state_registry_owner = 0x7f0a0865;

        public static final int view_tree_view_model_store_owner = 0x7f0a0866;

        public static final int viewpager = 0x7f0a0867;

        public static final int visible = 0x7f0a0868;

        public static final int visible_removing_fragment_view_tag = 0x7f0a0869;

        public static final int voice_animation = 0x7f0a086a;

        public static final int voice_avatar = 0x7f0a086b;

        public static final int voice_back = 0x7f0a086c;

        public static final int voice_back_record = 0x7f0a086d;

        public static final int voice_change_background = 0x7f0a086e;

        public static final int voice_change_volume = 0x7f0a086f;

        public static final int voice_duration = 0x7f0a0870;

        public static final int voice_icon = 0x7f0a0871;

        public static final int voice_navigator = 0x7f0a0872;

        public static final int voice_preview = 0x7f0a0873;

        public static final int voice_publish = 0x7f0a0874;

        public static final int voice_random_btn = 0x7f0a0875;

        public static final int voice_record = 0x7f0a0876;

        public static final int voice_record_btn = 0x7f0a0877;

        public static final int voice_recording = 0x7f0a0878;

        public static final int voice_recording_btn = 0x7f0a0879;

        public static final int voice_recording_duration = 0x7f0a087a;

        public static final int voice_recording_duration_max = 0x7f0a087b;

        public static final int voice_remind = 0x7f0a087c;

        public static final int voice_scenario = 0x7f0a087d;

        public static final int voice_select_btn = 0x7f0a087e;

        public static final int voice_tips = 0x7f0a087f;

        public static final int volume_adjust_panel = 0x7f0a0880;

        public static final int vp = 0x7f0a0881;

        public static final int vp_tabs = 0x7f0a0882;

        public static final int vs_extra = 0x7f0a0883;

        public static final int vs_first_chat = 0x7f0a0884;

        public static final int vs_gift_wall = 0x7f0a0885;

        public static final int vs_help = 0x7f0a0886;

        public static final int vs_intimacy = 0x7f0a0887;

        public static final int vs_notify_tip = 0x7f0a0888;

        public static final int vs_real_name = 0x7f0a0889;

        public static final int vs_recharge = 0x7f0a088a;

        public static final int vs_red_packet = 0x7f0a088b;

        public static final int vs_replay = 0x7f0a088c;

        public static final int vs_tabs = 0x7f0a088d;

        public static final int vs_tabs_jiabai = 0x7f0a088e;

        public static final int vv_divider = 0x7f0a088f;

        public static final int wave = 0x7f0a0890;

        public static final int wavy_avatar_portrait = 0x7f0a0891;

        public static final int wavy_avatar_svga = 0x7f0a0892;

        public static final int webDialogRootLayout = 0x7f0a0893;

        public static final int webView = 0x7f0a0894;

        public static final int webview_space = 0x7f0a0895;

        public static final int west = 0x7f0a0896;

        public static final int wheelPicker = 0x7f0a0897;

        public static final int wheelPickerConfirm = 0x7f0a0898;

        public static final int wheel_date_picker_day = 0x7f0a0899;

        public static final int wheel_date_picker_day_tv = 0x7f0a089a;

        public static final int wheel_date_picker_month = 0x7f0a089b;

        public static final int wheel_date_picker_month_tv = 0x7f0a089c;

        public static final int wheel_date_picker_year = 0x7f0a089d;

        public static final int wheel_date_picker_year_tv = 0x7f0a089e;

        public static final int when_playing = 0x7f0a089f;

        public static final int whiteSeekBar = 0x7f0a08a0;

        public static final int wholeDialogBgIv = 0x7f0a08a1;

        public static final int withText = 0x7f0a08a2;

        public static final int withinBounds = 0x7f0a08a3;

        public static final int wordsRecyclerView = 0x7f0a08a4;

        public static final int wrap = 0x7f0a08a5;

        public static final int wrap_content = 0x7f0a08a6;

        public static final int wrap_content_constrained = 0x7f0a08a7;

        public static final int wrap_reverse = 0x7f0a08a8;

        public static final int x_left = 0x7f0a08a9;

        public static final int x_right = 0x7f0a08aa;

        public static final int xpopup_divider = 0x7f0a08ab;

        public static final int xpopup_divider1 = 0x7f0a08ac;

        public static final int xpopup_divider2 = 0x7f0a08ad;

        public static final int yearPicker_layout_date = 0x7f0a08ae;

        public static final int zero_corner_chip = 0x7f0a08af;

        /**
         * zoom, zoomPhotoView, zoomin and zoomout sort in that order because 'P' (0x50) comes before 'i'
         * (0x69) and 'o' (0x6F).
         */
        public static final int zoom = 0x7f0a08b0;

        public static final int zoomPhotoView = 0x7f0a08b1;

        public static final int zoomin = 0x7f0a08b2;

        /**
         * Last entry: 0x08b3 = 2227, so indices 0 to 2227 are all in use with no gaps. Any new name gets
         * a slot according to sort order, not at the end.
         */
        public static final int zoomout = 0x7f0a08b3;

        public static final int accountManagerIcon = 0x7f0a08b4;

        public static final int accountProfile = 0x7f0a08b5;

        public static final int accountSeparator1 = 0x7f0a08b6;

        public static final int accountSeparator2 = 0x7f0a08b7;

        public static final int actionTv = 0x7f0a08b8;

        public static final int action_UserInfo_Edit_to_UserInfo_Edit_Birth = 0x7f0a08b9;

        public static final int action_UserInfo_Edit_to_UserInfo_Edit_Text = 0x7f0a08ba;

        public static final int action_UserInfo_to_UserInfo_birthDialog = 0x7f0a08bb;

        public static final int action_UserInfo_to_UserInfo_textDialog = 0x7f0a08bc;

        public static final int action_layout = 0x7f0a08bd;

        public static final int action_row = 0x7f0a08be;

        public static final int action_userInfo_Edit_to_UserInfoEditHobby = 0x7f0a08bf;

        public static final int action_userInfo_to_editHobby = 0x7f0a08c0;

        public static final int ageText = 0x7f0a08c1;

        public static final int animation = 0x7f0a08c2;

        public static final int animationView = 0x7f0a08c3;

        public static final int arrowImage = 0x7f0a08c4;

        public static final int avatarImage = 0x7f0a08c5;

        public static final int avatar_filter = 0x7f0a08c6;

        public static final int backIcon = 0x7f0a08c7;

        public static final int backImage = 0x7f0a08c8;

        public static final int backIv = 0x7f0a08c9;

        public static final int badge = 0x7f0a08ca;

        public static final int badgeImage = 0x7f0a08cb;

        public static final int badge_1 = 0x7f0a08cc;

        public static final int badge_2 = 0x7f0a08cd;

        public static final int badge_3 = 0x7f0a08ce;

        public static final int badge_one = 0x7f0a08cf;

        public static final int badge_three = 0x7f0a08d0;

        public static final int badge_two = 0x7f0a08d1;

        public static final int bannerImage = 0x7f0a08d2;

        public static final int bar_detail_text = 0x7f0a08d3;

        public static final int bar_divider = 0x7f0a08d4;

        public static final int bar_status_text = 0x7f0a08d5;

        public static final int bar_subtitle_text = 0x7f0a08d6;

        public static final int beautyEffectIcon = 0x7f0a08d7;

        public static final int blacklistRow = 0x7f0a08d8;

        public static final int bottomBar = 0x7f0a08d9;

        public static final int bottom_divider = 0x7f0a08da;

        public static final int cancel_text = 0x7f0a08db;

        public static final int chatIcon = 0x7f0a08dc;

        public static final int checkBoxFirst = 0x7f0a08dd;

        public static final int checkBoxSecond = 0x7f0a08de;

        public static final int cityText = 0x7f0a08df;

        public static final int clContainer = 0x7f0a08e0;

        public static final int closeBtn = 0x7f0a08e1;

        public static final int closeImage = 0x7f0a08e2;

        public static final int colorFilterIcon = 0x7f0a08e3;

        public static final int confession_wall = 0x7f0a08e4;

        public static final int confirmNShareLL = 0x7f0a08e5;

        public static final int confirmText = 0x7f0a08e6;

        public static final int containerLayout = 0x7f0a08e7;

        public static final int container_one = 0x7f0a08e8;

        public static final int container_three = 0x7f0a08e9;

        public static final int container_two = 0x7f0a08ea;

        public static final int contentFrame = 0x7f0a08eb;

        public static final int content_frame = 0x7f0a08ec;

        public static final int content_layout = 0x7f0a08ed;

        public static final int costText = 0x7f0a08ee;

        public static final int countText = 0x7f0a08ef;

        public static final int count_text = 0x7f0a08f0;

        public static final int counterNameText = 0x7f0a08f1;

        public static final int coverImage = 0x7f0a08f2;

        public static final int cover_image = 0x7f0a08f3;

        public static final int descText = 0x7f0a08f4;

        public static final int detail_content = 0x7f0a08f5;

        public static final int detail_text = 0x7f0a08f6;

        public static final int distance_text = 0x7f0a08f7;

        public static final int editIcon = 0x7f0a08f8;

        public static final int effectView = 0x7f0a08f9;

        public static final int effects_tab_layout = 0x7f0a08fa;

        public static final int effects_tab_text = 0x7f0a08fb;

        public static final int effects_viewpager = 0x7f0a08fc;

        public static final int emojiconView_indicator = 0x7f0a08fd;

        public static final int emojiconView_view = 0x7f0a08fe;

        public static final int emojiconView_viewPager = 0x7f0a08ff;

        public static final int emptyImage = 0x7f0a0900;

        public static final int emptyLayout = 0x7f0a0901;

        public static final int errorLayout = 0x7f0a0902;

        public static final int errorView = 0x7f0a0903;

        public static final int faceUnityCtrl = 0x7f0a0904;

        public static final int fansRow = 0x7f0a0905;

        public static final int fansText = 0x7f0a0906;

        public static final int fans_text = 0x7f0a0907;

        public static final int firstContainer = 0x7f0a0908;

        public static final int flContent = 0x7f0a0909;

        public static final int float_tip = 0x7f0a090a;

        public static final int followRow = 0x7f0a090b;

        public static final int followText = 0x7f0a090c;

        public static final int follow_text = 0x7f0a090d;

        public static final int footer_divider = 0x7f0a090e;

        public static final int form_content_frame = 0x7f0a090f;

        public static final int form_divider = 0x7f0a0910;

        public static final int form_row = 0x7f0a0911;

        public static final int form_title_text = 0x7f0a0912;

        public static final int frame = 0x7f0a0913;

        public static final int frameContainer = 0x7f0a0914;

        public static final int frame_container = 0x7f0a0915;

        public static final int genderText = 0x7f0a0916;

        public static final int giftRow = 0x7f0a0917;

        public static final int greet_entry = 0x7f0a0918;

        public static final int groupView = 0x7f0a0919;

        public static final int group_bg = 0x7f0a091a;

        public static final int group_content = 0x7f0a091b;

        public static final int header_divider = 0x7f0a091c;

        public static final int hintText = 0x7f0a091d;

        public static final int hintTv = 0x7f0a091e;

        public static final int home_big_avatar = 0x7f0a091f;

        public static final int home_big_avatar_age_view = 0x7f0a0920;

        public static final int home_big_avatar_gender_view = 0x7f0a0921;

        public static final int home_big_avatar_location_view = 0x7f0a0922;

        public static final int home_big_avatar_tag = 0x7f0a0923;

        public static final int iconFirst = 0x7f0a0924;

        public static final int iconImage = 0x7f0a0925;

        public static final int iconSecond = 0x7f0a0926;

        public static final int iconThird = 0x7f0a0927;

        public static final int icon_action = 0x7f0a0928;

        public static final int icon_extra = 0x7f0a0929;

        public static final int icon_first = 0x7f0a092a;

        public static final int icon_left = 0x7f0a092b;

        public static final int icon_right = 0x7f0a092c;

        public static final int icon_second = 0x7f0a092d;

        public static final int icon_view = 0x7f0a092e;

        public static final int idText = 0x7f0a092f;

        public static final int id_text = 0x7f0a0930;

        public static final int id_tv = 0x7f0a0931;

        public static final int imageRight = 0x7f0a0932;

        public static final int image_bg = 0x7f0a0933;

        public static final int image_bottom = 0x7f0a0934;

        public static final int image_cover = 0x7f0a0935;

        public static final int image_live = 0x7f0a0936;

        public static final int image_one = 0x7f0a0937;

        public static final int image_top = 0x7f0a0938;

        public static final int image_two = 0x7f0a0939;

        public static final int info_binding = 0x7f0a093a;

        public static final int info_row = 0x7f0a093b;

        public static final int inputEdit = 0x7f0a093c;

        public static final int input_field = 0x7f0a093d;

        public static final int input_second = 0x7f0a093e;

        public static final int introText = 0x7f0a093f;

        public static final int item_emoji_icon = 0x7f0a0940;

        public static final int item_emoji_text = 0x7f0a0941;

        public static final int item_title_text = 0x7f0a0942;

        public static final int ivDefault = 0x7f0a0943;

        public static final int ivHeader = 0x7f0a0944;

        public static final int ivPlay = 0x7f0a0945;

        public static final int ivVolume = 0x7f0a0946;

        public static final int iv_pay = 0x7f0a0947;

        public static final int iv_sex = 0x7f0a0948;

        public static final int label = 0x7f0a0949;

        public static final int labelFive = 0x7f0a094a;

        public static final int labelFour = 0x7f0a094b;

        public static final int labelOne = 0x7f0a094c;

        public static final int labelSix = 0x7f0a094d;

        public static final int labelText = 0x7f0a094e;

        public static final int labelThree = 0x7f0a094f;

        public static final int labelTwo = 0x7f0a0950;

        public static final int label_one = 0x7f0a0951;

        public static final int label_text = 0x7f0a0952;

        public static final int label_three = 0x7f0a0953;

        public static final int label_two = 0x7f0a0954;

        public static final int left_icon = 0x7f0a0955;

        public static final int left_text = 0x7f0a0956;

        public static final int levelRow = 0x7f0a0957;

        public static final int levelText = 0x7f0a0958;

        public static final int level_text = 0x7f0a0959;

        public static final int level_tv = 0x7f0a095a;

        public static final int listErrorView = 0x7f0a095b;

        public static final int listRecyclerView = 0x7f0a095c;

        public static final int listRefreshLayout = 0x7f0a095d;

        public static final int list_divider = 0x7f0a095e;

        public static final int list_title_text = 0x7f0a095f;

        public static final int list_view = 0x7f0a0960;

        public static final int liveGender = 0x7f0a0961;

        public static final int llAccountMangerRoot = 0x7f0a0962;

        public static final int llName = 0x7f0a0963;

        public static final int loadingBar = 0x7f0a0964;

        public static final int loading_tab_strip = 0x7f0a0965;

        public static final int loading_view = 0x7f0a0966;

        public static final int loadingview = 0x7f0a0967;

        public static final int mLayNoDatas = 0x7f0a0968;

        public static final int mLayVideo = 0x7f0a0969;

        public static final int mMsgListView = 0x7f0a096a;

        public static final int mRecyclerView = 0x7f0a096b;

        public static final int mRefreshLayout = 0x7f0a096c;

        public static final int mRoomVideoLayout = 0x7f0a096d;

        public static final int mTextureView = 0x7f0a096e;

        public static final int match_entry = 0x7f0a096f;

        public static final int moreIcon = 0x7f0a0970;

        public static final int nameText = 0x7f0a0971;

        public static final int name_text = 0x7f0a0972;

        public static final int name_tv = 0x7f0a0973;

        public static final int negative = 0x7f0a0974;

        public static final int nicknameText = 0x7f0a0975;

        public static final int noticeTv = 0x7f0a0976;

        public static final int overlayView = 0x7f0a0977;

        public static final int pagerTabView = 0x7f0a0978;

        public static final int pb = 0x7f0a0979;

        public static final int person_iv = 0x7f0a097a;

        public static final int photoImage = 0x7f0a097b;

        public static final int photo_view = 0x7f0a097c;

        public static final int pic_loading_view = 0x7f0a097d;

        public static final int positive = 0x7f0a097e;

        public static final int priceTv = 0x7f0a097f;

        public static final int primary_button = 0x7f0a0980;

        public static final int primary_panel = 0x7f0a0981;

        public static final int profileAvatarImage = 0x7f0a0982;

        public static final int profileBadgeImage = 0x7f0a0983;

        public static final int profileCoverImage = 0x7f0a0984;

        public static final int profileNameText = 0x7f0a0985;

        public static final int profile_count_text = 0x7f0a0986;

        public static final int profile_cover = 0x7f0a0987;

        public static final int profile_name_text = 0x7f0a0988;

        public static final int recycler_view = 0x7f0a0989;

        public static final int refresh = 0x7f0a098a;

        public static final int refreshFooter = 0x7f0a098b;

        public static final int refreshLayout = 0x7f0a098c;

        public static final int refresh_layout = 0x7f0a098d;

        public static final int reportRow = 0x7f0a098e;

        public static final int rightLayout = 0x7f0a098f;

        public static final int right_text = 0x7f0a0990;

        public static final int roomNumTv = 0x7f0a0991;

        public static final int roundTip = 0x7f0a0992;

        public static final int round_tip = 0x7f0a0993;

        public static final int sdvImage = 0x7f0a0994;

        public static final int sdvPhoto = 0x7f0a0995;

        public static final int sdvThumb = 0x7f0a0996;

        public static final int searchCountText = 0x7f0a0997;

        public static final int searchIcon = 0x7f0a0998;

        public static final int searchInput = 0x7f0a0999;

        public static final int searchLabel = 0x7f0a099a;

        public static final int searchSubtitleText = 0x7f0a099b;

        public static final int searchTimeText = 0x7f0a099c;

        public static final int searchTitleText = 0x7f0a099d;

        public static final int secondContainer = 0x7f0a099e;

        public static final int second_text = 0x7f0a099f;

        public static final int secondary_button = 0x7f0a09a0;

        public static final int secondary_panel = 0x7f0a09a1;

        public static final int sendLayout = 0x7f0a09a2;

        public static final int separatorView = 0x7f0a09a3;

        public static final int settingBar = 0x7f0a09a4;

        public static final int setting_bar = 0x7f0a09a5;

        public static final int setting_layout = 0x7f0a09a6;

        public static final int sex_tv = 0x7f0a09a7;

        public static final int shareIcon = 0x7f0a09a8;

        public static final int share_iv = 0x7f0a09a9;

        public static final int signText = 0x7f0a09aa;

        public static final int signTv = 0x7f0a09ab;

        public static final int sign_tv = 0x7f0a09ac;

        public static final int signatureText = 0x7f0a09ad;

        public static final int state_button = 0x7f0a09ae;

        public static final int state_frame = 0x7f0a09af;

        public static final int state_label = 0x7f0a09b0;

        public static final int statusText = 0x7f0a09b1;

        public static final int statusTv = 0x7f0a09b2;

        public static final int status_text = 0x7f0a09b3;

        public static final int stickerImage = 0x7f0a09b4;

        public static final int stub_first = 0x7f0a09b5;

        public static final int stub_second = 0x7f0a09b6;

        public static final int sub_icon = 0x7f0a09b7;

        public static final int sub_text = 0x7f0a09b8;

        public static final int subtitleText = 0x7f0a09b9;

        public static final int subtitle_text = 0x7f0a09ba;

        public static final int switch_view = 0x7f0a09bb;

        public static final int tabLayout = 0x7f0a09bc;

        public static final int tab_one = 0x7f0a09bd;

        public static final int tab_round_tip = 0x7f0a09be;

        public static final int tab_strip = 0x7f0a09bf;

        public static final int tab_three = 0x7f0a09c0;

        public static final int tab_two = 0x7f0a09c1;

        public static final int textView = 0x7f0a09c2;

        public static final int textView2 = 0x7f0a09c3;

        public static final int textView3 = 0x7f0a09c4;

        public static final int text_one = 0x7f0a09c5;

        public static final int text_three = 0x7f0a09c6;

        public static final int text_two = 0x7f0a09c7;

        public static final int textureVideo = 0x7f0a09c8;

        public static final int third_text = 0x7f0a09c9;

        public static final int timeText = 0x7f0a09ca;

        public static final int tipText = 0x7f0a09cb;

        public static final int tip_text = 0x7f0a09cc;

        public static final int titleLabel = 0x7f0a09cd;

        public static final int titleText = 0x7f0a09ce;

        public static final int titleTv = 0x7f0a09cf;

        public static final int title_text = 0x7f0a09d0;

        public static final int toolbarLayout = 0x7f0a09d1;

        public static final int tvEmptyTip = 0x7f0a09d2;

        public static final int tvLabel = 0x7f0a09d3;

        public static final int tvName = 0x7f0a09d4;

        public static final int tvTitleSub = 0x7f0a09d5;

        public static final int tv_txt_1 = 0x7f0a09d6;

        public static final int tv_txt_10 = 0x7f0a09d7;

        public static final int tv_txt_2 = 0x7f0a09d8;

        public static final int tv_txt_3 = 0x7f0a09d9;

        public static final int tv_txt_4 = 0x7f0a09da;

        public static final int tv_txt_5 = 0x7f0a09db;

        public static final int tv_txt_6 = 0x7f0a09dc;

        public static final int tv_txt_7 = 0x7f0a09dd;

        public static final int tv_txt_8 = 0x7f0a09de;

        public static final int tv_txt_9 = 0x7f0a09df;

        public static final int tv_view_index = 0x7f0a09e0;

        public static final int txt_admin = 0x7f0a09e1;

        public static final int unitText = 0x7f0a09e2;

        public static final int userHead = 0x7f0a09e3;

        public static final int user_head_list_item_icon = 0x7f0a09e4;

        public static final int v_div = 0x7f0a09e5;

        public static final int v_mask = 0x7f0a09e6;

        public static final int value = 0x7f0a09e7;

        public static final int valueText = 0x7f0a09e8;

        public static final int videoTitleText = 0x7f0a09e9;

        public static final int videoView = 0x7f0a09ea;

        public static final int viewLine = 0x7f0a09eb;
        public static final int tv_open_gift_name = 0x7f0a09ec;
        public static final int tv_open_gift_time = 0x7f0a09ed;
        public static final int back_button = 0x7f0a0a20;
        public static final int close_button = 0x7f0a0a21;
        public static final int right_button = 0x7f0a0a22;
        public static final int share_button = 0x7f0a0a23;
        public static final int title_view = 0x7f0a0a24;
        public static final int panel = 0x7f0a0a25;
        public static final int tvCount = 0x7f0a0a26;
        public static final int tvReasonTitle = 0x7f0a0a27;
        public static final int descLabel = 0x7f0a0a28;
        public static final int commitText = 0x7f0a0a02;

        public static final int tipBg = 0x7f0a0a00;

        public static final int actionButton = 0x7f0a0a01;
        public static final int home_tab_discover = 0x7f0a0a07;
        public static final int home_tab_live = 0x7f0a0a08;
        public static final int home_tab_mine = 0x7f0a0a09;
        public static final int home_tab_msg = 0x7f0a0a0a;
        public static final int home_tab_timeline = 0x7f0a0a0b;

        public static final int backButton = 0x7f0a09ee;

        public static final int closeButton = 0x7f0a09ef;

        public static final int giftImage = 0x7f0a09f0;

        public static final int intimacyText = 0x7f0a09f1;

        public static final int numArrow = 0x7f0a09f2;

        public static final int priceText = 0x7f0a09f3;

        public static final int selectButton = 0x7f0a09f4;

        public static final int selectView = 0x7f0a09f5;

        public static final int strikePrice = 0x7f0a09f6;

        public static final int tvBody = 0x7f0a09f7;

        public static final int btnAddText = 0x7f0a09f8;

        public static final int btnAddVoice = 0x7f0a09f9;

        public static final int btnDelete = 0x7f0a09fa;

        public static final int btnManage = 0x7f0a09fb;

        public static final int btnSettings = 0x7f0a09fc;

        public static final int layoutAdd = 0x7f0a09fd;

        public static final int layoutEdit = 0x7f0a09fe;

        public static final int tvValidDays = 0x7f0a09ff;
        public static final int ivOfficial = 0x7f0a0a0c;
        public static final int name_view = 0x7f0a0a0d;
        public static final int time_view = 0x7f0a0a0e;
        public static final int desc_view = 0x7f0a0a0f;
        public static final int tvVoiceScript = 0x7f0a0a10;
        public static final int btnVoiceRecord = 0x7f0a0a11;
        public static final int tvVoiceDuration = 0x7f0a0a12;
        public static final int btnVoicePublish = 0x7f0a0a13;

        /**
         * Final class with a private constructor, so nothing can create or extend it. It holds no state,
         * only the constants above.
         */
        private id() {
        }
        public static final int tv_diamond = 0x7f0a0a1a;
        public static final int tv_profit = 0x7f0a0a1b;
        public static final int ll_root = 0x7f0a0a1c;
        public static final int v_status_bar = 0x7f0a0a1d;
        public static final int iv_coupon_charge = 0x7f0a0a1e;
        public static final int tv_discount_title = 0x7f0a0a1f;
        public static final int tv_gold_num = 0x7f0a0a29;
        public static final int tv_original_price = 0x7f0a0a2a;
        public static final int user_charge_wechat = 0x7f0a0a14;
        public static final int user_charge_alipay = 0x7f0a0a15;
        public static final int user_charge_gold = 0x7f0a0a16;
        public static final int charge_service = 0x7f0a0a17;
        public static final int charge_start_pay = 0x7f0a0a18;
        public static final int rv_charge_list = 0x7f0a0a19;
        public static final int btn_msg = 0x7f0a0ad9;
        public static final int ic_voice = 0x7f0a0ada;
        public static final int btn_video_call = 0x7f0a0adb;
        public static final int btn_call = 0x7f0a0adc;
        public static final int btn_tease = 0x7f0a0add;
        public static final int ic_chat = 0x7f0a0ade;
        public static final int ic_call = 0x7f0a0adf;
        public static final int btn_audio_call = 0x7f0a0ae0;
        public static final int flower_view = 0x7f0a0ae1;
        public static final int nav_host_fragment = 0x7f0a0ae2;
        public static final int btnBackBtv = 0x7f0a0ae3;
        public static final int titleBarBtv = 0x7f0a0ae4;
        public static final int ic_msg = 0x7f0a0ae5;
        public static final int filter_image = 0x7f0a0aed;
        public static final int info_text = 0x7f0a0aee;
        public static final int text_index = 0x7f0a0aef;
        public static final int tv_limit = 0x7f0a0af0;
        public static final int edit = 0x7f0a0af1;
        public static final int textView1 = 0x7f0a0a2b;
        public static final int mine_location_view = 0x7f0a0a2c;
        public static final int mediaPickPreview = 0x7f0a0a2d;
        public static final int mediaPickPlayer = 0x7f0a0a2e;
        public static final int mediaPickPhotoLine = 0x7f0a0a2f;
        public static final int mediaPickVideoLine = 0x7f0a0a30;
        public static final int mediaPickPlayIcon = 0x7f0a0a31;
        public static final int mediaPickLoading = 0x7f0a0a32;
        public static final int mediaPickAlbumList = 0x7f0a0a33;
        public static final int mediaPickPreviewCover = 0x7f0a0a34;
        public static final int mediaPickTexture = 0x7f0a0a35;
        public static final int mediaPickHeader = 0x7f0a0a36;
        public static final int mediaPickPreviewSelect = 0x7f0a0a37;
        public static final int tv_count = 0x7f0a0a38;
        public static final int tv_album_name = 0x7f0a0a39;
        public static final int simple_drawee_view = 0x7f0a0a3a;
        public static final int login_info = 0x7f0a0a3b;
        public static final int del_msg_time_input = 0x7f0a0a3c;
        public static final int save_del_msg_time = 0x7f0a0a3d;
        public static final int video_volume_input = 0x7f0a0a3e;
        public static final int save_video_volume = 0x7f0a0a3f;
        public static final int cc_input = 0x7f0a0a40;
        public static final int change_cc = 0x7f0a0a41;
        public static final int uid_input = 0x7f0a0a42;
        public static final int open_im = 0x7f0a0a43;
        public static final int charge = 0x7f0a0a44;
        public static final int jiudiih5 = 0x7f0a0a45;
        public static final int cbNoTipCheck = 0x7f0a0a46;
        public static final int layoutCheckBtn = 0x7f0a0a47;
        public static final int tvClose = 0x7f0a0a48;
        public static final int tvOpen = 0x7f0a0a49;
        public static final int layout_head = 0x7f0a0a4a;
        public static final int header_roll = 0x7f0a0a4b;
        public static final int tab_count = 0x7f0a0a4c;
        public static final int tab_title = 0x7f0a0a4d;
        public static final int content_view = 0x7f0a0a4f;
        public static final int live_gift_num_select_item_num = 0x7f0a0a50;
        public static final int live_gift_num_select_item_description = 0x7f0a0a51;
        public static final int tvB = 0x7f0a0a52;
        public static final int tvG = 0x7f0a0a53;
        public static final int tvM = 0x7f0a0a54;
        public static final int tv_hint = 0x7f0a0a55;
        public static final int tv_cp = 0x7f0a0a56;
        public static final int tv_detail = 0x7f0a0a57;
        public static final int tv_hint_1 = 0x7f0a0a58;
        public static final int img_avatar = 0x7f0a0a59;
        public static final int gift_view = 0x7f0a0a5a;
        public static final int spine = 0x7f0a0a5b;
        public static final int point = 0x7f0a0a5c;
        public static final int des_button = 0x7f0a0a5d;
        public static final int unit = 0x7f0a0a5e;
        public static final int bottom_bg_image = 0x7f0a0a5f;
        public static final int tv_love_letter_content = 0x7f0a0a60;
        public static final int tv_to_user_name = 0x7f0a0a61;
        public static final int sdv_bg_img = 0x7f0a0a62;
        public static final int tv_hb = 0x7f0a0a63;
        public static final int btn_send = 0x7f0a0a64;
        public static final int iv_icon_avatar = 0x7f0a0a65;
        public static final int iv_send_avatar = 0x7f0a0a66;
        public static final int nsv = 0x7f0a0a67;
        public static final int gift_svg_animation_image = 0x7f0a0a68;
        public static final int rv_option = 0x7f0a0a69;
        public static final int tip = 0x7f0a0a6a;
        public static final int ConfessionTextView = 0x7f0a0a6b;
        public static final int age = 0x7f0a0a6c;
        public static final int authentication_icon = 0x7f0a0a6d;
        public static final int btn_goto_setting = 0x7f0a0a6e;
        public static final int cgift_ic = 0x7f0a0a6f;
        public static final int confession_pic = 0x7f0a0a70;
        public static final int confession_text = 0x7f0a0a71;
        public static final int date = 0x7f0a0a72;
        public static final int desc_text = 0x7f0a0a73;
        public static final int discount_adapt_layout = 0x7f0a0a74;
        public static final int discount_image = 0x7f0a0a75;
        public static final int discount_price_layout = 0x7f0a0a76;
        public static final int empty_image = 0x7f0a0a77;
        public static final int error = 0x7f0a0a78;
        public static final int expire_text = 0x7f0a0a79;
        public static final int extra_comment = 0x7f0a0a7a;
        public static final int followBtn = 0x7f0a0a7b;
        public static final int frame_image = 0x7f0a0a7c;
        public static final int frame_use_icon = 0x7f0a0a7d;
        public static final int gender_icon = 0x7f0a0a7e;
        public static final int gender_layout = 0x7f0a0a7f;
        public static final int gift_interact_greet_tips = 0x7f0a0a80;
        public static final int gift_interact_tips = 0x7f0a0a81;
        public static final int gift_report_background_layout = 0x7f0a0a82;
        public static final int img = 0x7f0a0a83;
        public static final int img_confession = 0x7f0a0a84;
        public static final int interact_tips = 0x7f0a0a85;
        public static final int iv_user_avatar = 0x7f0a0a86;
        public static final int letterBg = 0x7f0a0a87;
        public static final int letterCloseTextView = 0x7f0a0a88;
        public static final int letterOpenTextView = 0x7f0a0a89;
        public static final int letter_background = 0x7f0a0a8a;
        public static final int nick = 0x7f0a0a8b;
        public static final int online = 0x7f0a0a8c;
        public static final int slogan = 0x7f0a0a8d;
        public static final int style_discount_price = 0x7f0a0a8e;
        public static final int style_image = 0x7f0a0a8f;
        public static final int style_name = 0x7f0a0a90;
        public static final int style_origin_price = 0x7f0a0a91;
        public static final int style_price = 0x7f0a0a92;
        public static final int style_price_layout = 0x7f0a0a93;
        public static final int sv_gift_icon = 0x7f0a0a94;
        public static final int system_notice_status = 0x7f0a0a95;
        public static final int tab_dot = 0x7f0a0a96;
        public static final int tv_chat_icon = 0x7f0a0a97;
        public static final int tv_read = 0x7f0a0a98;
        public static final int tv_user_nick = 0x7f0a0a99;
        public static final int unread = 0x7f0a0a9a;
        public static final int v_UserHeadView = 0x7f0a0a9b;
        public static final int v_UserId = 0x7f0a0a9c;
        public static final int v_UserMedalView = 0x7f0a0a9d;
        public static final int v_UserNickView = 0x7f0a0a9e;
        public static final int contentText = 0x7f0a0a9f;
        public static final int discountButton = 0x7f0a0aa0;
        public static final int ivBackground = 0x7f0a0aa1;
        public static final int tvPrice = 0x7f0a0aa2;
        public static final int icon_select = 0x7f0a0aa3;
        public static final int tv_reply_title = 0x7f0a0aa4;
        public static final int tv_greet = 0x7f0a0aa5;
        public static final int tv_pending = 0x7f0a0aa6;
        public static final int left_type_icon = 0x7f0a0aa7;
        public static final int reply_edit = 0x7f0a0aa8;
        public static final int arrow = 0x7f0a0ab2;
        public static final int illegal = 0x7f0a0ab3;
        public static final int album = 0x7f0a0ab4;
        public static final int count = 0x7f0a0ab5;
        public static final int timeline = 0x7f0a0ab6;
        public static final int timeline_count = 0x7f0a0ab7;
        public static final int flow = 0x7f0a0ab8;
        public static final int rich_icon = 0x7f0a0ab9;
        public static final int rich_level = 0x7f0a0aba;
        public static final int rich_level_tip = 0x7f0a0abb;
        public static final int charm_icon = 0x7f0a0abc;
        public static final int charm_level = 0x7f0a0abd;
        public static final int charm_level_tip = 0x7f0a0abe;
        public static final int charm_e = 0x7f0a0abf;
        public static final int rich_e = 0x7f0a0ac0;
        public static final int rank = 0x7f0a0ac1;
        public static final int name = 0x7f0a0ac2;
        public static final int gift = 0x7f0a0ac3;
        public static final int gift_list = 0x7f0a0ac4;
        public static final int place = 0x7f0a0ac5;
        public static final int gift_icon = 0x7f0a0ac6;
        public static final int play = 0x7f0a0ac7;
        public static final int gift_image = 0x7f0a0ac8;
        public static final int gold_text = 0x7f0a0ac9;
        public static final int virtual_gold_text = 0x7f0a0aca;
        public static final int next_send_label = 0x7f0a0acb;
        public static final int send_button = 0x7f0a0acc;
        public static final int next_send_check_box = 0x7f0a0acd;
        public static final int action_label3 = 0x7f0a0ace;
        public static final int action_label2 = 0x7f0a0acf;
        public static final int btn_input_call = 0x7f0a0ad0;
        public static final int btn_input_c_video = 0x7f0a0ad1;
        public static final int btn_gift2 = 0x7f0a0ad2;
        public static final int tv_chat_private_letter = 0x7f0a0ad3;
        public static final int leftImageReplyPrivate = 0x7f0a0ad4;
        public static final int mVideoChat = 0x7f0a0ad5;
        public static final int leftVideoIv = 0x7f0a0ad6;
        public static final int btn_input_c_message = 0x7f0a0ad7;
        public static final int submit_button = 0x7f0a0ad8;
        public static final int inker_viewpager = 2131364619;
        public static final int svgaAnimImage2 = 2131364620;
        public static final int fl_add = 0x7f0a0ae6;
        public static final int viewStubTitle = 0x7f0a0b28;
        public static final int messageListHeadFrame = 0x7f0a0b29;
        public static final int messageListHeadFrameMe = 0x7f0a0b0d;
        public static final int iv_circle = 0x7f0a0b0e;
        public static final int viewStubGiftWall = 0x7f0a0b0f;
        public static final int viewStubFreeGiftNotice = 0x7f0a0b10;
        public static final int freeGiftLayout = 0x7f0a0b11;
        public static final int viewStubQuickReply = 0x7f0a0b12;
        public static final int ivHide = 0x7f0a0b13;
        public static final int viewStubRedPacket = 0x7f0a0b14;
        public static final int viewStubUnregister = 0x7f0a0b15;
        public static final int ivFreeGiftClose = 0x7f0a0b16;
        public static final int tvFreeGiftText = 0x7f0a0b17;
        public static final int ivFreeGiftImage = 0x7f0a0b18;
        public static final int tvFreeGold = 0x7f0a0b19;
        public static final int tvFreeGoldText = 0x7f0a0b1a;
        public static final int tv_unregister_back = 0x7f0a0b1b;
        public static final int btn_close = 0x7f0a0ae7;
        public static final int btn_greet = 0x7f0a0ae8;
        public static final int fl_avatar = 0x7f0a0ae9;
        public static final int rv_words = 0x7f0a0aea;
        public static final int v_words_panel = 0x7f0a0aeb;
        public static final int txt = 0x7f0a0aec;
        public static final int messageListRoot = 0x7f0a0af2;
        public static final int header_back = 0x7f0a0af3;
        public static final int header_view = 0x7f0a0af4;
        public static final int headerRight = 0x7f0a0af5;
        public static final int message_more_view = 0x7f0a0af6;
        public static final int messageListFloatContainer = 0x7f0a0af7;
        public static final int tipBar = 0x7f0a0af8;
        public static final int extraTipView = 0x7f0a0af9;
        public static final int anchorView = 0x7f0a0afa;
        public static final int freeGiftNoticeView = 0x7f0a0afb;
        public static final int toggle_input_view = 0x7f0a0afc;
        public static final int inputBar = 0x7f0a0afd;
        public static final int input_text_view = 0x7f0a0afe;
        public static final int messages_submit = 0x7f0a0aff;
        public static final int inputActions = 0x7f0a0b00;
        public static final int messageListImgBtnRequest = 0x7f0a0b01;
        public static final int messageListBtnMascotAngel = 0x7f0a0b02;
        public static final int buttonVoice = 0x7f0a0b03;
        public static final int buttonVideo = 0x7f0a0b04;
        public static final int panelLayout = 0x7f0a0b05;
        public static final int emojiconContainer = 0x7f0a0b06;
        public static final int rlClReply = 0x7f0a0b07;
        public static final int fail_retry_view = 0x7f0a0b08;
        public static final int camera_button = 0x7f0a0b09;
        public static final int album_button = 0x7f0a0b0a;
        public static final int svgaplayer = 0x7f0a0b1c;
        public static final int clicker1 = 0x7f0a0b1d;
        public static final int svgaplayer1 = 0x7f0a0b1e;
        public static final int tv_go_chat = 0x7f0a0b1f;
        public static final int iv_pic = 0x7f0a0b20;
        public static final int confusion_text = 0x7f0a0b21;
        public static final int rank_medal = 0x7f0a0b22;
        public static final int rank_badge = 0x7f0a0b23;
        public static final int rank_text = 0x7f0a0b24;
        public static final int rank_background = 0x7f0a0b25;
        public static final int nick_text = 0x7f0a0b26;
        public static final int cavalier_value = 0x7f0a0b27;
        public static final int tv_original_nickname = 0x7f0a0b2a;
        public static final int text_edit_text = 0x7f0a0b2b;
        public static final int iv_clear = 0x7f0a0b2c;
        public static final int districtWheelView = 0x7f0a0b34;
        public static final int show_room_script_content = 0x7f0a0b35;
        public static final int show_room_script_tab = 0x7f0a0b36;
        public static final int show_room_script_close = 2131364653;
        public static final int show_room_script_empty = 2131364654;
        public static final int scene_list_cover = 2131364655;
        public static final int show_room_script_caption = 2131364656;
        public static final int show_room_script_summary = 2131364657;
        public static final int show_room_script_actor = 2131364658;
        public static final int scenes = 2131364659;
        public static final int msgTipView = 0x7f0a0b37;
        public static final int layoutGuide = 0x7f0a0b38;
        public static final int dialogRv = 0x7f0a0b39;
        public static final int delete_conversation_text = 0x7f0a0b3a;
        public static final int user_detail_text = 0x7f0a0b3b;
        public static final int turn_to_fake_friend_text = 0x7f0a0b3c;
        public static final int turn_to_follow_text = 0x7f0a0b3d;
        public static final int invisible_online_btn = 0x7f0a0b3e;
        public static final int become_invisible_btn = 0x7f0a0b3f;
        public static final int id_user_info_divider1 = 0x7f0a0b40;
        public static final int id_user_info_divider2 = 0x7f0a0b41;
        public static final int id_user_info_divider3 = 0x7f0a0b42;
        public static final int id_user_info_divider4 = 0x7f0a0b43;
        public static final int et_evaluation = 0x7f0a0b44;
        public static final int iv_cancel = 0x7f0a0b45;
        public static final int rv_satisfy = 0x7f0a0b46;
        public static final int rv_unsatisfy = 0x7f0a0b47;
        public static final int tv_cancel2 = 0x7f0a0b48;
        public static final int tv_duration = 0x7f0a0b49;
        public static final int tv_submit = 0x7f0a0b4a;
        public static final int iv_free_chat_close = 0x7f0a0b4c;
        public static final int iv_call = 0x7f0a0b4d;
        public static final int iv_dialog_chat_normal = 0x7f0a0b4e;
        public static final int iv_dialog_chat = 0x7f0a0b4f;
        public static final int iv_dialog_call = 0x7f0a0b50;
        public static final int iv_dialog_video = 0x7f0a0b51;
        public static final int iv_dialog_video_normal = 0x7f0a0b52;
        public static final int ll_contact_chat = 0x7f0a0b53;
        public static final int tv_chat = 0x7f0a0b54;
        public static final int stub_top_real_name = 0x7f0a0b55;
        public static final int stub_top_recharge = 0x7f0a0b56;
        public static final int voice_record_tv = 0x7f0a0b57;
        public static final int top_first_chat = 0x7f0a0b58;
        public static final int notify_tip = 0x7f0a0b59;
        public static final int stub_msg_help_tip = 0x7f0a0b5a;
        public static final int tv_tip_text = 0x7f0a0b5b;
        public static final int btn_ignore = 0x7f0a0b5c;
        public static final int btn_open = 0x7f0a0b5d;
        public static final int tv_recharge_btn = 0x7f0a0b5e;
        public static final int iv_first_charge_tip = 0x7f0a0b5f;
        public static final int top_recharge = 0x7f0a0b60;
        public static final int top_real_name = 0x7f0a0b61;
        public static final int msg_help_tip = 0x7f0a0b62;
        public static final int ivVoiceReminderClose = 0x7f0a0b63;
        public static final int extra_view = 0x7f0a0b64;
        public static final int activity_entry_view = 0x7f0a0b65;
        public static final int videoLinkTip = 0x7f0a0b66;
        public static final int noticePublicReplyGroup = 0x7f0a0b67;
        public static final int iv_close_btn = 0x7f0a0b68;
        public static final int tv_notice = 0x7f0a0b69;
        public static final int tv_voice_video = 0x7f0a0b6a;
        public static final int tv_gift = 0x7f0a0b6b;
        public static final int tv_ltitle = 0x7f0a0b6c;
        public static final int tv_attention = 0x7f0a0b6d;
        public static final int tv_discover = 0x7f0a0b6e;
        public static final int secondary_view = 0x7f0a0b6f;
        public static final int body_text = 0x7f0a0b70;
        public static final int vg_chat = 0x7f0a0b71;
        public static final int btn_audio = 0x7f0a0b72;
        public static final int btn_video = 0x7f0a0b73;
        public static final int textPlan = 0x7f0a0b79;
        public static final int userinfo_video_btn = 0x7f0a0b7a;
        public static final int userinfo_private_conv_btn = 0x7f0a0b7b;
        public static final int userinfo_private_voice_btn = 0x7f0a0b7c;
        public static final int userinfo_private_video_btn = 0x7f0a0b7d;
        public static final int userinfo_ta_download_icon = 0x7f0a0b74;
        public static final int userinfo_watch_other_btn = 0x7f0a0b75;
        public static final int userinfo_msg_btn = 0x7f0a0b76;
        public static final int userinfo_voice_call_btn = 0x7f0a0b77;
        public static final int userinfo_video_call_btn = 0x7f0a0b78;
        public static final int tvVoiceReminder = 0x7f0a0b7e;
        public static final int coverView = 0x7f0a0b7f;
        public static final int muteButton = 0x7f0a0b80;
        public static final int aspectRatioLayout = 0x7f0a0b81;
        public static final int statusIcon = 0x7f0a0b82;
        public static final int recordLabel = 0x7f0a0b83;
        public static final int bg_image = 0x7f0a0baf;
        public static final int selected_mask = 0x7f0a0bb0;
        public static final int avatar_iv = 0x7f0a0bb1;
        public static final int new_tag = 0x7f0a0bb2;
        public static final int checked_icon = 0x7f0a0bb3;
        public static final int expire_tv = 0x7f0a0bb4;
        public static final int preview_tv = 0x7f0a0bb5;
        public static final int use_tv = 0x7f0a0bb6;
        public static final int title_tv = 0x7f0a0bb7;
        public static final int subtitle_tv = 0x7f0a0bb8;
        public static final int tip_tv = 0x7f0a0bb9;
        public static final int close_iv = 0x7f0a0bba;
        public static final int start_chat_tv = 0x7f0a0bbb;
        public static final int taking_view = 0x7f0a0bbc;
        public static final int taking_bg = 0x7f0a0bbd;
        public static final int opening_view = 0x7f0a0bbe;
        public static final int get_deep_iv = 0x7f0a0bbf;
        public static final int des = 0x7f0a0bc0;
        public static final int btn_done = 0x7f0a0bc1;
        public static final int picker = 0x7f0a0b84;
        public static final int gift_animation_image = 0x7f0a0b85;
        public static final int tv_next = 0x7f0a0b86;
        public static final int tv_msg_tip = 0x7f0a0b87;
        public static final int picImage = 0x7f0a0b88;
        public static final int img_top = 0x7f0a0b8f;
        public static final int btn_online_notice_msg = 0x7f0a0b90;
        public static final int tv_online_notice_msg_greet = 0x7f0a0b91;
        public static final int tv_online_notice_video_greet = 0x7f0a0b92;
        public static final int viewGreet = 0x7f0a0b93;
        public static final int btn_online_notice_like = 0x7f0a0ba7;
        public static final int tvSendMsg = 0x7f0a0ba8;
        public static final int btn_online_notice_video_call = 0x7f0a0ba9;
        public static final int btn_online_notice_voice_call = 0x7f0a0baa;
        public static final int tv_expand_content = 0x7f0a0bab;
        public static final int tv_expand_arrow = 0x7f0a0bac;
        public static final int iv_de_audio = 0x7f0a0bc2;
        public static final int iv_dv_audio = 0x7f0a0bc3;
        public static final int iv_de_video = 0x7f0a0bc4;
        public static final int iv_dv_video = 0x7f0a0bc5;
        public static final int iv_chat_video = 0x7f0a0bc6;
        public static final int iv_dv_message = 0x7f0a0b89;
        public static final int iv_de_message = 0x7f0a0b8a;
        public static final int iv_chat_message = 0x7f0a0b8b;
        public static final int homePageFollowBtn = 0x7f0a0b8c;
        public static final int p_photo_tag = 0x7f0a0b8d;
        public static final int tv_examine = 0x7f0a0b8e;
        public static final int card = 0x7f0a0bae;
        public static final int tv_bot_menu_1 = 0x7f0a0c41;
    }

    public static final class string {
        /**
         * Day, Month and Year come first because capital letters sort before lowercase ones in this
         * ordering. Lowercasing any of them would move it to its alphabetical place and renumber every
         * entry in between. The same code-unit ordering places inputWordNum, user_profile_Id and
         * voice_card_unReview.
         */
        public static final int Day = 0x7f120000;

        public static final int Month = 0x7f120001;

        public static final int Year = 0x7f120002;

        /**
         * The abc_ group runs from 0x7f120003 to 0x7f12001d, 27 consecutive entries. It sits between
         * Year and about_us_title only because of sort order. Prefixes do not get reserved ranges, so a
         * new name in any group renumbers every entry that sorts after it.
         */
        public static final int abc_action_bar_home_description = 0x7f120003;

        public static final int abc_action_bar_up_description = 0x7f120004;

        public static final int abc_action_menu_overflow_description = 0x7f120005;

        public static final int abc_action_mode_done = 0x7f120006;

        public static final int abc_activity_chooser_view_see_all = 0x7f120007;

        public static final int abc_activitychooserview_choose_application = 0x7f120008;

        public static final int abc_capital_off = 0x7f120009;

        public static final int abc_capital_on = 0x7f12000a;

        public static final int abc_menu_alt_shortcut_label = 0x7f12000b;

        public static final int abc_menu_ctrl_shortcut_label = 0x7f12000c;

        public static final int abc_menu_delete_shortcut_label = 0x7f12000d;

        public static final int abc_menu_enter_shortcut_label = 0x7f12000e;

        public static final int abc_menu_function_shortcut_label = 0x7f12000f;

        public static final int abc_menu_meta_shortcut_label = 0x7f120010;

        public static final int abc_menu_shift_shortcut_label = 0x7f120011;

        public static final int abc_menu_space_shortcut_label = 0x7f120012;

        public static final int abc_menu_sym_shortcut_label = 0x7f120013;

        public static final int abc_prepend_shortcut_label = 0x7f120014;

        public static final int abc_search_hint = 0x7f120015;

        public static final int abc_searchview_description_clear = 0x7f120016;

        public static final int abc_searchview_description_query = 0x7f120017;

        public static final int abc_searchview_description_search = 0x7f120018;

        public static final int abc_searchview_description_submit = 0x7f120019;

        public static final int abc_searchview_description_voice = 0x7f12001a;

        public static final int abc_shareactionprovider_share_with = 0x7f12001b;

        public static final int abc_shareactionprovider_share_with_application = 0x7f12001c;

        public static final int abc_toolbar_collapse_description = 0x7f12001d;

        /**
         * App strings are mixed in with library strings purely by name. A group's IDs stay contiguous
         * only while no other name sorts into its span, so ID ranges cannot stand in for "all strings of
         * one feature".
         */
        public static final int about_us_title = 0x7f12001e;

        public static final int add_audio = 0x7f12001f;

        public static final int add_reply_content = 0x7f120020;

        public static final int add_text = 0x7f120021;

        /**
         * The agc_ entries run from 0x7f120022 to 0x7f12005c and are ordered by their hex suffix as
         * text. Digits sort before capital letters, so 0DC3... sorts before 109B... and 9DC4... before
         * A957.... Use the names as they stand. The suffix carries no meaning that this code shows.
         */
        public static final int agc_02CAC09AC82718922B7A47188A3EF7CB928CA8D0EBE456FE3A763223DC25E33E = 0x7f120022;

        public static final int agc_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 = 0x7f120023;

        public static final int agc_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034 = 0x7f120024;

        public static final int agc_0DC3A56C1AC03D404A409264B0AED075A38F9EB082F5057704EA33D4B5B9B9C9 = 0x7f120025;

        public static final int agc_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 0x7f120026;

        public static final int agc_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 0x7f120027;

        public static final int agc_1F79ACBA9BD8A7666759524C3052C88689CBB5873811854517CBBE65DC268EAA = 0x7f120028;

        public static final int agc_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 0x7f120029;

        public static final int agc_346F273384FE025F17324187A93E7E3BFB08DD081290E00F942EE066625A31DD = 0x7f12002a;

        public static final int agc_35623988AD86DCDA34F1257D6E93F34177702C6302115D897E60D38E0816CD35 = 0x7f12002b;

        public static final int agc_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 0x7f12002c;

        public static final int agc_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 = 0x7f12002d;

        public static final int agc_3FC6CD8093B4922272D7E36E11F6576A13C3767B8DFE7E7C806E0B096B233E18 = 0x7f12002e;

        public static final int agc_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 0x7f12002f;

        public static final int agc_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 0x7f120030;

        public static final int agc_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 = 0x7f120031;

        public static final int agc_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB = 0x7f120032;

        public static final int agc_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = 0x7f120033;

        public static final int agc_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 0x7f120034;

        public static final int agc_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B = 0x7f120035;

        public static final int agc_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F = 0x7f120036;

        public static final int agc_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B = 0x7f120037;

        public static final int agc_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 0x7f120038;

        public static final int agc_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 0x7f120039;

        public static final int agc_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = 0x7f12003a;

        public static final int agc_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 0x7f12003b;

        public static final int agc_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 0x7f12003c;

        public static final int agc_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 0x7f12003d;

        public static final int agc_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 = 0x7f12003e;

        public static final int agc_7AE336DAB422A03E8E8A5A88C60ACA96939FAAC47AFC07F2870F0CAD9FB9C952 = 0x7f12003f;

        public static final int agc_82EF8D63B2BE36159522C21C4D086D73D713FEEEE73A9F1FAF569DFCE12A4EAD = 0x7f120040;

        public static final int agc_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 = 0x7f120041;

        public static final int agc_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = 0x7f120042;

        public static final int agc_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 0x7f120043;

        public static final int agc_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 0x7f120044;

        public static final int agc_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA = 0x7f120045;

        public static final int agc_921057513A7C8EA60A9AB168E9BE65F5A2A40F47A2725FF4CDDC8793353BD4D3 = 0x7f120046;

        public static final int agc_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 0x7f120047;

        public static final int agc_9DC49C8F80976A4BBF66BAEB9E45411D48B9FF330496D999644E7835EBBC949C = 0x7f120048;

        public static final int agc_A957AA80726AF0C438189B1E3703E5FF6FE072D7AEA1E90C98FC5AD863C11F19 = 0x7f120049;

        public static final int agc_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 0x7f12004a;

        public static final int agc_B27AF20A9C5C1AF5C9321B038A090D4201968080E00BC532C796B6B908962865 = 0x7f12004b;

        public static final int agc_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 0x7f12004c;

        public static final int agc_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E = 0x7f12004d;

        public static final int agc_B9EAB77AB7FDFB9A9577EEAC5B15C13D00CD198883FD8D2BCF6CD048B1DB8EAC = 0x7f12004e;

        public static final int agc_BBDF9F0726A01601D4E4BF9E72773A433618FB3F7514B54A33FF474E7DAB506D = 0x7f12004f;

        public static final int agc_BC901C8B36CDC03EBB04723478E129DF780D638FD72D54B370EA8D3B66E0F004 = 0x7f120050;

        public static final int agc_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 0x7f120051;

        public static final int agc_C4330BAE8FC09BD4A959CF04DAEE8EFE115C9EDA57BA69F3289EE86FD4D9202E = 0x7f120052;

        public static final int agc_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5 = 0x7f120053;

        public static final int agc_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB = 0x7f120054;

        public static final int agc_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 = 0x7f120055;

        public static final int agc_D96112F0F656550C8068DE16CF313478D253DDAF4E18EEE01F6D94CA6DD5013F = 0x7f120056;

        public static final int agc_E0F2A5F770721323CD9E494601CD2DD641D0544D4AD53BF2F693C48164005168 = 0x7f120057;

        public static final int agc_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = 0x7f120058;

        public static final int agc_EE001E9D3CDF6CA23C0A5C2EBFBC2CBC03C17F2BF79DC1B5241B449FE461874D = 0x7f120059;

        public static final int agc_F56D9E20C47154729D3F411FD73FA2BDDF0330EB0A9873ACC352CC371FC5A767 = 0x7f12005a;

        public static final int agc_F8EBEB2E04C248348C1BA7F1864FC2965663846860E09D6B39E6EA5DE4E88862 = 0x7f12005b;

        public static final int agc_FD0DD1D94F57432D9B43A79F2E139F3DEFAF32FD2DEAB955F17285863E78F8A5 = 0x7f12005c;

        /**
         * The agc_plugin_ entries share many suffixes with the agc_ entries above, but not all of them.
         * 20C39C... and DA2F07... appear only here, and B9EAB7... and F56D9E... appear only among the
         * agc_ names. Do not map one list onto the other by position. The n-th agc_plugin_ value and the
         * n-th agc_ value do not always carry the same suffix.
         */
        public static final int agc_plugin_02CAC09AC82718922B7A47188A3EF7CB928CA8D0EBE456FE3A763223DC25E33E = 0x7f12005d;

        public static final int agc_plugin_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 = 0x7f12005e;

        public static final int agc_plugin_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034 = 0x7f12005f;

        public static final int agc_plugin_0DC3A56C1AC03D404A409264B0AED075A38F9EB082F5057704EA33D4B5B9B9C9 = 0x7f120060;

        public static final int agc_plugin_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 0x7f120061;

        public static final int agc_plugin_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 0x7f120062;

        public static final int agc_plugin_20C39C427C0DC45EDDE623F1961B39EF8692D82E13D5C53E83B87FE9C2545BE3 = 0x7f120063;

        public static final int agc_plugin_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 0x7f120064;

        public static final int agc_plugin_346F273384FE025F17324187A93E7E3BFB08DD081290E00F942EE066625A31DD = 0x7f120065;

        public static final int agc_plugin_35623988AD86DCDA34F1257D6E93F34177702C6302115D897E60D38E0816CD35 = 0x7f120066;

        public static final int agc_plugin_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 0x7f120067;

        public static final int agc_plugin_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 = 0x7f120068;

        public static final int agc_plugin_3FC6CD8093B4922272D7E36E11F6576A13C3767B8DFE7E7C806E0B096B233E18 = 0x7f120069;

        public static final int agc_plugin_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 0x7f12006a;

        public static final int agc_plugin_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 0x7f12006b;

        public static final int agc_plugin_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 = 0x7f12006c;

        public static final int agc_plugin_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB = 0x7f12006d;

        public static final int agc_plugin_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = 0x7f12006e;

        public static final int agc_plugin_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 0x7f12006f;

        public static final int agc_plugin_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B = 0x7f120070;

        public static final int agc_plugin_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F = 0x7f120071;

        public static final int agc_plugin_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B = 0x7f120072;

        public static final int agc_plugin_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 0x7f120073;

        public static final int agc_plugin_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 0x7f120074;

        public static final int agc_plugin_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = 0x7f120075;

        public static final int agc_plugin_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 0x7f120076;

        public static final int agc_plugin_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 0x7f120077;

        public static final int agc_plugin_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 0x7f120078;

        public static final int agc_plugin_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 = 0x7f120079;

        public static final int agc_plugin_7AE336DAB422A03E8E8A5A88C60ACA96939FAAC47AFC07F2870F0CAD9FB9C952 = 0x7f12007a;

        public static final int agc_plugin_82EF8D63B2BE36159522C21C4D086D73D713FEEEE73A9F1FAF569DFCE12A4EAD = 0x7f12007b;

        public static final int agc_plugin_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 = 0x7f12007c;

        public static final int agc_plugin_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = 0x7f12007d;

        public static final int agc_plugin_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 0x7f12007e;

        public static final int agc_plugin_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 0x7f12007f;

        public static final int agc_plugin_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA = 0x7f120080;

        public static final int agc_plugin_921057513A7C8EA60A9AB168E9BE65F5A2A40F47A2725FF4CDDC8793353BD4D3 = 0x7f120081;

        public static final int agc_plugin_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 0x7f120082;

        public static final int agc_plugin_9DC49C8F80976A4BBF66BAEB9E45411D48B9FF330496D999644E7835EBBC949C = 0x7f120083;

        public static final int agc_plugin_A957AA80726AF0C438189B1E3703E5FF6FE072D7AEA1E90C98FC5AD863C11F19 = 0x7f120084;

        public static final int agc_plugin_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 0x7f120085;

        public static final int agc_plugin_B27AF20A9C5C1AF5C9321B038A090D4201968080E00BC532C796B6B908962865 = 0x7f120086;

        public static final int agc_plugin_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 0x7f120087;

        public static final int agc_plugin_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E = 0x7f120088;

        public static final int agc_plugin_BBDF9F0726A01601D4E4BF9E72773A433618FB3F7514B54A33FF474E7DAB506D = 0x7f120089;

        public static final int agc_plugin_BC901C8B36CDC03EBB04723478E129DF780D638FD72D54B370EA8D3B66E0F004 = 0x7f12008a;

        public static final int agc_plugin_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 0x7f12008b;

        public static final int agc_plugin_C4330BAE8FC09BD4A959CF04DAEE8EFE115C9EDA57BA69F3289EE86FD4D9202E = 0x7f12008c;

        public static final int agc_plugin_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5 = 0x7f12008d;

        public static final int agc_plugin_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB = 0x7f12008e;

        public static final int agc_plugin_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 = 0x7f12008f;

        public static final int agc_plugin_DA2F073E06F78938166F247273729DFE465BF7E46105C13CE7CC651047BF0CA4 = 0x7f120090;

        public static final int agc_plugin_E0F2A5F770721323CD9E494601CD2DD641D0544D4AD53BF2F693C48164005168 = 0x7f120091;

        public static final int agc_plugin_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = 0x7f120092;

        public static final int agc_plugin_EE001E9D3CDF6CA23C0A5C2EBFBC2CBC03C17F2BF79DC1B5241B449FE461874D = 0x7f120093;

        public static final int agc_plugin_F8EBEB2E04C248348C1BA7F1864FC2965663846860E09D6B39E6EA5DE4E88862 = 0x7f120094;

        public static final int agc_plugin_FD0DD1D94F57432D9B43A79F2E139F3DEFAF32FD2DEAB955F17285863E78F8A5 = 0x7f120095;

        /**
         * The ah_version_ entries run from 0x7f120096 to 0x7f1200a7, 18 entries. Longer names that
         * extend a shorter one sort right after it, for example ah_version_ikatom before
         * ah_version_ikatom_smid_oaid_ext.
         */
        public static final int ah_version_ahtimeconfig = 0x7f120096;

        public static final int ah_version_ikatom = 0x7f120097;

        public static final int ah_version_ikatom_smid_oaid_ext = 0x7f120098;

        public static final int ah_version_ikautotrack = 0x7f120099;

        public static final int ah_version_ikbasenetwork = 0x7f12009a;

        public static final int ah_version_ikdnsoptimize = 0x7f12009b;

        public static final int ah_version_ikdnsoptimize_adapter = 0x7f12009c;

        public static final int ah_version_ikguava = 0x7f12009d;

        public static final int ah_version_ikjson = 0x7f12009e;

        public static final int ah_version_iklifecycle = 0x7f12009f;

        public static final int ah_version_iklocation = 0x7f1200a0;

        public static final int ah_version_iklocation_txmap_kernel = 0x7f1200a1;

        public static final int ah_version_iknetevaluator = 0x7f1200a2;

        public static final int ah_version_iknetworkquality = 0x7f1200a3;

        public static final int ah_version_iknetworksigner = 0x7f1200a4;

        public static final int ah_version_ikrequestobfuscation = 0x7f1200a5;

        public static final int ah_version_ikthread = 0x7f1200a6;

        public static final int ah_version_iktracker = 0x7f1200a7;

        public static final int alipay_standard_sdk_loading = 0x7f1200a8;

        public static final int alipay_standard_sdk_loading_go_auth = 0x7f1200a9;

        public static final int alipay_standard_sdk_loading_go_pay = 0x7f1200aa;

        public static final int all_photo = 0x7f1200ab;

        public static final int androidx_camera_default_config_provider = 0x7f1200ac;

        public static final int app_hold_setting = 0x7f1200ad;

        public static final int app_name = 0x7f1200ae;

        public static final int appbar_scrolling_view_behavior = 0x7f1200af;

        public static final int appeal_content = 0x7f1200b0;

        public static final int appeal_title = 0x7f1200b1;

        public static final int audio_match = 0x7f1200b2;

        public static final int back = 0x7f1200b3;

        public static final int beauty_eye_enlarge = 0x7f1200b4;

        public static final int beauty_face_thin = 0x7f1200b5;

        public static final int beauty_setting = 0x7f1200b6;

        public static final int beauty_smooth = 0x7f1200b7;

        public static final int beauty_white = 0x7f1200b8;

        public static final int black_list_del_tip = 0x7f1200b9;

        public static final int black_list_empty_sub_title = 0x7f1200ba;

        public static final int black_list_empty_title = 0x7f1200bb;

        public static final int black_list_title = 0x7f1200bc;

        public static final int block_fail = 0x7f1200bd;

        public static final int block_list_unblock_tips = 0x7f1200be;

        public static final int block_success = 0x7f1200bf;

        public static final int bottom_sheet_behavior = 0x7f1200c0;

        public static final int bottomsheet_action_expand_halfway = 0x7f1200c1;

        /**
         * btn_cancel, cancel, global_cancel, setting_cancel, share_cancel and the other *_cancel names
         * each have their own value. No two names in this class share an ID. Comparing two IDs therefore
         * says whether they are the same resource, not whether their texts match.
         */
        public static final int btn_cancel = 0x7f1200c2;

        /**
         * The c_buoycircle_ group spans 0x7f1200c3 to 0x7f1200d9, 23 entries in name order.
         */
        public static final int c_buoycircle_abort = 0x7f1200c3;

        public static final int c_buoycircle_abort_message = 0x7f1200c4;

        public static final int c_buoycircle_appmarket_name = 0x7f1200c5;

        public static final int c_buoycircle_auto_hide_notice = 0x7f1200c6;

        public static final int c_buoycircle_cancel = 0x7f1200c7;

        public static final int c_buoycircle_check_failure = 0x7f1200c8;

        public static final int c_buoycircle_checking = 0x7f1200c9;

        public static final int c_buoycircle_confirm = 0x7f1200ca;

        public static final int c_buoycircle_download_failure = 0x7f1200cb;

        public static final int c_buoycircle_download_no_space = 0x7f1200cc;

        public static final int c_buoycircle_download_retry = 0x7f1200cd;

        public static final int c_buoycircle_downloading_loading = 0x7f1200ce;

        public static final int c_buoycircle_floatwindow_click_fail_toast = 0x7f1200cf;

        public static final int c_buoycircle_hide_guide_btn_cancel = 0x7f1200d0;

        public static final int c_buoycircle_hide_guide_btn_confirm = 0x7f1200d1;

        public static final int c_buoycircle_hide_guide_content_nosensor = 0x7f1200d2;

        public static final int c_buoycircle_hide_guide_content_sensor = 0x7f1200d3;

        public static final int c_buoycircle_hide_guide_noremind = 0x7f1200d4;

        public static final int c_buoycircle_hide_guide_title = 0x7f1200d5;

        public static final int c_buoycircle_install = 0x7f1200d6;

        public static final int c_buoycircle_no = 0x7f1200d7;

        public static final int c_buoycircle_retry = 0x7f1200d8;

        public static final int c_buoycircle_update_message_new = 0x7f1200d9;

        public static final int camera_face = 0x7f1200da;

        public static final int camera_filter = 0x7f1200db;

        public static final int cancel = 0x7f1200dc;

        public static final int cancel_block_fail = 0x7f1200dd;

        public static final int cancel_block_success = 0x7f1200de;

        public static final int change_birthday_title = 0x7f1200df;

        public static final int change_hobby = 0x7f1200e0;

        public static final int change_nickname_title = 0x7f1200e1;

        public static final int change_partner_rule = 0x7f1200e2;

        public static final int character_counter_content_description = 0x7f1200e3;

        public static final int character_counter_overflowed_content_description = 0x7f1200e4;

        public static final int character_counter_pattern = 0x7f1200e5;

        public static final int charm_match_setting = 0x7f1200e6;

        public static final int chat_audio_record_short = 0x7f1200e7;

        public static final int chat_git_wall_contribute = 0x7f1200e8;

        public static final int chat_git_wall_intimacy = 0x7f1200e9;

        public static final int chip_text = 0x7f1200ea;

        public static final int clear_text_end_icon_content_description = 0x7f1200eb;

        public static final int common_done = 0x7f1200ec;

        public static final int complete_info_birth_hint = 0x7f1200ed;

        public static final int complete_info_birth_tips = 0x7f1200ee;

        public static final int complete_info_invite_code_hint = 0x7f1200ef;

        public static final int complete_info_nick_hint = 0x7f1200f0;

        public static final int confession_default = 0x7f1200f1;

        public static final int confession_hint = 0x7f1200f2;

        /**
         * confirm and confirm_2 sit next to each other because the underscore-digit suffix sorts
         * directly after the shorter name. Each is still a separate resource with its own ID.
         */
        public static final int confirm = 0x7f1200f3;

        public static final int confirm_2 = 0x7f1200f4;

        /**
         * The cube_ptr_ group spans 0x7f1200f5 to 0x7f1200fd, nine entries. Their order here is
         * alphabetical. It does not follow any sequence in which the texts might be shown.
         */
        public static final int cube_ptr_hours_ago = 0x7f1200f5;

        public static final int cube_ptr_last_update = 0x7f1200f6;

        public static final int cube_ptr_minutes_ago = 0x7f1200f7;

        public static final int cube_ptr_pull_down = 0x7f1200f8;

        public static final int cube_ptr_pull_down_to_refresh = 0x7f1200f9;

        public static final int cube_ptr_refresh_complete = 0x7f1200fa;

        public static final int cube_ptr_refreshing = 0x7f1200fb;

        public static final int cube_ptr_release_to_refresh = 0x7f1200fc;

        public static final int cube_ptr_seconds_ago = 0x7f1200fd;

        public static final int delete_all_intimacy_friend = 0x7f1200fe;

        public static final int delete_intimacy_friend = 0x7f1200ff;

        public static final int delete_reply_message = 0x7f120100;

        public static final int dialog_invite_title = 0x7f120101;

        public static final int dialog_share_copy_link = 0x7f120102;

        public static final int dialog_share_qq = 0x7f120103;

        public static final int dialog_share_qr = 0x7f120104;

        public static final int dialog_share_space = 0x7f120105;

        public static final int dialog_share_timeline = 0x7f120106;

        public static final int dialog_share_wechat = 0x7f120107;

        public static final int downloaded = 0x7f120108;

        public static final int edit_info_constellation = 0x7f120109;

        public static final int error_icon_content_description = 0x7f12010a;

        /**
         * exo_ entries fill 0x7f12010b to 0x7f12013d, 51 in total. Names ending in digits, such as
         * exo_track_surround_5_point_1 and exo_track_surround_7_point_1, sort by character, not by
         * number.
         */
        public static final int exo_controls_cc_disabled_description = 0x7f12010b;

        public static final int exo_controls_cc_enabled_description = 0x7f12010c;

        public static final int exo_controls_custom_playback_speed = 0x7f12010d;

        public static final int exo_controls_fastforward_description = 0x7f12010e;

        public static final int exo_controls_fullscreen_enter_description = 0x7f12010f;

        public static final int exo_controls_fullscreen_exit_description = 0x7f120110;

        public static final int exo_controls_hide = 0x7f120111;

        public static final int exo_controls_next_description = 0x7f120112;

        public static final int exo_controls_overflow_hide_description = 0x7f120113;

        public static final int exo_controls_overflow_show_description = 0x7f120114;

        public static final int exo_controls_pause_description = 0x7f120115;

        public static final int exo_controls_play_description = 0x7f120116;

        public static final int exo_controls_playback_speed = 0x7f120117;

        public static final int exo_controls_playback_speed_normal = 0x7f120118;

        public static final int exo_controls_previous_description = 0x7f120119;

        public static final int exo_controls_repeat_all_description = 0x7f12011a;

        public static final int exo_controls_repeat_off_description = 0x7f12011b;

        public static final int exo_controls_repeat_one_description = 0x7f12011c;

        public static final int exo_controls_rewind_description = 0x7f12011d;

        public static final int exo_controls_seek_bar_description = 0x7f12011e;

        public static final int exo_controls_settings_description = 0x7f12011f;

        public static final int exo_controls_show = 0x7f120120;

        public static final int exo_controls_shuffle_off_description = 0x7f120121;

        public static final int exo_controls_shuffle_on_description = 0x7f120122;

        public static final int exo_controls_stop_description = 0x7f120123;

        public static final int exo_controls_time_placeholder = 0x7f120124;

        public static final int exo_controls_vr_description = 0x7f120125;

        public static final int exo_download_completed = 0x7f120126;

        public static final int exo_download_description = 0x7f120127;

        public static final int exo_download_downloading = 0x7f120128;

        public static final int exo_download_failed = 0x7f120129;

        public static final int exo_download_notification_channel_name = 0x7f12012a;

        public static final int exo_download_removing = 0x7f12012b;

        public static final int exo_item_list = 0x7f12012c;

        public static final int exo_track_bitrate = 0x7f12012d;

        public static final int exo_track_mono = 0x7f12012e;

        public static final int exo_track_resolution = 0x7f12012f;

        public static final int exo_track_role_alternate = 0x7f120130;

        public static final int exo_track_role_closed_captions = 0x7f120131;

        public static final int exo_track_role_commentary = 0x7f120132;

        public static final int exo_track_role_supplementary = 0x7f120133;

        public static final int exo_track_selection_auto = 0x7f120134;

        public static final int exo_track_selection_none = 0x7f120135;

        public static final int exo_track_selection_title_audio = 0x7f120136;

        public static final int exo_track_selection_title_text = 0x7f120137;

        public static final int exo_track_selection_title_video = 0x7f120138;

        public static final int exo_track_stereo = 0x7f120139;

        public static final int exo_track_surround = 0x7f12013a;

        public static final int exo_track_surround_5_point_1 = 0x7f12013b;

        public static final int exo_track_surround_7_point_1 = 0x7f12013c;

        public static final int exo_track_unknown = 0x7f12013d;

        public static final int exposed_dropdown_menu_content_description = 0x7f12013e;

        public static final int fab_transformation_scrim_behavior = 0x7f12013f;

        public static final int fab_transformation_sheet_behavior = 0x7f120140;

        public static final int follower_empty_sub_tips = 0x7f120141;

        public static final int follower_empty_tips = 0x7f120142;

        public static final int following_empty_sub_tips = 0x7f120143;

        public static final int following_empty_tips = 0x7f120144;

        public static final int friend_list_title = 0x7f120145;

        public static final int give_up = 0x7f120146;

        public static final int global_cancel = 0x7f120147;

        public static final int global_clipboard = 0x7f120148;

        public static final int global_copy_success = 0x7f120149;

        public static final int global_delete = 0x7f12014a;

        public static final int global_save_pic = 0x7f12014b;

        public static final int global_tip = 0x7f12014c;

        public static final int guard_list = 0x7f12014d;

        public static final int hide_bottom_view_on_scroll_behavior = 0x7f12014e;

        public static final int hint_input_reply_content = 0x7f12014f;

        /**
         * The hms_ group spans 0x7f120150 to 0x7f12016b, 28 entries. Like every group here, its values
         * would shift if a name sorting earlier were added.
         */
        public static final int hms_abort = 0x7f120150;

        public static final int hms_abort_message = 0x7f120151;

        public static final int hms_apk_not_installed_hints = 0x7f120152;

        public static final int hms_bindfaildlg_message = 0x7f120153;

        public static final int hms_bindfaildlg_title = 0x7f120154;

        public static final int hms_cancel = 0x7f120155;

        public static final int hms_check_failure = 0x7f120156;

        public static final int hms_check_no_update = 0x7f120157;

        public static final int hms_checking = 0x7f120158;

        public static final int hms_confirm = 0x7f120159;

        public static final int hms_download_failure = 0x7f12015a;

        public static final int hms_download_no_space = 0x7f12015b;

        public static final int hms_download_retry = 0x7f12015c;

        public static final int hms_downloading = 0x7f12015d;

        public static final int hms_downloading_loading = 0x7f12015e;

        public static final int hms_downloading_new = 0x7f12015f;

        public static final int hms_game_login_notice = 0x7f120160;

        public static final int hms_gamebox_name = 0x7f120161;

        public static final int hms_install = 0x7f120162;

        public static final int hms_install_message = 0x7f120163;

        public static final int hms_is_spoof = 0x7f120164;

        public static final int hms_push_channel = 0x7f120165;

        public static final int hms_retry = 0x7f120166;

        public static final int hms_spoof_hints = 0x7f120167;

        public static final int hms_update = 0x7f120168;

        public static final int hms_update_message = 0x7f120169;

        public static final int hms_update_message_new = 0x7f12016a;

        public static final int hms_update_title = 0x7f12016b;

        public static final int home_float_tip = 0x7f12016c;

        public static final int home_float_tip_open = 0x7f12016d;

        public static final int home_link_enter_video_tip = 0x7f12016e;

        public static final int home_link_enter_voice_tip = 0x7f12016f;

        public static final int home_message_list_empty_sub_title = 0x7f120170;

        public static final int home_message_list_empty_title = 0x7f120171;

        public static final int home_net_error1 = 0x7f120172;

        public static final int home_net_error2 = 0x7f120173;

        public static final int home_net_retry = 0x7f120174;

        /**
         * The home_star_ entries are twelve names at 0x7f120175 through 0x7f120180. They are numbered
         * alphabetically only. Any order a screen needs for them must come from elsewhere, not from
         * these IDs.
         */
        public static final int home_star_baiyang = 0x7f120175;

        public static final int home_star_chunv = 0x7f120176;

        public static final int home_star_jinniu = 0x7f120177;

        public static final int home_star_juxie = 0x7f120178;

        public static final int home_star_moxie = 0x7f120179;

        public static final int home_star_sheshou = 0x7f12017a;

        public static final int home_star_shizi = 0x7f12017b;

        public static final int home_star_shuangyu = 0x7f12017c;

        public static final int home_star_shuangzi = 0x7f12017d;

        public static final int home_star_shuiping = 0x7f12017e;

        public static final int home_star_tiancheng = 0x7f12017f;

        public static final int home_star_tianxie = 0x7f120180;

        /**
         * The home_tab_ entries are five names at 0x7f120181 through 0x7f120185, in alphabetical order.
         * That order is not necessarily the order in which tabs appear.
         */
        public static final int home_tab_discover = 0x7f120181;

        public static final int home_tab_live = 0x7f120182;

        public static final int home_tab_mine = 0x7f120183;

        public static final int home_tab_msg = 0x7f120184;

        public static final int home_tab_timeline = 0x7f120185;

        public static final int icon_content_description = 0x7f120186;

        public static final int ik_eid_prefix = 0x7f120187;

        public static final int inapp_top_notify = 0x7f120188;

        public static final int inke_complete = 0x7f120189;

        public static final int inke_share_dialog_title = 0x7f12018a;

        public static final int inputWordNum = 0x7f12018b;

        public static final int issue_choice = 0x7f12018c;

        public static final int issue_choice_complete = 0x7f12018d;

        public static final int issue_image_limit_tip = 0x7f12018e;

        public static final int item_view_role_description = 0x7f12018f;

        /**
         * The jg_channel_name_p_ entries are four names at 0x7f120190 to 0x7f120193, sorted as default,
         * high, low, min. This is alphabetical, not a ranking, so do not infer priority from the ID
         * values.
         */
        public static final int jg_channel_name_p_default = 0x7f120190;

        public static final int jg_channel_name_p_high = 0x7f120191;

        public static final int jg_channel_name_p_low = 0x7f120192;

        public static final int jg_channel_name_p_min = 0x7f120193;

        public static final int known = 0x7f120194;

        public static final int link_linking_hangup = 0x7f120195;

        public static final int link_linking_mute = 0x7f120196;

        public static final int link_linking_speaker = 0x7f120197;

        public static final int link_net_stability_tip = 0x7f120198;

        public static final int link_one2one_accept_timeout_tips = 0x7f120199;

        public static final int link_one2one_cancel = 0x7f12019a;

        public static final int link_one2one_end = 0x7f12019b;

        public static final int link_one2one_heartbeat_timeout = 0x7f12019c;

        public static final int link_one2one_linking_tips = 0x7f12019d;

        public static final int link_one2one_refuse = 0x7f12019e;

        public static final int link_one2one_time_tips = 0x7f12019f;

        public static final int link_one2one_timeout = 0x7f1201a0;

        public static final int loading_text = 0x7f1201a1;

        public static final int log_feedback = 0x7f1201a2;

        public static final int login_bind_fail = 0x7f1201a3;

        public static final int login_bind_success = 0x7f1201a4;

        public static final int login_default_area_code = 0x7f1201a5;

        public static final int login_fail = 0x7f1201a6;

        public static final int login_goto_checkwx = 0x7f1201a7;

        public static final int login_input_code_tip = 0x7f1201a8;

        public static final int login_phone_get_captcha_fail = 0x7f1201a9;

        public static final int login_phone_name_null = 0x7f1201aa;

        public static final int login_request_wx_unionid_failure = 0x7f1201ab;

        public static final int login_session_timeout = 0x7f1201ac;

        public static final int login_terms_prefix = 0x7f1201ad;

        public static final int login_terms_secret = 0x7f1201ae;

        public static final int login_terms_suffix = 0x7f1201af;

        public static final int login_terms_user_violation_agreement = 0x7f1201b0;

        public static final int manage = 0x7f1201b1;

        public static final int match_float_view_content = 0x7f1201b2;

        public static final int match_notice_content = 0x7f1201b3;

        /**
         * The material_ group spans 0x7f1201b4 to 0x7f1201c7, 20 entries. It is separate from the mtrl_
         * group further down because a different prefix sorts it elsewhere.
         */
        public static final int material_clock_display_divider = 0x7f1201b4;

        public static final int material_clock_toggle_content_description = 0x7f1201b5;

        public static final int material_hour_selection = 0x7f1201b6;

        public static final int material_hour_suffix = 0x7f1201b7;

        public static final int material_minute_selection = 0x7f1201b8;

        public static final int material_minute_suffix = 0x7f1201b9;

        public static final int material_motion_easing_accelerated = 0x7f1201ba;

        public static final int material_motion_easing_decelerated = 0x7f1201bb;

        public static final int material_motion_easing_emphasized = 0x7f1201bc;

        public static final int material_motion_easing_linear = 0x7f1201bd;

        public static final int material_motion_easing_standard = 0x7f1201be;

        public static final int material_slider_range_end = 0x7f1201bf;

        public static final int material_slider_range_start = 0x7f1201c0;

        public static final int material_timepicker_am = 0x7f1201c1;

        public static final int material_timepicker_clock_mode_description = 0x7f1201c2;

        public static final int material_timepicker_hour = 0x7f1201c3;

        public static final int material_timepicker_minute = 0x7f1201c4;

        public static final int material_timepicker_pm = 0x7f1201c5;

        public static final int material_timepicker_select_time = 0x7f1201c6;

        public static final int material_timepicker_text_input_mode_description = 0x7f1201c7;

        public static final int media_pick_next = 0x7f1201c8;

        public static final int media_pick_photo = 0x7f1201c9;

        public static final int media_pick_video = 0x7f1201ca;

        public static final int message_all_change_to_read = 0x7f1201cb;

        public static final int message_cancel_stick = 0x7f1201cc;

        public static final int message_delete = 0x7f1201cd;

        public static final int message_delete_all = 0x7f1201ce;

        public static final int message_list_link_linking_tips = 0x7f1201cf;

        public static final int message_stick = 0x7f1201d0;

        public static final int msg_delete_str = 0x7f1201d1;

        /**
         * The mtrl_ group spans 0x7f1201d2 to 0x7f1201f4, 35 entries, most of them for the picker.
         */
        public static final int mtrl_badge_numberless_content_description = 0x7f1201d2;

        public static final int mtrl_chip_close_icon_content_description = 0x7f1201d3;

        public static final int mtrl_exceed_max_badge_number_content_description = 0x7f1201d4;

        public static final int mtrl_exceed_max_badge_number_suffix = 0x7f1201d5;

        public static final int mtrl_picker_a11y_next_month = 0x7f1201d6;

        public static final int mtrl_picker_a11y_prev_month = 0x7f1201d7;

        public static final int mtrl_picker_announce_current_selection = 0x7f1201d8;

        public static final int mtrl_picker_cancel = 0x7f1201d9;

        public static final int mtrl_picker_confirm = 0x7f1201da;

        public static final int mtrl_picker_date_header_selected = 0x7f1201db;

        public static final int mtrl_picker_date_header_title = 0x7f1201dc;

        public static final int mtrl_picker_date_header_unselected = 0x7f1201dd;

        public static final int mtrl_picker_day_of_week_column_header = 0x7f1201de;

        public static final int mtrl_picker_invalid_format = 0x7f1201df;

        public static final int mtrl_picker_invalid_format_example = 0x7f1201e0;

        public static final int mtrl_picker_invalid_format_use = 0x7f1201e1;

        public static final int mtrl_picker_invalid_range = 0x7f1201e2;

        public static final int mtrl_picker_navigate_to_year_description = 0x7f1201e3;

        public static final int mtrl_picker_out_of_range = 0x7f1201e4;

        public static final int mtrl_picker_range_header_only_end_selected = 0x7f1201e5;

        public static final int mtrl_picker_range_header_only_start_selected = 0x7f1201e6;

        public static final int mtrl_picker_range_header_selected = 0x7f1201e7;

        public static final int mtrl_picker_range_header_title = 0x7f1201e8;

        public static final int mtrl_picker_range_header_unselected = 0x7f1201e9;

        public static final int mtrl_picker_save = 0x7f1201ea;

        public static final int mtrl_picker_text_input_date_hint = 0x7f1201eb;

        public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f1201ec;

        public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f1201ed;

        public static final int mtrl_picker_text_input_day_abbr = 0x7f1201ee;

        public static final int mtrl_picker_text_input_month_abbr = 0x7f1201ef;

        public static final int mtrl_picker_text_input_year_abbr = 0x7f1201f0;

        public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f1201f1;

        public static final int mtrl_picker_toggle_to_day_selection = 0x7f1201f2;

        public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f1201f3;

        public static final int mtrl_picker_toggle_to_year_selection = 0x7f1201f4;

        public static final int mutual_empty_sub_tips = 0x7f1201f5;

        public static final int mutual_empty_tips = 0x7f1201f6;

        public static final int nav_app_bar_navigate_up_description = 0x7f1201f7;

        public static final int nav_app_bar_open_drawer_description = 0x7f1201f8;

        public static final int net_tips = 0x7f1201f9;

        public static final int network_connect_server_error = 0x7f1201fa;

        public static final int network_no_avaliable_check = 0x7f1201fb;

        public static final int notice = 0x7f1201fc;

        public static final int notice_photo_permission = 0x7f1201fd;

        public static final int online_notice = 0x7f1201fe;

        public static final int p_info_collect = 0x7f1201ff;

        public static final int password_toggle_content_description = 0x7f120200;

        /**
         * The path_password_ entries are four names at 0x7f120201 to 0x7f120204, ordered by name like
         * every other entry.
         */
        public static final int path_password_eye = 0x7f120201;

        public static final int path_password_eye_mask_strike_through = 0x7f120202;

        public static final int path_password_eye_mask_visible = 0x7f120203;

        public static final int path_password_strike_through = 0x7f120204;

        public static final int phone_binding = 0x7f120205;

        public static final int phone_login = 0x7f120206;

        public static final int phone_unregister = 0x7f120207;

        public static final int please_open_voice_require_permission = 0x7f120208;

        public static final int pulling_up_the_browser = 0x7f120209;

        public static final int push_cat_body = 0x7f12020a;

        public static final int push_cat_head = 0x7f12020b;

        public static final int re_review = 0x7f12020c;

        public static final int reply_content_manager = 0x7f12020d;

        public static final int reset_default = 0x7f12020e;

        public static final int review_fail = 0x7f12020f;

        public static final int rich_setting = 0x7f120210;

        public static final int room_send = 0x7f120211;

        public static final int search_menu_title = 0x7f120212;

        public static final int select = 0x7f120213;

        public static final int set_tease = 0x7f120214;

        public static final int setting_cancel = 0x7f120215;

        public static final int setting_clear_cache = 0x7f120216;

        public static final int setting_clear_im = 0x7f120217;

        public static final int setting_current_app_version = 0x7f120218;

        public static final int setting_float_window = 0x7f120219;

        public static final int setting_function = 0x7f12021a;

        public static final int setting_inapp_top_notify = 0x7f12021b;

        public static final int setting_ip = 0x7f12021c;

        public static final int setting_ip_tip = 0x7f12021d;

        public static final int setting_lab = 0x7f12021e;

        public static final int setting_link_price = 0x7f12021f;

        public static final int setting_logout = 0x7f120220;

        public static final int setting_mobile_bind = 0x7f120221;

        public static final int setting_notify_tips = 0x7f120222;

        public static final int setting_notify_tips_voice = 0x7f120223;

        public static final int setting_notify_title = 0x7f120224;

        public static final int setting_notify_vibration = 0x7f120225;

        public static final int setting_notify_voice = 0x7f120226;

        public static final int setting_privacy_hidden = 0x7f120227;

        public static final int setting_privacy_tips = 0x7f120228;

        public static final int setting_privacy_title = 0x7f120229;

        public static final int setting_switch_charm_tips = 0x7f12022a;

        public static final int setting_switch_rich_tips = 0x7f12022b;

        public static final int setting_tips_float_window = 0x7f12022c;

        public static final int setting_title = 0x7f12022d;

        public static final int share_cancel = 0x7f12022e;

        public static final int share_content_empty = 0x7f12022f;

        public static final int share_copy_link_fail = 0x7f120230;

        public static final int share_copy_link_success = 0x7f120231;

        public static final int share_fail_auth = 0x7f120232;

        public static final int share_fail_not_install_tip = 0x7f120233;

        public static final int share_fail_unknown = 0x7f120234;

        public static final int share_failure = 0x7f120235;

        public static final int share_not_install_tip = 0x7f120236;

        public static final int share_sdk_compress_image_failed = 0x7f120237;

        public static final int share_sdk_not_install_qq = 0x7f120238;

        public static final int share_sdk_not_install_wechat = 0x7f120239;

        public static final int share_sdk_progress_compress_image = 0x7f12023a;

        public static final int share_sdk_share_copy = 0x7f12023b;

        public static final int share_success = 0x7f12023c;

        public static final int share_to = 0x7f12023d;

        public static final int share_wx_check_failure = 0x7f12023e;

        public static final int sixin_unread = 0x7f12023f;

        /**
         * srl_component_falsify and srl_content_empty are 0x7f120240 and 0x7f120241. They are adjacent
         * only because no other name sorts between them.
         */
        public static final int srl_component_falsify = 0x7f120240;

        public static final int srl_content_empty = 0x7f120241;

        public static final int status_bar_notification_info_overflow = 0x7f120242;

        public static final int str_voice_cancel = 0x7f120243;

        public static final int str_voice_upload_cancel = 0x7f120244;

        public static final int submit = 0x7f120245;

        public static final int surprise_gift_incoming = 0x7f120246;

        public static final int surprise_gift_outgoing = 0x7f120247;

        public static final int tab_chat_background_common = 0x7f120248;

        public static final int tab_chat_background_common_none = 0x7f120249;

        public static final int tab_chat_background_common_tips = 0x7f12024a;

        public static final int tab_chat_background_one_to_one = 0x7f12024b;

        public static final int tab_chat_background_one_to_one_tips = 0x7f12024c;

        public static final int tease_tag = 0x7f12024d;

        public static final int teenager_setting = 0x7f12024e;

        public static final int third_party_sdks = 0x7f12024f;

        public static final int timeline_notify_empty_sub_title = 0x7f120250;

        public static final int timeline_notify_empty_title = 0x7f120251;

        public static final int timeline_post_success = 0x7f120252;

        public static final int timeline_post_tips = 0x7f120253;

        public static final int tip = 0x7f120254;

        public static final int tips_click_button_to_add_reply = 0x7f120255;

        public static final int tips_empty_reply_list = 0x7f120256;

        public static final int tips_free_video_time_left = 0x7f120257;

        public static final int tips_partner_rule = 0x7f120258;

        public static final int tips_send_gift_to_empty_receiver = 0x7f120259;

        public static final int tips_user_hobby = 0x7f12025a;

        public static final int tips_when_clear_all_unread_msg = 0x7f12025b;

        public static final int tips_when_delete_all_message = 0x7f12025c;

        public static final int title_inke_kefu = 0x7f12025d;

        public static final int title_timeline_notify = 0x7f12025e;

        public static final int toast_has_exit_match = 0x7f12025f;

        public static final int toast_reply_content_is_in_authentication = 0x7f120260;

        public static final int toast_reply_message_reached_max_limit = 0x7f120261;

        public static final int toast_success_to_set_greet = 0x7f120262;

        public static final int under_review = 0x7f120263;

        public static final int update_title = 0x7f120264;

        /**
         * The upsdk_ group spans 0x7f120265 to 0x7f12027b, 23 entries.
         */
        public static final int upsdk_app_dl_installing = 0x7f120265;

        public static final int upsdk_app_download_info_new = 0x7f120266;

        public static final int upsdk_app_size = 0x7f120267;

        public static final int upsdk_app_version = 0x7f120268;

        public static final int upsdk_cancel = 0x7f120269;

        public static final int upsdk_checking_update_prompt = 0x7f12026a;

        public static final int upsdk_choice_update = 0x7f12026b;

        public static final int upsdk_connect_server_fail_prompt_toast = 0x7f12026c;

        public static final int upsdk_detail = 0x7f12026d;

        public static final int upsdk_getting_message_fail_prompt_toast = 0x7f12026e;

        public static final int upsdk_install = 0x7f12026f;

        public static final int upsdk_no_available_network_prompt_toast = 0x7f120270;

        public static final int upsdk_ota_app_name = 0x7f120271;

        public static final int upsdk_ota_cancel = 0x7f120272;

        public static final int upsdk_ota_force_cancel_new = 0x7f120273;

        public static final int upsdk_ota_notify_updatebtn = 0x7f120274;

        public static final int upsdk_ota_title = 0x7f120275;

        public static final int upsdk_storage_utils = 0x7f120276;

        public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 0x7f120277;

        public static final int upsdk_third_app_dl_install_failed = 0x7f120278;

        public static final int upsdk_third_app_dl_sure_cancel_download = 0x7f120279;

        public static final int upsdk_update_check_no_new_version = 0x7f12027a;

        public static final int upsdk_updating = 0x7f12027b;

        public static final int use = 0x7f12027c;

        public static final int use_luck_gift = 0x7f12027d;

        public static final int user_charm_level_title = 0x7f12027e;

        public static final int user_des = 0x7f12027f;

        public static final int user_follow = 0x7f120280;

        public static final int user_followed = 0x7f120281;

        public static final int user_info_edit_base_info = 0x7f120282;

        public static final int user_info_edit_title = 0x7f120283;

        public static final int user_info_other_info_tips = 0x7f120284;

        public static final int user_mutual = 0x7f120285;

        public static final int user_page_authentication = 0x7f120286;

        public static final int user_page_block = 0x7f120287;

        public static final int user_page_block_tips = 0x7f120288;

        public static final int user_page_checking = 0x7f120289;

        public static final int user_page_decoration = 0x7f12028a;

        public static final int user_page_invite_intercept = 0x7f12028b;

        public static final int user_page_no_timeline_self_sub_text = 0x7f12028c;

        public static final int user_page_no_timeline_self_text = 0x7f12028d;

        public static final int user_page_report = 0x7f12028e;

        public static final int user_page_setting_title = 0x7f12028f;

        public static final int user_page_unblock = 0x7f120290;

        public static final int user_photo_delete_tips = 0x7f120291;

        public static final int user_photo_no_photo_self_sub_text = 0x7f120292;

        public static final int user_photo_no_photo_self_text = 0x7f120293;

        public static final int user_photo_status_review = 0x7f120294;

        public static final int user_photo_tips = 0x7f120295;

        public static final int user_photo_upload_photo = 0x7f120296;

        public static final int user_profile_Id = 0x7f120297;

        public static final int user_rich_level_title = 0x7f120298;

        public static final int user_setting_save = 0x7f120299;

        public static final int video_link_other_call_tip = 0x7f12029a;

        public static final int video_link_tip = 0x7f12029b;

        public static final int video_match = 0x7f12029c;

        public static final int video_match_female_link_tip = 0x7f12029d;

        public static final int video_match_male_link_tip = 0x7f12029e;

        public static final int voice_card_unReview = 0x7f12029f;

        public static final int voice_time_tips = 0x7f1202a0;

        /**
         * The xpopup_ entries are six names at 0x7f1202a1 to 0x7f1202a6.
         */
        public static final int xpopup_cancel = 0x7f1202a1;

        public static final int xpopup_image_not_exist = 0x7f1202a2;

        public static final int xpopup_ok = 0x7f1202a3;

        public static final int xpopup_save = 0x7f1202a4;

        public static final int xpopup_saved_fail = 0x7f1202a5;

        public static final int xpopup_saved_to_gallery = 0x7f1202a6;

        /**
         * The xupdate_ entries run from 0x7f1202a7 to the last value in the class, 0x7f1202c0, 26
         * entries. Since this group sorts last, adding a name here changes no earlier value. Adding a
         * name that sorts before it renumbers all of these.
         */
        public static final int xupdate_connecting_service = 0x7f1202a7;

        public static final int xupdate_download_complete = 0x7f1202a8;

        public static final int xupdate_error_check_apk_cache_dir_empty = 0x7f1202a9;

        public static final int xupdate_error_check_ignored_version = 0x7f1202aa;

        public static final int xupdate_error_check_json_empty = 0x7f1202ab;

        public static final int xupdate_error_check_net_request = 0x7f1202ac;

        public static final int xupdate_error_check_no_network = 0x7f1202ad;

        public static final int xupdate_error_check_no_new_version = 0x7f1202ae;

        public static final int xupdate_error_check_no_wifi = 0x7f1202af;

        public static final int xupdate_error_check_parse = 0x7f1202b0;

        public static final int xupdate_error_check_updating = 0x7f1202b1;

        public static final int xupdate_error_download_failed = 0x7f1202b2;

        public static final int xupdate_error_download_permission_denied = 0x7f1202b3;

        public static final int xupdate_error_install_failed = 0x7f1202b4;

        public static final int xupdate_error_prompt_activity_destroy = 0x7f1202b5;

        public static final int xupdate_error_prompt_unknown = 0x7f1202b6;

        public static final int xupdate_lab_background_update = 0x7f1202b7;

        public static final int xupdate_lab_downloading = 0x7f1202b8;

        public static final int xupdate_lab_ignore = 0x7f1202b9;

        public static final int xupdate_lab_install = 0x7f1202ba;

        public static final int xupdate_lab_new_version_size = 0x7f1202bb;

        public static final int xupdate_lab_ready_update = 0x7f1202bc;

        public static final int xupdate_lab_update = 0x7f1202bd;

        public static final int xupdate_start_download = 0x7f1202be;

        public static final int xupdate_tip_download_url_error = 0x7f1202bf;

        public static final int xupdate_tip_permissions_reject = 0x7f1202c0;
        public static final int astrological_sign_aries = 0x7f1202c1;
        public static final int countdown = 0x7f1202c2;
        public static final int feed_chat_release_to_cancel = 0x7f1202c3;
        public static final int feed_chat_slide_to_cancel = 0x7f1202c4;
        public static final int zodiac_10_name = 0x7f1202c5;
        public static final int zodiac_11_name = 0x7f1202c6;
        public static final int zodiac_12_name = 0x7f1202c7;
        public static final int zodiac_1_name = 0x7f1202c8;
        public static final int zodiac_2_name = 0x7f1202c9;
        public static final int zodiac_3_name = 0x7f1202ca;
        public static final int zodiac_4_name = 0x7f1202cb;
        public static final int zodiac_5_name = 0x7f1202cc;
        public static final int zodiac_6_name = 0x7f1202cd;
        public static final int zodiac_7_name = 0x7f1202ce;
        public static final int zodiac_8_name = 0x7f1202cf;
        public static final int zodiac_9_name = 0x7f1202d0;
        public static final int account_ban_title = 0x7f1202d1;
        public static final int account_ban_tip = 0x7f1202d2;
        public static final int account_appeal = 0x7f1202d3;
        public static final int back_to_login = 0x7f1202d4;
        public static final int login_expire_title = 0x7f1202d5;
        public static final int audit_ing = 0x7f1202d7;
        public static final int audit_fail = 0x7f1202d8;
        public static final int audit_ing_tip = 0x7f1202d9;
        public static final int audit_modify = 0x7f1202da;
        public static final int i_know = 0x7f1202db;
        public static final int network_bad = 0x7f1202dc;
        public static final int complete_people_info_error = 0x7f1202dd;
        public static final int complete_nick_empty = 0x7f1202de;
        public static final int complete_gender_empty = 0x7f1202df;
        public static final int complete_birth_empty = 0x7f1202e0;
        public static final int login_error_other_device = 0x7f1202e1;
        public static final int phone_bind_title = 0x7f1202e2;
        public static final int phone_login_phone_hint = 0x7f1202e3;
        public static final int phone_login_code_hint = 0x7f1202e4;
        public static final int phone_login_get_code = 0x7f1202e5;
        public static final int phone_login_submit = 0x7f1202e6;
        public static final int phone_login_auto_register = 0x7f1202e7;
        public static final int phone_invalid = 0x7f1202e9;
        public static final int quick_login_button = 0x7f1202ec;
        public static final int complete_info_title = 0x7f1202ed;
        public static final int complete_info_submit = 0x7f1202f0;
        public static final int share_text_fail = 0x7f120320;
        public static final int share_text_success = 0x7f120321;
        public static final int third_login_not_install_wx = 0x7f120322;
        public static final int permission_camera_message = 0x7f120323;
        public static final int link_video_start_return_generic_error = 0x7f1202f1;
        public static final int set_success = 0x7f1202f2;

        /**
         * The private constructor keeps the class from being instantiated. It exists only to hold the
         * constants above, and no state is ever created.
         */
        private string() {}
        public static final int charge_jump_toast = 0x7f1202f3;
        public static final int block_user_succ = 0x7f12034a;
        public static final int block_user_fail = 0x7f12034b;
        public static final int unblock_the_user = 0x7f12034c;
        public static final int unblock_the_user_fail = 0x7f12034d;
        public static final int cancel_block_message = 0x7f12034e;
        public static final int cancel_block = 0x7f12034f;
        public static final int modify_alert_destruction = 0x7f120350;
        public static final int private_close_notification_ok = 0x7f120351;
        public static final int black_list_tips = 0x7f120352;
        public static final int dialog_blcak_user = 0x7f120353;
        public static final int str_text_block_confirm = 0x7f120354;
        public static final int ik_btn_msg_cancel = 0x7f120355;
        public static final int btn_cancel_block_label = 0x7f120356;
        public static final int str_report = 0x7f120357;
        public static final int str_cancel_text_block = 0x7f120358;
        public static final int str_text_block = 0x7f120359;
        public static final int user_verify_ing_from_settings = 0x7f12035a;
        public static final int errorInfo = 0x7f120342;
        public static final int user_settings_unregister_if_dissatisfied_into_tv = 0x7f12032e;
        public static final int user_info_id_is = 0x7f120324;
        public static final int str_not_support_invite = 0x7f120325;
        public static final int feedback_lab = 0x7f120326;
        public static final int feedback_net_error = 0x7f120327;
        public static final int message_follow_empty_tips = 0x7f120328;
        public static final int message_follow_view_hot_lives = 0x7f120329;
        public static final int message_follow_mutual_empty_tips = 0x7f12032a;
        public static final int message_follow_mutual_view_hot_lives = 0x7f12032b;
        public static final int message_follow_follower_empty_tips = 0x7f12032c;
        public static final int message_follow_follower_view_hot_lives = 0x7f12032d;
        public static final int zero6i_dialog_tv_msg_14 = 0x7f12032f;
        public static final int zero6i_dialog_tv_msg_4 = 0x7f120330;
        public static final int zero6i_dialog_tv_msg_4_21 = 0x7f120331;
        public static final int zero6i_dialog_tv_msg_4_50 = 0x7f120332;
        public static final int delete_all_conversation = 0x7f120333;
        public static final int delete_single_conversation = 0x7f120334;
        public static final int follow = 0x7f120335;
        public static final int followed = 0x7f120336;
        public static final int idc = 0x7f120337;
        public static final int idd = 0x7f120338;
        public static final int l_mycn_b7v = 0x7f120339;
        public static final int l_mycn_fnu = 0x7f12033a;
        public static final int l_mycn_j6w = 0x7f12033b;
        public static final int l_mycn_jd9 = 0x7f12033c;
        public static final int l_mycn_o82 = 0x7f12033d;
        public static final int l_mycn_q = 0x7f12033e;
        public static final int l_mycn_s08 = 0x7f12033f;
        public static final int network_error = 0x7f120340;
        public static final int w4m_voice_deleted = 0x7f120341;
        public static final int Storagetext = 0x7f120343;
        public static final int uikit_verify_failure_in_settings_tips = 0x7f120344;
        public static final int uikit_max_limited_tips = 0x7f120345;
        public static final int uikit_manage = 0x7f120346;
        public static final int uikit_cancel = 0x7f120347;
        public static final int reply_pending_to_edit_hint = 0x7f120348;
        public static final int unknown_error = 0x7f120349;
        public static final int user_follow_failed = 0x7f12035c;
        public static final int action_cancel = 0x7f12035b;
        public static final int tv_expect_contribute_value = 0x7f12035d;
        public static final int tv_expect_intimate_value = 0x7f12035e;
        public static final int w4m_notify_hint = 0x7f12035f;
        public static final int w4m_no_conversation = 0x7f120360;
        public static final int voice_too_short = 0x7f120361;
        public static final int giftcity_send_failed_coconut_not_enough = 0x7f120362;
        public static final int w4m_intimacy_entry = 0x7f120363;
        public static final int w4m_confession_empty = 0x7f120364;
        public static final int w4m_confession_send = 0x7f120365;
        public static final int w4m_sort_by_time = 0x7f120366;
        public static final int w4m_only_online = 0x7f120367;
        public static final int no_network_os_linkmic = 0x7f120368;
        public static final int delete_dialog_button_ok = 0x7f120369;
        public static final int show_invisible = 0x7f12036a;
        public static final int show_visible = 0x7f12036b;
        public static final int evaluation_input_count = 0x7f12036c;
        public static final int profile_count = 0x7f12036d;
        public static final int format_confession_hint = 0x7f12036e;
        public static final int ingkee_match_video = 0x7f12036f;
        public static final int ingkee_match_audio = 0x7f120370;
        public static final int radom_match_waiting = 0x7f120371;
        public static final int interact_network_link_error = 0x7f120372;
        public static final int btn_name_text_like = 0x7f120373;
        public static final int chat_bg_using = 0x7f120382;
        public static final int update_time_btn_use = 0x7f120383;
        public static final int my_chat_bg_empty_title = 0x7f120384;
        public static final int my_chat_bg_empty_sub = 0x7f120385;
        public static final int chat_bg_tip = 0x7f120386;
        public static final int custom_error_msg_network_exception = 0x7f120387;
        public static final int change_fail = 0x7f120377;
        public static final int hobby_edit_title_default = 0x7f120378;
        public static final int hobby_edit_title_other = 0x7f120379;
        public static final int hobby_edit_hint_default = 0x7f12037a;
        public static final int hobby_edit_hint_other = 0x7f12037b;
        public static final int selete_photo_delete = 0x7f120381;
        public static final int nopass = 0x7f120374;
        public static final int pass = 0x7f120375;
        public static final int error_happened = 0x7f120376;
    }

    /**
     * Generated table of drawable resource IDs. Each value packs a package byte, a type byte and a
     * 16-bit entry index. For example, 0x7f080007 splits into package 0x7f, type 0x08 and entry
     * 0x0007. Every field is a compile-time constant, so its number is copied into each class that
     * uses it. Any class compiled against an older copy keeps the old number and can resolve to a
     * different drawable or to none. Because the fields are static final, they can also serve as
     * switch case labels.
     */
    public static final class drawable {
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
        public static final int zodiac_1 = 0x7f08026c;
        public static final int zodiac_10 = 0x7f08026d;
        public static final int zodiac_11 = 0x7f08026e;
        public static final int zodiac_12 = 0x7f08026f;
        public static final int zodiac_2 = 0x7f080270;
        public static final int zodiac_3 = 0x7f080271;
        public static final int zodiac_4 = 0x7f080272;
        public static final int zodiac_5 = 0x7f080273;
        public static final int zodiac_6 = 0x7f080274;
        public static final int zodiac_7 = 0x7f080275;
        public static final int zodiac_8 = 0x7f080276;
        public static final int zodiac_9 = 0x7f080277;
        public static final int shape_white_20 = 0x7f080290;
        public static final int ic_notify_icon = 0x7f080291;
        public static final int ic_notification = 0x7f080278;

        /**
         * The class only holds constants. It is final and has a private constructor, so it is never
         * instantiated or subclassed.
         */
        private drawable() {}
        public static final int bg_fff2f8_corner6_stroke_ff4fa9 = 0x7f080279;
        public static final int bg_cd92b1_cornor6 = 0x7f08027a;
        public static final int bg_ffe990_cornor6 = 0x7f08027b;
        public static final int bg_color_black_r8 = 2131231430;
        public static final int icon_forbidden = 2131231431;
        public static final int bg_skin_color_value = 2131231434;
        public static final int zhibo_bg_rc0 = 2131231435;
        public static final int bg_vip2_fs_banner = 2131231432;
        public static final int seekbar_thumb_disabled = 2131231433;
        public static final int seekbar_thumb = 2131231436;
        public static final int icon_bullet = 0x7f080292;
        public static final int my_icon_tip = 0x7f080293;
        public static final int animation_list_ai_loading = 0x7f080296;
        public static final int live_gift_num_select_bk = 0x7f080297;
        public static final int shape_col_main = 0x7f080294;
        public static final int shape_col_f5 = 0x7f080295;
        public static final int background_message_illegal_warning = 0x7f0802b2;
        public static final int bg_badge_accept = 0x7f0802b3;
        public static final int bg_badge_unle = 0x7f0802b4;
        public static final int bg_em_card_icibii_pcstom = 0x7f0802b5;
        public static final int bg_gift_require_in_msg_list = 0x7f0802b6;
        public static final int bg_gift_view = 0x7f0802b7;
        public static final int bg_interact_greet_tips = 0x7f080298;
        public static final int bg_interact_text_light_blue = 0x7f080299;
        public static final int bg_message_content_in = 0x7f08029a;
        public static final int bg_message_content_out_fail = 0x7f08029b;
        public static final int default_online_user_avatar = 0x7f08029c;
        public static final int ext_bg_love_letter_empty_color = 0x7f08029d;
        public static final int ext_bg_transparent = 0x7f08029e;
        public static final int ic_me_head_fm = 0x7f08029f;
        public static final int ic_me_head_m = 0x7f0802a0;
        public static final int ic_search_gift_require_white = 0x7f0802a1;
        public static final int icon_age_female = 0x7f0802a2;
        public static final int icon_age_male = 0x7f0802a3;
        public static final int leading_diamond = 0x7f0802a4;
        public static final int leading_identity = 0x7f0802a5;
        public static final int link_icon = 0x7f0802a6;
        public static final int messages_bg_white = 0x7f0802a7;
        public static final int portrait_default_female = 0x7f0802a8;
        public static final int portrait_default_male = 0x7f0802a9;
        public static final int shape_card_message = 0x7f0802aa;
        public static final int video_link_icon = 0x7f0802ab;
        public static final int view_tips_bg = 0x7f0802ac;
        public static final int voice_play_anim = 0x7f0802ad;
        public static final int voice_play_anim_0 = 0x7f0802ae;
        public static final int voice_play_anim_1 = 0x7f0802af;
        public static final int voice_play_anim_2 = 0x7f0802b0;
        public static final int bg_in_common_tips = 0x7f0802b1;
        public static final int male_icon = 0x7f0802b8;
        public static final int female_icon = 0x7f0802b9;
        public static final int followed_icon = 0x7f0802ba;
        public static final int no_follow_icon = 0x7f0802bb;
        public static final int icon = 0x7f0802bc;
        public static final int img_headphoto_default_female = 0x7f0802bd;
        public static final int img_headphoto_default_male = 0x7f0802be;
        public static final int everyone_default_head_fm = 0x7f0802bf;
        public static final int everyone_default_head_mn = 0x7f0802c0;
        public static final int shape_background_image = 0x7f0802c1;
        public static final int image_placeholder = 0x7f0802c2;
        public static final int ic_info_complete = 0x7f0802c3;
        public static final int icon_user_glue = 0x7f0802c4;
        public static final int ic_edit = 0x7f0802c5;
        public static final int img_profile_male = 0x7f0802d5;
        public static final int img_profile_female = 0x7f0802d6;
        public static final int ic_tip = 0x7f0802ce;
        public static final int intimacy_heart_beat = 0x7f0802d9;
        public static final int guard_heart = 0x7f0802da;
        public static final int maxred_heart = 0x7f0802d7;
        public static final int red_heart = 0x7f0802d8;
        public static final int incoming_call = 2131231452;
        public static final int out_going_call = 0x7f0802dd;
        public static final int live_video_connect_call_history_icon = 0x7f0802de;
        public static final int live_audio_connect_call_history_icon = 0x7f0802df;
        public static final int inke_push_sdk_icon = 0x7f0802e0;
        public static final int icon_interact_gift_hint = 2131231451;
        public static final int icon_top_one = 0x7f0802cf;
        public static final int icon_top_two = 0x7f0802d0;
        public static final int icon_top = 0x7f0802d1;
        public static final int app_common_live_friend_empty = 0x7f0802d2;
        public static final int ic_room_feed_like_select_anchor = 0x7f0802d3;
        public static final int ic_room_feed_like_unselected_anchor = 0x7f0802d4;
        public static final int user_get_coupon_default_bg = 0x7f0802e1;
        public static final int pic_auth_tip_icon2 = 2131231458;
        public static final int pic_auth_tip_icon3 = 2131231459;
        public static final int ic_heart_emoji = 2131231460;
        public static final int free_video_tip_dialog_close = 0x7f0802e5;
        public static final int free_video_tip_dialog_big_0 = 0x7f0802e6;
        public static final int free_video_tip_dialog_big_1 = 0x7f0802e7;
        public static final int free_video_tip_dialog_big_2 = 0x7f0802e8;
        public static final int free_video_tip_dialog_big_3 = 0x7f0802e9;
        public static final int free_video_tip_dialog_big_4 = 0x7f0802ea;
        public static final int free_video_tip_dialog_big_5 = 0x7f0802eb;
        public static final int free_video_tip_dialog_big_6 = 0x7f0802ec;
        public static final int free_video_tip_dialog_big_7 = 0x7f0802ed;
        public static final int ico_gender_male = 0x7f0802ee;
        public static final int ico_gender_female = 0x7f0802ef;
        public static final int ic_feeds_setting = 0x7f0802f0;
        public static final int shape_reddish20 = 0x7f0802f1;
        public static final int icon_official = 0x7f0802fa;
        public static final int icon_pingtai_xiaoxi_xiaoxi = 0x7f0802fb;
        public static final int icon_yejiefeng = 0x7f0802fc;
        public static final int icon_audio_link_mianfei_tips = 0x7f0802fd;
        public static final int bg_audio_link_mianfei = 0x7f0802f2;
        public static final int icon_integration = 0x7f0802f3;
        public static final int icon_setjiahuto_nv = 0x7f0802f4;
        public static final int icon_setjiahuto_nan = 0x7f0802f5;
        public static final int icon_back_nor = 0x7f0802f6;
        public static final int icon_liveroom_close_sss = 0x7f0802f7;
        public static final int icon_back_tm = 0x7f0802f8;
        public static final int icon_quit = 0x7f0802f9;
        public static final int picture_loadfailed = 0x7f0802fe;
        public static final int picture_loadfailed_dark = 0x7f0802ff;
        public static final int play_icn_unmute = 0x7f080300;
        public static final int play_icn_mute = 0x7f080301;
        public static final int bg_voice_signature = 0x7f080302;
        public static final int ic_play_normal = 0x7f080303;
        public static final int ic_record = 0x7f080304;
        public static final int default_user_portrait_female = 0x7f080307;
        public static final int default_user_portrait_male = 0x7f080308;
        public static final int shape_white_rect = 0x7f080309;
        public static final int shape_white_rect_top = 0x7f08030a;
        public static final int default_female = 0x7f08030b;
        public static final int default_male = 0x7f08030c;
        public static final int bg_chat_bg_using = 0x7f08030d;
        public static final int bg_chat_bg_unselected_mask = 0x7f080305;
        public static final int bg_chat_bg_use = 0x7f080306;

    }

    /**
     * Holds the resource IDs of every mipmap in this package as int constants. Each value packs three
     * fields as 0xPPTTEEEE: PP is the package (0x7f here), TT is the resource type (0x0e for every
     * entry in this class), and EEEE is the entry index within that type. Entries are numbered
     * consecutively from 0x0000 in the alphabetical order of their names. Adding or removing one
     * mipmap shifts the index of every entry whose name sorts after it. For that reason these numbers
     * should not be persisted, sent elsewhere or compared across builds; look them up by name instead.
     */
    public static final class mipmap {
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
        public static final int location_icon_1 = 0x7f0e01f7;
        public static final int male_icon_1 = 0x7f0e01f8;
        public static final int unknown_gender_icon_1 = 0x7f0e01f9;
        public static final int xingzuo_1 = 0x7f0e01fa;
        public static final int im_icon_redbag = 0x7f0e01fb;
        public static final int default_avatar_male = 0x7f0e01fe;
        public static final int default_avatar_female = 0x7f0e01ff;

        public static final int ic_chat_back = 0x7f0e01fd;

        public static final int ic_space_one = 0x7f0e01fc;

        /**
         * The private constructor means the class is never instantiated; it exists only to hold the
         * constants above. Because they are static final ints with constant initialisers, the Java
         * compiler copies their values into every class that reads them. A class compiled against an
         * older copy of this file keeps the old numbers until it is recompiled.
         */
        private mipmap() {}
        public static final int chat_red_packet_gif = 0x7f0e0200;
        public static final int bg_join_room_effect_big = 0x7f0e0201;
        public static final int arrow_right = 0x7f0e0211;
        public static final int btn_commonwhite_bg = 0x7f0e0212;
        public static final int btn_commonwhite_disable_bg = 0x7f0e0202;
        public static final int guide_image_0 = 0x7f0e0203;
        public static final int guide_image_1 = 0x7f0e0204;
        public static final int guide_image_2 = 0x7f0e0205;
        public static final int guide_image_3 = 0x7f0e0206;
        public static final int guide_image_4 = 0x7f0e0207;
        public static final int guide_image_5 = 0x7f0e0208;
        public static final int guide_image_6 = 0x7f0e0209;
        public static final int guide_image_7 = 0x7f0e020a;
        public static final int ic_chat_message_resend = 0x7f0e020b;
        public static final int ic_require_gift = 0x7f0e020c;
        public static final int ic_size_arrow = 0x7f0e020d;
        public static final int icon_zuanshi = 0x7f0e020e;
        public static final int live_bg_video_guide = 0x7f0e020f;
        public static final int live_bg_video_guide_disable = 0x7f0e0210;
        public static final int img_def_error = 0x7f0e0213;
        public static final int img_def_no_result = 0x7f0e0214;
        public static final int img_def_location_permission = 0x7f0e0215;
        public static final int ic_flower_clip = 0x7f0e0216;
        public static final int pic_cov_default = 0x7f0e0217;
        public static final int pic_cov_default_w = 0x7f0e0218;
        public static final int pic_cov_def = 0x7f0e0219;
        public static final int male_btn_selected_8dp = 0x7f0e021c;
        public static final int female_btn_selected_8dp = 0x7f0e021d;
        public static final int icon_timeline_like = 0x7f0e021e;
        public static final int icon_timeline_unlike = 0x7f0e021a;
        public static final int ic_edit_info_auth_tips = 0x7f0e021b;
        public static final int bg_item_rank_medal_0 = 0x7f0e021f;
        public static final int bg_item_rank_medal_1 = 0x7f0e0220;
        public static final int voice_guide_background = 0x7f0e0221;
        public static final int icon_interact_gift_in_msg = 0x7f0e0222;
        public static final int place_holder_profile_cd = 0x7f0e0223;
        public static final int ic_close_tip = 0x7f0e0224;
        public static final int bg_home_flash_recharge = 0x7f0e0225;
        public static final int img_flash_badge = 0x7f0e0226;
        public static final int ic_like_active = 0x7f0e0227;
        public static final int ic_like_normal = 0x7f0e0228;
    }

    public static final class plurals {
        private plurals() {}

        public static final int mtrl_badge_content_description = 2131755010;
    }

    public static final class xml {
        private xml() {}

        public static final int nav_states = 2132082688;
        public static final int standalone_badge = 2132082690;
        public static final int standalone_badge_gravity_bottom_end = 2132082691;
        public static final int standalone_badge_gravity_bottom_start = 2132082692;
        public static final int standalone_badge_gravity_top_start = 2132082693;
        public static final int standalone_badge_offset = 2132082694;
        public static final int util_code_provider_paths = 2132082696;
        public static final int user_info_nav = 0x7f150009;
    }

    public static final class raw {
        private raw() {}

    }

    // ---- kinds added for the code's color/dimen/anim/style/styleable/attr/array names ----

    public static final class anim {
        private anim() {}

        public static final int anim_gift_item_select = 0x7f030040;
        public static final int dialog_share_show = 0x7f030041;
        public static final int empyt_anim = 0x7f030042;
        public static final int fade_in = 0x7f030043;
        public static final int loading_dialog_show = 0x7f030044;
        public static final int no_anim = 0x7f030045;
        public static final int push_bottom_in = 0x7f030046;
        public static final int push_bottom_out = 0x7f030047;
        public static final int res_slide_null_anim = 0x7f030048;
        public static final int res_slide_right_in = 0x7f030049;
        public static final int res_slide_right_out = 0x7f03004a;
        public static final int slide_board_content_in = 0x7f03004b;
        public static final int slide_board_content_out = 0x7f03004c;
        public static final int slide_in_up = 0x7f03004d;
        public static final int slide_out_down = 0x7f03004e;
        public static final int transition_left = 0x7f03004f;
    }

    public static final class array {
        private array() {}

        public static final int beauty_setting_tabs = 0x7f090010;
    }

    public static final class attr {
        private attr() {}

        public static final int alertDialogTheme = 0x7f01043f;
        public static final int alv_columnCount = 0x7f010502;
        public static final int alv_cornerRadius = 0x7f010501;
        public static final int alv_fixedHeight = 0x7f010503;
        public static final int alv_spacing = 0x7f010504;
        public static final int atv_align = 0x7f010505;
        public static final int aw_round_radius = 0x7f010543;
        public static final int backgroundColor = 0x7f010124;
        public static final int backgroundDrawable = 0x7f01054d;
        public static final int baseline = 0x7f01054e;
        public static final int bev_icon = 0x7f010507;
        public static final int bev_iconHeight = 0x7f010506;
        public static final int bev_iconWidth = 0x7f010508;
        public static final int bev_title = 0x7f010509;
        public static final int bev_titleColor = 0x7f01050a;
        public static final int bev_titleMarginTop = 0x7f01050b;
        public static final int bev_titleSize = 0x7f01050c;
        public static final int bgColor = 0x7f010544;
        public static final int cdtv_background = 0x7f010516;
        public static final int cdtv_cornerRadius = 0x7f010517;
        public static final int cdtv_mainText = 0x7f010518;
        public static final int cdtv_mainTextColor = 0x7f010519;
        public static final int cdtv_mainTextSize = 0x7f01051a;
        public static final int cdtv_mainTextStyle = 0x7f01051b;
        public static final int cdtv_selected = 0x7f01051c;
        public static final int cdtv_spacing = 0x7f010523;
        public static final int cdtv_strokeColor = 0x7f01051d;
        public static final int cdtv_strokeWidth = 0x7f01051e;
        public static final int cdtv_subText = 0x7f01051f;
        public static final int cdtv_subTextColor = 0x7f010520;
        public static final int cdtv_subTextSize = 0x7f010521;
        public static final int cdtv_subTextStyle = 0x7f010522;
        public static final int citv_background = 0x7f010524;
        public static final int citv_cornerRadius = 0x7f010525;
        public static final int citv_icon = 0x7f010526;
        public static final int citv_iconColor = 0x7f010529;
        public static final int citv_iconSize = 0x7f010527;
        public static final int citv_selected = 0x7f01052a;
        public static final int citv_spacing = 0x7f010528;
        public static final int citv_strokeColor = 0x7f01052b;
        public static final int citv_strokeWidth = 0x7f01052c;
        public static final int citv_text = 0x7f01052d;
        public static final int citv_textColor = 0x7f01052e;
        public static final int citv_textSize = 0x7f01052f;
        public static final int citv_textStyle = 0x7f010530;
        public static final int cpb_backgroundColor = 0x7f010510;
        public static final int cpb_maxProgress = 0x7f010512;
        public static final int cpb_progressColor = 0x7f010511;
        public static final int cpb_secondaryColor = 0x7f01050f;
        public static final int cpb_secondaryProgress = 0x7f01050d;
        public static final int cpb_secondaryStrokeWidth = 0x7f01050e;
        public static final int cpb_strokeWidth = 0x7f010514;
        public static final int cpb_timeProgress = 0x7f010513;
        public static final int endLineColor = 0x7f01054f;
        public static final int forMusic = 0x7f010550;
        public static final int ggv_arrowDirection = 0x7f010531;
        public static final int ggv_arrowOffset = 0x7f010533;
        public static final int ggv_gradientEndColor = 0x7f010532;
        public static final int ggv_gradientStartColor = 0x7f010534;
        public static final int htv_icon = 0x7f010535;
        public static final int htv_iconSize = 0x7f010537;
        public static final int htv_text = 0x7f010536;
        public static final int ikDialogAccentColor = 0x7f010538;
        public static final int ikDialogBackgroundColor = 0x7f010539;
        public static final int ikDialogButtonPressColor = 0x7f01053a;
        public static final int ikDialogButtonTextColor = 0x7f01053b;
        public static final int ikDialogDividerColor = 0x7f01053c;
        public static final int ikDialogMessageColor = 0x7f01053d;
        public static final int ikDialogMessageNoTitleColor = 0x7f01053e;
        public static final int ikDialogTheme = 0x7f010500;
        public static final int ikDialogTitleTextColor = 0x7f01053f;
        public static final int leftRes = 0x7f010540;
        public static final int left_icon = 0x7f01054a;
        public static final int marginBottom = 0x7f010551;
        public static final int mls_title = 0x7f010541;
        public static final int needBold = 0x7f010552;
        public static final int needScale = 0x7f010553;
        public static final int progressColor = 0x7f010515;
        public static final int rightText = 0x7f010542;
        public static final int right_text = 0x7f01054b;
        public static final int scale = 0x7f010554;
        public static final int selectTextColor = 0x7f010555;
        public static final int selectTextSize = 0x7f010556;
        public static final int smle_subTitle = 0x7f010545;
        public static final int smle_title = 0x7f010546;
        public static final int spaceLeft = 0x7f010557;
        public static final int spaceRight = 0x7f010558;
        public static final int startLineColor = 0x7f010559;
        public static final int strokeWidth = 0x7f010104;
        public static final int tabFullWidget = 0x7f01055a;
        public static final int tabPaddingRight = 0x7f01055b;
        public static final int textAllCap = 0x7f01055c;
        public static final int textColor = 0x7f01055d;
        public static final int textSize = 0x7f01055e;
        public static final int textStyle = 0x7f01055f;
        public static final int title_text = 0x7f01054c;
        public static final int tlt_leftIcon = 0x7f010547;
        public static final int tlt_rightText = 0x7f010548;
        public static final int tlt_title = 0x7f010549;
        public static final int underlineColor = 0x7f010560;
        public static final int underlineThickness = 0x7f010561;
        public static final int underlinewidth = 0x7f010562;
        public static final int adjust_size = 0x7f010563;
        public static final int adjust_size_x = 0x7f010564;
        public static final int adjust_size_y = 0x7f010565;
        public static final int adjustType = 0x7f010566;
    }

    public static final class color {
        private color() {}

        public static final int C_3AACFF = 0x7f060100;
        public static final int all_white1 = 0x7f060101;
        public static final int app_color = 0x7f060102;
        public static final int app_color_grey = 0x7f060103;
        public static final int black = 0x7f060104;
        public static final int black50 = 0x7f060105;
        public static final int black80 = 0x7f060106;
        public static final int black_le_alpha_50 = 0x7f060107;
        public static final int black_le_alpha_80 = 0x7f060108;
        public static final int black_secondary = 0x7f060109;
        public static final int business_global_title_bg = 0x7f06010a;
        public static final int cd92b1 = 0x7f06010b;
        public static final int colorFormedWhite = 0x7f06010c;
        public static final int colorYellow = 0x7f06010d;
        public static final int color_000000 = 0x7f06010e;
        public static final int color_262626 = 0x7f06010f;
        public static final int color_3c4d5c = 0x7f060110;
        public static final int color_5F5F5F = 0x7f060111;
        public static final int color_666666 = 0x7f060112;
        public static final int color_808080 = 0x7f060113;
        public static final int color_8F4E00 = 0x7f060114;
        public static final int color_8f8f8f = 0x7f060115;
        public static final int color_94723B = 0x7f060116;
        public static final int color_999 = 0x7f060117;
        public static final int color_999999 = 0x7f060118;
        public static final int color_99A1AF = 0x7f060119;
        public static final int color_9B9B9B = 0x7f06011a;
        public static final int color_AAA9AA = 0x7f06011b;
        public static final int color_EBEBEB = 0x7f06011c;
        public static final int color_F2F2F2 = 0x7f06011d;
        public static final int color_FACC14 = 0x7f06011e;
        public static final int color_FF6218 = 0x7f06011f;
        public static final int color_FFFFA50D = 0x7f060120;
        public static final int color_FFFFFF = 0x7f060121;
        public static final int color_bc85c4 = 0x7f060122;
        public static final int color_black = 0x7f060123;
        public static final int color_black_3333 = 0x7f060124;
        public static final int color_cb85c4 = 0x7f060125;
        public static final int color_f79ac9 = 0x7f060126;
        public static final int color_f8f8f8 = 0x7f060127;
        public static final int color_fe28a5 = 0x7f060128;
        public static final int color_ff12d7 = 0x7f060129;
        public static final int color_ff3254 = 0x7f06012a;
        public static final int color_ff56a3 = 0x7f06012b;
        public static final int color_ff5c91 = 0x7f06012c;
        public static final int color_ffa709 = 0x7f06012d;
        public static final int color_ffc70b = 0x7f06012e;
        public static final int color_ffe540 = 0x7f06012f;
        public static final int color_ffffff_50 = 0x7f060130;
        public static final int color_flag = 0x7f060131;
        public static final int color_pink_2 = 0x7f060132;
        public static final int color_red_0000 = 0x7f060133;
        public static final int color_text_attn = 0x7f060134;
        public static final int common_1D1E2D_translucent = 0x7f060135;
        public static final int ff2e1d = 0x7f060136;
        public static final int gray_80 = 0x7f060137;
        public static final int grey_5c = 0x7f060138;
        public static final int ik_black_tran_10 = 0x7f060139;
        public static final int ik_transparent = 0x7f06013a;
        public static final int im_black_level1 = 0x7f06013b;
        public static final int im_blue_link_text_color = 0x7f06013c;
        public static final int inke_color_0d = 0x7f06013d;
        public static final int inke_white = 0x7f06013e;
        public static final int iv_default = 0x7f06013f;
        public static final int light_red = 0x7f060140;
        public static final int linkClickColor = 0x7f060141;
        public static final int main_text_color = 0x7f060142;
        public static final int md_text_color_main = 0x7f060143;
        public static final int n3 = 0x7f060144;
        public static final int outmessage = 0x7f060145;
        public static final int pink = 0x7f060146;
        public static final int pink_red = 0x7f060147;
        public static final int rules_title_text = 0x7f060148;
        public static final int setting_757575 = 0x7f060149;
        public static final int sm_divider_ec = 0x7f06014a;
        public static final int sm_fort_333 = 0x7f06014b;
        public static final int sm_fort_666 = 0x7f06014c;
        public static final int sm_fort_999 = 0x7f06014d;
        public static final int tabIndicator = 0x7f06014e;
        public static final int tabItemSubText = 0x7f06014f;
        public static final int tabItemText = 0x7f060150;
        public static final int textNormal = 0x7f060151;
        public static final int textTips = 0x7f060152;
        public static final int transparent = 0x7f060153;
        public static final int uikit_yellow = 0x7f060154;
        public static final int v5_color_12 = 0x7f060155;
        public static final int waring_color = 0x7f060156;
        public static final int white = 0x7f060157;
        public static final int xl_main_highlight = 0x7f060158;
        public static final int teenager_btn_text = 0x7f060159;
        public static final int guard_effective_desc = 0x7f060167;
    }

    public static final class dimen {
        private dimen() {}

        public static final int action_bar_height = 0x7f070200;
        public static final int dp16 = 0x7f070201;
        public static final int dp7 = 0x7f070202;
        public static final int dp_130 = 0x7f070203;
        public static final int ik_alert_dialog_message_margin_bottom = 0x7f070204;
        public static final int ik_alert_dialog_message_margin_bottom_no_title = 0x7f070205;
        public static final int ik_alert_dialog_message_margin_top = 0x7f070206;
        public static final int ik_alert_dialog_message_margin_top_no_title = 0x7f070207;
        public static final int micro_pci_seek_bar_text_size = 0x7f070208;
        public static final int text_inc_16 = 0x7f070209;
        public static final int view_inc_space_12 = 0x7f07020a;
        public static final int view_inc_space_2 = 0x7f07020b;
        public static final int view_inc_space_20 = 0x7f07020c;
        public static final int view_inc_space_24 = 0x7f07020d;
        public static final int view_inc_space_68 = 0x7f07020e;
        public static final int view_inc_space_8 = 0x7f07020f;
        public static final int web_title_height = 0x7f070210;
    }

    public static final class style {
        private style() {}

        public static final int Animation_Slide_Left_Right = 0x7f130300;
        public static final int CommonDialog = 0x7f130301;
        public static final int DialogTheme = 0x7f130302;
        public static final int FSExplainView_AnimationStyle = 0x7f130303;
        public static final int Google_115sansandroidast_0_2_8_Dialog = 0x7f130304;
        public static final int Google_115sansandroidast_0_2_8_DialogFullScreen = 0x7f130305;
        public static final int IkBottomSheetDialog = 0x7f130306;
        public static final int VideoLinkEnterAnimWindow = 0x7f130307;
        public static final int float_right_in_animation = 0x7f130308;
        public static final int ik_alert_dialog_tight_transparent = 0x7f130309;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] SafetySimpleDraweeView = {
            attr.adjust_size, attr.adjust_size_x, attr.adjust_size_y, attr.adjustType
        };
        public static final int SafetySimpleDraweeView_adjust_size = 0;
        public static final int SafetySimpleDraweeView_adjust_size_x = 1;
        public static final int SafetySimpleDraweeView_adjust_size_y = 2;
        public static final int SafetySimpleDraweeView_adjustType = 3;
        public static final int[] AlbumListView = {
            attr.alv_cornerRadius, attr.alv_columnCount, attr.alv_fixedHeight, attr.alv_spacing
        };
        public static final int AlbumListView_alv_cornerRadius = 0;
        public static final int AlbumListView_alv_columnCount = 1;
        public static final int AlbumListView_alv_fixedHeight = 2;
        public static final int AlbumListView_alv_spacing = 3;
        public static final int[] AlignTextView = {
            attr.atv_align
        };
        public static final int AlignTextView_atv_align = 0;
        public static final int[] BaseEmptyView = {
            attr.bev_iconHeight, attr.bev_icon, attr.bev_iconWidth, attr.bev_title, attr.bev_titleColor, attr.bev_titleMarginTop, attr.bev_titleSize
        };
        public static final int BaseEmptyView_bev_iconHeight = 0;
        public static final int BaseEmptyView_bev_icon = 1;
        public static final int BaseEmptyView_bev_iconWidth = 2;
        public static final int BaseEmptyView_bev_title = 3;
        public static final int BaseEmptyView_bev_titleColor = 4;
        public static final int BaseEmptyView_bev_titleMarginTop = 5;
        public static final int BaseEmptyView_bev_titleSize = 6;
        public static final int[] CircleProgressBar = {
            attr.cpb_secondaryProgress, attr.cpb_secondaryStrokeWidth, attr.cpb_secondaryColor, attr.cpb_backgroundColor, attr.cpb_progressColor, attr.cpb_maxProgress, attr.cpb_timeProgress, attr.cpb_strokeWidth
        };
        public static final int CircleProgressBar_cpb_secondaryProgress = 0;
        public static final int CircleProgressBar_cpb_secondaryStrokeWidth = 1;
        public static final int CircleProgressBar_cpb_secondaryColor = 2;
        public static final int CircleProgressBar_cpb_backgroundColor = 3;
        public static final int CircleProgressBar_cpb_progressColor = 4;
        public static final int CircleProgressBar_cpb_maxProgress = 5;
        public static final int CircleProgressBar_cpb_timeProgress = 6;
        public static final int CircleProgressBar_cpb_strokeWidth = 7;
        public static final int[] CircleProgressBarWithProgress = {
            attr.strokeWidth, attr.backgroundColor, attr.progressColor
        };
        public static final int CircleProgressBarWithProgress_strokeWidth = 0;
        public static final int CircleProgressBarWithProgress_backgroundColor = 1;
        public static final int CircleProgressBarWithProgress_progressColor = 2;
        public static final int[] CompoundDoubleTextView = {
            attr.cdtv_background, attr.cdtv_cornerRadius, attr.cdtv_mainText, attr.cdtv_mainTextColor, attr.cdtv_mainTextSize, attr.cdtv_mainTextStyle, attr.cdtv_selected, attr.cdtv_strokeColor, attr.cdtv_strokeWidth, attr.cdtv_subText, attr.cdtv_subTextColor, attr.cdtv_subTextSize, attr.cdtv_subTextStyle, attr.cdtv_spacing
        };
        public static final int CompoundDoubleTextView_cdtv_background = 0;
        public static final int CompoundDoubleTextView_cdtv_cornerRadius = 1;
        public static final int CompoundDoubleTextView_cdtv_mainText = 2;
        public static final int CompoundDoubleTextView_cdtv_mainTextColor = 3;
        public static final int CompoundDoubleTextView_cdtv_mainTextSize = 4;
        public static final int CompoundDoubleTextView_cdtv_mainTextStyle = 5;
        public static final int CompoundDoubleTextView_cdtv_selected = 6;
        public static final int CompoundDoubleTextView_cdtv_strokeColor = 7;
        public static final int CompoundDoubleTextView_cdtv_strokeWidth = 8;
        public static final int CompoundDoubleTextView_cdtv_subText = 9;
        public static final int CompoundDoubleTextView_cdtv_subTextColor = 10;
        public static final int CompoundDoubleTextView_cdtv_subTextSize = 11;
        public static final int CompoundDoubleTextView_cdtv_subTextStyle = 12;
        public static final int CompoundDoubleTextView_cdtv_spacing = 13;
        public static final int[] CompoundIconTextView = {
            attr.citv_background, attr.citv_cornerRadius, attr.citv_icon, attr.citv_iconSize, attr.citv_spacing, attr.citv_iconColor, attr.citv_selected, attr.citv_strokeColor, attr.citv_strokeWidth, attr.citv_text, attr.citv_textColor, attr.citv_textSize, attr.citv_textStyle
        };
        public static final int CompoundIconTextView_citv_background = 0;
        public static final int CompoundIconTextView_citv_cornerRadius = 1;
        public static final int CompoundIconTextView_citv_icon = 2;
        public static final int CompoundIconTextView_citv_iconSize = 3;
        public static final int CompoundIconTextView_citv_spacing = 4;
        public static final int CompoundIconTextView_citv_iconColor = 5;
        public static final int CompoundIconTextView_citv_selected = 6;
        public static final int CompoundIconTextView_citv_strokeColor = 7;
        public static final int CompoundIconTextView_citv_strokeWidth = 8;
        public static final int CompoundIconTextView_citv_text = 9;
        public static final int CompoundIconTextView_citv_textColor = 10;
        public static final int CompoundIconTextView_citv_textSize = 11;
        public static final int CompoundIconTextView_citv_textStyle = 12;
        public static final int[] GiftGuideView = {
            android.R.attr.text, attr.ggv_arrowDirection, attr.ggv_gradientEndColor, attr.ggv_arrowOffset, attr.ggv_gradientStartColor
        };
        public static final int GiftGuideView_android_text = 0;
        public static final int GiftGuideView_ggv_arrowDirection = 1;
        public static final int GiftGuideView_ggv_gradientEndColor = 2;
        public static final int GiftGuideView_ggv_arrowOffset = 3;
        public static final int GiftGuideView_ggv_gradientStartColor = 4;
        public static final int[] HomeTabView = {
            attr.htv_icon, attr.htv_text, attr.htv_iconSize
        };
        public static final int HomeTabView_htv_icon = 0;
        public static final int HomeTabView_htv_text = 1;
        public static final int HomeTabView_htv_iconSize = 2;
        public static final int[] IkAlertDialogTheme = {
            attr.ikDialogAccentColor, attr.ikDialogBackgroundColor, attr.ikDialogButtonPressColor, attr.ikDialogButtonTextColor, attr.ikDialogDividerColor, attr.ikDialogMessageColor, attr.ikDialogMessageNoTitleColor, attr.ikDialogTitleTextColor
        };
        public static final int IkAlertDialogTheme_ikDialogAccentColor = 0;
        public static final int IkAlertDialogTheme_ikDialogBackgroundColor = 1;
        public static final int IkAlertDialogTheme_ikDialogButtonPressColor = 2;
        public static final int IkAlertDialogTheme_ikDialogButtonTextColor = 3;
        public static final int IkAlertDialogTheme_ikDialogDividerColor = 4;
        public static final int IkAlertDialogTheme_ikDialogMessageColor = 5;
        public static final int IkAlertDialogTheme_ikDialogMessageNoTitleColor = 6;
        public static final int IkAlertDialogTheme_ikDialogTitleTextColor = 7;
        public static final int[] MessageTitleBar = {
            attr.leftRes, attr.mls_title, attr.rightText
        };
        public static final int MessageTitleBar_leftRes = 0;
        public static final int MessageTitleBar_mls_title = 1;
        public static final int MessageTitleBar_rightText = 2;
        public static final int[] PicSwitchView = {
            attr.aw_round_radius
        };
        public static final int PicSwitchView_aw_round_radius = 0;
        public static final int[] RoundTipView = {
            android.R.attr.textSize, android.R.attr.textColor, android.R.attr.text, attr.strokeWidth, attr.bgColor
        };
        public static final int RoundTipView_android_textSize = 0;
        public static final int RoundTipView_android_textColor = 1;
        public static final int RoundTipView_android_text = 2;
        public static final int RoundTipView_strokeWidth = 3;
        public static final int RoundTipView_bgColor = 4;
        public static final int[] SoulMatchListEmptyView = {
            attr.smle_subTitle, attr.smle_title
        };
        public static final int SoulMatchListEmptyView_smle_subTitle = 0;
        public static final int SoulMatchListEmptyView_smle_title = 1;
        public static final int[] TimelineTitleBar = {
            attr.tlt_leftIcon, attr.tlt_rightText, attr.tlt_title
        };
        public static final int TimelineTitleBar_tlt_leftIcon = 0;
        public static final int TimelineTitleBar_tlt_rightText = 1;
        public static final int TimelineTitleBar_tlt_title = 2;
        public static final int[] UserSettingBar = {
            attr.left_icon, attr.right_text, attr.title_text
        };
        public static final int UserSettingBar_left_icon = 0;
        public static final int UserSettingBar_right_text = 1;
        public static final int UserSettingBar_title_text = 2;
        public static final int[] ViewPagerTabs = {
            attr.backgroundColor, attr.backgroundDrawable, attr.baseline, attr.endLineColor, attr.forMusic, attr.marginBottom, attr.needBold, attr.needScale, attr.scale, attr.selectTextColor, attr.selectTextSize, attr.spaceLeft, attr.spaceRight, attr.startLineColor, attr.tabFullWidget, attr.tabPaddingRight, attr.textAllCap, attr.textColor, attr.textSize, attr.textStyle, attr.underlineColor, attr.underlineThickness, attr.underlinewidth
        };
        public static final int ViewPagerTabs_backgroundColor = 0;
        public static final int ViewPagerTabs_backgroundDrawable = 1;
        public static final int ViewPagerTabs_baseline = 2;
        public static final int ViewPagerTabs_endLineColor = 3;
        public static final int ViewPagerTabs_forMusic = 4;
        public static final int ViewPagerTabs_marginBottom = 5;
        public static final int ViewPagerTabs_needBold = 6;
        public static final int ViewPagerTabs_needScale = 7;
        public static final int ViewPagerTabs_scale = 8;
        public static final int ViewPagerTabs_selectTextColor = 9;
        public static final int ViewPagerTabs_selectTextSize = 10;
        public static final int ViewPagerTabs_spaceLeft = 11;
        public static final int ViewPagerTabs_spaceRight = 12;
        public static final int ViewPagerTabs_startLineColor = 13;
        public static final int ViewPagerTabs_tabFullWidget = 14;
        public static final int ViewPagerTabs_tabPaddingRight = 15;
        public static final int ViewPagerTabs_textAllCap = 16;
        public static final int ViewPagerTabs_textColor = 17;
        public static final int ViewPagerTabs_textSize = 18;
        public static final int ViewPagerTabs_textStyle = 19;
        public static final int ViewPagerTabs_underlineColor = 20;
        public static final int ViewPagerTabs_underlineThickness = 21;
        public static final int ViewPagerTabs_underlinewidth = 22;
    }
}

package com.teltario.fjsh;

/**
 * Android resource ids of kind "id" for this app, one int constant per name. Each value uses the
 * platform's packed layout. The high byte 0x7f marks the app's own package, the next byte (0x0a)
 * is the same for every entry here, and the low 16 bits are the entry index. So ALT = 0x7f0a0000
 * is entry 0 and zoomout = 0x7f0a08b3 is entry 0x08b3 = 2227, which makes 2228 ids in all. These
 * numbers must agree with the resource table packaged with the app. A layout's android:id and a
 * lookup through this class only meet when both name the same entry.
 */
public final class R$id {
  /**
   * Entries are listed in ASCII order of their names, and the values count up by one from here.
   * Adding, removing or renaming one name therefore shifts the value of every name that sorts
   * after it. Never store these numbers in preferences, files, databases or messages, and never
   * copy a literal value into other code; always refer to the constant by name.
   */
  public static final int ALT = (int) 0x7f0a0000;

  /**
   * Each field is static final with a constant initializer, so Java treats it as a compile-time
   * constant. Its value is copied into every class that reads it, and it may be used as a switch
   * case label. A class built against an older copy of this file keeps the older numbers until it
   * is rebuilt too.
   */
  public static final int BLOCK = (int) 0x7f0a0001;

  /**
   * The (int) cast changes nothing. Every literal here is below 0x80000000, so each value is
   * positive and fits in an int without wrapping.
   */
  public static final int BOTH = (int) 0x7f0a0002;

  /**
   * BOTTOM and bottom (0x7f0a00b2) are two separate ids because Java names are case-sensitive. A
   * view declared with one is not found by looking up the other.
   */
  public static final int BOTTOM = (int) 0x7f0a0003;

  public static final int BOTTOM_END = (int) 0x7f0a0004;

  public static final int BOTTOM_START = (int) 0x7f0a0005;

  /**
   * Backward sorts after BOTTOM_START because ASCII compares 'O' (0x4F) against 'a' (0x61) at the
   * second character. Uppercase letters come before lowercase at every position, not only the
   * first.
   */
  public static final int Backward = (int) 0x7f0a0006;

  public static final int CTRL = (int) 0x7f0a0007;

  public static final int FUNCTION = (int) 0x7f0a0008;

  /**
   * FixedBehind follows FUNCTION for the same reason: 'U' (0x55) sorts before 'i' (0x69).
   */
  public static final int FixedBehind = (int) 0x7f0a0009;

  public static final int FixedFront = (int) 0x7f0a000a;

  public static final int Forward = (int) 0x7f0a000b;

  public static final int LB_RT = (int) 0x7f0a000c;

  /**
   * LEFT and left (0x7f0a03a1) are distinct ids, like the other uppercase/lowercase pairs in this
   * class.
   */
  public static final int LEFT = (int) 0x7f0a000d;

  public static final int LT_RB = (int) 0x7f0a000e;

  public static final int META = (int) 0x7f0a000f;

  /**
   * MatchLayout comes after META because 'E' (0x45) sorts before 'a' (0x61) at the second
   * character.
   */
  public static final int MatchLayout = (int) 0x7f0a0010;

  /**
   * NONE and none (0x7f0a04b6) are distinct ids. Neither is 0 or -1, so either of those two
   * numbers can still mark "no id" without colliding with anything here.
   */
  public static final int NONE = (int) 0x7f0a0011;

  /**
   * NORMAL (0x12) sorts before NO_DEBUG (0x13) because '_' (0x5F) comes after every uppercase
   * letter, including 'R' (0x52).
   */
  public static final int NORMAL = (int) 0x7f0a0012;

  public static final int NO_DEBUG = (int) 0x7f0a0013;

  /**
   * RIGHT and right (0x7f0a051d) are distinct ids; a lookup must use the same spelling as the
   * layout.
   */
  public static final int RIGHT = (int) 0x7f0a0014;

  public static final int SELECT = (int) 0x7f0a0015;

  public static final int SHIFT = (int) 0x7f0a0016;

  public static final int SHOW_ALL = (int) 0x7f0a0017;

  public static final int SHOW_PATH = (int) 0x7f0a0018;

  public static final int SHOW_PROGRESS = (int) 0x7f0a0019;

  public static final int SYM = (int) 0x7f0a001a;

  /**
   * Scale and scale (0x7f0a053c) are distinct ids that differ only in the case of the first
   * letter.
   */
  public static final int Scale = (int) 0x7f0a001b;

  /**
   * TOP and top (0x7f0a0650) are distinct ids.
   */
  public static final int TOP = (int) 0x7f0a001c;

  public static final int TOP_END = (int) 0x7f0a001d;

  public static final int TOP_START = (int) 0x7f0a001e;

  /**
   * TRIANGLE and triangle (0x7f0a065f) are distinct ids.
   */
  public static final int TRIANGLE = (int) 0x7f0a001f;

  /**
   * Translate sorts after TRIANGLE because 'R' (0x52) comes before 'r' (0x72). It is the last
   * uppercase name, at entry 0x20 = 32.
   */
  public static final int Translate = (int) 0x7f0a0020;

  /**
   * The only name starting with '_' sits between the uppercase and lowercase blocks, because '_'
   * (0x5F) falls between 'Z' (0x5A) and 'a' (0x61). Entry 0x21 = 33.
   */
  public static final int _ll_temp = (int) 0x7f0a0021;

  /**
   * First lowercase name, entry 0x22 = 34. Every id from here on depends on how many uppercase and
   * '_' names sort ahead of it.
   */
  public static final int abovePanel = (int) 0x7f0a0022;

  public static final int accelerate = (int) 0x7f0a0023;

  public static final int accessibility_action_clickable_span = (int) 0x7f0a0024;

  /**
   * These names are ordered character by character, not by numeric suffix. The sequence runs _0,
   * _1, _10 … _19, _2, _20 … _29, _3, _30, _31, _4 … _9. The value of action_N is therefore not
   * 0x7f0a0025 + N. Never compute one of these ids by adding an offset to another; look each one
   * up by name.
   */
  public static final int accessibility_custom_action_0 = (int) 0x7f0a0025;

  public static final int accessibility_custom_action_1 = (int) 0x7f0a0026;

  public static final int accessibility_custom_action_10 = (int) 0x7f0a0027;

  public static final int accessibility_custom_action_11 = (int) 0x7f0a0028;

  public static final int accessibility_custom_action_12 = (int) 0x7f0a0029;

  public static final int accessibility_custom_action_13 = (int) 0x7f0a002a;

  public static final int accessibility_custom_action_14 = (int) 0x7f0a002b;

  public static final int accessibility_custom_action_15 = (int) 0x7f0a002c;

  public static final int accessibility_custom_action_16 = (int) 0x7f0a002d;

  public static final int accessibility_custom_action_17 = (int) 0x7f0a002e;

  public static final int accessibility_custom_action_18 = (int) 0x7f0a002f;

  public static final int accessibility_custom_action_19 = (int) 0x7f0a0030;

  /**
   * Worked case of the rule above: action_2 is 0x7f0a0031 (entry 49), not 0x7f0a0027. 0x7f0a0027
   * belongs to action_10.
   */
  public static final int accessibility_custom_action_2 = (int) 0x7f0a0031;

  public static final int accessibility_custom_action_20 = (int) 0x7f0a0032;

  public static final int accessibility_custom_action_21 = (int) 0x7f0a0033;

  public static final int accessibility_custom_action_22 = (int) 0x7f0a0034;

  public static final int accessibility_custom_action_23 = (int) 0x7f0a0035;

  public static final int accessibility_custom_action_24 = (int) 0x7f0a0036;

  public static final int accessibility_custom_action_25 = (int) 0x7f0a0037;

  public static final int accessibility_custom_action_26 = (int) 0x7f0a0038;

  public static final int accessibility_custom_action_27 = (int) 0x7f0a0039;

  public static final int accessibility_custom_action_28 = (int) 0x7f0a003a;

  public static final int accessibility_custom_action_29 = (int) 0x7f0a003b;

  /**
   * action_3 is 0x7f0a003c, twelve entries past action_2, because _20 through _29 sort between
   * them.
   */
  public static final int accessibility_custom_action_3 = (int) 0x7f0a003c;

  public static final int accessibility_custom_action_30 = (int) 0x7f0a003d;

  public static final int accessibility_custom_action_31 = (int) 0x7f0a003e;

  /**
   * action_4 is 0x7f0a003f, three entries past action_3, because _30 and _31 sit between them.
   * From _4 to _9 the values happen to be consecutive, but only because no other name sorts in
   * between.
   */
  public static final int accessibility_custom_action_4 = (int) 0x7f0a003f;

  public static final int accessibility_custom_action_5 = (int) 0x7f0a0040;

  public static final int accessibility_custom_action_6 = (int) 0x7f0a0041;

  public static final int accessibility_custom_action_7 = (int) 0x7f0a0042;

  public static final int accessibility_custom_action_8 = (int) 0x7f0a0043;

  public static final int accessibility_custom_action_9 = (int) 0x7f0a0044;

  public static final int accountNotify = (int) 0x7f0a0045;

  public static final int act_entry = (int) 0x7f0a0046;

  public static final int action0 = (int) 0x7f0a0047;

  public static final int actionDown = (int) 0x7f0a0048;

  public static final int actionDownUp = (int) 0x7f0a0049;

  public static final int actionLayout = (int) 0x7f0a004a;

  public static final int actionUp = (int) 0x7f0a004b;

  public static final int action_bar = (int) 0x7f0a004c;

  public static final int action_bar_activity_content = (int) 0x7f0a004d;

  public static final int action_bar_container = (int) 0x7f0a004e;

  public static final int action_bar_root = (int) 0x7f0a004f;

  public static final int action_bar_spinner = (int) 0x7f0a0050;

  public static final int action_bar_subtitle = (int) 0x7f0a0051;

  public static final int action_bar_title = (int) 0x7f0a0052;

  public static final int action_container = (int) 0x7f0a0053;

  public static final int action_context_bar = (int) 0x7f0a0054;

  public static final int action_divider = (int) 0x7f0a0055;

  public static final int action_edit_to_hobby = (int) 0x7f0a0056;

  public static final int action_image = (int) 0x7f0a0057;

  public static final int action_info_to_hobby = (int) 0x7f0a0058;

  public static final int action_item_cancel = (int) 0x7f0a0059;

  public static final int action_item_container = (int) 0x7f0a005a;

  public static final int action_item_layout = (int) 0x7f0a005b;

  public static final int action_menu_divider = (int) 0x7f0a005c;

  public static final int action_menu_presenter = (int) 0x7f0a005d;

  public static final int action_mode_bar = (int) 0x7f0a005e;

  public static final int action_mode_bar_stub = (int) 0x7f0a005f;

  public static final int action_mode_close_button = (int) 0x7f0a0060;

  public static final int action_text = (int) 0x7f0a0061;

  public static final int action_userInfoEdit_to_userInfoEditBirth = (int) 0x7f0a0062;

  public static final int action_userInfoEdit_to_userInfoEditText = (int) 0x7f0a0063;

  public static final int action_userInfo_to_userAlbum = (int) 0x7f0a0064;

  public static final int action_userInfo_to_userInfoEdit = (int) 0x7f0a0065;

  public static final int action_userInfo_to_userTimeline = (int) 0x7f0a0066;

  public static final int actions = (int) 0x7f0a0067;

  public static final int activity_chooser_view_content = (int) 0x7f0a0068;

  public static final int add = (int) 0x7f0a0069;

  public static final int addTextOrAudioGroup = (int) 0x7f0a006a;

  public static final int afterRelease = (int) 0x7f0a006b;

  public static final int ageGenderView = (int) 0x7f0a006c;

  public static final int agreement = (int) 0x7f0a006d;

  public static final int albumListView = (int) 0x7f0a006e;

  public static final int album_container = (int) 0x7f0a006f;

  public static final int album_view = (int) 0x7f0a0070;

  public static final int alertTitle = (int) 0x7f0a0071;

  public static final int aligned = (int) 0x7f0a0072;

  public static final int all = (int) 0x7f0a0073;

  public static final int allStates = (int) 0x7f0a0074;

  public static final int always = (int) 0x7f0a0075;

  public static final int animateToEnd = (int) 0x7f0a0076;

  public static final int animateToStart = (int) 0x7f0a0077;

  public static final int antiClockwise = (int) 0x7f0a0078;

  public static final int anticipate = (int) 0x7f0a0079;

  public static final int app_bar = (int) 0x7f0a007a;

  public static final int applog_tag_ignore = (int) 0x7f0a007b;

  public static final int applog_tag_view_exposure_observe_flag = (int) 0x7f0a007c;

  public static final int applog_tag_view_id = (int) 0x7f0a007d;

  public static final int applog_tag_view_name = (int) 0x7f0a007e;

  public static final int arc = (int) 0x7f0a007f;

  public static final int asConfigured = (int) 0x7f0a0080;

  public static final int async = (int) 0x7f0a0081;

  public static final int attachPopupContainer = (int) 0x7f0a0082;

  public static final int auto = (int) 0x7f0a0083;

  public static final int autoComplete = (int) 0x7f0a0084;

  public static final int autoCompleteToEnd = (int) 0x7f0a0085;

  public static final int autoCompleteToStart = (int) 0x7f0a0086;

  public static final int auto_center = (int) 0x7f0a0087;

  public static final int auto_track_tag_view_fragment_name = (int) 0x7f0a0088;

  public static final int auto_track_tag_view_fragment_name2 = (int) 0x7f0a0089;

  public static final int auto_track_tag_view_ignored = (int) 0x7f0a008a;

  public static final int auto_track_tag_view_onclick_timestamp = (int) 0x7f0a008b;

  /**
   * avatar, ivAvatar (0x7f0a0315), iv_avatar (0x7f0a0342) and userAvatar (0x7f0a07f0) are four
   * unrelated ids. A view is only found under the exact name its layout declares.
   */
  public static final int avatar = (int) 0x7f0a008c;

  public static final int avatarLayout = (int) 0x7f0a008d;

  public static final int back = (int) 0x7f0a008e;

  public static final int banner_view = (int) 0x7f0a008f;

  /**
   * barBack, barTitle (0x7f0a0093) and bar_title (0x7f0a0097) are distinct ids, as are barRightBtn
   * and bar_right_btn. Mixing the camelCase and underscore spellings finds nothing; findViewById
   * returns null for an id no view carries.
   */
  public static final int barBack = (int) 0x7f0a0090;

  public static final int barDivider = (int) 0x7f0a0091;

  public static final int barRightBtn = (int) 0x7f0a0092;

  public static final int barTitle = (int) 0x7f0a0093;

  public static final int bar_left_btn = (int) 0x7f0a0094;

  public static final int bar_right_btn = (int) 0x7f0a0095;

  public static final int bar_right_iv = (int) 0x7f0a0096;

  public static final int bar_title = (int) 0x7f0a0097;

  public static final int barrageView = (int) 0x7f0a0098;

  public static final int barrier = (int) 0x7f0a0099;

  public static final int baseline = (int) 0x7f0a009a;

  public static final int beautySetting = (int) 0x7f0a009b;

  public static final int beginOnFirstDraw = (int) 0x7f0a009c;

  public static final int beginning = (int) 0x7f0a009d;

  public static final int bestChoice = (int) 0x7f0a009e;

  public static final int bevel = (int) 0x7f0a009f;

  public static final int bg = (int) 0x7f0a00a0;

  public static final int bgEmpty = (int) 0x7f0a00a1;

  public static final int bgView = (int) 0x7f0a00a2;

  public static final int bg_bottom = (int) 0x7f0a00a3;

  public static final int bg_desc = (int) 0x7f0a00a4;

  public static final int bg_inner = (int) 0x7f0a00a5;

  public static final int bg_top = (int) 0x7f0a00a6;

  public static final int bg_user_info = (int) 0x7f0a00a7;

  public static final int birthArrowView = (int) 0x7f0a00a8;

  public static final int birth_chooser = (int) 0x7f0a00a9;

  public static final int birthdayDateWheel = (int) 0x7f0a00aa;

  public static final int bl_tr = (int) 0x7f0a00ab;

  public static final int blockListAvatar = (int) 0x7f0a00ac;

  public static final int blockListMedalView = (int) 0x7f0a00ad;

  public static final int blockListName = (int) 0x7f0a00ae;

  public static final int blocking = (int) 0x7f0a00af;

  public static final int bold = (int) 0x7f0a00b0;

  public static final int bold_italic = (int) 0x7f0a00b1;

  public static final int bottom = (int) 0x7f0a00b2;

  public static final int bottomDialogBgIv = (int) 0x7f0a00b3;

  public static final int bottomDivider = (int) 0x7f0a00b4;

  public static final int bottomPopupContainer = (int) 0x7f0a00b5;

  public static final int bottom_container = (int) 0x7f0a00b6;

  public static final int bottom_top = (int) 0x7f0a00b7;

  public static final int bounce = (int) 0x7f0a00b8;

  public static final int bounceBoth = (int) 0x7f0a00b9;

  public static final int bounceEnd = (int) 0x7f0a00ba;

  public static final int bounceStart = (int) 0x7f0a00bb;

  public static final int br_tl = (int) 0x7f0a00bc;

  public static final int btnBindPhone = (int) 0x7f0a00bd;

  /**
   * btnConfirm (0x7f0a00be) and btn_confirm (0x7f0a00cf) are different ids, and so are btnSendGift
   * (0x7f0a00c3) and btn_send_gift (0x7f0a00de).
   */
  public static final int btnConfirm = (int) 0x7f0a00be;

  public static final int btnContent = (int) 0x7f0a00bf;

  public static final int btnMask = (int) 0x7f0a00c0;

  public static final int btnPickUp = (int) 0x7f0a00c1;

  public static final int btnRequire = (int) 0x7f0a00c2;

  public static final int btnSendGift = (int) 0x7f0a00c3;

  public static final int btnSendVerificationCode = (int) 0x7f0a00c4;

  public static final int btnSendVoice = (int) 0x7f0a00c5;

  public static final int btnSubmit = (int) 0x7f0a00c6;

  public static final int btnUploadPhoto = (int) 0x7f0a00c7;

  public static final int btn_1 = (int) 0x7f0a00c8;

  public static final int btn_2 = (int) 0x7f0a00c9;

  public static final int btn_app_bg_stay = (int) 0x7f0a00ca;

  public static final int btn_appeal = (int) 0x7f0a00cb;

  public static final int btn_back = (int) 0x7f0a00cc;

  public static final int btn_batch_greet = (int) 0x7f0a00cd;

  public static final int btn_cancel = (int) 0x7f0a00ce;

  public static final int btn_confirm = (int) 0x7f0a00cf;

  public static final int btn_follow = (int) 0x7f0a00d0;

  public static final int btn_hide_charm = (int) 0x7f0a00d1;

  public static final int btn_hide_follow = (int) 0x7f0a00d2;

  public static final int btn_hide_rich = (int) 0x7f0a00d3;

  public static final int btn_inapp_notify = (int) 0x7f0a00d4;

  public static final int btn_ip_show = (int) 0x7f0a00d5;

  public static final int btn_login = (int) 0x7f0a00d6;

  public static final int btn_more_concern = (int) 0x7f0a00d7;

  public static final int btn_notify = (int) 0x7f0a00d8;

  public static final int btn_notify_voice = (int) 0x7f0a00d9;

  public static final int btn_online_notice = (int) 0x7f0a00da;

  public static final int btn_phone_login = (int) 0x7f0a00db;

  public static final int btn_self_space = (int) 0x7f0a00dc;

  public static final int btn_send_confession = (int) 0x7f0a00dd;

  public static final int btn_send_gift = (int) 0x7f0a00de;

  public static final int btn_summit = (int) 0x7f0a00df;

  public static final int bubbleAvatar = (int) 0x7f0a00e0;

  public static final int bubbleBg = (int) 0x7f0a00e1;

  public static final int bubbleComboText = (int) 0x7f0a00e2;

  public static final int bubbleContainer = (int) 0x7f0a00e3;

  public static final int bubbleGiftPic = (int) 0x7f0a00e4;

  public static final int bubbleNum = (int) 0x7f0a00e5;

  public static final int bubbleNumLayout = (int) 0x7f0a00e6;

  public static final int bubbleReceiveNick = (int) 0x7f0a00e7;

  public static final int bubbleSendNick = (int) 0x7f0a00e8;

  public static final int bubbleX = (int) 0x7f0a00e9;

  public static final int buffer = (int) 0x7f0a00ea;

  public static final int butt = (int) 0x7f0a00eb;

  public static final int button1 = (int) 0x7f0a00ec;

  public static final int button2 = (int) 0x7f0a00ed;

  public static final int buttonPanel = (int) 0x7f0a00ee;

  public static final int button_divider = (int) 0x7f0a00ef;

  public static final int cache_measures = (int) 0x7f0a00f0;

  public static final int callMeasure = (int) 0x7f0a00f1;

  public static final int can_msg = (int) 0x7f0a00f2;

  public static final int can_video = (int) 0x7f0a00f3;

  public static final int cancel = (int) 0x7f0a00f4;

  public static final int cancel_action = (int) 0x7f0a00f5;

  public static final int cancel_button = (int) 0x7f0a00f6;

  public static final int cancellation = (int) 0x7f0a00f7;

  public static final int carryVelocity = (int) 0x7f0a00f8;

  public static final int cavalierAvatar = (int) 0x7f0a00f9;

  public static final int cavalierCrown = (int) 0x7f0a00fa;

  public static final int cavalierError = (int) 0x7f0a00fb;

  public static final int cavalierNext = (int) 0x7f0a00fc;

  public static final int cavalierNick = (int) 0x7f0a00fd;

  public static final int cavalierRank = (int) 0x7f0a00fe;

  public static final int cavalierRecyclerView = (int) 0x7f0a00ff;

  /**
   * Entry 0x0100 = 256. The index is a 16-bit field, so passing 0xFF needs nothing special. There
   * is room for 65536 entries of this kind, and 2228 are used.
   */
  public static final int cavalierRefreshLayout = (int) 0x7f0a0100;

  public static final int cavalierRing = (int) 0x7f0a0101;

  public static final int cavalierValue = (int) 0x7f0a0102;

  public static final int cb_alipay = (int) 0x7f0a0103;

  public static final int cb_wx = (int) 0x7f0a0104;

  public static final int center = (int) 0x7f0a0105;

  public static final int centerBtn = (int) 0x7f0a0106;

  public static final int centerCrop = (int) 0x7f0a0107;

  public static final int centerDivider = (int) 0x7f0a0108;

  public static final int centerInside = (int) 0x7f0a0109;

  public static final int centerPopupContainer = (int) 0x7f0a010a;

  public static final int center_horizontal = (int) 0x7f0a010b;

  public static final int center_vertical = (int) 0x7f0a010c;

  public static final int chain = (int) 0x7f0a010d;

  public static final int chain2 = (int) 0x7f0a010e;

  public static final int chains = (int) 0x7f0a010f;

  public static final int charCounter = (int) 0x7f0a0110;

  public static final int chargeEntryItemView = (int) 0x7f0a0111;

  public static final int chargeEntryView = (int) 0x7f0a0112;

  public static final int charge_list = (int) 0x7f0a0113;

  public static final int charge_profit = (int) 0x7f0a0114;

  public static final int charge_type = (int) 0x7f0a0115;

  public static final int charge_type_alipay = (int) 0x7f0a0116;

  public static final int charge_type_wechat = (int) 0x7f0a0117;

  public static final int chart_face_gv = (int) 0x7f0a0118;

  public static final int chatBgForUserAvatarIv = (int) 0x7f0a0119;

  public static final int chatBgInUsingIv = (int) 0x7f0a011a;

  public static final int chatBgIv = (int) 0x7f0a011b;

  public static final int chatBgIvBgView = (int) 0x7f0a011c;

  public static final int chatBgNameTv = (int) 0x7f0a011d;

  public static final int chatBgNewlyGetTv = (int) 0x7f0a011e;

  public static final int chatBgPreviewBottomIv = (int) 0x7f0a011f;

  public static final int chatBgPreviewContentIv = (int) 0x7f0a0120;

  public static final int chatBgPreviewHeadIv = (int) 0x7f0a0121;

  public static final int chatBgPreviewIv = (int) 0x7f0a0122;

  public static final int chatBgPreviewTv = (int) 0x7f0a0123;

  public static final int chatBgUseTv = (int) 0x7f0a0124;

  public static final int chatBgValidDateTv = (int) 0x7f0a0125;

  public static final int chatListAvatar = (int) 0x7f0a0126;

  public static final int chatListContent = (int) 0x7f0a0127;

  public static final int chatListDate = (int) 0x7f0a0128;

  public static final int chatListIntimacy = (int) 0x7f0a0129;

  public static final int chatListName = (int) 0x7f0a012a;

  public static final int chatListOfficialView = (int) 0x7f0a012b;

  /**
   * checkBox (0x7f0a012c) and checkbox (0x7f0a013d) differ only in letter case, yet they are
   * distinct ids 17 entries apart.
   */
  public static final int checkBox = (int) 0x7f0a012c;

  public static final int check_bind_count_down = (int) 0x7f0a012d;

  public static final int check_charge = (int) 0x7f0a012e;

  public static final int check_chat_back_entry = (int) 0x7f0a012f;

  public static final int check_friendship_words = (int) 0x7f0a0130;

  public static final int check_link_answer = (int) 0x7f0a0131;

  public static final int check_mlist_video = (int) 0x7f0a0132;

  public static final int check_mlist_voice = (int) 0x7f0a0133;

  public static final int check_post_tease = (int) 0x7f0a0134;

  public static final int check_rlogin_batch_greet = (int) 0x7f0a0135;

  public static final int check_rlogin_tease = (int) 0x7f0a0136;

  public static final int check_timeline_add = (int) 0x7f0a0137;

  public static final int check_user_info_audio = (int) 0x7f0a0138;

  public static final int check_user_info_video = (int) 0x7f0a0139;

  public static final int check_user_timeline_add = (int) 0x7f0a013a;

  public static final int check_video_start = (int) 0x7f0a013b;

  public static final int check_view = (int) 0x7f0a013c;

  public static final int checkbox = (int) 0x7f0a013d;

  public static final int checked = (int) 0x7f0a013e;

  /**
   * chip, chip1, chip2 and chip3 happen to be consecutive (0x13f to 0x142). Adding any name that
   * sorts between them, such as chip10, would break that.
   */
  public static final int chip = (int) 0x7f0a013f;

  public static final int chip1 = (int) 0x7f0a0140;

  public static final int chip2 = (int) 0x7f0a0141;

  public static final int chip3 = (int) 0x7f0a0142;

  public static final int chip_group = (int) 0x7f0a0143;

  public static final int choose_birth = (int) 0x7f0a0144;

  public static final int choose_birth_cancel = (int) 0x7f0a0145;

  public static final int chronometer = (int) 0x7f0a0146;

  public static final int chv = (int) 0x7f0a0147;

  public static final int circle_center = (int) 0x7f0a0148;

  public static final int city = (int) 0x7f0a0149;

  public static final int cl = (int) 0x7f0a014a;

  public static final int clFemale = (int) 0x7f0a014b;

  public static final int clGiftPic = (int) 0x7f0a014c;

  public static final int clMale = (int) 0x7f0a014d;

  public static final int clOne = (int) 0x7f0a014e;

  public static final int clTwo = (int) 0x7f0a014f;

  public static final int cl_option = (int) 0x7f0a0150;

  public static final int cl_other = (int) 0x7f0a0151;

  public static final int cl_top = (int) 0x7f0a0152;

  public static final int clearCacheSetting = (int) 0x7f0a0153;

  public static final int clear_text = (int) 0x7f0a0154;

  public static final int clip_horizontal = (int) 0x7f0a0155;

  public static final int clip_vertical = (int) 0x7f0a0156;

  public static final int clockwise = (int) 0x7f0a0157;

  public static final int close = (int) 0x7f0a0158;

  public static final int closest = (int) 0x7f0a0159;

  public static final int collapseActionView = (int) 0x7f0a015a;

  public static final int column = (int) 0x7f0a015b;

  public static final int column_reverse = (int) 0x7f0a015c;

  public static final int completeInfoBirth = (int) 0x7f0a015d;

  public static final int completeInfoBirthLayout = (int) 0x7f0a015e;

  public static final int completeInfoHelp = (int) 0x7f0a015f;

  public static final int completeInfoInviteCode = (int) 0x7f0a0160;

  public static final int completeInfoLayout = (int) 0x7f0a0161;

  public static final int completeInfoNext = (int) 0x7f0a0162;

  public static final int completeInfoNick = (int) 0x7f0a0163;

  public static final int completeInfoPhoto = (int) 0x7f0a0164;

  public static final int confessionPic = (int) 0x7f0a0165;

  public static final int confessionText = (int) 0x7f0a0166;

  public static final int confession_wall_view = (int) 0x7f0a0167;

  public static final int confirm_button = (int) 0x7f0a0168;

  public static final int constellation = (int) 0x7f0a0169;

  public static final int constraint = (int) 0x7f0a016a;

  public static final int container = (int) 0x7f0a016b;

  /**
   * content and contentLayout are separate from tv_content (0x7f0a06fe), tvContent (0x7f0a0677),
   * txtContent and txt_content. Each is matched only by its own spelling.
   */
  public static final int content = (int) 0x7f0a016c;

  public static final int contentLayout = (int) 0x7f0a016d;

  public static final int contentPanel = (int) 0x7f0a016e;

  public static final int contiguous = (int) 0x7f0a016f;

  public static final int continuousVelocity = (int) 0x7f0a0170;

  public static final int coordinator = (int) 0x7f0a0171;

  public static final int cos = (int) 0x7f0a0172;

  public static final int counterclockwise = (int) 0x7f0a0173;

  public static final int couponInfoBg = (int) 0x7f0a0174;

  public static final int cover = (int) 0x7f0a0175;

  public static final int csl_al_pay = (int) 0x7f0a0176;

  public static final int csl_bottom = (int) 0x7f0a0177;

  public static final int csl_bubble = (int) 0x7f0a0178;

  public static final int csl_content = (int) 0x7f0a0179;

  public static final int csl_content_1 = (int) 0x7f0a017a;

  public static final int csl_content_2 = (int) 0x7f0a017b;

  public static final int csl_empty = (int) 0x7f0a017c;

  public static final int csl_month_data = (int) 0x7f0a017d;

  public static final int csl_now_data = (int) 0x7f0a017e;

  public static final int csl_online_users = (int) 0x7f0a017f;

  public static final int csl_root = (int) 0x7f0a0180;

  public static final int csl_top = (int) 0x7f0a0181;

  public static final int csl_week_data = (int) 0x7f0a0182;

  public static final int csl_wx_pay = (int) 0x7f0a0183;

  public static final int currentState = (int) 0x7f0a0184;

  public static final int custom = (int) 0x7f0a0185;

  public static final int customPanel = (int) 0x7f0a0186;

  public static final int customerView = (int) 0x7f0a0187;

  public static final int cut = (int) 0x7f0a0188;

  public static final int date_picker_actions = (int) 0x7f0a0189;

  public static final int dayPicker_layout_date = (int) 0x7f0a018a;

  public static final int decEntryView = (int) 0x7f0a018b;

  public static final int decelerate = (int) 0x7f0a018c;

  public static final int decelerateAndComplete = (int) 0x7f0a018d;

  public static final int decor_content_parent = (int) 0x7f0a018e;

  public static final int default_activity_button = (int) 0x7f0a018f;

  public static final int deltaRelative = (int) 0x7f0a0190;

  public static final int dependency_ordering = (int) 0x7f0a0191;

  public static final int desc = (int) 0x7f0a0192;

  public static final int descTv = (int) 0x7f0a0193;

  public static final int design_bottom_sheet = (int) 0x7f0a0194;

  public static final int design_menu_item_action_area = (int) 0x7f0a0195;

  public static final int design_menu_item_action_area_stub = (int) 0x7f0a0196;

  public static final int design_menu_item_text = (int) 0x7f0a0197;

  public static final int design_navigation_view = (int) 0x7f0a0198;

  public static final int determinate = (int) 0x7f0a0199;

  public static final int dialogBackground = (int) 0x7f0a019a;

  public static final int dialogScroll = (int) 0x7f0a019b;

  public static final int dialog_button = (int) 0x7f0a019c;

  public static final int dimensions = (int) 0x7f0a019d;

  public static final int direct = (int) 0x7f0a019e;

  public static final int disableHome = (int) 0x7f0a019f;

  public static final int disableIntraAutoTransition = (int) 0x7f0a01a0;

  public static final int disablePostScroll = (int) 0x7f0a01a1;

  public static final int disableScroll = (int) 0x7f0a01a2;

  public static final int disjoint = (int) 0x7f0a01a3;

  /**
   * divideLine (0x7f0a01a4), divide_line (0x7f0a01a5) and divider (0x7f0a01a6) are three ids
   * despite the similar names.
   */
  public static final int divideLine = (int) 0x7f0a01a4;

  public static final int divide_line = (int) 0x7f0a01a5;

  public static final int divider = (int) 0x7f0a01a6;

  public static final int divider1 = (int) 0x7f0a01a7;

  public static final int divider2 = (int) 0x7f0a01a8;

  public static final int divider3 = (int) 0x7f0a01a9;

  public static final int divider_user_info = (int) 0x7f0a01aa;

  public static final int dragAnticlockwise = (int) 0x7f0a01ab;

  public static final int dragClockwise = (int) 0x7f0a01ac;

  public static final int dragDown = (int) 0x7f0a01ad;

  public static final int dragEnd = (int) 0x7f0a01ae;

  public static final int dragLeft = (int) 0x7f0a01af;

  public static final int dragRight = (int) 0x7f0a01b0;

  public static final int dragStart = (int) 0x7f0a01b1;

  public static final int dragUp = (int) 0x7f0a01b2;

  public static final int drawerContentContainer = (int) 0x7f0a01b3;

  public static final int drawerLayout = (int) 0x7f0a01b4;

  public static final int dropdown_menu = (int) 0x7f0a01b5;

  public static final int duration = (int) 0x7f0a01b6;

  public static final int dv_timeline_big_avatar = (int) 0x7f0a01b7;

  public static final int dynamic_view = (int) 0x7f0a01b8;

  public static final int dynamic_view_stub = (int) 0x7f0a01b9;

  public static final int easeIn = (int) 0x7f0a01ba;

  public static final int easeInOut = (int) 0x7f0a01bb;

  public static final int easeOut = (int) 0x7f0a01bc;

  public static final int east = (int) 0x7f0a01bd;

  public static final int editToolsGroup = (int) 0x7f0a01be;

  public static final int edit_phone_login_phone_num = (int) 0x7f0a01bf;

  public static final int edit_phone_login_verify_code = (int) 0x7f0a01c0;

  public static final int edit_query = (int) 0x7f0a01c1;

  public static final int elastic = (int) 0x7f0a01c2;

  public static final int emoji_view = (int) 0x7f0a01c3;

  public static final int emojicon_delete = (int) 0x7f0a01c4;

  public static final int emojicon_icon = (int) 0x7f0a01c5;

  public static final int emptyGroup = (int) 0x7f0a01c6;

  /**
   * emptyView (0x7f0a01c7) and empty_view (0x7f0a01c8) are adjacent but distinct ids. Code must
   * use the one that matches the layout it inflates.
   */
  public static final int emptyView = (int) 0x7f0a01c7;

  public static final int empty_view = (int) 0x7f0a01c8;

  public static final int enable_service_text = (int) 0x7f0a01c9;

  public static final int end = (int) 0x7f0a01ca;

  public static final int endGuideline = (int) 0x7f0a01cb;

  public static final int endLine = (int) 0x7f0a01cc;

  public static final int endToStart = (int) 0x7f0a01cd;

  public static final int end_padder = (int) 0x7f0a01ce;

  public static final int enterAlways = (int) 0x7f0a01cf;

  public static final int enterAlwaysCollapsed = (int) 0x7f0a01d0;

  public static final int errorMiddleTips = (int) 0x7f0a01d1;

  public static final int errorRetry = (int) 0x7f0a01d2;

  public static final int errorTips = (int) 0x7f0a01d3;

  public static final int error_view = (int) 0x7f0a01d4;

  public static final int etCardName = (int) 0x7f0a01d5;

  public static final int etCodeInput = (int) 0x7f0a01d6;

  public static final int etPhoneInput = (int) 0x7f0a01d7;

  public static final int etReason = (int) 0x7f0a01d8;

  public static final int et_input = (int) 0x7f0a01d9;

  public static final int et_input_2 = (int) 0x7f0a01da;

  public static final int et_input_3 = (int) 0x7f0a01db;

  public static final int et_input_4 = (int) 0x7f0a01dc;

  public static final int et_input_word = (int) 0x7f0a01dd;

  public static final int et_letter = (int) 0x7f0a01de;

  public static final int eventInfo_exclude_heartbeat = (int) 0x7f0a01df;

  public static final int event_icon = (int) 0x7f0a01e0;

  public static final int event_page = (int) 0x7f0a01e1;

  public static final int eventinfo_clean = (int) 0x7f0a01e2;

  public static final int eventinfo_copy = (int) 0x7f0a01e3;

  public static final int eventinfo_details = (int) 0x7f0a01e4;

  public static final int eventinfo_eventlist = (int) 0x7f0a01e5;

  public static final int eventinfo_showtext = (int) 0x7f0a01e6;

  public static final int exchangeEntryView = (int) 0x7f0a01e7;

  public static final int exitUntilCollapsed = (int) 0x7f0a01e8;

  public static final int exo_ad_overlay = (int) 0x7f0a01e9;

  public static final int exo_artwork = (int) 0x7f0a01ea;

  public static final int exo_audio_track = (int) 0x7f0a01eb;

  public static final int exo_basic_controls = (int) 0x7f0a01ec;

  public static final int exo_bottom_bar = (int) 0x7f0a01ed;

  public static final int exo_buffering = (int) 0x7f0a01ee;

  public static final int exo_center_controls = (int) 0x7f0a01ef;

  public static final int exo_check = (int) 0x7f0a01f0;

  public static final int exo_content_frame = (int) 0x7f0a01f1;

  public static final int exo_controller = (int) 0x7f0a01f2;

  public static final int exo_controller_placeholder = (int) 0x7f0a01f3;

  public static final int exo_controls_background = (int) 0x7f0a01f4;

  public static final int exo_duration = (int) 0x7f0a01f5;

  public static final int exo_error_message = (int) 0x7f0a01f6;

  public static final int exo_extra_controls = (int) 0x7f0a01f7;

  public static final int exo_extra_controls_scroll_view = (int) 0x7f0a01f8;

  public static final int exo_ffwd = (int) 0x7f0a01f9;

  public static final int exo_ffwd_with_amount = (int) 0x7f0a01fa;

  public static final int exo_fullscreen = (int) 0x7f0a01fb;

  public static final int exo_icon = (int) 0x7f0a01fc;

  public static final int exo_main_text = (int) 0x7f0a01fd;

  public static final int exo_minimal_controls = (int) 0x7f0a01fe;

  public static final int exo_minimal_fullscreen = (int) 0x7f0a01ff;

  public static final int exo_next = (int) 0x7f0a0200;

  public static final int exo_overflow_hide = (int) 0x7f0a0201;

  public static final int exo_overflow_show = (int) 0x7f0a0202;

  public static final int exo_overlay = (int) 0x7f0a0203;

  public static final int exo_pause = (int) 0x7f0a0204;

  public static final int exo_play = (int) 0x7f0a0205;

  public static final int exo_play_pause = (int) 0x7f0a0206;

  public static final int exo_playback_speed = (int) 0x7f0a0207;

  public static final int exo_position = (int) 0x7f0a0208;

  public static final int exo_prev = (int) 0x7f0a0209;

  public static final int exo_progress = (int) 0x7f0a020a;

  public static final int exo_progress_placeholder = (int) 0x7f0a020b;

  public static final int exo_repeat_toggle = (int) 0x7f0a020c;

  public static final int exo_rew = (int) 0x7f0a020d;

  public static final int exo_rew_with_amount = (int) 0x7f0a020e;

  public static final int exo_settings = (int) 0x7f0a020f;

  public static final int exo_settings_listview = (int) 0x7f0a0210;

  public static final int exo_shuffle = (int) 0x7f0a0211;

  public static final int exo_shutter = (int) 0x7f0a0212;

  public static final int exo_sub_text = (int) 0x7f0a0213;

  public static final int exo_subtitle = (int) 0x7f0a0214;

  public static final int exo_subtitles = (int) 0x7f0a0215;

  public static final int exo_text = (int) 0x7f0a0216;

  public static final int exo_time = (int) 0x7f0a0217;

  public static final int exo_track_selection_view = (int) 0x7f0a0218;

  public static final int exo_vr = (int) 0x7f0a0219;

  public static final int expand_activities_button = (int) 0x7f0a021a;

  public static final int expanded_menu = (int) 0x7f0a021b;

  public static final int eyeEnlargeSeekBar = (int) 0x7f0a021c;

  public static final int faceThinSeekBar = (int) 0x7f0a021d;

  public static final int face_indicator = (int) 0x7f0a021e;

  public static final int face_viewPager = (int) 0x7f0a021f;

  public static final int fade = (int) 0x7f0a0220;

  public static final int fail4001 = (int) 0x7f0a0221;

  public static final int fail4002 = (int) 0x7f0a0222;

  public static final int fail_sample_one = (int) 0x7f0a0223;

  public static final int fail_sample_three = (int) 0x7f0a0224;

  public static final int fail_sample_two = (int) 0x7f0a0225;

  public static final int fanEntryView = (int) 0x7f0a0226;

  public static final int femaleView = (int) 0x7f0a0227;

  public static final int fill = (int) 0x7f0a0228;

  public static final int fillCenter = (int) 0x7f0a0229;

  public static final int fillEnd = (int) 0x7f0a022a;

  public static final int fillStart = (int) 0x7f0a022b;

  public static final int fill_horizontal = (int) 0x7f0a022c;

  public static final int fill_vertical = (int) 0x7f0a022d;

  public static final int filled = (int) 0x7f0a022e;

  public static final int filterImage = (int) 0x7f0a022f;

  public static final int filterName = (int) 0x7f0a0230;

  public static final int filterProgress = (int) 0x7f0a0231;

  public static final int fit = (int) 0x7f0a0232;

  public static final int fitBottomStart = (int) 0x7f0a0233;

  public static final int fitCenter = (int) 0x7f0a0234;

  public static final int fitEnd = (int) 0x7f0a0235;

  public static final int fitStart = (int) 0x7f0a0236;

  public static final int fitToContents = (int) 0x7f0a0237;

  public static final int fitXY = (int) 0x7f0a0238;

  public static final int fixed = (int) 0x7f0a0239;

  public static final int fixed_height = (int) 0x7f0a023a;

  public static final int fixed_width = (int) 0x7f0a023b;

  public static final int fl_auth = (int) 0x7f0a023c;

  public static final int fl_bot_menu_2 = (int) 0x7f0a023d;

  public static final int fl_btn = (int) 0x7f0a023e;

  public static final int fl_chat_back = (int) 0x7f0a023f;

  public static final int fl_chat_entry = (int) 0x7f0a0240;

  public static final int fl_container = (int) 0x7f0a0241;

  public static final int fl_content = (int) 0x7f0a0242;

  public static final int fl_guard = (int) 0x7f0a0243;

  public static final int fl_has_chat_back = (int) 0x7f0a0244;

  public static final int fl_help = (int) 0x7f0a0245;

  public static final int fl_media = (int) 0x7f0a0246;

  public static final int fl_preview = (int) 0x7f0a0247;

  public static final int fl_ratio = (int) 0x7f0a0248;

  public static final int fl_real_name = (int) 0x7f0a0249;

  public static final int fl_tabs = (int) 0x7f0a024a;

  public static final int fl_value = (int) 0x7f0a024b;

  public static final int flex_end = (int) 0x7f0a024c;

  public static final int flex_start = (int) 0x7f0a024d;

  public static final int flip = (int) 0x7f0a024e;

  public static final int flipper = (int) 0x7f0a024f;

  public static final int floating = (int) 0x7f0a0250;

  public static final int focusCrop = (int) 0x7f0a0251;

  public static final int follow = (int) 0x7f0a0252;

  public static final int followEntryView = (int) 0x7f0a0253;

  public static final int footerText = (int) 0x7f0a0254;

  public static final int footer_content = (int) 0x7f0a0255;

  public static final int forever = (int) 0x7f0a0256;

  public static final int fragment_container_view_tag = (int) 0x7f0a0257;

  public static final int freeGift = (int) 0x7f0a0258;

  public static final int freeGiftView = (int) 0x7f0a0259;

  public static final int free_chat_tip = (int) 0x7f0a025a;

  public static final int free_video_tip = (int) 0x7f0a025b;

  public static final int friendEntryView = (int) 0x7f0a025c;

  public static final int friendListAvatar = (int) 0x7f0a025d;

  public static final int friendListFollowBtn = (int) 0x7f0a025e;

  public static final int friendListId = (int) 0x7f0a025f;

  public static final int friendListMedalView = (int) 0x7f0a0260;

  public static final int friendListName = (int) 0x7f0a0261;

  public static final int friendListNetworkError = (int) 0x7f0a0262;

  public static final int friend_tab_num = (int) 0x7f0a0263;

  public static final int friend_tab_text = (int) 0x7f0a0264;

  public static final int front = (int) 0x7f0a0265;

  public static final int frost = (int) 0x7f0a0266;

  public static final int fullPopupContainer = (int) 0x7f0a0267;

  public static final int g_intimacy = (int) 0x7f0a0268;

  public static final int gallery_indicator = (int) 0x7f0a0269;

  public static final int gender_view = (int) 0x7f0a026a;

  public static final int ghost_view = (int) 0x7f0a026b;

  public static final int ghost_view_holder = (int) 0x7f0a026c;

  public static final int giftBackground = (int) 0x7f0a026d;

  public static final int giftComboNum = (int) 0x7f0a026e;

  public static final int giftComboPic = (int) 0x7f0a026f;

  public static final int giftComboProgress = (int) 0x7f0a0270;

  public static final int giftConfirm = (int) 0x7f0a0271;

  public static final int giftContent = (int) 0x7f0a0272;

  public static final int giftImg = (int) 0x7f0a0273;

  public static final int giftInteractSvga = (int) 0x7f0a0274;

  public static final int giftInteractTips = (int) 0x7f0a0275;

  public static final int giftIntimacyText = (int) 0x7f0a0276;

  public static final int giftItemBadge = (int) 0x7f0a0277;

  public static final int giftItemCombo = (int) 0x7f0a0278;

  public static final int giftItemGoldImg = (int) 0x7f0a0279;

  public static final int giftItemGoldNum = (int) 0x7f0a027a;

  public static final int giftItemName = (int) 0x7f0a027b;

  public static final int giftItemPic = (int) 0x7f0a027c;

  /**
   * giftName, gift_name (0x7f0a029d) and tvGiftName (0x7f0a068d) are unrelated ids.
   */
  public static final int giftName = (int) 0x7f0a027d;

  public static final int giftNum = (int) 0x7f0a027e;

  public static final int giftNumDescription = (int) 0x7f0a027f;

  public static final int giftNumSelectArrow = (int) 0x7f0a0280;

  public static final int giftNumSelectLayout = (int) 0x7f0a0281;

  /**
   * giftPic and gift_pic (0x7f0a029e) are distinct ids.
   */
  public static final int giftPic = (int) 0x7f0a0282;

  public static final int giftPic1 = (int) 0x7f0a0283;

  public static final int giftPic2 = (int) 0x7f0a0284;

  public static final int giftPic3 = (int) 0x7f0a0285;

  /**
   * giftPic31 (0x286) sorts between giftPic3 (0x285) and giftPic4 (0x287). So giftPic4 is not
   * giftPic3 + 1, and giftPicN cannot be reached by adding N to a base value.
   */
  public static final int giftPic31 = (int) 0x7f0a0286;

  public static final int giftPic4 = (int) 0x7f0a0287;

  public static final int giftPic5 = (int) 0x7f0a0288;

  public static final int giftPicOne = (int) 0x7f0a0289;

  public static final int giftPicTwo = (int) 0x7f0a028a;

  public static final int giftPriceImage = (int) 0x7f0a028b;

  public static final int giftPriceText = (int) 0x7f0a028c;

  public static final int giftSendNumArrow = (int) 0x7f0a028d;

  public static final int giftTips = (int) 0x7f0a028e;

  public static final int giftTotalNum = (int) 0x7f0a028f;

  public static final int giftWallCharge = (int) 0x7f0a0290;

  public static final int giftWallDivider = (int) 0x7f0a0291;

  public static final int giftWallGoldImg = (int) 0x7f0a0292;

  public static final int giftWallGoldNum = (int) 0x7f0a0293;

  public static final int giftWallLoveLetterSVGA = (int) 0x7f0a0294;

  public static final int giftWallNum = (int) 0x7f0a0295;

  public static final int giftWallSend = (int) 0x7f0a0296;

  public static final int giftWallSendLayout = (int) 0x7f0a0297;

  public static final int giftWallTab = (int) 0x7f0a0298;

  public static final int giftWallViewPager = (int) 0x7f0a0299;

  public static final int giftWallViewPagerTv = (int) 0x7f0a029a;

  public static final int gift_bubble = (int) 0x7f0a029b;

  public static final int gift_count = (int) 0x7f0a029c;

  public static final int gift_name = (int) 0x7f0a029d;

  public static final int gift_pic = (int) 0x7f0a029e;

  public static final int gift_wall = (int) 0x7f0a029f;

  public static final int gl_title = (int) 0x7f0a02a0;

  public static final int gl_top = (int) 0x7f0a02a1;

  /**
   * This and the other names ending in _tag, or starting with tag_ or view_tree_, fit
   * View.setTag(int, Object). The platform throws IllegalArgumentException for a key whose top
   * byte is below 0x02, and 0x7f clears that check.
   */
  public static final int glide_custom_view_target_tag = (int) 0x7f0a02a2;

  public static final int goldIcon = (int) 0x7f0a02a3;

  public static final int gold_count = (int) 0x7f0a02a4;

  public static final int gone = (int) 0x7f0a02a5;

  public static final int gpEmpty = (int) 0x7f0a02a6;

  public static final int graph = (int) 0x7f0a02a7;

  public static final int graph_wrap = (int) 0x7f0a02a8;

  public static final int greetingEntryView = (int) 0x7f0a02a9;

  public static final int group_count_down = (int) 0x7f0a02aa;

  public static final int group_divider = (int) 0x7f0a02ab;

  public static final int group_empty = (int) 0x7f0a02ac;

  public static final int group_more_info = (int) 0x7f0a02ad;

  public static final int group_quick_login = (int) 0x7f0a02ae;

  public static final int group_self_space = (int) 0x7f0a02af;

  public static final int group_user = (int) 0x7f0a02b0;

  public static final int grouping = (int) 0x7f0a02b1;

  public static final int groups = (int) 0x7f0a02b2;

  public static final int gsv = (int) 0x7f0a02b3;

  public static final int gtv = (int) 0x7f0a02b4;

  public static final int guardEntryView = (int) 0x7f0a02b5;

  /**
   * guardTypeView1, guardTypeView1Male, guardTypeView2 and the rest interleave. As a result
   * guardTypeView2 - guardTypeView1 = 2, not 1, and the same gap holds for view 3.
   */
  public static final int guardTypeView1 = (int) 0x7f0a02b6;

  public static final int guardTypeView1Male = (int) 0x7f0a02b7;

  public static final int guardTypeView2 = (int) 0x7f0a02b8;

  public static final int guardTypeView2Male = (int) 0x7f0a02b9;

  public static final int guardTypeView3 = (int) 0x7f0a02ba;

  public static final int guardTypeView3Male = (int) 0x7f0a02bb;

  public static final int guide1 = (int) 0x7f0a02bc;

  public static final int guide2 = (int) 0x7f0a02bd;

  public static final int guide_left = (int) 0x7f0a02be;

  public static final int guide_right = (int) 0x7f0a02bf;

  public static final int guideline = (int) 0x7f0a02c0;

  public static final int gv_multiple = (int) 0x7f0a02c1;

  public static final int headFrame = (int) 0x7f0a02c2;

  public static final int headFrameAction = (int) 0x7f0a02c3;

  public static final int headFrameBaseEmptyView = (int) 0x7f0a02c4;

  public static final int headFrameDate = (int) 0x7f0a02c5;

  public static final int headFrameName = (int) 0x7f0a02c6;

  public static final int head_view = (int) 0x7f0a02c7;

  public static final int header_iv = (int) 0x7f0a02c8;

  public static final int header_title = (int) 0x7f0a02c9;

  public static final int helper = (int) 0x7f0a02ca;

  public static final int helperWithError = (int) 0x7f0a02cb;

  public static final int hft = (int) 0x7f0a02cc;

  public static final int hideable = (int) 0x7f0a02cd;

  public static final int home = (int) 0x7f0a02ce;

  public static final int homeAsUp = (int) 0x7f0a02cf;

  public static final int homeTabDiscover = (int) 0x7f0a02d0;

  public static final int homeTabGroup = (int) 0x7f0a02d1;

  public static final int homeTabIcon = (int) 0x7f0a02d2;

  public static final int homeTabLive = (int) 0x7f0a02d3;

  public static final int homeTabMine = (int) 0x7f0a02d4;

  public static final int homeTabMsg = (int) 0x7f0a02d5;

  public static final int homeTabText = (int) 0x7f0a02d6;

  public static final int homeTabTimeline = (int) 0x7f0a02d7;

  public static final int homeTabUnread = (int) 0x7f0a02d8;

  public static final int homeTeaseOrChatView = (int) 0x7f0a02d9;

  public static final int homeViewPager = (int) 0x7f0a02da;

  public static final int honorRequest = (int) 0x7f0a02db;

  public static final int horizontal = (int) 0x7f0a02dc;

  public static final int horizontalRecyclerView = (int) 0x7f0a02dd;

  public static final int horizontal_line = (int) 0x7f0a02de;

  public static final int horizontal_only = (int) 0x7f0a02df;

  public static final int hour = (int) 0x7f0a02e0;

  public static final int hsQuickReply = (int) 0x7f0a02e1;

  public static final int icon = (int) 0x7f0a02e2;

  public static final int icon_group = (int) 0x7f0a02e3;

  public static final int ifRoom = (int) 0x7f0a02e4;

  public static final int ignore = (int) 0x7f0a02e5;

  public static final int ignoreRequest = (int) 0x7f0a02e6;

  public static final int imLetterBgSv = (int) 0x7f0a02e7;

  public static final int im_share_activity_entry = (int) 0x7f0a02e8;

  public static final int image = (int) 0x7f0a02e9;

  public static final int image_back = (int) 0x7f0a02ea;

  public static final int image_delete = (int) 0x7f0a02eb;

  public static final int image_viewpager = (int) 0x7f0a02ec;

  public static final int img_album = (int) 0x7f0a02ed;

  public static final int img_chosen = (int) 0x7f0a02ee;

  public static final int img_red_dot = (int) 0x7f0a02ef;

  public static final int immediateStop = (int) 0x7f0a02f0;

  public static final int immersion_fits_layout_overlap = (int) 0x7f0a02f1;

  public static final int immersion_navigation_bar_view = (int) 0x7f0a02f2;

  public static final int immersion_status_bar_view = (int) 0x7f0a02f3;

  public static final int included = (int) 0x7f0a02f4;

  public static final int indeterminate = (int) 0x7f0a02f5;

  public static final int indicator = (int) 0x7f0a02f6;

  public static final int indicator_container = (int) 0x7f0a02f7;

  public static final int indicator_photo = (int) 0x7f0a02f8;

  public static final int indicator_video = (int) 0x7f0a02f9;

  public static final int info = (int) 0x7f0a02fa;

  public static final int infoLayout = (int) 0x7f0a02fb;

  public static final int info_container = (int) 0x7f0a02fc;

  public static final int inke_web_container = (int) 0x7f0a02fd;

  public static final int interactBadge = (int) 0x7f0a02fe;

  public static final int intimacyValue = (int) 0x7f0a02ff;

  public static final int invisible = (int) 0x7f0a0300;

  public static final int inviteCancel = (int) 0x7f0a0301;

  public static final int inviteEntryView = (int) 0x7f0a0302;

  public static final int inviteTitle = (int) 0x7f0a0303;

  public static final int inviteWithClipboard = (int) 0x7f0a0304;

  public static final int inviteWithMoment = (int) 0x7f0a0305;

  public static final int inviteWithQQ = (int) 0x7f0a0306;

  public static final int inviteWithQR = (int) 0x7f0a0307;

  public static final int inviteWithQZone = (int) 0x7f0a0308;

  public static final int inviteWithWechat = (int) 0x7f0a0309;

  public static final int inward = (int) 0x7f0a030a;

  public static final int issue_root = (int) 0x7f0a030b;

  public static final int italic = (int) 0x7f0a030c;

  public static final int item = (int) 0x7f0a030d;

  public static final int item1 = (int) 0x7f0a030e;

  public static final int item2 = (int) 0x7f0a030f;

  public static final int itemRootLayout = (int) 0x7f0a0310;

  public static final int item_report = (int) 0x7f0a0311;

  public static final int item_touch_helper_previous_elevation = (int) 0x7f0a0312;

  public static final int iv = (int) 0x7f0a0313;

  public static final int ivAuthentication = (int) 0x7f0a0314;

  /**
   * ivAvatar, ivBack, ivClose and ivEmpty each have an underscore twin further down (iv_avatar,
   * iv_back, iv_close, iv_empty) with a different value. Choose the one the layout uses.
   */
  public static final int ivAvatar = (int) 0x7f0a0315;

  public static final int ivBack = (int) 0x7f0a0316;

  public static final int ivBarBack = (int) 0x7f0a0317;

  public static final int ivBaseEmpty = (int) 0x7f0a0318;

  public static final int ivBatchQuickGreet = (int) 0x7f0a0319;

  public static final int ivCall = (int) 0x7f0a031a;

  public static final int ivCallerAvatar = (int) 0x7f0a031b;

  public static final int ivCenterBtnIcon = (int) 0x7f0a031c;

  public static final int ivChangeInputType = (int) 0x7f0a031d;

  public static final int ivChat = (int) 0x7f0a031e;

  public static final int ivCheckBox = (int) 0x7f0a031f;

  public static final int ivClearText = (int) 0x7f0a0320;

  public static final int ivClose = (int) 0x7f0a0321;

  public static final int ivCouponCharge = (int) 0x7f0a0322;

  public static final int ivCouponInfo = (int) 0x7f0a0323;

  public static final int ivEmpty = (int) 0x7f0a0324;

  public static final int ivFeMale = (int) 0x7f0a0325;

  public static final int ivFreeGiftBg = (int) 0x7f0a0326;

  public static final int ivFreeGiftIcon = (int) 0x7f0a0327;

  public static final int ivGender = (int) 0x7f0a0328;

  public static final int ivGiftWallEntry = (int) 0x7f0a0329;

  public static final int ivGuardDiscount = (int) 0x7f0a032a;

  public static final int ivGuardType1 = (int) 0x7f0a032b;

  public static final int ivGuardTypeFg = (int) 0x7f0a032c;

  public static final int ivIcon = (int) 0x7f0a032d;

  public static final int ivLeftBtnIcon = (int) 0x7f0a032e;

  public static final int ivMale = (int) 0x7f0a032f;

  public static final int ivOnlineDot = (int) 0x7f0a0330;

  public static final int ivReceiveAvatar = (int) 0x7f0a0331;

  public static final int ivReplyAudio = (int) 0x7f0a0332;

  public static final int ivReplyEdit = (int) 0x7f0a0333;

  public static final int ivRightArrow = (int) 0x7f0a0334;

  public static final int ivRightBtnIcon = (int) 0x7f0a0335;

  public static final int ivSeekBarMiddle = (int) 0x7f0a0336;

  public static final int ivSelectAudioTag = (int) 0x7f0a0337;

  public static final int ivSelectGreetWords = (int) 0x7f0a0338;

  public static final int ivSendAvatar = (int) 0x7f0a0339;

  public static final int ivStartGetDiscount = (int) 0x7f0a033a;

  public static final int ivTab = (int) 0x7f0a033b;

  public static final int ivTopArrow = (int) 0x7f0a033c;

  public static final int iv_agreement = (int) 0x7f0a033d;

  public static final int iv_album = (int) 0x7f0a033e;

  public static final int iv_ali = (int) 0x7f0a033f;

  public static final int iv_arrow = (int) 0x7f0a0340;

  public static final int iv_auth = (int) 0x7f0a0341;

  public static final int iv_avatar = (int) 0x7f0a0342;

  public static final int iv_avatar_blur = (int) 0x7f0a0343;

  public static final int iv_avatar_female = (int) 0x7f0a0344;

  public static final int iv_avatar_male = (int) 0x7f0a0345;

  public static final int iv_back = (int) 0x7f0a0346;

  public static final int iv_bg = (int) 0x7f0a0347;

  public static final int iv_bg_hidden = (int) 0x7f0a0348;

  public static final int iv_bot_menu_1 = (int) 0x7f0a0349;

  public static final int iv_bot_menu_2 = (int) 0x7f0a034a;

  public static final int iv_bot_menu_3 = (int) 0x7f0a034b;

  public static final int iv_call_direction = (int) 0x7f0a034c;

  public static final int iv_call_history = (int) 0x7f0a034d;

  public static final int iv_call_type = (int) 0x7f0a034e;

  public static final int iv_charm = (int) 0x7f0a034f;

  public static final int iv_charm_icon = (int) 0x7f0a0350;

  public static final int iv_close = (int) 0x7f0a0351;

  public static final int iv_cover = (int) 0x7f0a0352;

  public static final int iv_delete = (int) 0x7f0a0353;

  public static final int iv_desc = (int) 0x7f0a0354;

  public static final int iv_dismiss = (int) 0x7f0a0355;

  public static final int iv_dot = (int) 0x7f0a0356;

  public static final int iv_emoji = (int) 0x7f0a0357;

  public static final int iv_empty = (int) 0x7f0a0358;

  public static final int iv_empty_1 = (int) 0x7f0a0359;

  public static final int iv_empty_2 = (int) 0x7f0a035a;

  public static final int iv_final_frame = (int) 0x7f0a035b;

  public static final int iv_flip = (int) 0x7f0a035c;

  public static final int iv_frame = (int) 0x7f0a035d;

  public static final int iv_gender = (int) 0x7f0a035e;

  public static final int iv_gift_icon = (int) 0x7f0a035f;

  public static final int iv_gift_wall = (int) 0x7f0a0360;

  public static final int iv_gold = (int) 0x7f0a0361;

  public static final int iv_greeting_bg = (int) 0x7f0a0362;

  public static final int iv_guard = (int) 0x7f0a0363;

  public static final int iv_guide_mask = (int) 0x7f0a0364;

  public static final int iv_gw_bubble = (int) 0x7f0a0365;

  public static final int iv_hb_filter = (int) 0x7f0a0366;

  public static final int iv_help = (int) 0x7f0a0367;

  public static final int iv_icon = (int) 0x7f0a0368;

  public static final int iv_image = (int) 0x7f0a0369;

  public static final int iv_img = (int) 0x7f0a036a;

  public static final int iv_intimacy = (int) 0x7f0a036b;

  public static final int iv_label = (int) 0x7f0a036c;

  public static final int iv_like = (int) 0x7f0a036d;

  public static final int iv_loading = (int) 0x7f0a036e;

  public static final int iv_main_img = (int) 0x7f0a036f;

  public static final int iv_marriage = (int) 0x7f0a0370;

  public static final int iv_mask = (int) 0x7f0a0371;

  public static final int iv_match_confirm = (int) 0x7f0a0372;

  public static final int iv_more = (int) 0x7f0a0373;

  public static final int iv_more_info = (int) 0x7f0a0374;

  public static final int iv_msg_count = (int) 0x7f0a0375;

  public static final int iv_next_chat = (int) 0x7f0a0376;

  public static final int iv_online = (int) 0x7f0a0377;

  public static final int iv_play = (int) 0x7f0a0378;

  public static final int iv_qq = (int) 0x7f0a0379;

  public static final int iv_real = (int) 0x7f0a037a;

  public static final int iv_real_name = (int) 0x7f0a037b;

  public static final int iv_real_people = (int) 0x7f0a037c;

  public static final int iv_red_pack = (int) 0x7f0a037d;

  public static final int iv_remark = (int) 0x7f0a037e;

  public static final int iv_rich = (int) 0x7f0a037f;

  public static final int iv_room_share_item = (int) 0x7f0a0380;

  public static final int iv_room_share_item_container = (int) 0x7f0a0381;

  public static final int iv_room_share_item_icon = (int) 0x7f0a0382;

  public static final int iv_rule = (int) 0x7f0a0383;

  public static final int iv_select = (int) 0x7f0a0384;

  public static final int iv_shadow = (int) 0x7f0a0385;

  public static final int iv_sign_suc = (int) 0x7f0a0386;

  public static final int iv_status = (int) 0x7f0a0387;

  public static final int iv_sub_img = (int) 0x7f0a0388;

  public static final int iv_tab_icon = (int) 0x7f0a0389;

  public static final int iv_tag = (int) 0x7f0a038a;

  public static final int iv_tip = (int) 0x7f0a038b;

  public static final int iv_tip_close = (int) 0x7f0a038c;

  public static final int iv_tips = (int) 0x7f0a038d;

  public static final int iv_title = (int) 0x7f0a038e;

  public static final int iv_toggle = (int) 0x7f0a038f;

  public static final int iv_video = (int) 0x7f0a0390;

  public static final int iv_video_cover = (int) 0x7f0a0391;

  public static final int iv_video_tag = (int) 0x7f0a0392;

  public static final int iv_voice = (int) 0x7f0a0393;

  public static final int iv_wx = (int) 0x7f0a0394;

  public static final int iv_zoom = (int) 0x7f0a0395;

  public static final int jumpToEnd = (int) 0x7f0a0396;

  public static final int jumpToStart = (int) 0x7f0a0397;

  public static final int kefuEntryView = (int) 0x7f0a0398;

  public static final int labeled = (int) 0x7f0a0399;

  public static final int layout = (int) 0x7f0a039a;

  public static final int layoutBG = (int) 0x7f0a039b;

  public static final int layoutSelector = (int) 0x7f0a039c;

  public static final int layoutToggleMale = (int) 0x7f0a039d;

  public static final int layoutTop = (int) 0x7f0a039e;

  public static final int layout_phone_view = (int) 0x7f0a039f;

  public static final int lbt_quick = (int) 0x7f0a03a0;

  public static final int left = (int) 0x7f0a03a1;

  public static final int leftBtn = (int) 0x7f0a03a2;

  public static final int leftToRight = (int) 0x7f0a03a3;

  public static final int left_right = (int) 0x7f0a03a4;

  public static final int legacy = (int) 0x7f0a03a5;

  public static final int levelSeekBar = (int) 0x7f0a03a6;

  public static final int likeEntryView = (int) 0x7f0a03a7;

  public static final int likeView = (int) 0x7f0a03a8;

  public static final int likes = (int) 0x7f0a03a9;

  public static final int line = (int) 0x7f0a03aa;

  public static final int line1 = (int) 0x7f0a03ab;

  public static final int line2 = (int) 0x7f0a03ac;

  public static final int line3 = (int) 0x7f0a03ad;

  public static final int linear = (int) 0x7f0a03ae;

  public static final int linkGiftBubble = (int) 0x7f0a03af;

  public static final int linkGiftWallView = (int) 0x7f0a03b0;

  public static final int linkOne2OneBg = (int) 0x7f0a03b1;

  public static final int linkVideoBackground = (int) 0x7f0a03b2;

  public static final int linkVideoTextureView = (int) 0x7f0a03b3;

  public static final int link_barrage = (int) 0x7f0a03b4;

  public static final int link_hangup = (int) 0x7f0a03b5;

  public static final int link_linking_message = (int) 0x7f0a03b6;

  public static final int link_me = (int) 0x7f0a03b7;

  public static final int link_me_avatar = (int) 0x7f0a03b8;

  public static final int link_me_group = (int) 0x7f0a03b9;

  public static final int link_me_tips = (int) 0x7f0a03ba;

  public static final int link_other = (int) 0x7f0a03bb;

  public static final int link_other_avatar = (int) 0x7f0a03bc;

  public static final int link_other_calling = (int) 0x7f0a03bd;

  public static final int link_other_foreground = (int) 0x7f0a03be;

  public static final int link_other_group = (int) 0x7f0a03bf;

  public static final int link_other_nick = (int) 0x7f0a03c0;

  public static final int link_switch_camera = (int) 0x7f0a03c1;

  public static final int link_switch_media_calling = (int) 0x7f0a03c2;

  public static final int link_switch_media_linking = (int) 0x7f0a03c3;

  public static final int link_switch_media_ringing = (int) 0x7f0a03c4;

  public static final int linkingAvatar = (int) 0x7f0a03c5;

  public static final int linkingLinking = (int) 0x7f0a03c6;

  public static final int linkingTime = (int) 0x7f0a03c7;

  public static final int listMode = (int) 0x7f0a03c8;

  public static final int list_item = (int) 0x7f0a03c9;

  public static final int list_layout = (int) 0x7f0a03ca;

  public static final int listview = (int) 0x7f0a03cb;

  public static final int llFirstChat = (int) 0x7f0a03cc;

  public static final int llGender = (int) 0x7f0a03cd;

  public static final int llVolumeMusic = (int) 0x7f0a03ce;

  public static final int ll_agreement = (int) 0x7f0a03cf;

  public static final int ll_app_bg_stay = (int) 0x7f0a03d0;

  public static final int ll_auth = (int) 0x7f0a03d1;

  public static final int ll_banner = (int) 0x7f0a03d2;

  public static final int ll_batch_greet = (int) 0x7f0a03d3;

  public static final int ll_bonus = (int) 0x7f0a03d4;

  public static final int ll_container = (int) 0x7f0a03d5;

  public static final int ll_content = (int) 0x7f0a03d6;

  public static final int ll_content_1 = (int) 0x7f0a03d7;

  public static final int ll_content_2 = (int) 0x7f0a03d8;

  public static final int ll_destroy = (int) 0x7f0a03d9;

  public static final int ll_empty = (int) 0x7f0a03da;

  public static final int ll_female = (int) 0x7f0a03db;

  public static final int ll_float = (int) 0x7f0a03dc;

  public static final int ll_gender_age = (int) 0x7f0a03dd;

  public static final int ll_guard = (int) 0x7f0a03de;

  public static final int ll_hang_up = (int) 0x7f0a03df;

  public static final int ll_hide_charm = (int) 0x7f0a03e0;

  public static final int ll_hide_follow = (int) 0x7f0a03e1;

  public static final int ll_hide_rich = (int) 0x7f0a03e2;

  public static final int ll_input = (int) 0x7f0a03e3;

  public static final int ll_ip_show = (int) 0x7f0a03e4;

  public static final int ll_item = (int) 0x7f0a03e5;

  public static final int ll_link_barrage = (int) 0x7f0a03e6;

  public static final int ll_mobile_bind = (int) 0x7f0a03e7;

  public static final int ll_mobile_num = (int) 0x7f0a03e8;

  public static final int ll_mobile_num_arrow = (int) 0x7f0a03e9;

  public static final int ll_more_concern = (int) 0x7f0a03ea;

  public static final int ll_msg = (int) 0x7f0a03eb;

  public static final int ll_mute = (int) 0x7f0a03ec;

  public static final int ll_online_notice = (int) 0x7f0a03ed;

  public static final int ll_other_login = (int) 0x7f0a03ee;

  public static final int ll_room_share_item = (int) 0x7f0a03ef;

  public static final int ll_select = (int) 0x7f0a03f0;

  public static final int ll_sort = (int) 0x7f0a03f1;

  public static final int ll_speaker = (int) 0x7f0a03f2;

  public static final int ll_status = (int) 0x7f0a03f3;

  public static final int ll_tag = (int) 0x7f0a03f4;

  public static final int ll_tap = (int) 0x7f0a03f5;

  public static final int ll_title = (int) 0x7f0a03f6;

  public static final int ll_toggle_male = (int) 0x7f0a03f7;

  public static final int ll_top = (int) 0x7f0a03f8;

  public static final int ll_user_info = (int) 0x7f0a03f9;

  public static final int ll_video = (int) 0x7f0a03fa;

  public static final int ll_voice = (int) 0x7f0a03fb;

  public static final int llt1 = (int) 0x7f0a03fc;

  public static final int llt2 = (int) 0x7f0a03fd;

  public static final int llt3 = (int) 0x7f0a03fe;

  public static final int llt4 = (int) 0x7f0a03ff;

  public static final int loadMoreProcess = (int) 0x7f0a0400;

  public static final int loadProgress = (int) 0x7f0a0401;

  public static final int loading = (int) 0x7f0a0402;

  public static final int loadingView = (int) 0x7f0a0403;

  public static final int loading_progressbar = (int) 0x7f0a0404;

  public static final int loadview = (int) 0x7f0a0405;

  public static final int locale = (int) 0x7f0a0406;

  public static final int logFeedback = (int) 0x7f0a0407;

  public static final int loginBgView = (int) 0x7f0a0408;

  public static final int loveLetterContentIv = (int) 0x7f0a0409;

  public static final int loveLetterContentPreviewTv = (int) 0x7f0a040a;

  public static final int loveLetterContentSendTv = (int) 0x7f0a040b;

  public static final int loveLetterCornerVS = (int) 0x7f0a040c;

  public static final int loveLetterCornerVSRoot = (int) 0x7f0a040d;

  public static final int loveLetterDeletePrice = (int) 0x7f0a040e;

  public static final int loveLetterDeletePriceVS = (int) 0x7f0a040f;

  public static final int loveLetterDeletePriceVSRoot = (int) 0x7f0a0410;

  public static final int loveLetterDialogGoldIv = (int) 0x7f0a0411;

  public static final int loveLetterDialogPriceTv = (int) 0x7f0a0412;

  public static final int loveLetterDialogVP = (int) 0x7f0a0413;

  public static final int loveLetterGold = (int) 0x7f0a0414;

  public static final int loveLetterName = (int) 0x7f0a0415;

  public static final int loveLetterPrice = (int) 0x7f0a0416;

  public static final int loveLetterPriceVS = (int) 0x7f0a0417;

  public static final int loveLetterPriceVSRoot = (int) 0x7f0a0418;

  public static final int loveLetterReceiveAvatarIv = (int) 0x7f0a0419;

  public static final int loveLetterReceiveNameTv = (int) 0x7f0a041a;

  public static final int loveLetterSendAvatarIv = (int) 0x7f0a041b;

  public static final int loveLetterSendNameTv = (int) 0x7f0a041c;

  public static final int loveLetterStyleBgIv = (int) 0x7f0a041d;

  public static final int loveLetterStyleCornerIv = (int) 0x7f0a041e;

  public static final int loveLetterStyleIv = (int) 0x7f0a041f;

  public static final int ltr = (int) 0x7f0a0420;

  public static final int maleView = (int) 0x7f0a0421;

  public static final int manager_icon_list = (int) 0x7f0a0422;

  public static final int marquee = (int) 0x7f0a0423;

  public static final int masked = (int) 0x7f0a0424;

  public static final int match_constraint = (int) 0x7f0a0425;

  /**
   * match_parent and wrap_content (0x7f0a08a6) are ordinary entries in this id table with their
   * own numbers. They are not the layout-parameter constants of the same name.
   */
  public static final int match_parent = (int) 0x7f0a0426;

  public static final int match_view = (int) 0x7f0a0427;

  public static final int material_clock_display = (int) 0x7f0a0428;

  public static final int material_clock_face = (int) 0x7f0a0429;

  public static final int material_clock_hand = (int) 0x7f0a042a;

  public static final int material_clock_period_am_button = (int) 0x7f0a042b;

  public static final int material_clock_period_pm_button = (int) 0x7f0a042c;

  public static final int material_clock_period_toggle = (int) 0x7f0a042d;

  public static final int material_hour_text_input = (int) 0x7f0a042e;

  public static final int material_hour_tv = (int) 0x7f0a042f;

  public static final int material_label = (int) 0x7f0a0430;

  public static final int material_minute_text_input = (int) 0x7f0a0431;

  public static final int material_minute_tv = (int) 0x7f0a0432;

  public static final int material_textinput_timepicker = (int) 0x7f0a0433;

  public static final int material_timepicker_cancel_button = (int) 0x7f0a0434;

  public static final int material_timepicker_container = (int) 0x7f0a0435;

  public static final int material_timepicker_edit_text = (int) 0x7f0a0436;

  public static final int material_timepicker_mode_button = (int) 0x7f0a0437;

  public static final int material_timepicker_ok_button = (int) 0x7f0a0438;

  public static final int material_timepicker_view = (int) 0x7f0a0439;

  public static final int material_value_index = (int) 0x7f0a043a;

  public static final int medal_view = (int) 0x7f0a043b;

  public static final int mediaPickAlbumSelect = (int) 0x7f0a043c;

  public static final int mediaPickArrow = (int) 0x7f0a043d;

  public static final int mediaPickBack = (int) 0x7f0a043e;

  public static final int mediaPickCover = (int) 0x7f0a043f;

  public static final int mediaPickDuration = (int) 0x7f0a0440;

  public static final int mediaPickMask = (int) 0x7f0a0441;

  public static final int mediaPickNext = (int) 0x7f0a0442;

  public static final int mediaPickPhoto = (int) 0x7f0a0443;

  public static final int mediaPickRecyclerView = (int) 0x7f0a0444;

  public static final int mediaPickSelect = (int) 0x7f0a0445;

  public static final int mediaPickVideo = (int) 0x7f0a0446;

  public static final int media_actions = (int) 0x7f0a0447;

  public static final int media_controller_compat_view_tag = (int) 0x7f0a0448;

  public static final int meet_entry = (int) 0x7f0a0449;

  public static final int message = (int) 0x7f0a044a;

  public static final int messageContainer = (int) 0x7f0a044b;

  public static final int messageExtraComment = (int) 0x7f0a044c;

  public static final int messageItemEmotion = (int) 0x7f0a044d;

  public static final int messageListAlbum = (int) 0x7f0a044e;

  public static final int messageListBack = (int) 0x7f0a044f;

  public static final int messageListBottomLayout = (int) 0x7f0a0450;

  public static final int messageListCamera = (int) 0x7f0a0451;

  public static final int messageListContent = (int) 0x7f0a0452;

  public static final int messageListDivider = (int) 0x7f0a0453;

  public static final int messageListEmoji = (int) 0x7f0a0454;

  public static final int messageListGift = (int) 0x7f0a0455;

  public static final int messageListGiftWallView = (int) 0x7f0a0456;

  public static final int messageListHeartBeat = (int) 0x7f0a0457;

  public static final int messageListIntimacy = (int) 0x7f0a0458;

  public static final int messageListIntimacyHeart = (int) 0x7f0a0459;

  public static final int messageListMyAvatar = (int) 0x7f0a045a;

  public static final int messageListName = (int) 0x7f0a045b;

  public static final int messageListOtherAvatar = (int) 0x7f0a045c;

  public static final int messageListRedPacketView = (int) 0x7f0a045d;

  public static final int messageListSendLayout = (int) 0x7f0a045e;

  public static final int messageListSubmit = (int) 0x7f0a045f;

  public static final int messageListText = (int) 0x7f0a0460;

  public static final int messageListTitleLayout = (int) 0x7f0a0461;

  public static final int messageListVoice = (int) 0x7f0a0462;

  public static final int messageSpineView = (int) 0x7f0a0463;

  public static final int message_item_avatar = (int) 0x7f0a0464;

  public static final int message_item_content = (int) 0x7f0a0465;

  public static final int message_item_date = (int) 0x7f0a0466;

  public static final int message_item_error = (int) 0x7f0a0467;

  public static final int message_item_incoming = (int) 0x7f0a0468;

  public static final int message_item_incoming_image = (int) 0x7f0a0469;

  public static final int message_item_incoming_image_delete = (int) 0x7f0a046a;

  public static final int message_item_incoming_text = (int) 0x7f0a046b;

  public static final int message_item_incoming_text_delete = (int) 0x7f0a046c;

  public static final int message_item_incoming_voice = (int) 0x7f0a046d;

  public static final int message_item_incoming_voice_delete = (int) 0x7f0a046e;

  public static final int message_item_outgoing = (int) 0x7f0a046f;

  public static final int message_item_outgoing_image = (int) 0x7f0a0470;

  public static final int message_item_outgoing_image_delete = (int) 0x7f0a0471;

  public static final int message_item_outgoing_text = (int) 0x7f0a0472;

  public static final int message_item_outgoing_text_delete = (int) 0x7f0a0473;

  public static final int message_item_outgoing_voice = (int) 0x7f0a0474;

  public static final int message_item_outgoing_voice_delete = (int) 0x7f0a0475;

  public static final int message_item_read = (int) 0x7f0a0476;

  public static final int message_item_status = (int) 0x7f0a0477;

  public static final int message_item_system_notice_status = (int) 0x7f0a0478;

  public static final int message_item_tip = (int) 0x7f0a0479;

  public static final int message_item_unread = (int) 0x7f0a047a;

  public static final int message_list_more = (int) 0x7f0a047b;

  public static final int message_space_bottom = (int) 0x7f0a047c;

  public static final int message_space_top = (int) 0x7f0a047d;

  public static final int middle = (int) 0x7f0a047e;

  public static final int mini = (int) 0x7f0a047f;

  public static final int minute = (int) 0x7f0a0480;

  public static final int miter = (int) 0x7f0a0481;

  public static final int mixed = (int) 0x7f0a0482;

  public static final int monthPicker_layout_date = (int) 0x7f0a0483;

  public static final int month_grid = (int) 0x7f0a0484;

  public static final int month_navigation_bar = (int) 0x7f0a0485;

  public static final int month_navigation_fragment_toggle = (int) 0x7f0a0486;

  public static final int month_navigation_next = (int) 0x7f0a0487;

  public static final int month_navigation_previous = (int) 0x7f0a0488;

  public static final int month_title = (int) 0x7f0a0489;

  public static final int motion_base = (int) 0x7f0a048a;

  public static final int mtrl_anchor_parent = (int) 0x7f0a048b;

  public static final int mtrl_calendar_day_selector_frame = (int) 0x7f0a048c;

  public static final int mtrl_calendar_days_of_week = (int) 0x7f0a048d;

  public static final int mtrl_calendar_frame = (int) 0x7f0a048e;

  public static final int mtrl_calendar_main_pane = (int) 0x7f0a048f;

  public static final int mtrl_calendar_months = (int) 0x7f0a0490;

  public static final int mtrl_calendar_selection_frame = (int) 0x7f0a0491;

  public static final int mtrl_calendar_text_input_frame = (int) 0x7f0a0492;

  public static final int mtrl_calendar_year_selector_frame = (int) 0x7f0a0493;

  public static final int mtrl_card_checked_layer_id = (int) 0x7f0a0494;

  public static final int mtrl_child_content_container = (int) 0x7f0a0495;

  public static final int mtrl_internal_children_alpha_tag = (int) 0x7f0a0496;

  public static final int mtrl_motion_snapshot_view = (int) 0x7f0a0497;

  public static final int mtrl_picker_fullscreen = (int) 0x7f0a0498;

  public static final int mtrl_picker_header = (int) 0x7f0a0499;

  public static final int mtrl_picker_header_selection_text = (int) 0x7f0a049a;

  public static final int mtrl_picker_header_title_and_selection = (int) 0x7f0a049b;

  public static final int mtrl_picker_header_toggle = (int) 0x7f0a049c;

  public static final int mtrl_picker_text_input_date = (int) 0x7f0a049d;

  public static final int mtrl_picker_text_input_range_end = (int) 0x7f0a049e;

  public static final int mtrl_picker_text_input_range_start = (int) 0x7f0a049f;

  public static final int mtrl_picker_title_text = (int) 0x7f0a04a0;

  public static final int mtrl_view_tag_bottom_padding = (int) 0x7f0a04a1;

  public static final int multi = (int) 0x7f0a04a2;

  public static final int multiply = (int) 0x7f0a04a3;

  public static final int nameTv = (int) 0x7f0a04a4;

  public static final int nav_controller_view_tag = (int) 0x7f0a04a5;

  public static final int nav_host_fragment_container = (int) 0x7f0a04a6;

  public static final int navigation_bar_item_icon_view = (int) 0x7f0a04a7;

  public static final int navigation_bar_item_labels_group = (int) 0x7f0a04a8;

  public static final int navigation_bar_item_large_label_view = (int) 0x7f0a04a9;

  public static final int navigation_bar_item_small_label_view = (int) 0x7f0a04aa;

  public static final int navigation_header_container = (int) 0x7f0a04ab;

  public static final int navigation_user_info = (int) 0x7f0a04ac;

  public static final int negative_button = (int) 0x7f0a04ad;

  public static final int never = (int) 0x7f0a04ae;

  public static final int neverCompleteToEnd = (int) 0x7f0a04af;

  public static final int neverCompleteToStart = (int) 0x7f0a04b0;

  public static final int noReplyNoticeStateView = (int) 0x7f0a04b1;

  public static final int noReplyNoticeUnreadView = (int) 0x7f0a04b2;

  public static final int noReplyView = (int) 0x7f0a04b3;

  public static final int noScroll = (int) 0x7f0a04b4;

  public static final int noState = (int) 0x7f0a04b5;

  public static final int none = (int) 0x7f0a04b6;

  public static final int noneChatBgTv = (int) 0x7f0a04b7;

  public static final int normal = (int) 0x7f0a04b8;

  public static final int north = (int) 0x7f0a04b9;

  public static final int noti_hints = (int) 0x7f0a04ba;

  public static final int noti_hints_hide = (int) 0x7f0a04bb;

  public static final int notification_background = (int) 0x7f0a04bc;

  public static final int notification_main_column = (int) 0x7f0a04bd;

  public static final int notification_main_column_container = (int) 0x7f0a04be;

  public static final int notifyNumTv = (int) 0x7f0a04bf;

  public static final int notifyView = (int) 0x7f0a04c0;

  public static final int nowrap = (int) 0x7f0a04c1;

  public static final int off = (int) 0x7f0a04c2;

  public static final int officialNoticeStateView = (int) 0x7f0a04c3;

  public static final int officialNoticeUnreadView = (int) 0x7f0a04c4;

  public static final int officialView = (int) 0x7f0a04c5;

  public static final int on = (int) 0x7f0a04c6;

  public static final int onInterceptTouchReturnSwipe = (int) 0x7f0a04c7;

  public static final int one = (int) 0x7f0a04c8;

  public static final int onlineDotView = (int) 0x7f0a04c9;

  public static final int onlineNoticeStateView = (int) 0x7f0a04ca;

  public static final int onlineNoticeUnreadView = (int) 0x7f0a04cb;

  public static final int onlineNoticeView = (int) 0x7f0a04cc;

  public static final int outline = (int) 0x7f0a04cd;

  public static final int outward = (int) 0x7f0a04ce;

  public static final int oval = (int) 0x7f0a04cf;

  public static final int overshoot = (int) 0x7f0a04d0;

  public static final int pInfoCollect = (int) 0x7f0a04d1;

  public static final int packed = (int) 0x7f0a04d2;

  public static final int pager = (int) 0x7f0a04d3;

  public static final int parallax = (int) 0x7f0a04d4;

  public static final int parent = (int) 0x7f0a04d5;

  public static final int parentPanel = (int) 0x7f0a04d6;

  public static final int parentRelative = (int) 0x7f0a04d7;

  public static final int parent_matrix = (int) 0x7f0a04d8;

  public static final int password_toggle = (int) 0x7f0a04d9;

  public static final int path = (int) 0x7f0a04da;

  public static final int pathRelative = (int) 0x7f0a04db;

  public static final int pb_cache = (int) 0x7f0a04dc;

  public static final int peekHeight = (int) 0x7f0a04dd;

  public static final int percent = (int) 0x7f0a04de;

  public static final int permissionExplain = (int) 0x7f0a04df;

  public static final int permissionTitle = (int) 0x7f0a04e0;

  public static final int phone_help = (int) 0x7f0a04e1;

  public static final int phone_login_back = (int) 0x7f0a04e2;

  public static final int phone_login_title = (int) 0x7f0a04e3;

  public static final int phone_login_view = (int) 0x7f0a04e4;

  public static final int photoFloatParentView = (int) 0x7f0a04e5;

  public static final int photoInReview = (int) 0x7f0a04e6;

  public static final int photoViewContainer = (int) 0x7f0a04e7;

  public static final int photo_pager_item_iv = (int) 0x7f0a04e8;

  public static final int photo_preview = (int) 0x7f0a04e9;

  public static final int photo_show = (int) 0x7f0a04ea;

  public static final int pin = (int) 0x7f0a04eb;

  public static final int placeholderView = (int) 0x7f0a04ec;

  public static final int position = (int) 0x7f0a04ed;

  public static final int positionPopupContainer = (int) 0x7f0a04ee;

  public static final int postAdd = (int) 0x7f0a04ef;

  public static final int postCover = (int) 0x7f0a04f0;

  public static final int postDel = (int) 0x7f0a04f1;

  public static final int postLayout = (int) 0x7f0a04f2;

  public static final int preview = (int) 0x7f0a04f3;

  public static final int previewChatBgUseBtn = (int) 0x7f0a04f4;

  public static final int profile = (int) 0x7f0a04f5;

  /**
   * progressBar (0x7f0a04f6) and progress_bar (0x7f0a04f7) are adjacent, distinct ids.
   */
  public static final int progressBar = (int) 0x7f0a04f6;

  public static final int progress_bar = (int) 0x7f0a04f7;

  public static final int progress_circular = (int) 0x7f0a04f8;

  public static final int progress_horizontal = (int) 0x7f0a04f9;

  public static final int province = (int) 0x7f0a04fa;

  public static final int ptr_classic_header_rotate_view = (int) 0x7f0a04fb;

  public static final int ptr_classic_header_rotate_view_header_last_update = (int) 0x7f0a04fc;

  public static final int ptr_classic_header_rotate_view_header_text = (int) 0x7f0a04fd;

  public static final int ptr_classic_header_rotate_view_header_title = (int) 0x7f0a04fe;

  public static final int ptr_classic_header_rotate_view_progressbar = (int) 0x7f0a04ff;

  public static final int qrClose = (int) 0x7f0a0500;

  public static final int qrCode = (int) 0x7f0a0501;

  public static final int qrDescription = (int) 0x7f0a0502;

  public static final int qrSave = (int) 0x7f0a0503;

  public static final int query = (int) 0x7f0a0504;

  public static final int radial = (int) 0x7f0a0505;

  public static final int radio = (int) 0x7f0a0506;

  public static final int rankCrown = (int) 0x7f0a0507;

  public static final int ratio = (int) 0x7f0a0508;

  public static final int rbtn = (int) 0x7f0a0509;

  public static final int realNameAuth = (int) 0x7f0a050a;

  public static final int realPeopleView = (int) 0x7f0a050b;

  public static final int receiveMatchView = (int) 0x7f0a050c;

  public static final int rechargeMask = (int) 0x7f0a050d;

  public static final int record = (int) 0x7f0a050e;

  public static final int recordExample = (int) 0x7f0a050f;

  public static final int recover = (int) 0x7f0a0510;

  public static final int rectangle = (int) 0x7f0a0511;

  public static final int rectangles = (int) 0x7f0a0512;

  /**
   * recycleView (0x513), recycle_view (0x514) and recyclerView (0x515) are three consecutive ids
   * with near-identical names. A lookup through the wrong one returns null rather than a nearby
   * view.
   */
  public static final int recycleView = (int) 0x7f0a0513;

  public static final int recycle_view = (int) 0x7f0a0514;

  public static final int recyclerView = (int) 0x7f0a0515;

  public static final int redPkgEntryView = (int) 0x7f0a0516;

  public static final int rel_actionbar = (int) 0x7f0a0517;

  public static final int replyContentEdit = (int) 0x7f0a0518;

  public static final int replyLayoutHideIc = (int) 0x7f0a0519;

  public static final int reshot = (int) 0x7f0a051a;

  public static final int resultBg = (int) 0x7f0a051b;

  public static final int reverseSawtooth = (int) 0x7f0a051c;

  public static final int right = (int) 0x7f0a051d;

  public static final int rightBtn = (int) 0x7f0a051e;

  public static final int rightToLeft = (int) 0x7f0a051f;

  public static final int right_icon = (int) 0x7f0a0520;

  public static final int right_left = (int) 0x7f0a0521;

  public static final int right_side = (int) 0x7f0a0522;

  public static final int right_txt = (int) 0x7f0a0523;

  public static final int rl_banner_root = (int) 0x7f0a0524;

  public static final int rl_inapp_notify = (int) 0x7f0a0525;

  public static final int rl_sort = (int) 0x7f0a0526;

  public static final int root = (int) 0x7f0a0527;

  public static final int rootLayout = (int) 0x7f0a0528;

  public static final int rootViewItemChatList = (int) 0x7f0a0529;

  public static final int root_view = (int) 0x7f0a052a;

  public static final int round = (int) 0x7f0a052b;

  public static final int rounded = (int) 0x7f0a052c;

  public static final int row = (int) 0x7f0a052d;

  public static final int row_index_key = (int) 0x7f0a052e;

  public static final int row_reverse = (int) 0x7f0a052f;

  public static final int rtl = (int) 0x7f0a0530;

  public static final int rtv_msg_tip = (int) 0x7f0a0531;

  public static final int rv = (int) 0x7f0a0532;

  public static final int rv_comment = (int) 0x7f0a0533;

  public static final int rv_gift = (int) 0x7f0a0534;

  public static final int rv_reply = (int) 0x7f0a0535;

  public static final int rv_sat = (int) 0x7f0a0536;

  public static final int rv_uns = (int) 0x7f0a0537;

  public static final int sample = (int) 0x7f0a0538;

  public static final int save_non_transition_alpha = (int) 0x7f0a0539;

  public static final int save_overlay_view = (int) 0x7f0a053a;

  public static final int sawtooth = (int) 0x7f0a053b;

  public static final int scale = (int) 0x7f0a053c;

  public static final int screen = (int) 0x7f0a053d;

  public static final int script_back = (int) 0x7f0a053e;

  public static final int script_background = (int) 0x7f0a053f;

  public static final int script_empty = (int) 0x7f0a0540;

  public static final int script_image = (int) 0x7f0a0541;

  public static final int script_item_cover = (int) 0x7f0a0542;

  public static final int script_item_ellipsize = (int) 0x7f0a0543;

  public static final int script_item_scenario = (int) 0x7f0a0544;

  public static final int script_item_select = (int) 0x7f0a0545;

  public static final int script_list = (int) 0x7f0a0546;

  public static final int script_list_empty = (int) 0x7f0a0547;

  public static final int script_list_footer = (int) 0x7f0a0548;

  public static final int script_list_item = (int) 0x7f0a0549;

  public static final int script_pager = (int) 0x7f0a054a;

  public static final int script_tab = (int) 0x7f0a054b;

  public static final int scroll = (int) 0x7f0a054c;

  public static final int scrollIndicatorDown = (int) 0x7f0a054d;

  public static final int scrollIndicatorUp = (int) 0x7f0a054e;

  /**
   * scrollView (0x7f0a054f) and scroll_view (0x7f0a0550) are distinct ids.
   */
  public static final int scrollView = (int) 0x7f0a054f;

  public static final int scroll_view = (int) 0x7f0a0550;

  public static final int scroll_view_voice_example = (int) 0x7f0a0551;

  public static final int scrollable = (int) 0x7f0a0552;

  public static final int sdv = (int) 0x7f0a0553;

  public static final int sdv_bg = (int) 0x7f0a0554;

  public static final int sdv_cover = (int) 0x7f0a0555;

  public static final int sdv_head = (int) 0x7f0a0556;

  public static final int sdv_intimacy = (int) 0x7f0a0557;

  public static final int sdv_left = (int) 0x7f0a0558;

  public static final int sdv_level = (int) 0x7f0a0559;

  public static final int sdv_like_anim = (int) 0x7f0a055a;

  public static final int sdv_meet_head = (int) 0x7f0a055b;

  public static final int sdv_owner_head = (int) 0x7f0a055c;

  public static final int sdv_right = (int) 0x7f0a055d;

  public static final int sdv_single = (int) 0x7f0a055e;

  public static final int sdv_ta_head = (int) 0x7f0a055f;

  public static final int sdv_user_1 = (int) 0x7f0a0560;

  public static final int sdv_user_2 = (int) 0x7f0a0561;

  public static final int sdv_user_3 = (int) 0x7f0a0562;

  public static final int search_badge = (int) 0x7f0a0563;

  public static final int search_bar = (int) 0x7f0a0564;

  public static final int search_button = (int) 0x7f0a0565;

  public static final int search_close_btn = (int) 0x7f0a0566;

  public static final int search_content = (int) 0x7f0a0567;

  public static final int search_edit_frame = (int) 0x7f0a0568;

  public static final int search_go_btn = (int) 0x7f0a0569;

  public static final int search_mag_icon = (int) 0x7f0a056a;

  public static final int search_plate = (int) 0x7f0a056b;

  public static final int search_src_text = (int) 0x7f0a056c;

  public static final int search_voice_btn = (int) 0x7f0a056d;

  public static final int seeBarGroup = (int) 0x7f0a056e;

  public static final int seekbar_volume_music = (int) 0x7f0a056f;

  public static final int seekbar_volume_voice = (int) 0x7f0a0570;

  public static final int selectCityDW = (int) 0x7f0a0571;

  public static final int selectGreetWordsBgView = (int) 0x7f0a0572;

  public static final int selectGreetWordsGroup = (int) 0x7f0a0573;

  public static final int select_dialog_listview = (int) 0x7f0a0574;

  public static final int select_frame = (int) 0x7f0a0575;

  public static final int selected = (int) 0x7f0a0576;

  public static final int selection_type = (int) 0x7f0a0577;

  public static final int sendFreeGift = (int) 0x7f0a0578;

  public static final int sendFreeGiftIcon = (int) 0x7f0a0579;

  public static final int sendGiftTopBackground = (int) 0x7f0a057a;

  public static final int sendLoveLetterIv = (int) 0x7f0a057b;

  public static final int sensors_analytics_tag_view_activity = (int) 0x7f0a057c;

  public static final int settingEntryView = (int) 0x7f0a057d;

  public static final int settingLayout = (int) 0x7f0a057e;

  public static final int settingView = (int) 0x7f0a057f;

  public static final int setting_version = (int) 0x7f0a0580;

  public static final int share_grid_view = (int) 0x7f0a0581;

  public static final int share_icon_list = (int) 0x7f0a0582;

  public static final int sharedValueSet = (int) 0x7f0a0583;

  public static final int sharedValueUnset = (int) 0x7f0a0584;

  public static final int shortcut = (int) 0x7f0a0585;

  public static final int shot = (int) 0x7f0a0586;

  public static final int showCustom = (int) 0x7f0a0587;

  public static final int showHome = (int) 0x7f0a0588;

  public static final int showTitle = (int) 0x7f0a0589;

  public static final int signInConfirm = (int) 0x7f0a058a;

  public static final int signInContent = (int) 0x7f0a058b;

  /**
   * signInDay1 to signInDay7 happen to be consecutive (0x58c to 0x592), so signInDay1 + 6 equals
   * signInDay7 today. That breaks as soon as a name such as signInDay10 is added, because it would
   * sort between Day1 and Day2.
   */
  public static final int signInDay1 = (int) 0x7f0a058c;

  public static final int signInDay2 = (int) 0x7f0a058d;

  public static final int signInDay3 = (int) 0x7f0a058e;

  public static final int signInDay4 = (int) 0x7f0a058f;

  public static final int signInDay5 = (int) 0x7f0a0590;

  public static final int signInDay6 = (int) 0x7f0a0591;

  public static final int signInDay7 = (int) 0x7f0a0592;

  public static final int signInDayImage = (int) 0x7f0a0593;

  public static final int signInDayText = (int) 0x7f0a0594;

  public static final int signInText = (int) 0x7f0a0595;

  public static final int signInTitle = (int) 0x7f0a0596;

  public static final int sign_view = (int) 0x7f0a0597;

  public static final int signinEntryView = (int) 0x7f0a0598;

  public static final int sin = (int) 0x7f0a0599;

  public static final int single = (int) 0x7f0a059a;

  public static final int siv_open = (int) 0x7f0a059b;

  public static final int size_only = (int) 0x7f0a059c;

  public static final int skipCollapsed = (int) 0x7f0a059d;

  public static final int skipped = (int) 0x7f0a059e;

  public static final int slide = (int) 0x7f0a059f;

  public static final int smart = (int) 0x7f0a05a0;

  public static final int smartRefresh = (int) 0x7f0a05a1;

  public static final int smoothSeekBar = (int) 0x7f0a05a2;

  public static final int snackbar_action = (int) 0x7f0a05a3;

  public static final int snackbar_text = (int) 0x7f0a05a4;

  public static final int snap = (int) 0x7f0a05a5;

  public static final int snapMargins = (int) 0x7f0a05a6;

  public static final int soft_input_layout = (int) 0x7f0a05a7;

  public static final int solid = (int) 0x7f0a05a8;

  public static final int solid_line = (int) 0x7f0a05a9;

  public static final int south = (int) 0x7f0a05aa;

  public static final int space = (int) 0x7f0a05ab;

  public static final int space2 = (int) 0x7f0a05ac;

  public static final int space_around = (int) 0x7f0a05ad;

  public static final int space_between = (int) 0x7f0a05ae;

  public static final int space_evenly = (int) 0x7f0a05af;

  public static final int spacer = (int) 0x7f0a05b0;

  public static final int special_effects_controller_view_tag = (int) 0x7f0a05b1;

  public static final int specify = (int) 0x7f0a05b2;

  public static final int spherical_gl_surface_view = (int) 0x7f0a05b3;

  public static final int spline = (int) 0x7f0a05b4;

  public static final int split_action_bar = (int) 0x7f0a05b5;

  public static final int spread = (int) 0x7f0a05b6;

  public static final int spread_inside = (int) 0x7f0a05b7;

  public static final int spring = (int) 0x7f0a05b8;

  public static final int square = (int) 0x7f0a05b9;

  public static final int src_atop = (int) 0x7f0a05ba;

  public static final int src_in = (int) 0x7f0a05bb;

  public static final int src_over = (int) 0x7f0a05bc;

  public static final int srl = (int) 0x7f0a05bd;

  public static final int srl_footer = (int) 0x7f0a05be;

  public static final int srl_tag = (int) 0x7f0a05bf;

  public static final int ssdvBg = (int) 0x7f0a05c0;

  public static final int ssdvGiftIc = (int) 0x7f0a05c1;

  public static final int ssdvGuardInviteBg = (int) 0x7f0a05c2;

  public static final int ssdvSingleBtnBg = (int) 0x7f0a05c3;

  public static final int standard = (int) 0x7f0a05c4;

  public static final int start = (int) 0x7f0a05c5;

  public static final int startHorizontal = (int) 0x7f0a05c6;

  public static final int startLine = (int) 0x7f0a05c7;

  public static final int startToEnd = (int) 0x7f0a05c8;

  public static final int startVertical = (int) 0x7f0a05c9;

  public static final int staticLayout = (int) 0x7f0a05ca;

  public static final int staticPostLayout = (int) 0x7f0a05cb;

  public static final int static_view = (int) 0x7f0a05cc;

  public static final int status = (int) 0x7f0a05cd;

  public static final int statusBarSpace = (int) 0x7f0a05ce;

  public static final int status_bar_latest_event_content = (int) 0x7f0a05cf;

  public static final int stop = (int) 0x7f0a05d0;

  public static final int stretch = (int) 0x7f0a05d1;

  public static final int styleVp = (int) 0x7f0a05d2;

  public static final int styleVpTab = (int) 0x7f0a05d3;

  public static final int sub_title = (int) 0x7f0a05d4;

  public static final int submenuarrow = (int) 0x7f0a05d5;

  public static final int submit_area = (int) 0x7f0a05d6;

  public static final int subtitle = (int) 0x7f0a05d7;

  public static final int supportScrollUp = (int) 0x7f0a05d8;

  public static final int surface_view = (int) 0x7f0a05d9;

  public static final int svGiftIcon = (int) 0x7f0a05da;

  public static final int svga = (int) 0x7f0a05db;

  public static final int svgaAnimImage = (int) 0x7f0a05dc;

  public static final int svgaAnimImage1 = (int) 0x7f0a05dd;

  public static final int svgaBg = (int) 0x7f0a05de;

  public static final int svgaHeart = (int) 0x7f0a05df;

  public static final int svgaLeft = (int) 0x7f0a05e0;

  public static final int svgaView = (int) 0x7f0a05e1;

  public static final int svga_anim = (int) 0x7f0a05e2;

  public static final int svga_btn = (int) 0x7f0a05e3;

  public static final int svga_float_screen = (int) 0x7f0a05e4;

  public static final int svga_open = (int) 0x7f0a05e5;

  public static final int svga_request_manager = (int) 0x7f0a05e6;

  public static final int svga_stub = (int) 0x7f0a05e7;

  public static final int svga_view = (int) 0x7f0a05e8;

  public static final int sweep = (int) 0x7f0a05e9;

  public static final int switcher = (int) 0x7f0a05ea;

  public static final int tabDrawableBottom = (int) 0x7f0a05eb;

  public static final int tabMode = (int) 0x7f0a05ec;

  public static final int tabName = (int) 0x7f0a05ed;

  public static final int tab_city = (int) 0x7f0a05ee;

  public static final int tab_controller = (int) 0x7f0a05ef;

  public static final int tab_hot = (int) 0x7f0a05f0;

  public static final int tab_layout = (int) 0x7f0a05f1;

  public static final int tab_left = (int) 0x7f0a05f2;

  public static final int tab_new = (int) 0x7f0a05f3;

  public static final int tab_right = (int) 0x7f0a05f4;

  public static final int tabs = (int) 0x7f0a05f5;

  public static final int tagInfoTv = (int) 0x7f0a05f6;

  public static final int tagLayout = (int) 0x7f0a05f7;

  /**
   * The tag_ ids are also valid keys for View.setTag(int, Object). Because the values are
   * distinct, two keys from this class never overwrite each other's tag on the same view.
   */
  public static final int tag_accessibility_actions = (int) 0x7f0a05f8;

  public static final int tag_accessibility_clickable_spans = (int) 0x7f0a05f9;

  public static final int tag_accessibility_heading = (int) 0x7f0a05fa;

  public static final int tag_accessibility_pane_title = (int) 0x7f0a05fb;

  public static final int tag_on_apply_window_listener = (int) 0x7f0a05fc;

  public static final int tag_on_receive_content_listener = (int) 0x7f0a05fd;

  public static final int tag_on_receive_content_mime_types = (int) 0x7f0a05fe;

  public static final int tag_screen_reader_focusable = (int) 0x7f0a05ff;

  public static final int tag_state_description = (int) 0x7f0a0600;

  public static final int tag_transition_group = (int) 0x7f0a0601;

  public static final int tag_unhandled_key_event_manager = (int) 0x7f0a0602;

  public static final int tag_unhandled_key_listeners = (int) 0x7f0a0603;

  public static final int tag_window_insets_animation_callback = (int) 0x7f0a0604;

  public static final int takeFreeGift = (int) 0x7f0a0605;

  public static final int taskEntryView = (int) 0x7f0a0606;

  public static final int taskEntryViewTextTv = (int) 0x7f0a0607;

  public static final int teenagerSetting = (int) 0x7f0a0608;

  public static final int temp1 = (int) 0x7f0a0609;

  public static final int temp2 = (int) 0x7f0a060a;

  public static final int test_checkbox_android_button_tint = (int) 0x7f0a060b;

  public static final int test_checkbox_app_button_tint = (int) 0x7f0a060c;

  public static final int test_radiobutton_android_button_tint = (int) 0x7f0a060d;

  public static final int test_radiobutton_app_button_tint = (int) 0x7f0a060e;

  public static final int text = (int) 0x7f0a060f;

  public static final int text2 = (int) 0x7f0a0610;

  public static final int textCount = (int) 0x7f0a0611;

  public static final int textDelete = (int) 0x7f0a0612;

  public static final int textEditText = (int) 0x7f0a0613;

  public static final int textEnd = (int) 0x7f0a0614;

  public static final int textSpacerNoButtons = (int) 0x7f0a0615;

  public static final int textSpacerNoTitle = (int) 0x7f0a0616;

  public static final int textStart = (int) 0x7f0a0617;

  public static final int textTop = (int) 0x7f0a0618;

  public static final int text_content = (int) 0x7f0a0619;

  public static final int text_input_end_icon = (int) 0x7f0a061a;

  public static final int text_input_error_icon = (int) 0x7f0a061b;

  public static final int text_input_start_icon = (int) 0x7f0a061c;

  public static final int text_tip = (int) 0x7f0a061d;

  public static final int textinput_counter = (int) 0x7f0a061e;

  public static final int textinput_error = (int) 0x7f0a061f;

  public static final int textinput_helper_text = (int) 0x7f0a0620;

  public static final int textinput_placeholder = (int) 0x7f0a0621;

  public static final int textinput_prefix_text = (int) 0x7f0a0622;

  public static final int textinput_suffix_text = (int) 0x7f0a0623;

  public static final int texture = (int) 0x7f0a0624;

  /**
   * textureView (0x7f0a0625) and texture_view (0x7f0a0627) are separate ids, with texture_live
   * between them.
   */
  public static final int textureView = (int) 0x7f0a0625;

  public static final int texture_live = (int) 0x7f0a0626;

  public static final int texture_view = (int) 0x7f0a0627;

  public static final int thirdPartySdks = (int) 0x7f0a0628;

  public static final int thumbnail = (int) 0x7f0a0629;

  public static final int time = (int) 0x7f0a062a;

  public static final int time_tips = (int) 0x7f0a062b;

  public static final int timelineNotifyAvatar = (int) 0x7f0a062c;

  public static final int timelineNotifyCover = (int) 0x7f0a062d;

  public static final int timelineNotifyEmptyView = (int) 0x7f0a062e;

  public static final int timelineNotifyLike = (int) 0x7f0a062f;

  public static final int timelineNotifyName = (int) 0x7f0a0630;

  public static final int timelineNotifyNetWorkView = (int) 0x7f0a0631;

  public static final int timelineNotifyRecyclerView = (int) 0x7f0a0632;

  public static final int timelineNotifySmartRefreshLayout = (int) 0x7f0a0633;

  public static final int timelineNotifyTime = (int) 0x7f0a0634;

  public static final int timelinePostContent = (int) 0x7f0a0635;

  public static final int timelinePostContentLength = (int) 0x7f0a0636;

  public static final int timelinePostRecyclerView = (int) 0x7f0a0637;

  public static final int tip1 = (int) 0x7f0a0638;

  public static final int tip2 = (int) 0x7f0a0639;

  public static final int tipHomeFloat = (int) 0x7f0a063a;

  public static final int tipHomeFloatClose = (int) 0x7f0a063b;

  public static final int tipHomeFloatOpen = (int) 0x7f0a063c;

  public static final int tip_title = (int) 0x7f0a063d;

  public static final int tips = (int) 0x7f0a063e;

  public static final int tips_view = (int) 0x7f0a063f;

  /**
   * title, titleBar (0x7f0a0642), title_bar (0x7f0a0646), tvTitle (0x7f0a06d2) and tv_title
   * (0x7f0a07b5) are five distinct ids.
   */
  public static final int title = (int) 0x7f0a0640;

  public static final int titleBack = (int) 0x7f0a0641;

  public static final int titleBar = (int) 0x7f0a0642;

  public static final int titleDividerNoCustom = (int) 0x7f0a0643;

  public static final int titleGuideline = (int) 0x7f0a0644;

  public static final int titleName = (int) 0x7f0a0645;

  public static final int title_bar = (int) 0x7f0a0646;

  public static final int title_container = (int) 0x7f0a0647;

  public static final int title_mask = (int) 0x7f0a0648;

  public static final int title_template = (int) 0x7f0a0649;

  public static final int tlTeaseOrChatView = (int) 0x7f0a064a;

  public static final int tl_br = (int) 0x7f0a064b;

  public static final int toFloating = (int) 0x7f0a064c;

  public static final int toast_text = (int) 0x7f0a064d;

  public static final int toggle = (int) 0x7f0a064e;

  public static final int tool_bar = (int) 0x7f0a064f;

  public static final int top = (int) 0x7f0a0650;

  public static final int topPanel = (int) 0x7f0a0651;

  public static final int top_bottom = (int) 0x7f0a0652;

  public static final int top_container = (int) 0x7f0a0653;

  public static final int topbar = (int) 0x7f0a0654;

  public static final int touch = (int) 0x7f0a0655;

  public static final int touch_outside = (int) 0x7f0a0656;

  public static final int tr_bl = (int) 0x7f0a0657;

  public static final int transitionToEnd = (int) 0x7f0a0658;

  public static final int transitionToStart = (int) 0x7f0a0659;

  public static final int transition_current_scene = (int) 0x7f0a065a;

  public static final int transition_layout_save = (int) 0x7f0a065b;

  public static final int transition_position = (int) 0x7f0a065c;

  public static final int transition_scene_layoutid_cache = (int) 0x7f0a065d;

  public static final int transition_transform = (int) 0x7f0a065e;

  public static final int triangle = (int) 0x7f0a065f;

  public static final int tv = (int) 0x7f0a0660;

  public static final int tvAddAudioContent = (int) 0x7f0a0661;

  public static final int tvAddTextContent = (int) 0x7f0a0662;

  public static final int tvAge = (int) 0x7f0a0663;

  public static final int tvAnswer = (int) 0x7f0a0664;

  public static final int tvAuthenticate = (int) 0x7f0a0665;

  public static final int tvBack = (int) 0x7f0a0666;

  public static final int tvBarTitle = (int) 0x7f0a0667;

  public static final int tvBaseEmpty = (int) 0x7f0a0668;

  public static final int tvBeautyEyeEnlarge = (int) 0x7f0a0669;

  public static final int tvBeautyFaceThin = (int) 0x7f0a066a;

  public static final int tvBeautySetting = (int) 0x7f0a066b;

  public static final int tvBeautySmooth = (int) 0x7f0a066c;

  public static final int tvBeautyWhite = (int) 0x7f0a066d;

  public static final int tvCallerInfo = (int) 0x7f0a066e;

  public static final int tvCallerName = (int) 0x7f0a066f;

  public static final int tvCancel = (int) 0x7f0a0670;

  public static final int tvCenterBtnContent = (int) 0x7f0a0671;

  public static final int tvCenterContent = (int) 0x7f0a0672;

  public static final int tvCenterTitle = (int) 0x7f0a0673;

  public static final int tvChat = (int) 0x7f0a0674;

  public static final int tvCloseContent = (int) 0x7f0a0675;

  public static final int tvConfirm = (int) 0x7f0a0676;

  /**
   * tvContent1 to tvContent3 are consecutive (0x678 to 0x67a), but tvContentFirst and
   * tvContentSecond follow right after. Any new tvContent name may land inside that run.
   */
  public static final int tvContent = (int) 0x7f0a0677;

  public static final int tvContent1 = (int) 0x7f0a0678;

  public static final int tvContent2 = (int) 0x7f0a0679;

  public static final int tvContent3 = (int) 0x7f0a067a;

  public static final int tvContentFirst = (int) 0x7f0a067b;

  public static final int tvContentSecond = (int) 0x7f0a067c;

  public static final int tvCountdown = (int) 0x7f0a067d;

  public static final int tvCouponInfo = (int) 0x7f0a067e;

  public static final int tvDeleteReply = (int) 0x7f0a067f;

  public static final int tvDescription = (int) 0x7f0a0680;

  public static final int tvEmpty = (int) 0x7f0a0681;

  public static final int tvFaceLevel = (int) 0x7f0a0682;

  public static final int tvFailed = (int) 0x7f0a0683;

  public static final int tvFemale = (int) 0x7f0a0684;

  public static final int tvFinish = (int) 0x7f0a0685;

  public static final int tvFloatWindowStatus = (int) 0x7f0a0686;

  public static final int tvForbidTips = (int) 0x7f0a0687;

  public static final int tvFreeGiftContent = (int) 0x7f0a0688;

  public static final int tvFreeGiftName = (int) 0x7f0a0689;

  public static final int tvFreeGiftNewPrice = (int) 0x7f0a068a;

  public static final int tvFreeGiftPrice = (int) 0x7f0a068b;

  public static final int tvFreeGiftPriceLine = (int) 0x7f0a068c;

  public static final int tvGiftName = (int) 0x7f0a068d;

  public static final int tvGold = (int) 0x7f0a068e;

  public static final int tvGoldNum = (int) 0x7f0a068f;

  public static final int tvGoto = (int) 0x7f0a0690;

  public static final int tvGreetStatus = (int) 0x7f0a0691;

  public static final int tvGreetWords = (int) 0x7f0a0692;

  public static final int tvGuardContent = (int) 0x7f0a0693;

  public static final int tvGuardContentMale = (int) 0x7f0a0694;

  /**
   * tvGuardTypeContent1 to 5 currently occupy 0x695 to 0x699 in order. Index arithmetic on them
   * only holds until a name like tvGuardTypeContent10 sorts in.
   */
  public static final int tvGuardTypeContent1 = (int) 0x7f0a0695;

  public static final int tvGuardTypeContent2 = (int) 0x7f0a0696;

  public static final int tvGuardTypeContent3 = (int) 0x7f0a0697;

  public static final int tvGuardTypeContent4 = (int) 0x7f0a0698;

  public static final int tvGuardTypeContent5 = (int) 0x7f0a0699;

  public static final int tvGuardTypeDesc1 = (int) 0x7f0a069a;

  public static final int tvGuardTypeGold1 = (int) 0x7f0a069b;

  public static final int tvGuardTypeGold1Del = (int) 0x7f0a069c;

  public static final int tvGuardTypeGold2 = (int) 0x7f0a069d;

  public static final int tvHangup = (int) 0x7f0a069e;

  public static final int tvHeader = (int) 0x7f0a069f;

  public static final int tvHeaderTips = (int) 0x7f0a06a0;

  public static final int tvIntimacy = (int) 0x7f0a06a1;

  public static final int tvIntoNoReplyAty = (int) 0x7f0a06a2;

  public static final int tvLastMsg = (int) 0x7f0a06a3;

  public static final int tvLeftBtnContent = (int) 0x7f0a06a4;

  public static final int tvLimit = (int) 0x7f0a06a5;

  public static final int tvLinkTimeTips = (int) 0x7f0a06a6;

  public static final int tvLoadMore = (int) 0x7f0a06a7;

  public static final int tvMale = (int) 0x7f0a06a8;

  public static final int tvManage = (int) 0x7f0a06a9;

  public static final int tvMsgContent = (int) 0x7f0a06aa;

  public static final int tvNewPrice = (int) 0x7f0a06ab;

  public static final int tvNewVideoTip = (int) 0x7f0a06ac;

  public static final int tvNick = (int) 0x7f0a06ad;

  public static final int tvNickName = (int) 0x7f0a06ae;

  public static final int tvNum = (int) 0x7f0a06af;

  public static final int tvOnlineStatus = (int) 0x7f0a06b0;

  public static final int tvOpenContent = (int) 0x7f0a06b1;

  public static final int tvOriginalGold = (int) 0x7f0a06b2;

  public static final int tvOriginalNickname = (int) 0x7f0a06b3;

  public static final int tvOriginalPrice = (int) 0x7f0a06b4;

  public static final int tvPriceTitle = (int) 0x7f0a06b5;

  public static final int tvRate = (int) 0x7f0a06b6;

  public static final int tvRateUnit = (int) 0x7f0a06b7;

  public static final int tvRealNameTip = (int) 0x7f0a06b8;

  public static final int tvReceiveName = (int) 0x7f0a06b9;

  public static final int tvRechargeTip = (int) 0x7f0a06ba;

  public static final int tvRefuse = (int) 0x7f0a06bb;

  public static final int tvReplyText = (int) 0x7f0a06bc;

  public static final int tvReport = (int) 0x7f0a06bd;

  public static final int tvRightBtnContent = (int) 0x7f0a06be;

  public static final int tvSelectGreetWords = (int) 0x7f0a06bf;

  public static final int tvSendName = (int) 0x7f0a06c0;

  public static final int tvSetGreet = (int) 0x7f0a06c1;

  public static final int tvSetGreetWordEntry = (int) 0x7f0a06c2;

  public static final int tvSettingBeauty = (int) 0x7f0a06c3;

  public static final int tvSlogan = (int) 0x7f0a06c4;

  public static final int tvStrike = (int) 0x7f0a06c5;

  public static final int tvSubmit = (int) 0x7f0a06c6;

  public static final int tvTabName = (int) 0x7f0a06c7;

  public static final int tvTabRedPoint = (int) 0x7f0a06c8;

  public static final int tvTagName = (int) 0x7f0a06c9;

  public static final int tvText = (int) 0x7f0a06ca;

  public static final int tvTime = (int) 0x7f0a06cb;

  public static final int tvTimeCountdown = (int) 0x7f0a06cc;

  public static final int tvTip = (int) 0x7f0a06cd;

  public static final int tvTip2 = (int) 0x7f0a06ce;

  public static final int tvTipsDes = (int) 0x7f0a06cf;

  public static final int tvTipsText = (int) 0x7f0a06d0;

  public static final int tvTipsTitle = (int) 0x7f0a06d1;

  /**
   * tvTitle, tvTitle1 and tvTitle2 are consecutive, and then tvTitleSingleBtn1 to 3 follow. In
   * ASCII, digits (0x30 to 0x39) sort before letters, which puts the numbered names first.
   */
  public static final int tvTitle = (int) 0x7f0a06d2;

  public static final int tvTitle1 = (int) 0x7f0a06d3;

  public static final int tvTitle2 = (int) 0x7f0a06d4;

  public static final int tvTitleSingleBtn1 = (int) 0x7f0a06d5;

  public static final int tvTitleSingleBtn2 = (int) 0x7f0a06d6;

  public static final int tvTitleSingleBtn3 = (int) 0x7f0a06d7;

  /**
   * tvUid (0x7f0a06d8) and tv_uid (0x7f0a07bc) are distinct ids. The camelCase 'tv' names all sort
   * before the 'tv_' ones because uppercase letters come before '_'.
   */
  public static final int tvUid = (int) 0x7f0a06d8;

  public static final int tvUserName = (int) 0x7f0a06d9;

  public static final int tvUserPhotoTips = (int) 0x7f0a06da;

  public static final int tvVideoInvite = (int) 0x7f0a06db;

  public static final int tvVideoTip = (int) 0x7f0a06dc;

  public static final int tvWebTitle = (int) 0x7f0a06dd;

  public static final int tv_act_desc = (int) 0x7f0a06de;

  public static final int tv_action = (int) 0x7f0a06df;

  public static final int tv_age = (int) 0x7f0a06e0;

  public static final int tv_age_city_job = (int) 0x7f0a06e1;

  public static final int tv_agreement = (int) 0x7f0a06e2;

  public static final int tv_auth = (int) 0x7f0a06e3;

  public static final int tv_background = (int) 0x7f0a06e4;

  public static final int tv_beauty = (int) 0x7f0a06e5;

  public static final int tv_block = (int) 0x7f0a06e6;

  public static final int tv_bonus = (int) 0x7f0a06e7;

  public static final int tv_bottom = (int) 0x7f0a06e8;

  public static final int tv_btn = (int) 0x7f0a06e9;

  public static final int tv_cache = (int) 0x7f0a06ea;

  public static final int tv_call_duration = (int) 0x7f0a06eb;

  public static final int tv_call_type = (int) 0x7f0a06ec;

  public static final int tv_camera = (int) 0x7f0a06ed;

  public static final int tv_cancel = (int) 0x7f0a06ee;

  public static final int tv_change = (int) 0x7f0a06ef;

  public static final int tv_charge = (int) 0x7f0a06f0;

  public static final int tv_charm = (int) 0x7f0a06f1;

  public static final int tv_charm_num = (int) 0x7f0a06f2;

  public static final int tv_chat_back = (int) 0x7f0a06f3;

  public static final int tv_clear = (int) 0x7f0a06f4;

  public static final int tv_click_left = (int) 0x7f0a06f5;

  public static final int tv_click_right = (int) 0x7f0a06f6;

  public static final int tv_close = (int) 0x7f0a06f7;

  public static final int tv_coin_value = (int) 0x7f0a06f8;

  public static final int tv_comment = (int) 0x7f0a06f9;

  public static final int tv_common_tip = (int) 0x7f0a06fa;

  public static final int tv_complete = (int) 0x7f0a06fb;

  public static final int tv_confirm = (int) 0x7f0a06fc;

  public static final int tv_constellation = (int) 0x7f0a06fd;

  public static final int tv_content = (int) 0x7f0a06fe;

  public static final int tv_content_1 = (int) 0x7f0a06ff;

  public static final int tv_content_2 = (int) 0x7f0a0700;

  public static final int tv_continue_send = (int) 0x7f0a0701;

  public static final int tv_copy = (int) 0x7f0a0702;

  public static final int tv_cost = (int) 0x7f0a0703;

  public static final int tv_count_down = (int) 0x7f0a0704;

  public static final int tv_count_down_num = (int) 0x7f0a0705;

  public static final int tv_count_down_tip = (int) 0x7f0a0706;

  public static final int tv_cover_tips = (int) 0x7f0a0707;

  public static final int tv_create_live = (int) 0x7f0a0708;

  public static final int tv_currency = (int) 0x7f0a0709;

  public static final int tv_custom_service = (int) 0x7f0a070a;

  public static final int tv_customer_entry = (int) 0x7f0a070b;

  public static final int tv_date = (int) 0x7f0a070c;

  public static final int tv_debug_tips = (int) 0x7f0a070d;

  public static final int tv_delete = (int) 0x7f0a070e;

  public static final int tv_des = (int) 0x7f0a070f;

  public static final int tv_desc = (int) 0x7f0a0710;

  public static final int tv_desc_1 = (int) 0x7f0a0711;

  public static final int tv_desc_2 = (int) 0x7f0a0712;

  public static final int tv_discount = (int) 0x7f0a0713;

  public static final int tv_discount_tip = (int) 0x7f0a0714;

  public static final int tv_distance = (int) 0x7f0a0715;

  public static final int tv_edit_mask_tip = (int) 0x7f0a0716;

  public static final int tv_empty = (int) 0x7f0a0717;

  public static final int tv_empty_tips = (int) 0x7f0a0718;

  public static final int tv_empty_title = (int) 0x7f0a0719;

  public static final int tv_error = (int) 0x7f0a071a;

  public static final int tv_fans = (int) 0x7f0a071b;

  public static final int tv_fans_num = (int) 0x7f0a071c;

  public static final int tv_female_tips = (int) 0x7f0a071d;

  public static final int tv_find = (int) 0x7f0a071e;

  public static final int tv_float = (int) 0x7f0a071f;

  public static final int tv_follow = (int) 0x7f0a0720;

  public static final int tv_follow_num = (int) 0x7f0a0721;

  public static final int tv_forgot = (int) 0x7f0a0722;

  public static final int tv_gender_age = (int) 0x7f0a0723;

  public static final int tv_gift_back = (int) 0x7f0a0724;

  public static final int tv_go_to_send_gift = (int) 0x7f0a0725;

  public static final int tv_gold = (int) 0x7f0a0726;

  public static final int tv_gold_title = (int) 0x7f0a0727;

  public static final int tv_greeting_add = (int) 0x7f0a0728;

  public static final int tv_greeting_tips = (int) 0x7f0a0729;

  public static final int tv_guard_name = (int) 0x7f0a072a;

  public static final int tv_guard_time = (int) 0x7f0a072b;

  public static final int tv_hidden = (int) 0x7f0a072c;

  public static final int tv_hide_charm = (int) 0x7f0a072d;

  public static final int tv_hide_follow = (int) 0x7f0a072e;

  public static final int tv_hide_rich = (int) 0x7f0a072f;

  public static final int tv_hour_rank = (int) 0x7f0a0730;

  public static final int tv_id = (int) 0x7f0a0731;

  public static final int tv_illegal_msg = (int) 0x7f0a0732;

  public static final int tv_inapp_notify = (int) 0x7f0a0733;

  public static final int tv_indicator = (int) 0x7f0a0734;

  public static final int tv_info = (int) 0x7f0a0735;

  public static final int tv_input = (int) 0x7f0a0736;

  public static final int tv_input_num_tips = (int) 0x7f0a0737;

  public static final int tv_integral = (int) 0x7f0a0738;

  public static final int tv_intimacy = (int) 0x7f0a0739;

  public static final int tv_invisible = (int) 0x7f0a073a;

  public static final int tv_invite = (int) 0x7f0a073b;

  public static final int tv_ip_show = (int) 0x7f0a073c;

  public static final int tv_left = (int) 0x7f0a073d;

  public static final int tv_letter = (int) 0x7f0a073e;

  public static final int tv_level = (int) 0x7f0a073f;

  public static final int tv_like = (int) 0x7f0a0740;

  public static final int tv_link = (int) 0x7f0a0741;

  public static final int tv_link_barrage = (int) 0x7f0a0742;

  public static final int tv_live_title = (int) 0x7f0a0743;

  public static final int tv_living = (int) 0x7f0a0744;

  public static final int tv_location = (int) 0x7f0a0745;

  public static final int tv_logout = (int) 0x7f0a0746;

  public static final int tv_main_text = (int) 0x7f0a0747;

  public static final int tv_meet_count = (int) 0x7f0a0748;

  public static final int tv_meet_title = (int) 0x7f0a0749;

  public static final int tv_message = (int) 0x7f0a074a;

  public static final int tv_mirror = (int) 0x7f0a074b;

  public static final int tv_money = (int) 0x7f0a074c;

  public static final int tv_month_days = (int) 0x7f0a074d;

  public static final int tv_month_days_title = (int) 0x7f0a074e;

  public static final int tv_month_duration = (int) 0x7f0a074f;

  public static final int tv_month_duration_title = (int) 0x7f0a0750;

  public static final int tv_month_earns = (int) 0x7f0a0751;

  public static final int tv_month_earns_title = (int) 0x7f0a0752;

  public static final int tv_month_title = (int) 0x7f0a0753;

  public static final int tv_more_concern = (int) 0x7f0a0754;

  public static final int tv_msg = (int) 0x7f0a0755;

  public static final int tv_msg_count = (int) 0x7f0a0756;

  public static final int tv_msg_count_2 = (int) 0x7f0a0757;

  public static final int tv_msg_price = (int) 0x7f0a0758;

  public static final int tv_name = (int) 0x7f0a0759;

  public static final int tv_name_female = (int) 0x7f0a075a;

  public static final int tv_name_male = (int) 0x7f0a075b;

  public static final int tv_net_tips = (int) 0x7f0a075c;

  public static final int tv_nick = (int) 0x7f0a075d;

  public static final int tv_nickname = (int) 0x7f0a075e;

  public static final int tv_now_audiences = (int) 0x7f0a075f;

  public static final int tv_now_audiences_title = (int) 0x7f0a0760;

  public static final int tv_now_duration = (int) 0x7f0a0761;

  public static final int tv_now_duration_title = (int) 0x7f0a0762;

  public static final int tv_now_earn = (int) 0x7f0a0763;

  public static final int tv_now_earn_title = (int) 0x7f0a0764;

  public static final int tv_now_new_followers = (int) 0x7f0a0765;

  public static final int tv_now_new_followers_title = (int) 0x7f0a0766;

  public static final int tv_now_title = (int) 0x7f0a0767;

  public static final int tv_num = (int) 0x7f0a0768;

  public static final int tv_online_user_count = (int) 0x7f0a0769;

  public static final int tv_owner = (int) 0x7f0a076a;

  public static final int tv_pager_indicator = (int) 0x7f0a076b;

  public static final int tv_phone = (int) 0x7f0a076c;

  public static final int tv_phone_login = (int) 0x7f0a076d;

  public static final int tv_phone_prefix = (int) 0x7f0a076e;

  public static final int tv_photo = (int) 0x7f0a076f;

  public static final int tv_photo_index = (int) 0x7f0a0770;

  public static final int tv_popular = (int) 0x7f0a0771;

  public static final int tv_popular_rank = (int) 0x7f0a0772;

  public static final int tv_prefix = (int) 0x7f0a0773;

  public static final int tv_preview_select = (int) 0x7f0a0774;

  public static final int tv_price = (int) 0x7f0a0775;

  public static final int tv_price_female = (int) 0x7f0a0776;

  public static final int tv_price_unit = (int) 0x7f0a0777;

  public static final int tv_privacy_desc = (int) 0x7f0a0778;

  public static final int tv_profile = (int) 0x7f0a0779;

  public static final int tv_progress = (int) 0x7f0a077a;

  public static final int tv_quick_login = (int) 0x7f0a077b;

  public static final int tv_quick_voice_scenario = (int) 0x7f0a077c;

  public static final int tv_rank = (int) 0x7f0a077d;

  public static final int tv_real = (int) 0x7f0a077e;

  public static final int tv_real_name = (int) 0x7f0a077f;

  public static final int tv_remark = (int) 0x7f0a0780;

  public static final int tv_reply = (int) 0x7f0a0781;

  public static final int tv_report_type = (int) 0x7f0a0782;

  public static final int tv_review = (int) 0x7f0a0783;

  public static final int tv_review_status = (int) 0x7f0a0784;

  public static final int tv_rich = (int) 0x7f0a0785;

  public static final int tv_rich_num = (int) 0x7f0a0786;

  public static final int tv_right = (int) 0x7f0a0787;

  public static final int tv_room_share_item = (int) 0x7f0a0788;

  public static final int tv_same_city = (int) 0x7f0a0789;

  public static final int tv_sat = (int) 0x7f0a078a;

  public static final int tv_save = (int) 0x7f0a078b;

  public static final int tv_save_4 = (int) 0x7f0a078c;

  public static final int tv_see_online = (int) 0x7f0a078d;

  public static final int tv_select = (int) 0x7f0a078e;

  public static final int tv_self_des = (int) 0x7f0a078f;

  public static final int tv_self_space = (int) 0x7f0a0790;

  public static final int tv_send_text = (int) 0x7f0a0791;

  public static final int tv_send_text_title = (int) 0x7f0a0792;

  public static final int tv_send_tip = (int) 0x7f0a0793;

  public static final int tv_share_room_come_from = (int) 0x7f0a0794;

  public static final int tv_share_room_subtitle = (int) 0x7f0a0795;

  public static final int tv_share_room_title = (int) 0x7f0a0796;

  public static final int tv_sign_tip = (int) 0x7f0a0797;

  public static final int tv_sign_title = (int) 0x7f0a0798;

  public static final int tv_single_line = (int) 0x7f0a0799;

  public static final int tv_small_title = (int) 0x7f0a079a;

  public static final int tv_sort = (int) 0x7f0a079b;

  public static final int tv_sort_intimacy = (int) 0x7f0a079c;

  public static final int tv_sort_time = (int) 0x7f0a079d;

  public static final int tv_status = (int) 0x7f0a079e;

  public static final int tv_sticky = (int) 0x7f0a079f;

  public static final int tv_sub = (int) 0x7f0a07a0;

  public static final int tv_sub_text = (int) 0x7f0a07a1;

  public static final int tv_sub_title = (int) 0x7f0a07a2;

  public static final int tv_sure = (int) 0x7f0a07a3;

  public static final int tv_switch_video = (int) 0x7f0a07a4;

  public static final int tv_ta_name = (int) 0x7f0a07a5;

  public static final int tv_tab_title = (int) 0x7f0a07a6;

  public static final int tv_task = (int) 0x7f0a07a7;

  public static final int tv_test = (int) 0x7f0a07a8;

  public static final int tv_text = (int) 0x7f0a07a9;

  public static final int tv_time = (int) 0x7f0a07aa;

  public static final int tv_time_tips = (int) 0x7f0a07ab;

  public static final int tv_timeline_big_age = (int) 0x7f0a07ac;

  public static final int tv_timeline_big_location = (int) 0x7f0a07ad;

  public static final int tv_timeline_big_name = (int) 0x7f0a07ae;

  public static final int tv_timeline_big_zodiac = (int) 0x7f0a07af;

  public static final int tv_tip = (int) 0x7f0a07b0;

  public static final int tv_tip1 = (int) 0x7f0a07b1;

  public static final int tv_tip2 = (int) 0x7f0a07b2;

  public static final int tv_tip3 = (int) 0x7f0a07b3;

  public static final int tv_tips = (int) 0x7f0a07b4;

  public static final int tv_title = (int) 0x7f0a07b5;

  public static final int tv_title_1 = (int) 0x7f0a07b6;

  public static final int tv_title_2 = (int) 0x7f0a07b7;

  public static final int tv_title_left = (int) 0x7f0a07b8;

  public static final int tv_title_right = (int) 0x7f0a07b9;

  public static final int tv_total_gold_count = (int) 0x7f0a07ba;

  public static final int tv_type_tile = (int) 0x7f0a07bb;

  public static final int tv_uid = (int) 0x7f0a07bc;

  public static final int tv_unit = (int) 0x7f0a07bd;

  public static final int tv_uns = (int) 0x7f0a07be;

  public static final int tv_user_info_tips = (int) 0x7f0a07bf;

  public static final int tv_value = (int) 0x7f0a07c0;

  public static final int tv_verify = (int) 0x7f0a07c1;

  public static final int tv_verify_ok = (int) 0x7f0a07c2;

  public static final int tv_version = (int) 0x7f0a07c3;

  public static final int tv_video = (int) 0x7f0a07c4;

  public static final int tv_video_price = (int) 0x7f0a07c5;

  public static final int tv_voice = (int) 0x7f0a07c6;

  public static final int tv_voice_price = (int) 0x7f0a07c7;

  public static final int tv_week_days = (int) 0x7f0a07c8;

  public static final int tv_week_days_title = (int) 0x7f0a07c9;

  public static final int tv_week_duration = (int) 0x7f0a07ca;

  public static final int tv_week_duration_title = (int) 0x7f0a07cb;

  public static final int tv_week_earns = (int) 0x7f0a07cc;

  public static final int tv_week_earns_title = (int) 0x7f0a07cd;

  public static final int tv_week_title = (int) 0x7f0a07ce;

  public static final int tv_x = (int) 0x7f0a07cf;

  /**
   * twv1 and twv2 sort after tv_x because 'w' (0x77) follows 'v' (0x76) at the second character.
   */
  public static final int twv1 = (int) 0x7f0a07d0;

  public static final int twv2 = (int) 0x7f0a07d1;

  public static final int tx1 = (int) 0x7f0a07d2;

  public static final int tx2 = (int) 0x7f0a07d3;

  public static final int tx3 = (int) 0x7f0a07d4;

  public static final int tx4 = (int) 0x7f0a07d5;

  public static final int txChat = (int) 0x7f0a07d6;

  public static final int txSend = (int) 0x7f0a07d7;

  public static final int txtAgreement = (int) 0x7f0a07d8;

  public static final int txtCancel = (int) 0x7f0a07d9;

  public static final int txtContent = (int) 0x7f0a07da;

  public static final int txtSubmit = (int) 0x7f0a07db;

  public static final int txtTitle = (int) 0x7f0a07dc;

  public static final int txt_album_name = (int) 0x7f0a07dd;

  public static final int txt_album_size = (int) 0x7f0a07de;

  public static final int txt_complete = (int) 0x7f0a07df;

  public static final int txt_content = (int) 0x7f0a07e0;

  public static final int unchecked = (int) 0x7f0a07e1;

  public static final int uniform = (int) 0x7f0a07e2;

  public static final int unlabeled = (int) 0x7f0a07e3;

  public static final int unregisterView = (int) 0x7f0a07e4;

  public static final int unregister_back = (int) 0x7f0a07e5;

  public static final int unregister_stub = (int) 0x7f0a07e6;

  public static final int untilRelease = (int) 0x7f0a07e7;

  public static final int up = (int) 0x7f0a07e8;

  public static final int upload_percentage = (int) 0x7f0a07e9;

  public static final int upload_progress = (int) 0x7f0a07ea;

  public static final int upload_state = (int) 0x7f0a07eb;

  public static final int use = (int) 0x7f0a07ec;

  public static final int useLogo = (int) 0x7f0a07ed;

  public static final int useTip = (int) 0x7f0a07ee;

  public static final int userAlbum = (int) 0x7f0a07ef;

  public static final int userAvatar = (int) 0x7f0a07f0;

  public static final int userAvatarMale = (int) 0x7f0a07f1;

  public static final int userCharmLevel = (int) 0x7f0a07f2;

  public static final int userCharmLevelClickArea = (int) 0x7f0a07f3;

  public static final int userCharmLevelImage = (int) 0x7f0a07f4;

  public static final int userCharmLevelName = (int) 0x7f0a07f5;

  public static final int userCharmLevelProgress = (int) 0x7f0a07f6;

  public static final int userCharmLevelTitle = (int) 0x7f0a07f7;

  public static final int userHobby = (int) 0x7f0a07f8;

  public static final int userIcon = (int) 0x7f0a07f9;

  public static final int userIconFrame = (int) 0x7f0a07fa;

  public static final int userInfo = (int) 0x7f0a07fb;

  public static final int userInfoAvatar = (int) 0x7f0a07fc;

  public static final int userInfoBaseInfo = (int) 0x7f0a07fd;

  public static final int userInfoEdit = (int) 0x7f0a07fe;

  public static final int userInfoEditBirth = (int) 0x7f0a07ff;

  public static final int userInfoEditText = (int) 0x7f0a0800;

  public static final int userInfoEmptyView = (int) 0x7f0a0801;

  public static final int userInfoItemAlbumContent = (int) 0x7f0a0802;

  public static final int userInfoItemPhotoNext = (int) 0x7f0a0803;

  public static final int userInfoItemPhotoNum = (int) 0x7f0a0804;

  public static final int userInfoItemTimelineContent = (int) 0x7f0a0805;

  public static final int userInfoItemTimelineNext = (int) 0x7f0a0806;

  public static final int userInfoItemTimelineNum = (int) 0x7f0a0807;

  public static final int userInfoNavHost = (int) 0x7f0a0808;

  public static final int userInfoRecyclerView = (int) 0x7f0a0809;

  public static final int userMadelAuthentication = (int) 0x7f0a080a;

  public static final int userMadelOfficial = (int) 0x7f0a080b;

  public static final int userPageAboutUs = (int) 0x7f0a080c;

  public static final int userPageBlockList = (int) 0x7f0a080d;

  public static final int userPageClearIM = (int) 0x7f0a080e;

  public static final int userPageFunSetting = (int) 0x7f0a080f;

  public static final int userPageLogout = (int) 0x7f0a0810;

  public static final int userPageNotifySetting = (int) 0x7f0a0811;

  public static final int userPagePriceSetting = (int) 0x7f0a0812;

  public static final int userPagePrivacySetting = (int) 0x7f0a0813;

  public static final int userPageSideSetting = (int) 0x7f0a0814;

  public static final int userPageUpdate = (int) 0x7f0a0815;

  public static final int userPhotoImageItem = (int) 0x7f0a0816;

  public static final int userPhotoInReview = (int) 0x7f0a0817;

  public static final int userPhotoRecyclerView = (int) 0x7f0a0818;

  public static final int userRecyclerView = (int) 0x7f0a0819;

  public static final int userRichLevel = (int) 0x7f0a081a;

  public static final int userRichLevelClickArea = (int) 0x7f0a081b;

  public static final int userRichLevelImage = (int) 0x7f0a081c;

  public static final int userRichLevelName = (int) 0x7f0a081d;

  public static final int userRichLevelProgress = (int) 0x7f0a081e;

  public static final int userRichLevelTitle = (int) 0x7f0a081f;

  public static final int userTimeline = (int) 0x7f0a0820;

  public static final int user_charge_container = (int) 0x7f0a0821;

  public static final int user_head_view = (int) 0x7f0a0822;

  public static final int user_info_view = (int) 0x7f0a0823;

  public static final int user_verify_container = (int) 0x7f0a0824;

  public static final int utvBottomIconView = (int) 0x7f0a0825;

  public static final int utvLeftIconView = (int) 0x7f0a0826;

  public static final int utvRightIconView = (int) 0x7f0a0827;

  public static final int utvTopIconView = (int) 0x7f0a0828;

  public static final int vUnRead = (int) 0x7f0a0829;

  public static final int v_bg = (int) 0x7f0a082a;

  public static final int v_charm = (int) 0x7f0a082b;

  public static final int v_click_area = (int) 0x7f0a082c;

  public static final int v_close = (int) 0x7f0a082d;

  public static final int v_complete_info = (int) 0x7f0a082e;

  public static final int v_divider = (int) 0x7f0a082f;

  public static final int v_dot = (int) 0x7f0a0830;

  public static final int v_dot_callback = (int) 0x7f0a0831;

  public static final int v_dot_sign_in = (int) 0x7f0a0832;

  public static final int v_dot_task = (int) 0x7f0a0833;

  public static final int v_flash = (int) 0x7f0a0834;

  public static final int v_greet = (int) 0x7f0a0835;

  public static final int v_header = (int) 0x7f0a0836;

  public static final int v_input = (int) 0x7f0a0837;

  public static final int v_line = (int) 0x7f0a0838;

  public static final int v_line1 = (int) 0x7f0a0839;

  public static final int v_line2 = (int) 0x7f0a083a;

  public static final int v_line3 = (int) 0x7f0a083b;

  public static final int v_line4 = (int) 0x7f0a083c;

  public static final int v_line5 = (int) 0x7f0a083d;

  public static final int v_live = (int) 0x7f0a083e;

  public static final int v_living = (int) 0x7f0a083f;

  public static final int v_loading = (int) 0x7f0a0840;

  public static final int v_match = (int) 0x7f0a0841;

  public static final int v_more_info = (int) 0x7f0a0842;

  public static final int v_placeholder = (int) 0x7f0a0843;

  public static final int v_rich = (int) 0x7f0a0844;

  public static final int v_stub_complete_info = (int) 0x7f0a0845;

  public static final int v_stub_login = (int) 0x7f0a0846;

  public static final int v_take = (int) 0x7f0a0847;

  public static final int v_video_ban = (int) 0x7f0a0848;

  public static final int v_video_mask = (int) 0x7f0a0849;

  public static final int v_video_mask_bg = (int) 0x7f0a084a;

  public static final int value_count = (int) 0x7f0a084b;

  public static final int verification_shadow = (int) 0x7f0a084c;

  public static final int vertical = (int) 0x7f0a084d;

  public static final int verticalGuideline = (int) 0x7f0a084e;

  public static final int vertical_only = (int) 0x7f0a084f;

  public static final int video = (int) 0x7f0a0850;

  public static final int video_back = (int) 0x7f0a0851;

  public static final int video_cover = (int) 0x7f0a0852;

  public static final int video_decoder_gl_surface_view = (int) 0x7f0a0853;

  public static final int video_link_tip = (int) 0x7f0a0854;

  public static final int view = (int) 0x7f0a0855;

  public static final int view2 = (int) 0x7f0a0856;

  public static final int viewBg = (int) 0x7f0a0857;

  public static final int viewFlipper = (int) 0x7f0a0858;

  /**
   * viewPager (0x859), view_pager (0x860) and viewpager (0x867) are three ids that differ only in
   * case and underscore. Pick the one the layout declares.
   */
  public static final int viewPager = (int) 0x7f0a0859;

  public static final int viewPagerTab = (int) 0x7f0a085a;

  public static final int viewPagerTabs = (int) 0x7f0a085b;

  public static final int viewTab1 = (int) 0x7f0a085c;

  public static final int viewTab2 = (int) 0x7f0a085d;

  public static final int view_notify_titlebar = (int) 0x7f0a085e;

  public static final int view_offset_helper = (int) 0x7f0a085f;

  public static final int view_pager = (int) 0x7f0a0860;

  public static final int view_phone_shadow = (int) 0x7f0a0861;

  public static final int view_place_holder = (int) 0x7f0a0862;

  public static final int view_transition = (int) 0x7f0a0863;

  public static final int view_tree_lifecycle_owner = (int) 0x7f0a0864;

  public static final int view_tree_saved_state_registry_owner = (int) 0x7f0a0865;

  public static final int view_tree_view_model_store_owner = (int) 0x7f0a0866;

  public static final int viewpager = (int) 0x7f0a0867;

  public static final int visible = (int) 0x7f0a0868;

  public static final int visible_removing_fragment_view_tag = (int) 0x7f0a0869;

  public static final int voice_animation = (int) 0x7f0a086a;

  public static final int voice_avatar = (int) 0x7f0a086b;

  public static final int voice_back = (int) 0x7f0a086c;

  public static final int voice_back_record = (int) 0x7f0a086d;

  public static final int voice_change_background = (int) 0x7f0a086e;

  public static final int voice_change_volume = (int) 0x7f0a086f;

  public static final int voice_duration = (int) 0x7f0a0870;

  public static final int voice_icon = (int) 0x7f0a0871;

  public static final int voice_navigator = (int) 0x7f0a0872;

  public static final int voice_preview = (int) 0x7f0a0873;

  public static final int voice_publish = (int) 0x7f0a0874;

  public static final int voice_random_btn = (int) 0x7f0a0875;

  public static final int voice_record = (int) 0x7f0a0876;

  public static final int voice_record_btn = (int) 0x7f0a0877;

  public static final int voice_recording = (int) 0x7f0a0878;

  public static final int voice_recording_btn = (int) 0x7f0a0879;

  public static final int voice_recording_duration = (int) 0x7f0a087a;

  public static final int voice_recording_duration_max = (int) 0x7f0a087b;

  public static final int voice_remind = (int) 0x7f0a087c;

  public static final int voice_scenario = (int) 0x7f0a087d;

  public static final int voice_select_btn = (int) 0x7f0a087e;

  public static final int voice_tips = (int) 0x7f0a087f;

  public static final int volume_adjust_panel = (int) 0x7f0a0880;

  public static final int vp = (int) 0x7f0a0881;

  public static final int vp_tabs = (int) 0x7f0a0882;

  public static final int vs_extra = (int) 0x7f0a0883;

  public static final int vs_first_chat = (int) 0x7f0a0884;

  public static final int vs_gift_wall = (int) 0x7f0a0885;

  public static final int vs_help = (int) 0x7f0a0886;

  public static final int vs_intimacy = (int) 0x7f0a0887;

  public static final int vs_notify_tip = (int) 0x7f0a0888;

  public static final int vs_real_name = (int) 0x7f0a0889;

  public static final int vs_recharge = (int) 0x7f0a088a;

  public static final int vs_red_packet = (int) 0x7f0a088b;

  public static final int vs_replay = (int) 0x7f0a088c;

  public static final int vs_tabs = (int) 0x7f0a088d;

  public static final int vs_tabs_jiabai = (int) 0x7f0a088e;

  public static final int vv_divider = (int) 0x7f0a088f;

  public static final int wave = (int) 0x7f0a0890;

  public static final int wavy_avatar_portrait = (int) 0x7f0a0891;

  public static final int wavy_avatar_svga = (int) 0x7f0a0892;

  public static final int webDialogRootLayout = (int) 0x7f0a0893;

  public static final int webView = (int) 0x7f0a0894;

  public static final int webview_space = (int) 0x7f0a0895;

  public static final int west = (int) 0x7f0a0896;

  public static final int wheelPicker = (int) 0x7f0a0897;

  public static final int wheelPickerConfirm = (int) 0x7f0a0898;

  public static final int wheel_date_picker_day = (int) 0x7f0a0899;

  public static final int wheel_date_picker_day_tv = (int) 0x7f0a089a;

  public static final int wheel_date_picker_month = (int) 0x7f0a089b;

  public static final int wheel_date_picker_month_tv = (int) 0x7f0a089c;

  public static final int wheel_date_picker_year = (int) 0x7f0a089d;

  public static final int wheel_date_picker_year_tv = (int) 0x7f0a089e;

  public static final int when_playing = (int) 0x7f0a089f;

  public static final int whiteSeekBar = (int) 0x7f0a08a0;

  public static final int wholeDialogBgIv = (int) 0x7f0a08a1;

  public static final int withText = (int) 0x7f0a08a2;

  public static final int withinBounds = (int) 0x7f0a08a3;

  public static final int wordsRecyclerView = (int) 0x7f0a08a4;

  public static final int wrap = (int) 0x7f0a08a5;

  public static final int wrap_content = (int) 0x7f0a08a6;

  public static final int wrap_content_constrained = (int) 0x7f0a08a7;

  public static final int wrap_reverse = (int) 0x7f0a08a8;

  public static final int x_left = (int) 0x7f0a08a9;

  public static final int x_right = (int) 0x7f0a08aa;

  public static final int xpopup_divider = (int) 0x7f0a08ab;

  public static final int xpopup_divider1 = (int) 0x7f0a08ac;

  public static final int xpopup_divider2 = (int) 0x7f0a08ad;

  public static final int yearPicker_layout_date = (int) 0x7f0a08ae;

  public static final int zero_corner_chip = (int) 0x7f0a08af;

  /**
   * zoom, zoomPhotoView, zoomin and zoomout sort in that order because 'P' (0x50) comes before 'i'
   * (0x69) and 'o' (0x6F).
   */
  public static final int zoom = (int) 0x7f0a08b0;

  public static final int zoomPhotoView = (int) 0x7f0a08b1;

  public static final int zoomin = (int) 0x7f0a08b2;

  /**
   * Last entry: 0x08b3 = 2227, so indices 0 to 2227 are all in use with no gaps. Any new name gets
   * a slot according to sort order, not at the end.
   */
  public static final int zoomout = (int) 0x7f0a08b3;

  /**
   * Final class with a private constructor, so nothing can create or extend it. It holds no state,
   * only the constants above.
   */
  private R$id() {
  }
}

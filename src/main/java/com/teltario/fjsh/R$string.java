package com.teltario.fjsh;

public final class R$string {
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

  /**
   * The private constructor keeps the class from being instantiated. It exists only to hold the
   * constants above, and no state is ever created.
   */
  private R$string() {}
}

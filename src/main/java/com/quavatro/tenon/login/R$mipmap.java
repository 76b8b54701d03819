package com.quavatro.tenon.login;

/**
 * R-map containing resource IDs, used to access app's resources.
 */
public final class R$mipmap {
    // Resource for image
    public  static final int arr_left_title = 0x7f0e0003;
    public  static final int ic_logo = 0x7f0e00ec;
    public  static final int ic_logo_big = 0x7f0e00ed;


    public  static final int img_login_page_bg = 0x7f0e01aa;

    public  static final int ic_default_female = 0x7f0e0084;
    public  static final int ic_default_male = 0x7f0e0086;



    /**
     * ic_head0 to ic_head5 are blank finals holding consecutive IDs 0x7f0e009e to 0x7f0e00a3. Read
     * each one by name rather than adding an index to ic_head0, since nothing here guarantees the
     * run stays consecutive.
     */
    public  static final int ic_head0;
    public  static final int ic_head1;
    public  static final int ic_head2;
    public  static final int ic_head3;
    public  static final int ic_head4;
    public  static final int ic_head5;
    public  static final int icon_qq = 0x7f0e0194;

    public  static final int ic_wechat = 0x7f0e016c;

    public  static final int ic_share = 0x7f0e0122;

    public  static final int ic_x_white = 0x7f0e017a;

    public  static final int ic_action_question_dark = 0x7f0e005b;
    public  static final int ic_action_question_white = 0x7f0e005c;


    public  static final int ic_login_loading = 0x7f0e00e9;
    public  static final int ic_login_title = 0x7f0e00eb;
    public  static final int ic_login_next = 0x7f0e00ea;

    public  static final int ic_avatar_default_female = 0x7f0e0060;
    public  static final int ic_avatar_default_female_new = 0x7f0e0061;
    public  static final int ic_avatar_default_male = 0x7f0e0062;
    public  static final int ic_avatar_default_male_new = 0x7f0e0063;


    public  static final int icon_cancel;

    static {
        ic_head0 = 0x7f0e009e;
        ic_head1 = 0x7f0e009f;
        ic_head2 = 0x7f0e00a0;
        ic_head3 = 0x7f0e00a1;
        ic_head4 = 0x7f0e00a2;
        ic_head5 = 0x7f0e00a3;
        icon_cancel = 0x7f0e0187;
    }
    /**
     * Holds only static IDs and is never instantiated.
     */
    private R$mipmap() {}
}

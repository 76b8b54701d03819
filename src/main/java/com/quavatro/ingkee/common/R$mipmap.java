package com.quavatro.ingkee.common;

/**
 * Mipmap image IDs with type byte 0x0E: 2131624027 is 0x7F0E005B. Like the layout IDs, these
 * values are copied into callers when they are built.
 */
public final class R$mipmap {
    public static final int ic_action_question_dark = 2131624027;
    public static final int ic_action_question_white = 2131624028;
    public static final int ic_avatar_default_female = 2131624032;
    public static final int ic_avatar_default_female_new = 2131624033;
    public static final int ic_avatar_default_male = 2131624034;
    public static final int ic_avatar_default_male_new = 2131624035;
    public static final int ic_logo = 2131624172;
    public static final int ic_logo_big = 2131624173;
    public static final int ic_share = 2131624226;
    public static final int ic_x_white = 2131624314;

    private R$mipmap() {
    }
}

package com.huawei.android.hms.push;

/**
 * Shares activity_endisable_service with the openid package and adds hwpush_trans_activity.
 */
public final class R$layout {
    public static final int activity_endisable_service = 2131558497;
    public static final int hwpush_trans_activity = 2131558656;

    private R$layout() {
    }
}

package com.huawei.android.hms.openid;

/**
 * One layout ID constant; the push package's R$layout has this value plus one more.
 */
public final class R$layout {
    public static final int activity_endisable_service = 2131558497;

    private R$layout() {
    }
}

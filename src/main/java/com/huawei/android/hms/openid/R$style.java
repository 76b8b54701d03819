package com.huawei.android.hms.openid;

/**
 * One style ID constant, equal to the push package's Base_Translucent.
 */
public final class R$style {
    public static final int Base_Translucent = 2131951850;

    private R$style() {
    }
}

package com.huawei.android.hms.push;

/**
 * One style ID constant, equal to the openid package's Base_Translucent.
 */
public final class R$style {
    public static final int Base_Translucent = 2131951850;

    private R$style() {
    }
}

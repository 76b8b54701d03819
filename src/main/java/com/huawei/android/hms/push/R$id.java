package com.huawei.android.hms.push;

/**
 * One view ID constant, equal to the openid package's enable_service_text.
 */
public final class R$id {
    public static final int enable_service_text = 2131362249;

    private R$id() {
    }
}

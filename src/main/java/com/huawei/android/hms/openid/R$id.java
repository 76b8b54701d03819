package com.huawei.android.hms.openid;

/**
 * One view ID constant, equal to the push package's enable_service_text.
 */
public final class R$id {
    public static final int enable_service_text = 2131362249;

    private R$id() {
    }
}

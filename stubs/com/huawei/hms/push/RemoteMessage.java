/*
 * Stand-in for Huawei HMS Push (com.huawei.hms:push), which no registry serves: a received
 * message; getData() is its pass-through payload (the "data" extra). See HmsMessageService.
 */
package com.huawei.hms.push;

import android.os.Bundle;

public class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getData() {
        String data = bundle.getString("data");
        return data == null ? "" : data;
    }

    @Override
    public String toString() {
        return "RemoteMessage{data=" + getData() + "}";
    }
}

/*
 * Stand-in for Honor Push (com.hihonor.mcs:push), which no registry serves: a data message and
 * its payload. See HonorMessageService.
 */
package com.hihonor.push.sdk;

public class HonorPushDataMsg {
    private final String data;

    public HonorPushDataMsg(String data) {
        this.data = data == null ? "" : data;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "HonorPushDataMsg{data=" + data + "}";
    }
}

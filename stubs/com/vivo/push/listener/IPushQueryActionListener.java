/*
 * Stand-in for vivo Push, which no registry serves: the answer to PushClient.getRegId; a failure
 * carries its state code as an Integer.
 */
package com.vivo.push.listener;

public interface IPushQueryActionListener {
    void onSuccess(String regId);

    void onFail(Object state);
}

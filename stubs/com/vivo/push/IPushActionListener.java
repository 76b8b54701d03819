/*
 * Stand-in for vivo Push, which no registry serves: the answer to PushClient.turnOnPush
 * (state 0 = on).
 */
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}

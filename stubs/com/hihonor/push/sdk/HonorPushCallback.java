/*
 * Stand-in for Honor Push (com.hihonor.mcs:push), which no registry serves: the answer to a
 * HonorPushClient request.
 */
package com.hihonor.push.sdk;

public interface HonorPushCallback<T> {
    void onSuccess(T result);

    void onFailure(int errorCode, String errorString);
}

/*
 * Stand-in for the LinkedME deep-link SDK, which no registry serves: told when a deep link has
 * been resolved.
 */
package com.microquation.linkedme.android.callback;

import android.content.Intent;

import com.microquation.linkedme.android.log.LMErrorCode;

public interface LMDLResultListener {
    void dlResult(Intent intent, LMErrorCode error);
}

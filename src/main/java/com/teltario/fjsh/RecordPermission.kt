package com.teltario.fjsh

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.teltario.fjsh.util.PermissionHelper

/**
 * True when the microphone permission is still missing; it is then asked for (group 1102), so the
 * caller goes on only when this returns false.
 */
fun checkRecordPermission(context: Context): Boolean {
    if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
        return false
    }
    PermissionHelper.requestPermission(context, 1102)
    return true
}

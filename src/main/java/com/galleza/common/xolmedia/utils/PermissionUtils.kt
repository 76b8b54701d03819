/*
 * Checks at runtime whether a permission is granted, also offered as a Context extension.
 */
package com.galleza.common.xolmedia.utils

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object PermissionUtils {
    fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}

/**
 * Lets callers write context.hasPermission(...).
 */
fun Context.hasPermission(permission: String): Boolean = PermissionUtils.hasPermission(this, permission)

package com.galleza.common.appupdate

import android.content.Context
import com.google.gson.Gson

/**
 * Helpers of the updater: the check response parsed with Gson, and whether the user chose to
 * ignore a version (kept in the "xupdate" preferences).
 */
object UpdateUtils {
    private val gson = Gson()

    fun <T> fromJson(json: String?, clazz: Class<T>): T = gson.fromJson(json, clazz)

    fun isIgnoreVersion(context: Context, versionName: String?): Boolean {
        val ignored = context.getSharedPreferences("xupdate", Context.MODE_PRIVATE).getString("ignore_version", "")
        return !versionName.isNullOrEmpty() && versionName == ignored
    }
}

/*
 * Static helpers for device identity, background handlers and starting activities. The device id
 * is made once and kept in KvUtils storage, so later calls return the same stored text.
 */
package com.quavatro.ingkee

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import com.blankj.utilcode.util.EncryptUtils
import com.quavatro.ingkee.common.storage.KvUtils
import java.util.UUID

object DeviceUtils {
    private val deviceModel: String =
        StringBuilder().apply {
            append(Build.MANUFACTURER)
            append(Build.MODEL)
        }.toString()

    @JvmStatic
    fun createHandler(threadName: String): Handler {
        return Handler(
            HandlerThread(threadName).run {
                start()
                looper
            }
        )
    }

    @JvmStatic
    fun getDeviceId(): String {
        // An empty stored value means there is no id yet. An MD5 hex string of a random UUID is
        // then made and saved, so every later call returns it.
        return KvUtils.getRootText().ifEmpty {
            EncryptUtils.encryptMD5ToString(UUID.randomUUID().toString())
            .also {
                KvUtils.setRootText(it)
            }
        }
    }

    @JvmStatic
    fun getDeviceModel(): String = deviceModel

    @JvmStatic
    fun isNullOrLiteralNull(arg: String?): Boolean {
        // True for null, empty or whitespace-only text, and for "null" in any case, e.g. "NULL".
        return arg.isNullOrBlank() || "null".equals(arg, ignoreCase = true)
    }

    @JvmStatic
    fun startActivitySafely(ctx: Context, intent: Intent) {
        // A context that is not an activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (ctx !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        ctx.startActivity(intent)
    }
}

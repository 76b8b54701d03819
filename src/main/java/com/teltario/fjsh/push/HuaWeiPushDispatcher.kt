/*
 * Activity opened from a tapped push on the HwPush channel. It reads the JSON "data" extra, parses
 * it into a PushModel, and if the model is usable, reports the click and routes to its link with
 * flag 12 added by MessageListRoute. Every branch of onCreate ends in finish(), so the activity
 * never stays on screen.
 */
package com.teltario.fjsh.push

import android.os.Bundle
import android.view.Window

import androidx.appcompat.app.AppCompatActivity

import com.teltario.fjsh.RouterComponent
import com.teltario.fjsh.push.passthrough.PushModel
import com.teltario.fjsh.route.MessageListRoute
import com.teltario.fjsh.util.getGson

import logging.Logger2

import tech.fenmeria.config.InkeConfig

class HuaWeiPushDispatcher : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 消除默认的title
        window.requestFeature(Window.FEATURE_NO_TITLE)
        // A missing or blank extra ends the activity at once, before any parsing.
        val data = intent.getStringExtra("data")

        Logger2.logWithTag("HuaWeiPushDispatcher", "onCreate(): isTaskRoot = $isTaskRoot, data = $data")
        if (data.isNullOrBlank()) {
            finish()
            return
        }

        // Malformed JSON gives null here instead of throwing, and is logged only in the test
        // flavor.
        val pushModel = try {
            getGson().fromJson(data, PushModel::class.java)
        } catch (e: Exception) {
            if (InkeConfig.isTestFlavor) {
                Logger2.logError(e.toString())
            }
            null
        }

        // The push is handled only if the model parsed, has a non-blank link, and has a timestamp
        // above zero. For example, a timestamp of 0 just closes the activity.
        if (pushModel != null && !pushModel.link.isNullOrBlank() && pushModel.timestamp > 0) {
            val taskid = pushModel.taskid
            // A push with no taskid is neither reported nor routed.
            if (!taskid.isNullOrBlank()) {
                NotifyPushHelper.reportPushClick(pushModel, channel = NotifyPushChannel.HwPush)
                
                // 跳转到消息列表页面
                RouterComponent.routeByLink(this, MessageListRoute.appendFlag(pushModel.link, 12))
                
                // onCreate runs on the main thread, so this finish takes effect right after
                // routing has been requested.
                runOnUiThread { finish() }
            } else {
                finish()
            }
        } else {
            finish()
        }
    }

    companion object
}

/*
 * Turns an incoming push model into a system notification, optionally with a fetched large icon,
 * and separately plays a ring or vibration on request. showPushNotification filters the push,
 * resolves an image URI and fetches it through Fresco. Either fetch callback then calls
 * buildNotification, which picks a channel from the category, attaches a tap intent and posts the
 * result. notifyAlert consults user settings before ringing and vibrating, and it reuses one
 * lazily prepared MediaPlayer.
 */
package com.teltario.fjsh

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import com.teltario.fjsh.manager.UserConfigManager
import com.teltario.fjsh.push.NotifyPushHelper
import com.teltario.fjsh.push.PushComponent
import com.teltario.fjsh.push.passthrough.PushModel
import com.teltario.fjsh.route.MessageListRoute
import com.teltario.fjsh.util.getResourceUri
import com.teltario.fjsh.util.toJson2
import com.teltario.fjsh.util.vibrateShort
import com.facebook.common.executors.CallerThreadExecutor
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.quavatro.ingkee.RomHelper
import com.quavatro.ingkee.mechanism.image.ImageUrlBuilder
import com.quavatro.ingkee.mechanism.user.UserManager
import app.device.AppContext
import logging.Logger2

object BusinessNotification {

    private val playerLazy = lazy { MediaPlayer() }
    private val ringUriLazy = lazy { RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) }
    /**
     * This is true once the player holds the ringtone and is prepared, which lets later rings skip
     * setup.
     */
    private var ringPrepared = false

    fun buildNotification(
        model: PushModel,
        link: String,
        body: String,
        title: String = "",
        bitmap: Bitmap? = null
    ) {
        val context = AppContext.getAppContext()
        // Milliseconds truncated to Int serve as both the notification id and the PendingIntent
        // request code, so each notification gets its own intent. Two posts in the same
        // millisecond share an id, and the later one replaces the earlier.
        val id = (System.currentTimeMillis()).toInt()
        // Categories 1 and 2 always use the default channel. Other categories follow the ROM
        // preference, checking the min channel before the low one.
        val builder = when (model.category) {
            1, 2 -> {
                BaseNotification.getDefaultBuilder(AppContext.getAppContext())
            }
            else -> {
                if (RomHelper.prefersMinChannel()) {
                    BaseNotification.getMinBuilder(AppContext.getAppContext())
                } else if (RomHelper.prefersLowChannel()) {
                    BaseNotification.getLowBuilder(AppContext.getAppContext())
                } else {
                    BaseNotification.getDefaultBuilder(AppContext.getAppContext())
                }
            }
        }
        if (title.isNotBlank()) {
            builder.setContentTitle(title)
        }
        if (bitmap != null) {
            builder.setLargeIcon(bitmap)
        }
        // An empty link leaves the notification with no tap action.
        if (link.isNotEmpty()) {
            val intent =
                RouterComponent.buildIntent(MessageListRoute.appendFlag(link, 12))
            intent.putExtra("pushModel", model.toJson2())
            val open = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            builder.setContentIntent(open)
        }
        // Every full-width exclamation mark in the body becomes a full-width wave dash.
        val contentText = body.replace("！", "～")
        // These strings equal the platform's message, call and promo notification category
        // constants.
        val style = when (model.category) {
            1 -> "msg"
            2 -> "call"
            else -> "promo"
        }
        val notification = builder
            .setContentText(contentText)
            .setSmallIcon(R.drawable.icon)
            .setAutoCancel(true)
            .setCategory(style)
            .build()
        BaseNotification.apply {
            notifyById(id, notification)
        }
        // This is reported after notifyById returns, so a failure swallowed there still counts as
        // shown.
        NotifyPushHelper.onNotificationShown(model)
    }

    fun showPushNotification(model: PushModel) {
        // Nothing is posted when notifications are suppressed, there is no alert, the body is null
        // or blank, or the current user sent the push.
        if (PushComponent.isNotificationSuppressed()) {
            return
        }

        if (model.alert == null) {
            return
        }

        val link = model.link
        val body = model.alert!!.body
        val image = model.alert!!.image
        val title = model.alert!!.title

        val b: Boolean = body != null && !body.isBlank()
        if (b.not()) {
            return
        }
        if(UserManager.getInstance().getUid() == model.sender){
            return
        }
        val context = AppContext.getAppContext()
        var finalUri = if (image.isNotBlank() && model.sender != 100000) {
            getResourceUri(image!!, context)
        } else {
            // 图片为空或系统发送者时，使用应用图标
            "android.resource://${context.packageName}/${R.drawable.icon}"
        }
        // When getResourceUri yields null, the URL comes from ImageUrlBuilder at 128 by 128
        // instead.
        if (finalUri == null) {
            finalUri = ImageUrlBuilder.buildSizedUrl(image, 128, 128)
        }
        // Callbacks run on whatever thread delivers the result, because CallerThreadExecutor adds
        // no thread hop. A failed fetch still posts the notification, only without a large icon.
        fetchImage(finalUri).subscribe(object : BaseBitmapDataSubscriber() {

            override fun onNewResultImpl(bitmap: Bitmap?) {
                // A null bitmap ends here, and nothing is posted.
                if (bitmap == null) {
                    return
                }
                // Fresco only guarantees the bitmap for the span of this callback, so a copy is
                // kept for the notification.
                val copy = bitmap.copy(bitmap.config, bitmap.isMutable)
                buildNotification(model, link!!, body!!, title, copy)
            }

            override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                buildNotification(model, link!!, body!!, title)
            }
        }, CallerThreadExecutor.getInstance())
    }

    //获取图片
    private fun fetchImage(forceUrl: String?): DataSource<CloseableReference<CloseableImage>> {
        val context = AppContext.getAppContext()
        val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(forceUrl))
            .setResizeOptions(ResizeOptions.forSquareSize(128))
            .setProgressiveRenderingEnabled(true)
            .build()
        return Fresco.getImagePipeline().fetchDecodedImage(request, context)
    }

    private fun getPlayer() = playerLazy.value

    private fun getRingUri() = ringUriLazy.value

    private fun playRing() {
        try {
            val context = AppContext.getAppContext()
            val audioManager =
                context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // Silent and vibrate ringer modes skip the sound.
            if (audioManager.ringerMode != AudioManager.RINGER_MODE_NORMAL) {
                Logger2.info("current mode is not enable ring:${audioManager.ringerMode}")
                return
            }
            // Later calls restart the already prepared player without reloading the ringtone.
            if (ringPrepared) {
                getPlayer().start()
                return
            }
            getPlayer().setDataSource(AppContext.getAppContext(), getRingUri())
            getPlayer().prepare()
            getPlayer().start()
            ringPrepared = true
        } catch (e: Exception) {
            // The flag is cleared so that the next call goes through setup again.
            ringPrepared = false
            Logger2.info("playRing error " + e.message)
        }
    }

    fun notifyAlert() {
        // Sound and vibration are checked independently, so either, both or neither can fire.
        if (GlobalSettingManager.isVoiceSwitchOn) {
            playRing()
        }
        if (UserConfigManager.isVibration()) {
            vibrateShort()
        }
    }

}

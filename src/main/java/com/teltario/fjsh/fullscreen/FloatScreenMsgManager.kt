/*
 * Receives full-screen messages through a connection callback, parses each into a FullScreenMsg
 * and plays them one at a time as FloatScreenMsgView overlays on the current activity's decor
 * view. Parsed messages wait in a deque. runNextTask takes the next one only while the shared
 * showing flag is false. showFloatView sets the flag, and the view's completion removes the view,
 * clears the flag and pulls the next message. Background bitmaps come from Fresco, kept in a
 * soft-reference cache, and are delivered on the main handler.
 */
package com.teltario.fjsh.fullscreen

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import android.util.ArrayMap
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.fullscreen.FloatScreenMsgView as CombineFloatScreenView
import com.teltario.fjsh.util.dpToPxInt
import com.teltario.fjsh.util.getGson
import com.teltario.fjsh.util.isContextActivityAlive
import com.facebook.common.executors.CallerThreadExecutor
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.galleza.common.apm.apmcore.utils.mainHandler
import com.quavatro.ingkee.mechanism.image.ImageUrlBuilder
import com.quavatro.ingkee.mechanism.user.UserManager
import component.AppComponent
import conn.ConnHelper
import java.lang.ref.SoftReference
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import logging.Logger2
import app.msg.MsgCallback
import org.json.JSONObject
import tech.fenmeria.config.InkeConfig

object FloatScreenMsgManager : AppComponent() {

    /**
     * A deque so the current user's messages can go to the head while others wait at the tail.
     */
    private val taskQueue: LinkedBlockingDeque<MsgTask> = LinkedBlockingDeque()
    /**
     * Keyed by the URL the caller passes, not the width-adjusted request URL; soft references may
     * be cleared under memory pressure, so an entry can read back as null.
     */
    private val bitmapCache = ArrayMap<String, SoftReference<Bitmap>>()
    private val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    private val showing = AtomicBoolean(false)

    override fun onAppCreate(application: Application) {
        ConnHelper.register("", "", fsMsgObserver)
    }

    private val fsMsgObserver: MsgCallback by lazy {
        MsgCallback {
            parseMessage(it)
        }
    }

    /**
     * Decodes the first string of the JSON array with Gson; a missing array, a decode failure
     * (logged only on the test flavor) or a null result drops the message.
     */
    private fun parseMessage(obj: JSONObject) {
        try {
            val arr = obj.optJSONArray("") ?: return
            val hyMsg = arr.optString(0)
            val item: FullScreenMsg? = try {
                getGson().fromJson(hyMsg, FullScreenMsg::class.java)
            } catch (e: Exception) {
                if (InkeConfig.isTestFlavor) Logger2.error(e.toString())
                null
            }
            if (item != null) {
                enqueueMsg(item)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * On a cache hit the callback runs synchronously on the caller's thread; on a miss the image
     * is requested 345dp wide, the banner's width, and the callback later runs on the main thread.
     */
    fun loadBitmap(url: String, callback: ((Bitmap?) -> Unit)?) {
        val bitmapField = bitmapCache[url]
        val bitmap = bitmapField?.get()

        if (bitmap != null && !bitmap.isRecycled) {
            callback?.invoke(bitmap)
        } else {
            val targetUrl = ImageUrlBuilder.buildWidthUrl(url, 345.dpToPxInt())
            val imageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(targetUrl))
                .setProgressiveRenderingEnabled(true)
                .build()
            // CallerThreadExecutor delivers events on the pipeline's own thread, which is why the
            // subscriber posts to mainHandler before invoking callbacks.
            Fresco.getImagePipeline()
                .fetchDecodedImage(imageRequest, targetUrl)
                .subscribe(BitmapLoadSubscriber(url, callback), CallerThreadExecutor.getInstance())
        }
    }

    private class BitmapLoadSubscriber(private val url: String, private val callback: ((Bitmap?) -> Unit)?) : BaseBitmapDataSubscriber() {

        override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
            mainHandler.post { notifyFailure(callback) }
        }

        override fun onNewResultImpl(bitmap: Bitmap?) {
            if (bitmap == null) return
            // The decoded bitmap is recycled by Fresco, so a copy is cached
            val sb = bitmap.copy(bitmap.config, bitmap.isMutable)
            if (sb != null) {
                // If the copy fails nothing is cached and the callback gets null, so the view
                // falls back to its default background.
                bitmapCache[url] = SoftReference(sb)
            }
            mainHandler.post { notifySuccess(callback, sb) }
        }

        private fun notifyFailure(callback: ((Bitmap?) -> Unit)?) {
            callback?.invoke(null)
        }

        private fun notifySuccess(callback: ((Bitmap?) -> Unit)?, bitmap: Bitmap?) {
            callback?.invoke(bitmap)
        }
    }

    private fun createFloatView(targetAct: Activity): CombineFloatScreenView {
        return CombineFloatScreenView(targetAct)
    }

    private fun showMsg(msg: FullScreenMsg) {
        showFloatView(msg)
    }

    /**
     * The activity defaults to the current one at call time; with none, the flag is cleared and
     * the next task tried so the queue keeps draining. View work runs in the FragmentActivity's
     * lifecycleScope when there is one, else a new MainScope.
     */
    private fun showFloatView(msg: FullScreenMsg, _activity: Activity? = AppStateComponent.getCurrentActivity()) {
        showing.getAndSet(true)
        Logger2.info("FloatScreenMsg, showFloatView()")
        val activity = _activity ?: run {
            showing.getAndSet(false)
            runNextTask("showFloatView activity == null")
            return
        }
        //show view
        val lifeOwner = (activity as? FragmentActivity)
        (lifeOwner?.lifecycleScope ?: MainScope()).launch {
            // float view
            val fsFloatView = createFloatView(activity)
            (activity.window.decorView as ViewGroup).addView(fsFloatView, layoutParams)
            // bind data
            fsFloatView.bind(msg) {
                // Reached on a normal end, on an invalid message and when detach cancels the
                // animation, so the queue advances in each case.
                onAnimEnd(it)
            }
        }
    }

    /**
     * The view is removed only from a live FragmentActivity that still holds it, but the flag is
     * cleared and the next task started regardless.
     */
    private fun onAnimEnd(view: View) {
        val activity = view.context as? FragmentActivity
        if (activity != null && activity.isContextActivityAlive()) {
            val win = activity.window.decorView as? ViewGroup
            if (win != null && win.indexOfChild(view) != -1) {
                win.removeView(view)
            }
        }
        showing.getAndSet(false)
        runNextTask("onAnimEnd")
    }

    private fun enqueueMsg(msg: FullScreenMsg) {
        val task = MsgTask(msg)
        // Messages sent by the current user jump to the head of the queue
        if (msg.sendUid == UserManager.getInstance().getUid()) {
            taskQueue.push(task)
        } else {
            taskQueue.offerLast(task)
        }
        runNextTask("addTask")
    }

    class MsgTask(val msg: FullScreenMsg) : Runnable {

        override fun run() {
            showMsg(msg)
        }
    }

    /**
     * Synchronized so two callers cannot both see the flag false and start two messages; poll
     * returns null on an empty queue, which ends the chain.
     */
    @Synchronized
    private fun runNextTask(from: String) {
        if (showing.get()) return
        Logger2.info("FloatScreenMsg, onNextTask(), from:$from")
        val task = taskQueue.poll()
        task?.run()
    }
}

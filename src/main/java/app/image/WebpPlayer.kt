/*
 * Loads an image URI into a SimpleDraweeView through a Fresco controller and controls playback
 * once the animation arrives. Until Fresco reports the final image, animate is unset, so
 * startAnimation and stopAnimation only record a pendingCommand. onFinalImageSet wraps the
 * drawable's backend in LoopCountBackend, attaches a ForwardingAnimationListener, stores the
 * drawable and replays that command. The listener keeps currentFrame in step with playback and
 * forwards events to the optional animationListener.
 */
package app.image

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.net.Uri
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.fresco.animation.drawable.AnimationListener
import com.facebook.imagepipeline.image.ImageInfo
import logging.Logger2

/**
 * auto decides whether Fresco starts the animation by itself, and loopCount is handed to
 * LoopCountBackend.
 */
class WebpPlayer(
    private val target: SimpleDraweeView, uri: String, auto: Boolean = true,
    loopCount: Int = Int.MAX_VALUE
) {
    companion object {
        const val COMMAND_START = 1
        const val COMMAND_STOP = -1
    }

    /**
     * Set only once Fresco delivers an AnimatedDrawable2; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var animate: AnimatedDrawable2
        private set

    var animationListener: AnimationListener? = null

    private var currentFrame = 0

    fun setCurrentFrame(frame: Int) {
        currentFrame = frame
    }

    fun startAnimation(frame: Int = 0) {
        if (::animate.isInitialized) {
            if (!animate.isRunning) {
                animate.start()
                // The jump happens only for frames above 0, and only if the drawable was not
                // already running.
                if (frame > 0) animate.jumpToFrame(frame)
            }
        } else {
            // Before the drawable exists, the request is kept and replayed in onFinalImageSet, but
            // the frame argument is dropped.
            pendingCommand = COMMAND_START
        }
    }

    fun stopAnimation(): Int {
        if (::animate.isInitialized) {
            if (animate.isRunning) {
                animate.stop()
            }
        } else {
            pendingCommand = COMMAND_STOP
        }
        // For example, stopping after the listener reported frame 12 returns 12, which can be
        // passed back to startAnimation.
        return currentFrame
    }

    var pendingCommand = 0

    private class ForwardingAnimationListener(private val webpPlayer: WebpPlayer) :
        AnimationListener {
        override fun onAnimationStart(drawable: AnimatedDrawable2) {
            Logger2.d("WebpPlayer.start()")
            webpPlayer.setCurrentFrame(0)
            webpPlayer.animationListener?.onAnimationStart(drawable)
        }

        override fun onAnimationStop(drawable: AnimatedDrawable2) {
            Logger2.d("WebpPlayer.stop()")
            webpPlayer.animationListener?.onAnimationStop(drawable)
        }

        override fun onAnimationFrame(drawable: AnimatedDrawable2, frameNumber: Int) {
            webpPlayer.setCurrentFrame(frameNumber)
            webpPlayer.animationListener?.onAnimationFrame(drawable, frameNumber)
        }

        override fun onAnimationRepeat(drawable: AnimatedDrawable2) {
            webpPlayer.setCurrentFrame(0)
            webpPlayer.animationListener?.onAnimationReset(drawable)
        }

        override fun onAnimationReset(drawable: AnimatedDrawable2) {
            Logger2.d("WebpPlayer.reset()")
            webpPlayer.setCurrentFrame(0)
            webpPlayer.animationListener?.onAnimationReset(drawable)
        }
    }

    init {
        target.controller = Fresco.newDraweeControllerBuilder()
            .setUri(Uri.parse(uri))
            .setControllerListener(object : BaseControllerListener<ImageInfo>() {
                override fun onFinalImageSet(
                    id: String?,
                    info: ImageInfo?,
                    animatable: Animatable?
                ) {
                    Logger2.d("WebpPlayer.onFinalImageSet():$id, $info, $animatable")
                    when (animatable) {
                        is AnimatedDrawable2 -> {
                            (animatable.animationBackend)?.let {
                                // The backend is wrapped only when the drawable has one, and the
                                // wrapper changes only the loop count.
                                animatable.animationBackend = LoopCountBackend(it, loopCount)
                            }
                            animatable.setAnimationListener(ForwardingAnimationListener(this@WebpPlayer))
                            animate = animatable
                            // This replays a request made before loading finished; a value of 0
                            // does nothing.
                            when (pendingCommand) {
                                COMMAND_START -> startAnimation()
                                COMMAND_STOP -> stopAnimation()
                            }
                        }
                        null -> {}
                        else -> {}
                    }
                }
            })
            .setAutoPlayAnimations(auto and (pendingCommand != COMMAND_STOP))
            .build()
        // A zero fade shows the image at once, with no cross-fade.
        target.hierarchy.setFadeDuration(0)
    }
}

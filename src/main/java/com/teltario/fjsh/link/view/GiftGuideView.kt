/*
 * Displays a gift guide icon with its price and an optional text bubble, timed by the schedule in
 * an InteractConfig. showConfig fills in the price, cancels earlier timers and schedules the hide
 * and letter messages. These go through a main-thread handler that holds the view weakly and drops
 * messages once the view is detached. show and hide fade the whole view in or out over 600 ms,
 * with shown marking the logical state and hiding guarding against overlapping fade-outs. While
 * the view is visible, a repeating pulse shrinks the avatar and lowers the bubble.
 */
package com.teltario.fjsh.link.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.teltario.fjsh.link.model.InteractConfig
import com.teltario.fjsh.link.track.VideoGiftGuideShow
import com.quavatro.ingkee.mechanism.track.Trackers
import app.ui.binding.GiftTipsItemBinding
import logging.Logger2 as AppLogger
import java.lang.ref.WeakReference

class GiftGuideView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  private val handler = WeakViewHandler(this)
  private val binding = GiftTipsItemBinding.inflate(LayoutInflater.from(context), this)

  /**
   * The system density, not the context's, converts the pulse margins from dp to px.
   */
  private val density = Resources.getSystem().displayMetrics.density

  private val pulseDuration = 1500L
  private var pulseAnimator: ValueAnimator? = null

  private var fadeInAnimator: ValueAnimator? = null
  private var fadeOutAnimator: ValueAnimator? = null
  private var lettersAnimator: ValueAnimator? = null

  private var config: InteractConfig? = null

  /**
   * This logical state is separate from visibility. reset and a hideNow show can leave shown true
   * while the view is gone, and restoreVisibility later brings the view back.
   */
  private var shown = false
  private var hiding = false

  init {
    visibility = View.GONE
  }

  /**
   * This does nothing when no config has been set or the id belongs to another config, so only the
   * config currently set can be hidden this way.
   */
  fun hideIfConfigId(id: Int) {
    config?.let {
      if (id == it.id) {
        hide()
      }
    }
  }

  fun showLettersTimed(config: InteractConfig) {
    showLetters(config.letters ?: "")
    // The letters are hidden on a timer only when they would end before the icon does. With
    // iconStay 10 and lettersStay 5, 5 < 8 schedules a hide in 5000 ms; otherwise the letters stay
    // until the icon goes.
    if (config.lettersStay < config.iconStay - 2) {
      handler.sendMessageDelayed(
        handler.obtainMessage(MSG_HIDE_LETTERS), config.lettersStay * 1000L
      )
    }
  }

  fun hide() {
    AppLogger.info("GiftGuideView", "hide, $shown")
    // shown is cleared even when the view is already gone, so a later show is not ignored. The
    // fade starts only if the view is visible and no fade-out is already running.
    if (!shown) return
    shown = false
    if (visibility == View.VISIBLE && !hiding) {
      hiding = true
      fadeOutAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
        duration = 600
        addUpdateListener { animation ->
          val alpha = animation.animatedValue as Float
          this@GiftGuideView.alpha = alpha
        }
        addListener(object : Animator.AnimatorListener {
          override fun onAnimationStart(animation: Animator) {}

          override fun onAnimationEnd(animation: Animator) {
            visibility = View.GONE
            pulseAnimator?.cancel()
            hiding = false
          }

          // show cancels this fade, and clearing hiding here lets the next hide start a new
          // fade-out.
          override fun onAnimationCancel(animation: Animator) {
            hiding = false
          }

          override fun onAnimationRepeat(animation: Animator) {
            // No-op
          }
        })
        start()
      }
    }
  }

  fun hideLetters() {
    binding.tipsView.visibility = View.GONE
  }

  fun reset() {
    visibility = View.GONE
  }

  fun showConfig(now: Int, config: InteractConfig, freeGiftEnabled: Boolean) {
    this.config = config
    // Every pending hide and letter message from the previous config is dropped before new ones
    // are scheduled.
    handler.removeCallbacksAndMessages(null)
    config.gift?.let {
      Trackers.sendTrackData(VideoGiftGuideShow(it.id.toString()))

      binding.avatar.setImageURI(it.image)
      // The price rule matches the confirm dialog: nameText shows the effective price and
      // countText the struck-out original.
      if (it.virtualGold != it.gold &&
        (if (it.isFreeGift) it.virtualGold == 0 && freeGiftEnabled else it.virtualGold != 0)
      ) {
        binding.nameText.text = it.virtualGold.toString()
        binding.countText.text = it.gold.toString()
        binding.countText.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        binding.countText.visibility = View.VISIBLE
      } else {
        binding.nameText.text = "${it.gold}"
        binding.countText.visibility = View.GONE
      }
    }
    hideLetters()
    // Timeline values are seconds, converted to ms by the 1000 multipliers, and config.duration
    // acts as the start time. For example, now 103, duration 100 and iconStay 10 give elapse 3 and
    // a hide in 7000 ms. A stay of 0 or less schedules nothing and leaves the letters hidden.
    val elapse = now - config.duration
    val stay = config.iconStay - elapse
    if (stay > 0) {
      handler.sendMessageDelayed(
        handler.obtainMessage(MSG_HIDE), stay * 1000L
      )
      val letters = config.letters
      // Letters appear only when the text is non-empty, lettersStay is positive and the icon
      // outlasts the 2 s lead-in; otherwise the bubble is never scheduled.
      if (letters.isNullOrEmpty()) {
        hideLetters()
      } else if (config.lettersStay > 0 && config.iconStay > 2) {
        // Letters appear 2 s into the timeline and last lettersStay s. Elapse 0 shows them in 2000
        // ms. Elapse 3 with lettersStay 4 shows them now and hides them in 3000 ms. An elapse of
        // exactly 2 shows them now.
        if (elapse < 2) {
          // The config rides in the message so that showLettersTimed can schedule the letters' own
          // hide when the message fires.
          handler.sendMessageDelayed(
            handler.obtainMessage(MSG_SHOW_LETTERS, config)
              , (2000L - elapse * 1000)
          )
        } else if (2 <= elapse && elapse < 2 + config.lettersStay) {
          showLetters(letters)
          if (config.lettersStay < config.iconStay - 2) {
            handler.sendMessageDelayed(
              handler.obtainMessage(MSG_HIDE_LETTERS), (config.lettersStay - (elapse - 2)) * 1000L
            )
          }
        } else {
          hideLetters()
        }
      }
    }
  }

  fun show(hideNow: Boolean) {
    AppLogger.info("GiftGuideView", "show, $shown")
    // Calls are ignored while shown is set. A hideNow call still marks the guide as shown but
    // keeps it gone until restoreVisibility.
    if (shown) return
    shown = true
    if (hideNow) {
      visibility = View.GONE
    } else {
      // Any running fade-out is cancelled first. The fade-in from alpha 0 and the pulse start only
      // if the view is not visible at that point.
      fadeOutAnimator?.cancel()
      if (visibility != View.VISIBLE) {
        visibility = View.VISIBLE
        alpha = 0f
        fadeInAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
          duration = 600
          addUpdateListener { animation ->
            val alpha = animation.animatedValue as Float
            this@GiftGuideView.alpha = alpha
          }
          start()
        }
        startPulse()
      }
    }
  }

  /**
   * Each call restarts the bubble fade from alpha 0 over 300 ms.
   */
  fun showLetters(str: String) {
    binding.tipsView.setText(str)
    binding.tipsView.alpha = 0f
    binding.tipsView.visibility = View.VISIBLE
    lettersAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
      duration = 300
      addUpdateListener {
        val alpha = it.animatedValue as Float
        binding.tipsView.alpha = alpha
      }
      start()
    }
  }

  fun restoreVisibility() {
    if (shown) {
      visibility = View.VISIBLE
    }
  }

  private fun startPulse() {
    // An existing pulse animator is restarted from its beginning rather than created again.
    pulseAnimator?.let {
      it.cancel()
      it.start()
    } ?: ValueAnimator.ofFloat(0f, 1f).apply {
      duration = pulseDuration
      repeatCount = ValueAnimator.INFINITE
      repeatMode = ValueAnimator.REVERSE
      interpolator = AccelerateDecelerateInterpolator()
      // factor runs from 0 to 1 over 1500 ms and back again, forever. At factor 0.5 the bubble's
      // bottom margin is 11.25 dp and the avatar scale is 0.95; at factor 1 they reach 7.5 dp and
      // 0.9.
      addUpdateListener { animator ->
        val factor = animator.animatedValue as Float
        if (binding.tipsView.visibility == View.VISIBLE) {
          val layoutParams = binding.tipsView.layoutParams as ViewGroup.MarginLayoutParams
          layoutParams.bottomMargin = ((15 - 7.5f * factor) * density).toInt()
          binding.tipsView.layoutParams = layoutParams
        }

        binding.avatar.scaleX = 1 - factor * 0.1f
        binding.avatar.scaleY = 1 - factor * 0.1f
      }
      start()
      pulseAnimator = this
    }
  }

  /**
   * Pending handler messages are not removed here, but the handler ignores them while the view is
   * detached.
   */
  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    pulseAnimator?.cancel()
    fadeInAnimator?.cancel()
    fadeOutAnimator?.cancel()
    lettersAnimator?.cancel()
  }

  fun setOnCLick(click: View.OnClickListener) {
    binding.avatar.isEnabled = true
    binding.avatar.setOnClickListener(click)
  }

  private class WeakViewHandler(view: GiftGuideView) :
    Handler(Looper.getMainLooper()) {
    private val viewRef: WeakReference<GiftGuideView?> = WeakReference(view)

    override fun handleMessage(msg: Message) {
      // Messages are dropped once the view has been garbage-collected or detached from its window.
      val view: GiftGuideView = viewRef.get() ?: return
      if (!view.isAttachedToWindow) return
      when (msg.what) {
        MSG_HIDE -> view.hide()

        MSG_SHOW_LETTERS -> {
          (msg.obj as? InteractConfig)?.let(view::showLettersTimed)
        }

        MSG_HIDE_LETTERS -> view.hideLetters()
      }
    }
  }

  companion object {
    /**
     * These are the handler's message codes. MSG_SHOW_LETTERS carries the InteractConfig in obj.
     */
    private const val MSG_HIDE = 0
    private const val MSG_SHOW_LETTERS = 1
    private const val MSG_HIDE_LETTERS = 2
  }
}

/*
 * Shows one gift cell of the gift wall and keeps its selection highlight and free-gift countdown
 * up to date. bind fills the card from a GiftBean: pricing, badge, interact and combo markers, and
 * the countdown label. Selection goes through selectCallback, which the owning adapter uses to
 * call updateSelection on the old and new holders. For free gifts, bind records the target label
 * and gift in fields, and a TimerTask on this holder's Timer reads those fields from the timer
 * thread and rewrites the label every minute through countdown.
 */
package com.teltario.fjsh.adapter

import android.os.Build
import android.graphics.Paint
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import click.ClickGuard

import com.teltario.fjsh.GiftResourceManager
import com.teltario.fjsh.R
import com.teltario.fjsh.bean.GiftBean
import com.teltario.fjsh.bean.GiftType
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.util.InteractGiftHelper
import com.galleza.svgaplayer.SvgaLoaders
import com.galleza.svgaplayer.request.SvgaRequest
import com.galleza.svgaplayer.util.Extensions

import app.ui.binding.ProfileCardBinding2 as ProfileCardBinding

import formatter.DurationFormatter

import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class GiftItemViewHolder(
        private val scope: CoroutineScope,
        private val binding: ProfileCardBinding,
        private val selectCallback: (GiftBean, GiftItemViewHolder) -> Unit,
        private val countdownCallback: (GiftItemViewHolder) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Loaded once per holder and reused; updateSelection cancels this same instance when the cell
     * is deselected.
     */
    private val selectAnimation: Animation =
            AnimationUtils.loadAnimation(itemView.context, R.anim.anim_gift_item_select)
    /**
     * Read once when the holder is created, so a later change of user is not seen by cells that
     * already exist.
     */
    private val user = UserModelRepositoryGlue.getInstance().getUser2()
    val timer by lazy { Timer() }
    /**
     * These two fields are written by bind on the main thread and read by timerTask on the Timer
     * thread, so a rebind changes what the next tick updates.
     */
    private var countdownView: TextView? = null
    private var countdownGift: GiftBean? = null
    /**
     * A TimerTask can be scheduled only once; Timer.schedule throws IllegalStateException on a
     * second call, so this flag keeps rebinds from scheduling it again.
     */
    private var countdownScheduled = false
    private val timerTask: TimerTask = object : TimerTask() {
        override fun run() {
            countdownView?.let { tv -> countdownGift?.let { countdown(tv, it) } }
        }
    }

    fun bind(
        giftData: GiftBean,
        isSelected: Boolean
    ) {
        // An id of -100 makes bind return before touching any view.
        if (giftData.id == -100) return
        binding.run {
            icon.isVisible = true

            cover.setImageURI(giftData.image)
            countText.text = giftData.name
            val virtualGold = giftData.virtualGold
            val gold = giftData.gold
            val isMale = user?.isMale ?: false
            // A struck-through price shows only when the two prices differ. A free gift also needs
            // virtualGold of 0 and a male user, so gold 50 with virtualGold 0 shows "50" struck
            // through and "0" as the price. A paid gift needs a nonzero virtualGold, so gold 50
            // with virtualGold 30 shows "50" struck through and "30".
            subtitleText.isVisible = virtualGold != gold && if (giftData.isFreeGift) {
                virtualGold == 0 && isMale
            } else {
                virtualGold != 0
            }
            if (subtitleText.isVisible) {
                subtitleText.paintFlags = levelText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                subtitleText.text = giftData.gold.toString()

                levelText.text = giftData.virtualGold.toString()
            } else {
                levelText.text = giftData.gold.toString()
            }
            root.setOnClickListener {
                if (ClickGuard.check(it)) return@setOnClickListener
                selectCallback(giftData, this@GiftItemViewHolder)
            }
            // Only the first badge id is looked up; a null or blank result hides the badge but
            // keeps its space.
            val badgeAddress = GiftResourceManager.getGiftBadgeIcon(giftData.giftBadgeId[0]) ?: ""
            if (badgeAddress.isNotBlank()) {
                avatar.setImageURI(badgeAddress)
                avatar.isVisible = true
            } else {
                avatar.isInvisible = true
            }
            val interactGift = InteractGiftHelper.isInteractGift(giftData)
            subIcon.isVisible = interactGift
            animation.isVisible = interactGift
            nameText.isInvisible = giftData.type != GiftType.COMBO.value
            // Rebinding the selected gift re-runs the selection callback, which restarts the
            // select animation and reports the gift again.
            if (isSelected) {
                selectCallback(giftData, this@GiftItemViewHolder)
            }

            if (giftData.isFreeGift) {
                // Lets the owner remember this holder so it can later cancel this holder's timer.
                countdownCallback(this@GiftItemViewHolder)
                countdownView = titleText
                countdownGift = giftData
                titleText.isVisible = true
                // Refresh the remaining time once a minute
                if (!countdownScheduled) {
                    countdownScheduled = true
                    // A delay of 0 runs the first tick immediately on the Timer thread.
                    timer.schedule(timerTask, 0, 60 * 1000)
                }
            } else {
                countdownView = null
                countdownGift = null
                titleText.isVisible = false
            }
        }
    }

    fun countdown(
        textView: TextView,
        giftData: GiftBean
    ) {
        // Below API 25 the text is set through scope; otherwise it is posted to the view's
        // thread.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            scope.launch {
                // expireTime is treated as seconds and the current time as milliseconds. For
                // example, expireTime 1000 at 400000 ms gives (1000000 - 400000) / 1000 = 600
                // seconds left.
                val time = ((giftData.expireTime * 1000 - System.currentTimeMillis()) / 1000).toInt()
                textView.text = "${DurationFormatter.format(time)}后失效"
            }
        } else {
            val time = ((giftData.expireTime * 1000 - System.currentTimeMillis()) / 1000).toInt()
            textView.post { textView.text = "${DurationFormatter.format(time)}后失效" }
        }
    }

    fun getTimerTask() = timerTask

    /**
     * bean decides whether the looping interact effect is loaded on select or stopped on deselect,
     * so the caller must pass the gift this holder was showing.
     */
    fun updateSelection(isSelected: Boolean, bean: GiftBean?) {
        binding.root.isSelected = isSelected
        if (isSelected) {
            binding.cover.startAnimation(selectAnimation)
            if (InteractGiftHelper.isInteractGift(bean)) {
                SvgaLoaders.get(binding.animation.context).load(
                    SvgaRequest.Builder(binding.animation.context)
                            .setData(Extensions.assetUri("svga/gift_wall_interact_gift_effect.svga"))
                            .setImageView(binding.animation)
                            .build()
                )
            }
        } else {
            selectAnimation.cancel()
            binding.cover.clearAnimation()
            if (InteractGiftHelper.isInteractGift(bean)) {
                binding.animation.stopAnimation()

            }
        }
    }


}

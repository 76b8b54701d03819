/*
 * A dialog that shows one gift with its picture, name, price, intimacy and count, lets the user
 * change the count, and passes the gift to a callback on confirm. Builder gathers the options into
 * an anonymous GiftPanelCallback and calls showGift, which shows the dialog and stores the gift,
 * target, decor and callback, then prepare redraws the numbers. inflateContent needs both gift and
 * decor and creates the binding that updateInfo, onViewClick and dismiss all read. The GiftBean is
 * shared state: resolveCount and the count picker write its num in place, and updateInfo derives
 * every displayed figure from it.
 */
package com.teltario.fjsh.view

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.teltario.fjsh.GiftResourceManager
import com.teltario.fjsh.R
import com.teltario.fjsh.bean.GiftBean
import com.teltario.fjsh.strategy.SendGiftStrategy
import com.teltario.fjsh.track.GiftBackSendClick
import com.quavatro.ingkee.mechanism.track.Trackers
import databinding.SendGiftBinding
import java.text.DecimalFormat

class SendGiftDialog : BottomBaseDialog() {

    /**
     * Set only at the end of inflateContent; until then updateInfo and onViewClick return early,
     * and dismiss skips the picker check.
     */
    private var binding: SendGiftBinding? = null

    /**
     * Passed to the tracking event when the return-gift action is confirmed.
     */
    private var targetId = 0

    private var gift: GiftBean? = null

    /**
     * Supplies the action title, whether the count picker is clickable, the count override and the
     * gift description.
     */
    private var decor: GiftPanelCallback? = null

    /**
     * Receives the gift when the confirm branch of onViewClick runs; it may be null, in which case
     * confirm only tracks and dismisses.
     */
    private var callback: ((GiftBean) -> Unit)? = null

    override fun inflateContent(act: FragmentActivity, parent: FrameLayout) {
        // Without a gift or decor nothing is inflated, binding stays null, and every later method
        // that needs it does nothing.
        val gift = gift ?: return
        val decor = decor ?: return
        val binding = SendGiftBinding.inflate(LayoutInflater.from(parent.context), parent, true)
        val giftImage = binding.giftImage
        // A positive resource id takes precedence and loads the picture through
        // GiftResourceManager; otherwise the gift's own image string is used.
        val imagePath = if (gift.giftResId > 0) GiftResourceManager.getGiftPic(gift.giftResId) else gift.image
        giftImage.setImageURI(imagePath)
        // A clickable decor wires the select button; otherwise the count line is shown and the
        // button keeps its space (INVISIBLE) when the decor reports available, and both are GONE
        // when it does not.
        if (decor.isSelected()) {
            binding.selectButton.setOnClickListener(this)
        } else {
            binding.countText.visibility = (if (decor.isAvailable()) View.VISIBLE else View.GONE)
            // This text and the description on the next lines use gift.num before resolveCount
            // runs, so with fixedNum 5 and a gift num of 3 this shows 共3个 while the count label
            // shows x5.
            binding.countText.text = "共" + gift.num + "个"
            binding.selectButton.visibility = (if (decor.isAvailable()) View.INVISIBLE else View.GONE)
        }
        binding.giftName.text = decor.describeGift(gift)
        binding.actionButton.text = decor.title
        binding.actionButton.setOnClickListener(this)
        binding.backButton.setOnClickListener(this)
        binding.closeButton.setOnClickListener(this)
        this.binding = binding
        // Overwrites num on the caller's GiftBean, so the object passed to the callback carries
        // the resolved count.
        gift.num = decor.resolveCount(gift.num)
        updateInfo()
    }

    override fun usesSystemOverlay(): Boolean {
        return false
    }

    /**
     * Both onViewClick and dismiss call this to close an open picker before doing anything else.
     */
    private fun hideSelectView(binding: SendGiftBinding) {
        binding.numArrow.setSelected(false)
        binding.selectView.setVisibility(View.GONE)
    }

    /** Fills the price, intimacy and count from the gift once the content is there. */
    fun prepare() {
        updateInfo()
    }

    /**
     * Does nothing until both binding and gift exist, so prepare called before the content is
     * inflated has no effect.
     */
    private fun updateInfo() {
        val binding = binding ?: return
        val gift = gift ?: return
        val strikePrice = binding.strikePrice
        // Shown only for a positive virtualGold that differs from gold: num 3, gold 10,
        // virtualGold 8 gives a struck 30金币 and a price of 24金币.
        strikePrice.visibility = (if (gift.virtualGold > 0 && gift.virtualGold != gift.gold) View.VISIBLE else View.GONE)
        if (strikePrice.visibility == View.VISIBLE) {
            // strike through the original price
            strikePrice.paintFlags = strikePrice.paintFlags or 16
            strikePrice.text = (gift.num * gift.gold).toString() + "金币"
            binding.priceText.text = (gift.num * gift.virtualGold).toString() + "金币"
        } else {
            binding.priceText.text = (gift.num * gift.gold).toString() + "金币"
        }
        // Multiplying and dividing by 10 leaves num times intimacyValue, and the #.## pattern
        // prints at most two decimals without trailing zeros, so num 2 with intimacyValue 5 shows
        // 10.
        var intimacy = DecimalFormat("#.##").format((gift.num * 10 * gift.intimacyValue / 10).toFloat())
        binding.intimacyText.text = "（亲密度+" + intimacy + "℃）"
        binding.giftNum.text = "x" + gift.num
    }

    /**
     * Defaults are an empty title, a clickable count, no fixed count, and both the count line and
     * the x count in the name shown.
     */
    class Builder(
        private val activity: FragmentActivity,
        private val gift: GiftBean,
        private val targetId: Int
    ) {

        private var text = ""

        private var callback: ((GiftBean) -> Unit)? = null

        private var isClickable = true

        /**
         * Zero or negative means the gift's own num is kept.
         */
        private var fixedNum = 0

        private var showCount = true

        private var showGiftNum = true

        fun setText(text: String): Builder {
            this.text = text
            return this
        }

        /**
         * Both setCallback overloads write the same field, so whichever is called last is the one
         * used.
         */
        fun setCallback(callback: (GiftBean) -> Unit): Builder {
            this.callback = callback
            return this
        }

        /** The gift is sent to the target here, and callback hears whether that worked. */
        fun setCallback(callback: CommonCallback<Boolean>): Builder {
            this.callback = { gift ->
                SendGiftStrategy.sendGift(targetId, gift, { callback.callback(true, null) }, { callback.callback(false, null) })
            }
            return this
        }

        fun setClickable(can: Boolean): Builder {
            this.isClickable = can
            return this
        }

        fun setFixedNum(num: Int): Builder {
            fixedNum = num
            return this
        }

        fun setShowCount(show: Boolean): Builder {
            showCount = show
            return this
        }

        fun setShowGiftNum(show: Boolean): Builder {
            this.showGiftNum = show
            return this
        }

        fun create(): SendGiftDialog {
            val dialog = SendGiftDialog()
            // These members read the Builder's fields each time they are called rather than
            // copying them at this point.
            val decor = object : GiftPanelCallback {
                override val title: String
                    get() = text

                override fun isSelected(): Boolean {
                    return isClickable
                }

                override fun resolveCount(num: Int): Int {
                    // fixedNum 5 turns any count into 5; fixedNum 0 returns the num passed in.
                    return if (fixedNum > 0) fixedNum else num
                }

                override fun isAvailable(): Boolean {
                    return showCount
                }

                override fun describeGift(bean: GiftBean): CharSequence {
                    if (showGiftNum) {
                        return "${bean.name}x${bean.num}"
                    }
                    return bean.name
                }
            }
            // prepare runs right after showGift so the figures are redrawn once gift and decor are
            // stored.
            dialog.showGift(activity, gift, targetId, decor, callback)
            dialog.prepare()
            return dialog
        }
    }

    override fun getShowAnimation(): Animation? {
            // Show and hide load the same animation resource (named from R: aapt v1 keeps type 0x01 for attr, so the
            // first commit's literal anim id 0x7f010013 can't be given to an animation).
            return AnimationUtils.loadAnimation(context, R.anim.fade_in)
        }

    override fun getHideAnimation(): Animation? {
            return AnimationUtils.loadAnimation(context, R.anim.fade_in)
        }

    override fun getGravity(): Int = Gravity.CENTER_HORIZONTAL

    fun showGift(
        act: FragmentActivity,
        gift: GiftBean,
        targetId: Int,
        decor: GiftPanelCallback,
        callback: ((GiftBean) -> Unit)?
    ) {
        // The fields are assigned only after show(act) returns; inflateContent reads gift and
        // decor and returns early if they are still null when it runs.
        show(act)
        this.gift = gift
        this.targetId = targetId
        this.decor = decor
        this.callback = callback
    }

    /**
     * The base class handles the click first; then any click while the picker is open only closes
     * the picker.
     */
    override fun onViewClick(v: View) {
        super.onViewClick(v)
        val binding = binding ?: return
        val gift = gift ?: return
        val selectView = binding.selectView
        if (selectView.visibility == android.view.View.VISIBLE) {
            hideSelectView(binding)
            return
        }
        when (v.id) {
            R.id.container -> {
                dismiss()
            }

            // The callback runs before dismiss, and the tracking event is sent only when the
            // action button's text is exactly 回赠礼物.
            R.id.giftConfirm -> {
                callback?.invoke(gift)
                if (binding.actionButton.text == "回赠礼物") {
                    Trackers.sendTrackData(GiftBackSendClick(targetId.toString(), gift.id, gift.num))
                }
                dismiss()
            }

            R.id.giftNumSelectLayout -> {
                // Reads the current count back from the label that updateInfo writes as x plus
                // num, dropping the first character; an empty label throws
                // IndexOutOfBoundsException and non-digits throw NumberFormatException, and both
                // fall back to 1.
                var count = try {
                    val subSequence = binding.giftNum
                       .text
                       .subSequence(1, binding.giftNum.text.length)
                    Integer.parseInt(subSequence.toString())
                } catch (unused: IndexOutOfBoundsException) {
                    1
                } catch (ignored: NumberFormatException) {
                    1
                }
                // gift.maxNum wins when non-null; otherwise the count is capped by the maximum
                // gold divided by the price, with 10 as the divisor when gold is not positive,
                // e.g. 1000 divided by 50 gives 20.
                val max = gift.maxNum ?: (GiftResourceManager.getMaxGold() / (if (gift.gold > 0) gift.gold else 10))
                binding.numArrow.isSelected = (true)
                binding.selectView.refresh(count, max.toInt())
                val selectViewForCallback = binding.selectView
                // 选择数量的回调，
                // 可以直接把选中数量的 num 设置到 GiftBean的num上
                selectViewForCallback.setSelectCallback { num: Int ->
                    hideSelectView(binding)
                    gift.num = (num)
                    updateInfo()
                }
                binding.selectView.visibility = (View.VISIBLE)
            }
        }
    }

    /**
     * While the picker is open, a dismiss only closes the picker, so a second dismiss is needed to
     * close the dialog.
     */
    override fun dismiss() {
        val binding = binding
        if (binding != null && binding.selectView.visibility == android.view.View.VISIBLE) {
            hideSelectView(binding)
            return
        }
        super.dismiss()
    }

    override fun isLightStatusBar(): Boolean = true

}

/*
 * Shows a centered confirmation dialog for sending one gift, with a struck-through original price
 * when a discount applies and a checkbox for sending directly next time. show stores the gift,
 * source, room and callback, which inflateContent later reads to fill the layout and send a show
 * event. onViewClick handles the checkbox, the close button and the send button. The source value
 * picks the tracking events (0 and 1), the prompt text and badge (2), and which per-user flag the
 * checkbox saves. On send the dialog dismisses itself before it runs the stored callback.
 */
package com.teltario.fjsh.link.view

import android.graphics.Paint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.teltario.fjsh.R
import com.teltario.fjsh.bean.GiftBean
import com.teltario.fjsh.link.track.VideoGiftGuideCheckClick
import com.teltario.fjsh.link.track.VideoGiftGuideCheckShow
import com.teltario.fjsh.track.IMGiftGuideDialogClick
import com.teltario.fjsh.track.IMGiftGuideDialogShow
import com.teltario.fjsh.view.BottomBaseDialog
import com.quavatro.ingkee.common.storage.KvUtils
import com.quavatro.ingkee.mechanism.track.Trackers
import com.quavatro.ingkee.mechanism.user.UserManager
import app.ui.binding.GiftConfirmDialogBinding
import logging.Logger2 as AppLogger

class GiftConfirmDialog : BottomBaseDialog() {
  private var binding: GiftConfirmDialogBinding? = null
  private var gift: GiftBean? = null
  /**
   * The caller chooses the source. Values 0 and 1 select different tracking events, and 2 changes
   * the prompt, hides the badge and uses a different saved flag. Any other value gets none of
   * these.
   */
  private var source = 0
  private var roomId = 0
  private var freeGiftEnabled = false
  /**
   * The checkbox and its label both toggle this value. The send button reads the checkbox's
   * selected state, which mirrors it.
   */
  private var nextSendDirect = false
  private var onConfirm: Runnable? = null
  fun show(act: FragmentActivity, gift: GiftBean, freeGiftEnabled: Boolean, roomId: Int, src: Int, action: Runnable) {
    initBase(act)
    this.gift = gift
    this.freeGiftEnabled = freeGiftEnabled
    this.roomId = roomId
    this.source = src
    onConfirm = action
  }

  override fun getGravity(): Int {
    return Gravity.CENTER
  }

  override fun isLightStatusBar(): Boolean {
    return true
  }

  override fun inflateContent(act: FragmentActivity, parent: FrameLayout) {
    // If show supplied no gift, nothing is inflated and binding stays null, so onViewClick ignores
    // every click.
    val gift = gift ?: return
    val binding = GiftConfirmDialogBinding.inflate(LayoutInflater.from(act), parent, true).also {
      binding = it
    }
    binding.giftImage.setImageURI(gift.image)
    if (source == 2) {
      binding.nameText.text = "送出一个\n${gift.name}支持主播"
    } else {
      binding.nameText.text = gift.name
    }

    val priceText = binding.goldText
    // The original price is struck out only when the effective price differs from it. A free gift
    // also needs zero virtual gold and the free-gift switch on, and any other gift needs nonzero
    // virtual gold. For example, gold 100 with virtualGold 80 shows 100 struck out and 80 as the
    // price, while a free gift with gold 10, virtualGold 0 and the switch off just shows 10.
    if (gift.virtualGold != gift.gold &&
      (if (gift.isFreeGift) gift.virtualGold == 0 && freeGiftEnabled else gift.virtualGold != 0)
    ) {
      priceText.visibility = View.VISIBLE
    } else {
      priceText.visibility = View.GONE
    }
    binding.tvTip.visibility = if (priceText.visibility == View.VISIBLE) View.VISIBLE else View.GONE
    if (priceText.visibility == View.VISIBLE) {
      priceText.paintFlags = binding.virtualGoldText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
      priceText.text = "${gift.gold}金币"
      binding.virtualGoldText.text = "${gift.virtualGold}"
    } else {
      binding.virtualGoldText.text = "${gift.gold}"
    }

    binding.nextSendLabel.setOnClickListener(this)
    binding.sendButton.setOnClickListener(this)
    binding.nextSendCheckBox.setOnClickListener(this)
    binding.closeButton.setOnClickListener(this)

    when (source) {
      0 -> {
        Trackers.sendTrackData(VideoGiftGuideCheckShow(gift.id.toString()))
      }
      1 -> {
        Trackers.sendTrackData(IMGiftGuideDialogShow(roomId, gift.id))
      }
      2 -> {
        binding.badge.visibility = View.GONE
      }
    }
  }

  override fun onViewClick(v: View) {
    super.onViewClick(v)
    val binding = this.binding ?: return
    val gift = gift ?: return
    when (v.id) {
      R.id.next_send_check_box, R.id.next_send_label -> {
        nextSendDirect = !nextSendDirect
        binding.nextSendCheckBox.isSelected = nextSendDirect
        trackClick(gift, 2, nextSendDirect)
      }
      R.id.close_button -> {
        trackClick(gift, 0, binding.nextSendCheckBox.isSelected)
        dismiss()
      }
      R.id.send_button -> {
        val checked = binding.nextSendCheckBox.isSelected
        val uid = UserManager.getInstance().uid
        // The action codes passed to trackClick are 0 for close, 1 for send and 2 for a checkbox
        // toggle.
        trackClick(gift, 1, checked)
        // A per-user flag is saved only when the box is checked. Source 2 saves it under a
        // separate key from every other source.
        if (checked) {
          if (source == 2) {
            KvUtils.setSendDirL(true, uid)
          } else {
            KvUtils.setUidFlag(true, uid)
          }
        }
        AppLogger.debug("GiftConfirmDialog", "NextSendDirect: $checked, $source, $uid")
        dismiss()
        onConfirm?.run()
      }
    }
  }

  /**
   * i is the action code. z is sent, as 1 or 0, only for source 1, and sources other than 0 and 1
   * send nothing.
   */
  private fun trackClick(bean: GiftBean, i: Int, z: Boolean) {
    when (source) {
      0 -> {
        Trackers.sendTrackData(VideoGiftGuideCheckClick(bean.id.toString(), i.toString()))
      }
      1 -> {
        Trackers.sendTrackData(IMGiftGuideDialogClick(roomId, bean.id, i, if (z) 1 else 0))
      }
    }
  }
}

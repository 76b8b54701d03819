/*
 * Holds helpers for interactive gifts: a builder for styled message text with an icon and a
 * highlighted bracketed part, checks that combine a per-gift flag with the global switch, and a
 * one-time guide. The guide is shown only while no flag is stored for the current uid, and the
 * flag is stored as soon as the guide is shown.
 */
package com.teltario.fjsh.util

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.teltario.fjsh.R
import com.teltario.fjsh.bean.GiftBean
import com.teltario.fjsh.bean.IMGiftContent
import com.teltario.fjsh.manager.UserConfigManager
import com.teltario.fjsh.repository.entity.UserModelEntity
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.view.IMGiftWallView
import com.quavatro.ingkee.common.storage.KvUtils
import app.device.AppContext.getAppContext
import span.IconSpan

class InteractGiftHelper {

    /**
     * Loaded on first use; a null user makes the guide flag use uid 0.
     */
    val me: UserModelEntity? by lazy {
        UserModelRepositoryGlue.getInstance().getOrLoadUser()
    }

    private var guideDialog: InteractGiftGuideDialog? = null


    companion object {
        fun buildInteractText(
            normalTextColor: Int,
            interactText: String?,
            specialTextColor: Int,
            picId: Int = R.mipmap.icon_interact_gift_in_msg,
            context: Context = getAppContext()
        ): CharSequence {
            // For "A【B】C", the result is the icon, " A" in the normal colour, "【B】" in the special
            // colour and "C" in the normal colour; a missing "】" throws and returns the raw text,
            // and a split that does not give exactly two parts returns "".
            if (interactText == null)
                return ""
            val specialText: CharSequence
            val ssb: List<String>
            try {
                specialText = interactText
                        .subSequence(interactText.indexOf("【") + 1, interactText.indexOf("】"))
                ssb = interactText.split("【.*】".toRegex())
            } catch (e: Exception) {
                return interactText
            }
            return if (ssb.size == 2) {
                SpannableStringBuilder()
                        .append("[pic]", IconSpan(context, picId), Spannable.SPAN_INCLUSIVE_EXCLUSIVE).append(" ${ssb[0]}",
                                ForegroundColorSpan(normalTextColor),
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        .append("【$specialText】",
                                ForegroundColorSpan(specialTextColor),
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        .append(ssb[1],
                                ForegroundColorSpan(normalTextColor),
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            } else {
                ""
            }
        }

        fun isInteractGift(giftBean: GiftBean?): Boolean {
            // Elvis binds tighter than `&&`, so this is true only when the gift is marked
            // interactive and the switch is on.
            return giftBean?.isInteract ?: false && UserConfigManager.isInteractGiftSwitch()
        }

        fun isInteractContent(giftContent: IMGiftContent?): Boolean {
            return giftContent?.isInteract ?: false && UserConfigManager.isInteractGiftSwitch()
        }
    }

    fun shouldShowGuide(): Boolean {
        // Shows the guide when the switch is on and no flag is stored for this uid.
        return !KvUtils.getUidFlag(me?.uid ?: 0) && UserConfigManager.isInteractGiftSwitch()
    }

    /**
     * Clears the reference after dismissing, so repeated calls do nothing.
     */
    fun dismissGuide() {
        guideDialog?.let {
            it.dismiss()
            guideDialog = null
        }
    }

    fun showGuideIfNeeded(imGiftWallView: IMGiftWallView) {
        if (shouldShowGuide()) {
            // The uid flag is set right after `showDialog`, so the guide will not appear again for
            // this uid even if it is closed before it finishes.
            InteractGiftGuideDialog().apply {
                setTargets(imGiftWallView, imGiftWallView.findViewById(R.id.giftWallSend))
                showDialog()
                guideDialog = this
                KvUtils.setUidBoolean(me?.uid ?: 0, true)
            }
        }
    }


}

/*
 * Builds the ordered list of gift beans for a spine gift animation and hands it to
 * SpineViewDialog. playSpineEffect runs on the activity's lifecycleScope. For interact gifts it
 * first asks the server whether the gift matched. It then repeats either the gift itself or its
 * related package or lucky gifts by a play count, placing the matched sub-gift between them. Both
 * entry points end in playSpineGiftEffects2, which shows the dialog only when the activity is the
 * current one and the app is in the foreground.
 */
@file:JvmName("SpineViewDialogKt")

package com.teltario.fjsh.view

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.teltario.fjsh.GiftResourceManager
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.bean.GiftBean
import com.teltario.fjsh.bean.IMGiftContent
import com.teltario.fjsh.http.CheckMatchInteractParam
import com.teltario.fjsh.http.GiftInteractApi
import com.cynorex.network.RetrofitManager
import kotlinx.coroutines.launch
import logging.Logger2

fun FragmentActivity.playSpineEffect(
    imGiftContent: IMGiftContent,
    playCount: Int? = null,
    from: String = "",
    isLocalPlay: Boolean = false
) {
    lifecycleScope.launch {
        // Non-interact gifts skip the network call; the Triple holds matched flag, match count and
        // sub-gift bean.
        val checkMatchInteractGift = if (!imGiftContent.isInteract) {
            Triple(false, 0, null)
        } else {
            val response = RetrofitManager.requestAsync(
                GiftInteractApi::class.java,
                { checkMatchInteract(CheckMatchInteractParam(imGiftContent.uuid)) },
                { it.data },
                {
                    Logger2.log("SpineViewDialog", "checkMatchInteractGift fail: ${it.errorCode}, ${it.errorMsg}")
                    // Both an error response and a thrown failure yield null, which leads to the
                    // unmatched Triple below.
                    null
                },
                failBack = {
                    Logger2.log("SpineViewDialog", "checkMatchInteractGift error: ${it.message}")
                    null
                }
            ).await()
            if (response != null) {
                val isMatched = response.match()
                val matchCount = response.matchCount
                // The sub-gift copies the cached bean when one is known, otherwise it is a bare
                // bean; either way it plays once with the server's resource id.
                val subGiftBean = GiftResourceManager.findGiftBean(imGiftContent.giftId)?.safeCopy()
                    ?.also {
                        it.num = 1
                        it.giftResId = response.resId
                    } ?: GiftBean(
                    id = imGiftContent.giftId,
                    num = 1,
                    giftResId = response.resId
                )
                subGiftBean.typeForExtraShow = 1
                Triple(isMatched, matchCount, subGiftBean).also {
                    Logger2.log("SpineViewDialog", "playSpineEffect check interactGift result: $it")
                }
            } else {
                Triple(false, 0, null)
            }
        }
        val (isMatched, matchCount, subGiftBean) = checkMatchInteractGift

        // Package related gifts come first; lucky related gifts are used only when the package
        // list is empty and the lucky gift is marked lucky.
        val relateGifts = imGiftContent.packageGift?.relateGifts.orEmpty().ifEmpty {
            val tmpLuckGift = imGiftContent.luckGift
            if (tmpLuckGift?.isLucky == true) {
                tmpLuckGift.relateGifts
            } else {
                null
            }
        }
        // An explicit playCount overrides the bundle size carried by the message.
        val gCount = playCount ?: imGiftContent.subRes.bundle
        val finalList = if (relateGifts.isNullOrEmpty()) {
            val giftBean = imGiftContent.toGiftBean()!!
            if (isMatched && matchCount > 0 && subGiftBean != null) {
                buildList {
                    // Example: gCount 3 and matchCount 2 give gift, sub, gift, sub, gift, each
                    // main copy with num 1.
                    repeat(gCount) { index ->
                        add(giftBean.safeCopy().also {
                            it.num = 1
                        })
                        if (index < matchCount) {
                            add(subGiftBean)
                        }
                    }
                }
            } else {
                // Without a match the gift plays as one bean whose num carries the count.
                if (playCount != null) {
                    giftBean.num = playCount
                }
                listOf(giftBean)
            }
        } else {
            val relateGiftList = relateGifts.map { rg ->
                GiftResourceManager.findGiftBean(rg.id)?.safeCopy()?.also {
                    it.num = 1
                    it.giftResId = rg.resId
                } ?: GiftBean(
                    id = rg.id,
                    num = 1,
                    giftResId = rg.resId
                )
            }
            buildList {
                // Each round adds every related gift once, followed by the sub-gift in the first
                // matchCount rounds only.
                repeat(gCount) { index ->
                    addAll(relateGiftList)
                    if (isMatched && index < matchCount && subGiftBean != null) {
                        add(subGiftBean)
                    }
                }
            }
        }
        Logger2.log("SpineViewDialog", "playSpineEffect from: $from, final list: " + finalList.map {
            Triple(
                it.id,
                it.name,
                it.giftResId
            )
        })
        // When gCount is positive the first bean is the main gift or the first related gift, never
        // the shared subGiftBean instance, so only it is tagged.
        finalList.first().let {
            it.interGiftId = imGiftContent.interGiftId
            it.isLocalPlay = isLocalPlay
        }
        playSpineGiftEffects2(this@playSpineEffect, finalList)
    }
}

fun Activity.playSpineGiftEffect(giftBean: GiftBean) {
    playSpineGiftEffects2(this, listOf(giftBean))
}

private fun playSpineGiftEffects2(activity: Activity, list: List<GiftBean>) {
    // Comparing with AppStateComponent.currentActivity keeps any activity other than the current
    // one from showing the dialog.
    val isTopActivity = activity == AppStateComponent.currentActivity
    val isBackground = AppStateComponent.isBackground
    Logger2.log("SpineViewDialog", "playSpineGiftEffects() called with $activity isTop: $isTopActivity, isBackground: $isBackground")
    // 只有Activity处于前台才允许播放礼物特效
    if (isTopActivity && !isBackground) {
        SpineViewDialog.show(activity, list.toMutableList())
    }
}

/*
 * Shows an outgoing set-meal message made up of two to five related gifts. buildContent inflates
 * the layout into the content frame and looks up each view into the lateinit fields, so it must
 * run before bindMessage. bindMessage picks a set of picture slots from the number of related
 * gifts. It fills those slots in reverse list order, so the last gift goes in the first slot. It
 * then sets the name and count, and shows styled interact tips only for interactive content.
 */
package com.teltario.fjsh.view_holder

import androidx.core.content.ContextCompat as ActivityStarter
import android.graphics.Color
import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.device.AppContext
import com.teltario.fjsh.GiftResourceManager
import com.teltario.fjsh.R
import com.teltario.fjsh.bean.MessageBean
import com.teltario.fjsh.util.HighlightAction
import com.teltario.fjsh.util.InteractGiftHelper
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView

class IMOutGourmetSetMealVH constructor(itemView: View) : IMOutgoingMessageViewHolder(itemView) {
    lateinit var giftName: TextView
    lateinit var giftNum: TextView
    private lateinit var giftInteractTips: TextView
    private lateinit var giftPicOne: SafetySimpleDraweeView
    private lateinit var giftPicTwo: SafetySimpleDraweeView
    private lateinit var giftPic1: SafetySimpleDraweeView
    private lateinit var giftPic2: SafetySimpleDraweeView
    private lateinit var giftPic3: SafetySimpleDraweeView
    private lateinit var giftPic31: SafetySimpleDraweeView
    private lateinit var giftPic4: SafetySimpleDraweeView
    private lateinit var giftPic5: SafetySimpleDraweeView //第一个

    override fun bindMessage(message: MessageBean, actions: SparseArray<(MessageBean) -> Unit>,
                             highlightFactory: ((String) -> HighlightAction<*>)?): IMMessageViewHolder {
        super.bindMessage(message, actions, highlightFactory)
        val giftContent = message.getGiftContent().giftContent
        // If packageGift is null, relateGifts is null too, and picture setup is skipped, so every
        // slot keeps its current visibility and image.
        val relateGifts = giftContent.packageGift?.relateGifts
        if (null != relateGifts) {
            // Only sizes 2 to 5 have a branch. Any other size leaves all eight picture views as
            // they are.
            when (relateGifts.size) {
                // Two gifts use the separate giftPicOne/giftPicTwo pair, and all six numbered
                // slots are hidden.
                2 -> {
                    // ui One Two 显示2、1
                    giftPicOne.visibility = View.VISIBLE
                    giftPicTwo.visibility = View.VISIBLE
                    giftPic1.visibility = View.GONE
                    giftPic2.visibility = View.GONE
                    giftPic3.visibility = View.GONE
                    giftPic31.visibility = View.GONE
                    giftPic4.visibility = View.GONE
                    giftPic5.visibility = View.GONE

                    // The order is reversed: for [A, B], giftPicOne shows B and giftPicTwo shows
                    // A.
                    giftPicOne.setImageURI(GiftResourceManager.getGiftPic(relateGifts.get(1).resId))
                    giftPicTwo.setImageURI(GiftResourceManager.getGiftPic(relateGifts.get(0).resId))

                }

                // Three gifts use giftPic1, giftPic2 and giftPic31. giftPic31 takes the third
                // place in place of giftPic3, which stays hidden.
                3 -> {
                    // ui 1 2 31先显示3、2、1 第三个隐藏
                    giftPicOne.visibility = View.GONE
                    giftPicTwo.visibility = View.GONE
                    giftPic1.visibility = View.VISIBLE
                    giftPic2.visibility = View.VISIBLE
                    giftPic3.visibility = View.GONE
                    giftPic31.visibility = View.VISIBLE
                    giftPic4.visibility = View.GONE
                    giftPic5.visibility = View.GONE

                    // For [A, B, C], giftPic1 gets C, giftPic2 gets B and giftPic31 gets A.
                    giftPic1.setImageURI(GiftResourceManager.getGiftPic(relateGifts.get(2).resId))
                    giftPic2.setImageURI(GiftResourceManager.getGiftPic(relateGifts.get(1).resId))
                    giftPic31.setImageURI(GiftResourceManager.getGiftPic(relateGifts.get(0).resId))
                }
                // Four gifts use slots 1 to 4, with giftPic31 and giftPic5 hidden.
                4 -> {
                    // ui 1 2 3 4 显示4、3、2、1
                    giftPicOne.visibility = View.GONE
                    giftPicTwo.visibility = View.GONE
                    giftPic1.visibility = View.VISIBLE
                    giftPic2.visibility = View.VISIBLE
                    giftPic3.visibility = View.VISIBLE
                    giftPic31.visibility = View.GONE
                    giftPic4.visibility = View.VISIBLE
                    giftPic5.visibility = View.GONE

                    // Slot k gets index size minus k: for [A, B, C, D], giftPic1 to giftPic4 show
                    // D, C, B, A.
                    giftPic1.setImageURI(GiftResourceManager.getGiftPic(relateGifts.get(3).resId))
                    giftPic2.setImageURI(GiftResourceManager.getGiftPic(relateGifts.get(2).resId))
                    giftPic3.setImageURI(GiftResourceManager.getGiftPic(relateGifts.get(1).resId))
                    giftPic4.setImageURI(GiftResourceManager.getGiftPic(relateGifts.get(0).resId))
                }
                // Five gifts use every numbered slot except giftPic31.
                5 -> {
                    // ui 1 2 3 4 5 显示5、4、3、2、1
                    giftPicOne.visibility = View.GONE
                    giftPicTwo.visibility = View.GONE
                    giftPic1.visibility = View.VISIBLE
                    giftPic2.visibility = View.VISIBLE
                    giftPic3.visibility = View.VISIBLE
                    giftPic31.visibility = View.GONE
                    giftPic4.visibility = View.VISIBLE
                    giftPic5.visibility = View.VISIBLE

                    // For [A, B, C, D, E], giftPic1 to giftPic5 show E, D, C, B, A, so giftPic5
                    // gets index 0.
                    giftPic1.setImageURI(GiftResourceManager.getGiftPic(relateGifts.get(4).resId))
                    giftPic2.setImageURI(GiftResourceManager.getGiftPic(relateGifts.get(3).resId))
                    giftPic3.setImageURI(GiftResourceManager.getGiftPic(relateGifts.get(2).resId))
                    giftPic4.setImageURI(GiftResourceManager.getGiftPic(relateGifts.get(1).resId))
                    giftPic5.setImageURI(GiftResourceManager.getGiftPic(relateGifts.get(0).resId))
                }
            }
        }


        // The name and count are set whether or not the picture branch ran. A count of 2 reads
        // "x2".
        giftName.text = giftContent.giftName
        giftNum.text = "x" + giftContent.giftNum

        val isInteract = InteractGiftHelper.isInteractContent(giftContent)
        if (isInteract) {
            // The tip text is built from the interact text with two fixed hex colors.
            giftInteractTips.text = InteractGiftHelper.buildInteractText(Color.parseColor("#C77E43"), giftContent.interactText, Color.parseColor("#844818"))
        }
        // Visibility is set on every bind, so a reused holder hides tips left over from an earlier
        // interactive message.
        giftInteractTips.visibility = if (isInteract) View.VISIBLE else View.GONE

        // This runs after super.bindMessage, so the transparent background replaces the one from
        // the base class.
        content.value.setBackgroundColor(Color.TRANSPARENT)
        return this
    }

    override fun buildContent(content: FrameLayout) {
        content.setPadding(0, 0, 0, 0)
        // Passing content as the root attaches the inflated layout to content, so the findViewById
        // calls below search inside it.
        View.inflate(content.context, R.layout.mlist_out_gourmet_set_meal, content)
        giftPicOne = content.findViewById(R.id.giftPicOne)
        giftPicTwo = content.findViewById(R.id.giftPicTwo)
        giftPic1 = content.findViewById(R.id.giftPic1)
        giftPic2 = content.findViewById(R.id.giftPic2)
        giftPic31 = content.findViewById(R.id.giftPic31)
        // giftPic31 and giftPic3 are separate views, and bindMessage switches between them based
        // on the gift count.
        giftPic3 = content.findViewById(R.id.giftPic3)
        giftPic4 = content.findViewById(R.id.giftPic4)
        giftPic5 = content.findViewById(R.id.giftPic5)
        giftName = content.findViewById(R.id.giftName)
        giftNum = content.findViewById(R.id.giftNum)
        giftInteractTips = content.findViewById(R.id.interact_tips)
        // The tips view gets its background drawable here once, when the content is built, not on
        // each bind.
        giftInteractTips.background = ActivityStarter.getDrawable(AppContext.getContext(), R.drawable.bg_white_tran_30_r8)
    }

}

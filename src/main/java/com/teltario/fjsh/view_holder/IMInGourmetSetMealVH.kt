/*
 * Renders an incoming chat message that carries a gift package as a centred bubble with gift
 * images, a name, a count and optional interaction tips. buildContent inflates the bubble layout
 * into the content frame and stores each child view in a lateinit field. It must therefore run
 * before bindMessage, which reads those fields and would otherwise throw. bindMessage picks one of
 * four image arrangements from the number of related gifts, fills the text views, and shows the
 * tips only for interactive gifts.
 */
package com.teltario.fjsh.view_holder

import android.graphics.Color
import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.teltario.fjsh.GiftResourceManager
import com.teltario.fjsh.R
import com.teltario.fjsh.bean.MessageBean
import com.teltario.fjsh.util.HighlightAction
import com.teltario.fjsh.util.InteractGiftHelper
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView
import androidx.core.content.ContextCompat as ActivityStarter
import app.device.AppContext

class IMInGourmetSetMealVH(itemView: View) : IMIncomingMessageViewHolder(itemView) {

    /**
     * Used only in the two-gift arrangement, together with giftPicTwo; every other handled size
     * hides both.
     */
    private lateinit var giftPicOne: SafetySimpleDraweeView
    private lateinit var giftPicTwo: SafetySimpleDraweeView

    lateinit var giftName: TextView
    lateinit var giftNum: TextView
    /**
     * giftPic1 to giftPic5 serve the three- to five-gift arrangements. giftPic31 is shown only for
     * three gifts, where it takes the third image instead of giftPic3.
     */
    private lateinit var giftPic1: SafetySimpleDraweeView
    private lateinit var giftPic2: SafetySimpleDraweeView
    private lateinit var giftPic31: SafetySimpleDraweeView
    private lateinit var giftPic3: SafetySimpleDraweeView
    private lateinit var giftPic4: SafetySimpleDraweeView
    private lateinit var giftPic5: SafetySimpleDraweeView
    private lateinit var giftInteractTips: TextView

    override fun bindMessage(
        message: MessageBean,
        actions: SparseArray<(MessageBean) -> Unit>,
        highlightFactory: ((String) -> HighlightAction<*>)?
    ): IMMessageViewHolder {
        super.bindMessage(message, actions, highlightFactory)
        val gift = message.getGiftContent().giftContent
        // Layout depends on how many gifts the package holds; images are shown in reverse order
        gift.packageGift?.relateGifts?.run {
            // Each handled size sets the visibility of all eight image views, so a reused row
            // drops images from an earlier arrangement. A size outside 2 to 5, or a null list,
            // changes no image view and leaves whatever the previous bind set. For four gifts [A,
            // B, C, D], giftPic1 shows D, giftPic2 C, giftPic3 B and giftPic4 A.
            when (this.size) {
                2 -> {
                    giftPicOne.visibility = View.VISIBLE
                    giftPicTwo.visibility = View.VISIBLE

                    giftPic1.visibility = View.GONE
                    giftPic2.visibility = View.GONE
                    giftPic31.visibility = View.GONE
                    giftPic3.visibility = View.GONE
                    giftPic4.visibility = View.GONE
                    giftPic5.visibility = View.GONE

                    // Index 1 goes to the first slot and index 0 to the second, so gifts [A, B]
                    // show B then A.
                    giftPicOne.setImageURI(GiftResourceManager.getGiftPic(this[1].resId))
                    giftPicTwo.setImageURI(GiftResourceManager.getGiftPic(this[0].resId))
                }
                3 -> {
                    giftPicOne.visibility = View.GONE
                    giftPicTwo.visibility = View.GONE

                    giftPic1.visibility = View.VISIBLE
                    giftPic2.visibility = View.VISIBLE
                    giftPic3.visibility = View.GONE
                    giftPic31.visibility = View.VISIBLE
                    giftPic4.visibility = View.GONE
                    giftPic5.visibility = View.GONE

                    giftPic1.setImageURI(GiftResourceManager.getGiftPic(this[2].resId))
                    giftPic2.setImageURI(GiftResourceManager.getGiftPic(this[1].resId))
                    giftPic31.setImageURI(GiftResourceManager.getGiftPic(this[0].resId))
                }
                4 -> {
                    giftPicOne.visibility = View.GONE
                    giftPicTwo.visibility = View.GONE
                    giftPic1.visibility = View.VISIBLE
                    giftPic2.visibility = View.VISIBLE
                    giftPic3.visibility = View.VISIBLE
                    giftPic4.visibility = View.VISIBLE

                    giftPic31.visibility = View.GONE
                    giftPic5.visibility = View.GONE

                    giftPic1.setImageURI(GiftResourceManager.getGiftPic(this[3].resId))
                    giftPic2.setImageURI(GiftResourceManager.getGiftPic(this[2].resId))
                    giftPic3.setImageURI(GiftResourceManager.getGiftPic(this[1].resId))
                    giftPic4.setImageURI(GiftResourceManager.getGiftPic(this[0].resId))

                }
                5 -> {
                    giftPicOne.visibility = View.GONE
                    giftPicTwo.visibility = View.GONE
                    giftPic1.visibility = View.VISIBLE
                    giftPic2.visibility = View.VISIBLE
                    giftPic3.visibility = View.VISIBLE
                    giftPic4.visibility = View.VISIBLE
                    giftPic5.visibility = View.VISIBLE

                    giftPic31.visibility = View.GONE

                    giftPic1.setImageURI(GiftResourceManager.getGiftPic(this[4].resId))
                    giftPic2.setImageURI(GiftResourceManager.getGiftPic(this[3].resId))
                    giftPic3.setImageURI(GiftResourceManager.getGiftPic(this[2].resId))
                    giftPic4.setImageURI(GiftResourceManager.getGiftPic(this[1].resId))
                    giftPic5.setImageURI(GiftResourceManager.getGiftPic(this[0].resId))
                }
            }
        }


        giftName.text = gift.giftName
        // The count is prefixed with x, so a gift number of 3 reads "x3".
        giftNum.text = "x" + gift.giftNum

        val isInteractGift = InteractGiftHelper.isInteractContent(gift)
        if (isInteractGift) {
            // Text is rebuilt only for interactive gifts, and the visibility line below hides any
            // earlier text otherwise. Two colours are passed: one for the plain text and one for
            // the highlighted part of interactText.
            giftInteractTips.text = InteractGiftHelper.buildInteractText(
                normalTextColor = Color.parseColor("#C77E43"),
                interactText = gift.interactText,
                specialTextColor = Color.parseColor("#844818")
            )
        }
        giftInteractTips.isVisible = isInteractGift
        // This runs after super.bindMessage, so it is the last background applied to the content
        // frame in this bind.
        content.value.setBackgroundColor(Color.TRANSPARENT)

        return this
    }

    override fun buildContent(content: FrameLayout) {
        content.setPadding(0, 0, 0, 0)
        // Passing content as the root attaches the layout to it, which lets the findViewById calls
        // below find the bubble's views.
        View.inflate(content.context, R.layout.layout_chat_centre_component_bubble, content)

        giftPicOne = content.findViewById(R.id.giftPicOne)
        giftPicTwo = content.findViewById(R.id.giftPicTwo)

        giftPic1 = content.findViewById(R.id.giftPic1)
        giftPic2 = content.findViewById(R.id.giftPic2)
        giftPic31 = content.findViewById(R.id.giftPic31)
        giftPic3 = content.findViewById(R.id.giftPic3)
        giftPic4 = content.findViewById(R.id.giftPic4)
        giftPic5 = content.findViewById(R.id.giftPic5)

        giftName = content.findViewById(R.id.giftName)
        giftNum = content.findViewById(R.id.giftNum)
        giftInteractTips = content.findViewById(R.id.gift_interact_greet_tips)
        // The tips background is loaded once per holder here, through the context from
        // AppContext.getContext(), rather than on every bind.
        giftInteractTips.background =
            ActivityStarter.getDrawable(AppContext.getContext(), R.drawable.bg_interact_greet_tips)
    }
}

/*
 * Returns the gift icon SafetySimpleDraweeView from the holder's item view, looking it up with
 * findViewById on every call instead of caching it.
 */
package com.teltario.fjsh.view

import com.teltario.fjsh.R
import com.teltario.fjsh.view.UserInfoView.GiftListVH.GiftViewHolder
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView

internal class GiftViewHolderPicLambda(private val holder: GiftViewHolder) : () -> SafetySimpleDraweeView{
    override fun invoke(): SafetySimpleDraweeView {
        return holder.itemView.findViewById(R.id.gift_icon)
    }
}

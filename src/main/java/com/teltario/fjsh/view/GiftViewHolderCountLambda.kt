/*
 * Returns the count TextView from the gift holder's item view, looking it up with findViewById on
 * every call.
 */
package com.teltario.fjsh.view

import android.widget.TextView
import com.teltario.fjsh.R
import com.teltario.fjsh.view.UserInfoView.GiftListVH.GiftViewHolder

internal class GiftViewHolderCountLambda(private val holder: GiftViewHolder) : () -> TextView{
    override fun invoke(): TextView {
        return holder.itemView.findViewById(R.id.count)
    }
}

/*
 * Supplies views for a rolling flipper: types 1 and 2 share a match item view with different
 * suffix texts, and other types get an empty colored text view.
 */
package com.teltario.fjsh

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.teltario.fjsh.link.view.LinkMatchItemView
import com.teltario.fjsh.link.view.RollScreenViewFlipper

class MatchRollAdapter : RollScreenViewFlipper.RollScreenAdapter<MatchItemWrapper>() {
    override fun bindHolder(data: MatchItemWrapper, holder: RollScreenViewFlipper.RollItemHolder) {
        // For type 1 or 2, null data leaves the view as last bound.
        when (data.type) {
            1 -> {
                val success = data.data ?: return
                (holder.view as LinkMatchItemView).bind(success, " 开聊了")
            }
            2 -> {
                val targets = data.data ?: return
                (holder.view as LinkMatchItemView).bind(targets, " 视频速配中")
            }
            else -> {
                (holder.view as TextView).text = ""
            }
        }
    }

    override fun getViewType(data: MatchItemWrapper): Int {
        // The type doubles as the view type, so createView and bindHolder must agree: types 1 and
        // 2 are cast to LinkMatchItemView and the rest to TextView.
        return data.type
    }

    override fun createView(vp: ViewGroup, data: MatchItemWrapper): View {
        val view = when (data.type) {
            1,
            2 -> {
                LinkMatchItemView(vp.context).also {
                    it.gravity = Gravity.CENTER
                }
            }
            else -> {
                TextView(vp.context).also {
                    it.setTextColor(ContextCompat.getColor(vp.context, R.color.waring_color))
                    it.gravity = Gravity.CENTER
                }
            }
        }
        return view
    }

}

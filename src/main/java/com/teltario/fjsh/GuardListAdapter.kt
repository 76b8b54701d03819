/*
 * Shows GuardBean rows with an avatar, a name, a time text and a description whose color depends
 * on whether the entry is effective. Tapping the avatar opens that user's profile, and tapping
 * elsewhere on the row opens a message screen with that user.
 */
package com.teltario.fjsh

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.teltario.fjsh.userinfo.ActUserInfo
import com.teltario.fjsh.view.UserHeadView
import com.quavatro.ingkee.base.ui.recycleview.base.BaseNewRecyclerAdapter
import com.quavatro.ingkee.base.ui.recycleview.base.ItemViewHolder

class GuardListAdapter : BaseNewRecyclerAdapter<GuardBean>() {
    init {
        // Every row uses this layout, so the view ids looked up in the holder must exist in
        // item_guard.
        setItemLayout(R.layout.item_guard)
    }

    override fun createItemViewHolder(view: View, viewType: Int): ItemViewHolder<GuardBean> {
        return GuardViewHolder(view)
    }

    inner class GuardViewHolder(view: View) : ItemViewHolder<GuardBean>(view), View.OnClickListener {
        private val avatarView: UserHeadView = itemView.findViewById(R.id.head_view)
        private val nameView: TextView = itemView.findViewById(R.id.name_view)
        private val timeView: TextView = itemView.findViewById(R.id.time_view)
        private val descView: TextView = itemView.findViewById(R.id.desc_view)

        init {
            // One listener serves both targets, and onClick tells them apart by view id.
            avatarView.setOnClickListener(this)
            itemView.setOnClickListener(this)
        }

        override fun bind(position: Int, bean: GuardBean?) {
            super.bind(position, bean)
            // A null bean leaves the row showing whatever a recycled holder last bound.
            if (bean != null) {
                avatarView.bindUser(bean.guardUserId, bean.guardUserPortrait, bean.guardUserPortraitHeadFrameUrl, bean.guardUserPortraitHeadFrameDyUrl, bean.guardUserGender)
                nameView.text = bean.guardUseName
                timeView.text = bean.guardTaStatusTime
                descView.text = bean.guardEffectiveDesc
                // Only a value of exactly 1 gets the effective color, and any other value gets the
                // other color; both branches set it because holders are reused.
                if (bean.guardIsEffective == 1) {
                    descView.setTextColor(ContextCompat.getColor(itemView.context, R.color.guard_effective_desc))
                } else {
                    descView.setTextColor(ContextCompat.getColor(itemView.context, R.color.outmessage))
                }
            }
        }

        override fun onClick(v: View) {
            if (v.id == R.id.head_view) {
                // Reads the holder's current item at click time, so a recycled row acts on the
                // bean it shows now; a null item makes the click do nothing.
                val bean = item
                if (bean != null) {
                    ActUserInfo.UserInfoLauncher(itemView.context, bean.guardUserId, gender = bean.guardUserGender).launch()
                }
            } else {
                val bean = item
                if (bean != null) {
                    IMMessageListActivity.IMMessageLaunchParams(itemView.context, bean.guardUserId, from = 18).launch()
                }
            }
        }
    }
}

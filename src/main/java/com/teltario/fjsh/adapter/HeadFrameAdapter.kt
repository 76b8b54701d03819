package com.teltario.fjsh.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.teltario.fjsh.R
import com.teltario.fjsh.http.HeadFrameBean
import com.quavatro.ingkee.base.ui.recycleview.base.BaseNewRecyclerAdapter
import com.quavatro.ingkee.base.ui.recycleview.base.ItemViewHolder
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView

/**
 * callBack receives the adapter position, resId, and 1 if the frame is worn or 0 otherwise.
 */
class HeadFrameAdapter(var callBack: (position: Int, id: Int, useStatus: Int) -> Unit) :
    BaseNewRecyclerAdapter<HeadFrameBean>() {
    init {
        setItemLayout(R.layout.bar_dialog_head_frame_item)
    }

    override fun createItemViewHolder(view: View, viewType: Int): ItemViewHolder<HeadFrameBean> {
        return HeadFrameViewHolder(view, callBack)
    }


    class HeadFrameViewHolder(
        itemView: View,
        var callBack: (position: Int, id: Int, useStatus: Int) -> Unit
    ) : ItemViewHolder<HeadFrameBean>(itemView) {
        val icon = itemView.findViewById<ImageView>(R.id.frame_use_icon)
        val frameImage = itemView.findViewById<SafetySimpleDraweeView>(R.id.frame_image)
        val nameText = itemView.findViewById<TextView>(R.id.name_text)
        val expireText = itemView.findViewById<TextView>(R.id.expire_text)
        val actionText = itemView.findViewById<TextView>(R.id.action_text)

        override fun bind(position: Int, bean: HeadFrameBean?) {
            super.bind(position, bean)
            bean?.apply {
                // inUse == 1 is the only value treated as worn; any other value shows the unworn
                // state.
                icon.visibility = if (bean.inUse == 1) View.VISIBLE else View.GONE
                frameImage.setImageURI(resUrl)
                nameText.text = resName
                // expireText is both a bean property and a holder field. The qualifier assigns the
                // bean's string to the holder's TextView.
                this@HeadFrameViewHolder.expireText.text = expireText
                actionText.isSelected = bean.inUse == 0
                actionText.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        if (inUse == 1) {
                            R.color.color_ffa709
                        } else {
                            R.color.color_ff56a3
                        }
                    )
                )
                actionText.text = if (inUse == 1) "卸下" else "佩戴"
                // The listener reports the state at bind time, so the caller decides whether to
                // take off (1) or wear (0).
                actionText.setOnClickListener {
                    callBack.invoke(position, resId, if (inUse == 1) 1 else 0)
                }
            }
        }
    }
}

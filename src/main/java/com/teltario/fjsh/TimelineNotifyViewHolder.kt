/*
 * Timeline holder for notify items; its bind leaves the row's views unchanged.
 */
package com.teltario.fjsh

import android.view.View
import com.teltario.fjsh.bean.TimelineNotifyBean

class TimelineNotifyViewHolder(itemView: View) : TimelineViewHolder(itemView) {
    override fun bind(item: TimelineNotifyBean) {
    }
}

/*
 * Base for timeline row holders; TimelineAdapter passes each row's TimelineNotifyBean to bind.
 */
package com.teltario.fjsh

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.teltario.fjsh.bean.TimelineNotifyBean

abstract class TimelineViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(bean: TimelineNotifyBean)
}

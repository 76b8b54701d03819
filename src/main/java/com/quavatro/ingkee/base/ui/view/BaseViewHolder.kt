/*
 * Row holder whose bind receives one item and its adapter position.
 */
package com.quavatro.ingkee.base.ui.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<in Data>(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(data: Data, position: Int)
}

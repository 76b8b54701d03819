/*
 * Keeps a RecyclerView adapter's rows in its own list and pairs each change with the narrowest
 * notify call it can make, so binding indexes straight into that list.
 */
package com.quavatro.ingkee.base.ui.view

import androidx.recyclerview.widget.RecyclerView

abstract class BaseListAdapter<VH : BaseViewHolder<Data>, Data> : RecyclerView.Adapter<VH>() {
    /**
     * Changing this list directly skips the notify calls that appendItems, setItems and clearItems
     * make.
     */
    val items = ArrayList<Data>()

    open fun appendItems(appended: Collection<Data>?) {
        if (appended.isNullOrEmpty()) {
            return
        }
        // Inserted rows start at the old size: with 3 items, appending 2 notifies range (3, 2).
        val index: Int = items.size
        items.addAll(appended)
        notifyItemRangeInserted(index, appended.size)
    }

    open fun setItems(items: Collection<Data>?) {
        val originalSize: Int = this.items.size
        val newSize: Int = items?.size ?: 0
        this.items.clear()
        // When both sizes are zero no branch matches and nothing is notified; the !! below holds
        // because a newSize above zero means items was not null.
        when {
            (originalSize > 0) && (newSize <= 0) -> notifyItemRangeRemoved(0, originalSize)
            (originalSize <= 0) && (newSize > 0) -> {
                this.items.addAll(items!!)
                notifyItemRangeInserted(0, newSize)
            }
            (originalSize > 0) && (newSize > 0) -> {
                this.items.addAll(items!!)
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    open fun clearItems() {
        val size: Int = items.size
        if (size > 0) {
            items.clear()
            notifyItemRangeRemoved(0, size)
        }
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(items[position], position)
    }
}

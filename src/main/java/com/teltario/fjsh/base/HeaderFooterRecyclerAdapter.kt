package com.teltario.fjsh.base

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter that shows added header views above the data rows. Subclasses supply the
 * data rows through getDataCount, getDataItemViewType, createItemViewHolder and onBindItem, with
 * positions counted from the first data row.
 */
abstract class HeaderFooterRecyclerAdapter<VH : RecyclerView.ViewHolder> :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val headers = ArrayList<View>()

    abstract fun getDataCount(): Int

    abstract fun getDataItemViewType(position: Int): Int

    abstract fun onBindItem(holder: VH, position: Int)

    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): VH

    fun isHeader(view: View): Boolean = headers.contains(view)

    fun addHeader(view: View) {
        headers.add(view)
    }

    fun removeHeader(view: View) {
        headers.remove(view)
    }

    override fun getItemCount(): Int = headers.size + getDataCount()

    override fun getItemViewType(position: Int): Int {
        return if (position < headers.size) HEADER_TYPE + position else getDataItemViewType(position - headers.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType >= HEADER_TYPE) {
            val header = headers[viewType - HEADER_TYPE]
            // A header view is moved into the new holder.
            (header.parent as? ViewGroup)?.removeView(header)
            return object : RecyclerView.ViewHolder(header) {}
        }
        return createItemViewHolder(parent, viewType)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position >= headers.size) {
            onBindItem(holder as VH, position - headers.size)
        }
    }

    companion object {
        private const val HEADER_TYPE = 0x10000
    }
}

package com.quavatro.ingkee.base.ui.banner

import android.view.View

/**
 * A looping banner adapter whose pages all have one size: itemWidth by itemHeight, handed to each
 * page's holder.
 */
abstract class BaseBannerAdapter<T>(val itemWidth: Int, val itemHeight: Int) : BannerAdapter<T>(0, 0) {

    abstract fun createHolder(data: T, position: Int): ViewHolder<T>

    fun getDataList(): List<T> = items

    override fun createViewHolder(item: T, position: Int): BannerAdapter.ViewHolder<T> = createHolder(item, position)

    abstract class ViewHolder<T>(itemView: View, val viewWidth: Int, val viewHeight: Int) :
        BannerAdapter.ViewHolder<T>(itemView, 0, 0) {

        abstract fun initView(root: View)

        abstract fun bindData(data: T, position: Int)

        override fun init(itemView: View) {
            initView(itemView)
        }

        override fun bind(data: T, position: Int) {
            // The views are looked up again here: a subclass's own field initializers run after
            // the base constructor (where init ran) and may have cleared them.
            initView(itemView)
            bindData(data, position)
        }
    }
}

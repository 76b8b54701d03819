/*
 * Shows banner items by inflating one banner layout per item and sizing its image to the banner's
 * dimensions. createHolder builds a BannerViewHolder with the adapter's item width and height. The
 * holder finds its image view in initView, then loads each item's picture in bindData at the
 * holder's view size.
 */
package com.teltario.fjsh.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.teltario.fjsh.R
import com.teltario.fjsh.bean.BannerContent
import com.quavatro.ingkee.base.ui.banner.BaseBannerAdapter
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView

/**
 * Width and height go to the base adapter, and createHolder reads them back as itemWidth and
 * itemHeight.
 */
class BannerAdapter(context: Activity, bannerWidth: Int, bannerHeight: Int) :
    BaseBannerAdapter<BannerContent>(bannerWidth, bannerHeight) {

    private val inflater = LayoutInflater.from(context)

    override fun createHolder(data: BannerContent, position: Int): BaseBannerAdapter.ViewHolder<BannerContent> {
        // The layout is inflated with a null parent, so the image view's layout params are set
        // separately by setSize.
        val view = inflater.inflate(R.layout.layout_page_banner, null)
        return BannerViewHolder(view, itemWidth, itemHeight)
    }

    class BannerViewHolder(
        itemView: View,
        width: Int,
        height: Int
    ) : BaseBannerAdapter.ViewHolder<BannerContent>(itemView, width, height) {
        private var image: SafetySimpleDraweeView? = null

        init {
            setSize(width, height)
        }

        override fun initView(root: View) {
            image = root.findViewById(R.id.img) as SafetySimpleDraweeView
        }

        override fun bindData(data: BannerContent, position: Int) {
            // The target size is set before the URI so the image loads at the holder's view size.
            image?.setTargetSize(viewWidth, viewHeight)
            image?.setImageURI(data.pic)
        }

        /**
         * Any non-positive size becomes MATCH_PARENT. For example, (0, 200) becomes (MATCH_PARENT,
         * 200). If image is still null, nothing changes. Existing RelativeLayout params are
         * reused; otherwise new ones are built.
         */
        fun setSize(width: Int, height: Int) {
            var mWidth = width
            var mHeight = height
            if (mWidth <= 0) {
                mWidth = RelativeLayout.LayoutParams.MATCH_PARENT
            }

            if (mHeight <= 0) {
                mHeight = RelativeLayout.LayoutParams.MATCH_PARENT
            }

            val image = this.image
            if (image != null) {
                val params = image.layoutParams as? RelativeLayout.LayoutParams
                    ?: RelativeLayout.LayoutParams(mWidth, mHeight)

                params.width = mWidth
                params.height = mHeight
                image.layoutParams = params
            }
        }

    }
}

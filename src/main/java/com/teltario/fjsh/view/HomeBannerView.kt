/*
 * Shows an auto-looping banner of BannerContent items sized from the screen width, the horizontal
 * padding and an aspect ratio. setData either collapses the view when there are no items or
 * applies that height and a bottom margin before handing the items to the base class.
 * createAdapter passes the same width and height to the adapter. A click on an item with a
 * non-blank jmp_url routes through RouterComponent and sends a click track. Each selected page
 * sends an exposure track. Both tracks carry mBannerType.
 */
package com.teltario.fjsh.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.teltario.fjsh.R
import com.teltario.fjsh.RouterComponent
import com.teltario.fjsh.adapter.BannerAdapter as HomeBannerAdapter
import com.teltario.fjsh.bean.BannerContent
import com.teltario.fjsh.track.BannerClickTrack
import com.teltario.fjsh.track.BannerExposureTrack
import com.teltario.fjsh.util.dpToPxInt
import com.quavatro.ingkee.base.ui.banner.BannerAdapter
import com.quavatro.ingkee.base.ui.banner.BaseBannerView

class HomeBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    var ratio: Float = 4.31f,
    val paddingHorizontal: Int = dpToPxInt(15),
    val marginBottom: Int = dpToPxInt(8),
) : BaseBannerView<BannerContent>(context, attrs) {


    /**
     * The constructor properties are assigned before this block runs, so setPadding in initView
     * already sees paddingHorizontal.
     */
    init {
        /**
         * 初始化View
         */
        initView()
    }

    override fun initView() {
        super.initView()
        setPadding(paddingHorizontal, paddingTop, paddingHorizontal, paddingBottom)
    }

    /**
     * 是否自动循环
     */
    override fun isAutoLoop(): Boolean {
        return true
    }

    /**
     * 配置布局ID
     */
    override fun getLayoutId(): Int {
        return R.layout.banner_default_layout
    }

    /**
     * Uses the full screen width rather than the parent's width, so the banner fills the screen
     * minus padding on both sides.
     */
    private fun getReallyWidth(): Int {
        return resources.displayMetrics.widthPixels - paddingHorizontal * 2
    }

    /**
     * 高度（宽度 - 横向padding ）/ ratio
     */
    override fun getReallyHeight(): Int {
        // For example, with a 1080px screen and 45px padding the width is 990, and 990 / 4.31 =
        // 229.7, which truncates to 229px.
        return (getReallyWidth() / ratio).toInt()
    }

    /**
     * 创建适配器
     */
    override fun createAdapter(): BannerAdapter<BannerContent> {
        // The cast assumes the view was inflated with an Activity context, otherwise it throws
        // ClassCastException.
        return HomeBannerAdapter(context as Activity, getReallyWidth(), getReallyHeight())
    }

    override fun setData(data: MutableList<BannerContent?>?) {
        if (data.isNullOrEmpty()) {
            // Empty or null data hides the view and shrinks it to 1px high, and no items reach the
            // base class; if layoutParams is still null these size changes are skipped.
            layoutParams?.height = 1
            layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            visibility = GONE
        } else {
            layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams?.height = getReallyHeight()
            (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = marginBottom
            super.setData(data)
        }
    }

    override fun onItemClick(view: View, position: Int) {
        // Items with a null or blank jmp_url are ignored entirely, so they neither route nor send
        // a click track.
        if (!adapter.items[position]?.jmp_url.isNullOrBlank()) {
            RouterComponent.routeByLink(
                context as FragmentActivity,
                adapter.items[position]!!.jmp_url,
                false
            )
            sendClickTrack(adapter.items[position]!!.id, adapter.items[position]!!.sendJiabai)
        }
    }

    /**
     * Sent as the banner type in both the click and exposure tracks.
     */
    var mBannerType = 6
    var type = ""

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        try {
            // Maps the pager position to an index into items; an out-of-range index or a null item
            // throws here and is only printed, so a paging event never crashes.
            val realPosition = adapter.getRealPosition(position)
            sendExposureTrack(
                adapter.items[realPosition]!!.id,
                adapter.items[realPosition]!!.sendJiabai
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /*
   banner点击埋点
    */
    fun sendClickTrack(id: Int, sendJiabai: Int) {
        val bannerClickTrackTask =
            BannerClickTrack()
        // The numeric id is sent as a string together with mBannerType and the item's sendJiabai
        // value.
        bannerClickTrackTask.send(id.toString(), mBannerType, sendJiabai)

    }

    /*
    banner曝光埋点
     */
    fun sendExposureTrack(id: Int, sendJiabai: Int) {
        val bannerTrackTack = BannerExposureTrack()
        bannerTrackTack.send(id.toString(), mBannerType, sendJiabai)

    }

    companion object
}

/*
 * A looping banner carousel padded on both sides, whose height is the padded screen width divided
 * by ratio. createAdapter passes the same size to BannerAdapter, and setData either hides the view
 * for an empty list or sizes it first. Page selection and clicks look up the BannerContent entry
 * and send exposure or click tracks with trackSource; clicks also route to its jmp_url.
 */
package com.teltario.fjsh.live.recommend

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.teltario.fjsh.R
import com.teltario.fjsh.RouterComponent
import com.teltario.fjsh.adapter.BannerAdapter
import com.teltario.fjsh.bean.BannerContent
import com.teltario.fjsh.live.track.LiveRecClick
import com.teltario.fjsh.track.BannerClickTrack
import com.teltario.fjsh.track.BannerExposureTrack
import com.quavatro.ingkee.base.ui.banner.BaseBannerAdapter
import com.quavatro.ingkee.base.ui.banner.BaseBannerView
import com.quavatro.ingkee.mechanism.track.Trackers

class LiveBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    var ratio: Float = 4.31f,
    val paddingHorizontal: Int = 0,
) : BaseBannerView<BannerContent>(context, attrs) {

    /**
     * initView runs here, before the fields below are initialized, so it may only rely on
     * constructor properties such as paddingHorizontal.
     */
    init {
        initView()
    }

    var type = ""
    private var selectedIndex = -1
    private var trackSource = 6

    private fun getReallyWidth(): Int {
        return resources.displayMetrics.widthPixels - paddingHorizontal * 2
    }

    /**
     * Width left after padding on both sides, divided by ratio and truncated; for a 1080 px screen
     * with paddingHorizontal 16 that is 1048 / 4.31 = 243.
     */
    override fun getReallyHeight(): Int {
        return (getReallyWidth() / ratio).toInt()
    }

    override fun getLayoutId(): Int {
        return R.layout.banner_view
    }

    fun isLoopEnabled(): Boolean {
        return true
    }

    override fun createAdapter(): BaseBannerAdapter<BannerContent> {
        return BannerAdapter(
            context as Activity,
            getReallyWidth(),
            getReallyHeight()
        )
    }

    override fun initView() {
        super.initView()
        setPadding(paddingHorizontal, paddingTop, paddingHorizontal, paddingBottom)
    }

    override fun onItemClick(view: View, position: Int) {
        val unReverePosition = adapter.items[position]
        // Items without a usable link are ignored entirely, so neither routing nor any track is
        // sent for them.
        if (unReverePosition == null || unReverePosition.jmp_url.isBlank()) {
            return
        }
        RouterComponent.routeByLink(context as FragmentActivity, unReverePosition.jmp_url, false)
        sendClickTrack(unReverePosition.id, unReverePosition.sendJiabai)

        // Only when the host has set type to "live" is an extra LiveRecClick sent, carrying the
        // banner id.
        when (type) {
            "live" -> {
                Trackers.sendTrackData(
                    LiveRecClick(
                        3,
                        "",
                        "",
                        unReverePosition.id.toString(),
                        0
                    )
                )
            }
        }
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        try {
            val reversePosition = adapter.getRealPosition(position)
            // Looping maps several positions to one real index, so exposure is sent only when the
            // real index changes.
            if (selectedIndex != reversePosition) {
                selectedIndex = reversePosition
                sendExposureTrack(
                    adapter.items[reversePosition]!!.id,
                    adapter.items[reversePosition]!!.sendJiabai
                )
            }
        } catch (e: Exception) {
            // Lookup failures are printed and swallowed, so that page sends no exposure.
            e.printStackTrace()
        }
    }

    override fun setData(datas: List<BannerContent>?) {
        // An empty or null list leaves a 1 px high, hidden view rather than calling the base
        // setData.
        if (datas.isNullOrEmpty()) {
            layoutParams?.height = 1
            layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            visibility = View.GONE
            return
        }
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.height = getReallyHeight()
        super.setData(datas)
    }

    fun sendClickTrack(bannerId: Int, sendJiabai: Int) {
        BannerClickTrack().send(bannerId.toString(), trackSource, sendJiabai)
    }

    fun sendExposureTrack(bannerId: Int, sendJiabai: Int) {
        BannerExposureTrack().send(bannerId.toString(), trackSource, sendJiabai)
    }

    companion object {

    }
}

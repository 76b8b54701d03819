/*
 * Shows a row of banner images for a chat screen and handles taps on them. bindActivity ties the
 * view to an IMMessageListActivity. The activity's lifecycle then stops or starts the auto-scroll,
 * and BannerViewModel results flow into updateBanners. updateBanners drops banners the user
 * closed, hands the rest to the base banner view and returns to the first page. There
 * onPageSelected toggles the close button and sends exposure tracking. A tap either opens a
 * confession dialog or routes to the banner's link.
 */
package com.teltario.fjsh.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import app.atom.AtomManager
import click.ClickGuard
import com.teltario.fjsh.IMMessageListActivity
import com.teltario.fjsh.R
import com.teltario.fjsh.RouterComponent
import com.teltario.fjsh.bean.BannerContent
import com.teltario.fjsh.track.BannerClickTrack
import com.teltario.fjsh.track.BannerExposureTrack
import com.teltario.fjsh.track.ChatPageFloatClickTrack
import com.teltario.fjsh.track.DrawPageShowTrack
import com.teltario.fjsh.util.dpToPxInt
import com.teltario.fjsh.viewmodel.BannerViewModel
import com.quavatro.ingkee.base.ui.banner.BannerAdapter
import com.quavatro.ingkee.base.ui.banner.BaseBannerView
import com.quavatro.ingkee.common.storage.KvUtils
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView
import com.quavatro.ingkee.mechanism.track.Trackers
import keyboard.KeyboardUtil
import logging.Logger2
import androidx.lifecycle.ViewModelProvider
import android.view.LayoutInflater

class ActivityEntryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseBannerView<BannerContent>(context, attrs), LifecycleObserver {
    private var closeButton: View? = null

    /**
     * Set by bindActivity and null until then; it supplies the chat target id used by the dialog
     * and by the tid link parameter.
     */
    private var chatActivity: IMMessageListActivity? = null
    private lateinit var viewModel: BannerViewModel

    private var confessionMode = false

    /**
     * Runs for each ViewModel result and again after a close. The filter keeps a banner unless the
     * value stored for its id equals the id itself, which is exactly what the close button writes,
     * so closed banners stay hidden. A null list, or one where every banner was closed, hides the
     * whole view.
     */
    fun updateBanners(list: List<BannerContent>?, source: Int) {
        // 过滤掉已经关闭的banner
        val bannerList = list?.filter { !KvUtils.getIdCount(it.id).equals(it.id)  }

        trackSource = source
        if (bannerList.isNullOrEmpty()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            // 需要重置位置
            val oldPosition = viewPager.currentItem

            super.setData(bannerList)

            // Jumping to position 0 while already at 0 would not select a new page, so
            // onPageSelected is called directly to refresh the close button and send the exposure
            // for the new first banner.
            if (oldPosition == 0) {
                onPageSelected(0)
            } else {
                viewPager.currentItem = 0
            }
        }
    }


    /**
     * Returns when ClickGuard.checkClick returns true or the banner has no jmp_url; only after
     * both checks is the click tracked.
     */
    override fun onItemClick(view: View?, position: Int) {
        if (view != null && ClickGuard.checkClick(1000L, view)) return

        val content = adapter.items[position]
        if ((content == null) || (content.jmp_url.isNullOrBlank())) {
            return
        }
        BannerClickTrack().send(content.id.toString(), trackSource, content.sendJiabai)


        // A loveletter link opens SendConfessionDialog instead of routing; without a bound chat
        // target id only the log line runs. The context must be a FragmentActivity here and for
        // routing.
        if (RouterComponent.getPnameFromUrl(content.jmp_url) == "loveletter") {
            val targetId = chatActivity?.targetId
            Logger2.d("on sendConfession entry clicked: $targetId")
            targetId?.let {
                // 双上报，聊天浮层位的点击上报
                Trackers.sendTrackData(ChatPageFloatClickTrack(targetId,3))
                // 弹窗显示上报
                Trackers.sendTrackData(DrawPageShowTrack(targetId,1))
                val dialog = SendConfessionDialog(targetId)
                dialog.showDialog((context as FragmentActivity).supportFragmentManager)

            }
        } else {
            // The keyboard is hidden first and routing waits 100 ms; the chat target id, when
            // present, is appended to the link as tid.
            KeyboardUtil.hideKeyboard(context as Activity)
            postDelayed({
                val params = HashMap<String, String>()
                chatActivity?.targetId?.let {
                    params["tid"] = it.toString()
                }
                val url = AtomManager.appendQueryParams(content.jmp_url, params)
                RouterComponent.routeByLink(context as FragmentActivity, url, false)
            }, 100)
        }
    }

    override fun initView() {
        super.initView()
        // Closing stops the auto-scroll and marks the current banner's id as closed. It then
        // re-runs updateBanners on the adapter's items so the filter removes that banner;
        // trackSource passes through unchanged.
        val closeButton =  findViewById<View>(R.id.iv_close_btn).apply {
            setOnClickListener { view ->
                if (ClickGuard.checkClick(view)) return@setOnClickListener

                val content = adapter.getItem(viewPager.currentItem) ?: return@setOnClickListener

                stopLoop2()
                KvUtils.setIdCount(content.id, content.id)
                updateBanners(adapter.getItems(), trackSource)
            }
        }
        this.closeButton = closeButton
    }

    override fun getLayoutId() = R.layout.layout_entry_banner

    override fun getReallyHeight(): Int = dpToPxInt(60)

    override fun createAdapter(): BannerAdapter<BannerContent> {
        val size = dpToPxInt(50)
        return EntryBannerAdapter(size, size)
    }

    /**
     * Pairs with the addObserver in bindActivity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        stopLoop2()
        chatActivity?.lifecycle?.removeObserver(this)
    }

    override fun onPageSelected(position: Int) {
        val content = adapter.getItem(position)
        closeButton?.run {
            visibility = if ((content != null) && (content.enableClose == 1)) View.VISIBLE else View.GONE
        }
        super.onPageSelected(position)
        if (content != null) {
            sendExposureTrack(content.id, content.sendJiabai)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onViewPause() {
        stopLoop2()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onViewResume() {
        // The comparison reads (adapter?.count ?: 0) > 1, so scrolling resumes only with two or
        // more items.
        if (adapter?.count ?: 0 > 1) startLoop2()
    }

    /**
     * Must run before any banner data arrives, since viewModel is only initialized here. Each
     * result is a pair: the first value becomes trackSource and the second is the banner list.
     * Confession mode requests data with a different argument.
     */
    fun bindActivity(it: IMMessageListActivity, isConfessionMode: Boolean) {
        confessionMode = isConfessionMode
        chatActivity = it
        // 手动更新Lifecycle生命周期
        it.lifecycle.addObserver(this)

        viewModel = ViewModelProvider(it).get(BannerViewModel::class.java)
        viewModel.getBannerData().observe(it,
            Observer { args -> updateBanners(args.second, args.first) })
        viewModel.loadBannerData(if (confessionMode) 9 else 8)
    }

    // 增加曝光打点
    private fun sendExposureTrack(bannerId: Int, skjb: Int) {
        BannerExposureTrack().send(bannerId.toString(), trackSource, skjb)
    }

    private var trackSource: Int = 6

    init {
        // Runs after every field above is set, so initView's close button is kept.
        initView()
    }

    inner class BannerHolder(itemView: View, private val itemWidth: Int, private val itemHeight: Int) :
        BannerAdapter.ViewHolder<BannerContent>(itemView, itemWidth, itemHeight) {

        override fun bind(data: BannerContent, pos: Int) {
            val rootView = itemView
            // Only a SafetySimpleDraweeView root gets the banner's pic; any other root stays
            // blank.
            if (rootView is SafetySimpleDraweeView) {
                rootView.setImageURI(data.pic)
            }
        }
    }

    inner class EntryBannerAdapter(private val itemWidth: Int, private val itemHeight: Int) : BannerAdapter<BannerContent>(itemWidth, itemHeight) {
        override fun createViewHolder(data: BannerContent?, pos: Int): BannerAdapter.ViewHolder<BannerContent> {
            val view = LayoutInflater.from(context).inflate(R.layout.imggift_banner_view, null)
            return BannerHolder(view, itemWidth, itemHeight)
        }

        override fun getLoopMultiplier(): Int = 10
    }
}

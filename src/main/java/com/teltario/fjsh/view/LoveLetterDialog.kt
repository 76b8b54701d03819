/*
 * Shows a bottom popup where the user picks a letter style on one tab, writes a message on the
 * other, watches a live preview and sends the letter. onCreate wires the tabs, pager, backgrounds
 * and listeners, then asks LoveLetterVM for data, which comes back through loveLetterLiveData and
 * is handed to the pager adapter. The pages report style picks and text edits through LiveEventBus
 * events, and these update the preview fields. The state the handlers share is senderUser from the
 * user repository, selectedStyle from the latest pick event and selectedIndex set by
 * setSelectedStyleId. The send button passes all of it to sendLetter.
 */
package com.teltario.fjsh.view

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import appurls.UrlConfig
import click.ClickGuard
import com.teltario.fjsh.R
import com.teltario.fjsh.adapter.LoveLetterPagerAdapter
import com.teltario.fjsh.event.OnSelectLoveLetterStyleItemEvent
import com.teltario.fjsh.event.OnUpdateLoveLetterTextEvent
import com.teltario.fjsh.http.CustomerGiftConfig
import com.teltario.fjsh.http.LoveLetterData
import com.teltario.fjsh.http.LoveLetterStyleBean
import com.teltario.fjsh.http.SvgaPlayBean
import com.teltario.fjsh.model.LoveLetterVM
import com.teltario.fjsh.repository.entity.UserModelEntity
import com.teltario.fjsh.repository.user.UserModelWrapper
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.repository.user.glue.observeModelCached
import com.teltario.fjsh.track.LoveLetterMindTabClick
import com.teltario.fjsh.track.LoveLetterSendClick
import com.teltario.fjsh.track.LoveLetterStyleItemClick
import com.teltario.fjsh.util.getPlaceholderRes
import com.teltario.fjsh.util.playSVGAForLetter
import com.teltario.fjsh.util.setImageUrl
import com.blankj.utilcode.util.KeyboardUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.BottomPopupView
import com.quavatro.ingkee.mechanism.servicecenter.webservice.WebKitParam
import com.quavatro.ingkee.mechanism.track.Trackers
import androidx.core.content.ContextCompat as ContextColors
import com.flyco.tablayout.listener.OnTabSelectListener as TabSelectListener
import tabs.TabEntity
import app.toast.ToastHelper
import kotlin.LazyThreadSafetyMode

/**
 * receiverUser may be null, and then sending and all tracking calls are skipped; from goes
 * unchanged into every tracking event; sendSuccessCb runs only after a send that returns a
 * playback bean.
 */
class LoveLetterDialog(
    context: Context,
    private val receiverUser: UserModelEntity?,
    private val config: CustomerGiftConfig,
    private val from: Int,
    private val sendSuccessCb: ((LoveLetterStyleBean) -> Unit)?
) : BottomPopupView(context) {

    /**
     * These views stay null until initTabAndPager looks them up, so every use goes through ?. or
     * !!.
     */
    private var viewPager: ViewPager2? = null
    private var contentView: TextView? = null
    private var greetingView: TextView? = null
    private var signView: TextView? = null
    private var hintView: TextView? = null
    private var styleImage: SimpleDraweeView? = null
    private var priceText: TextView? = null
    private var sendButton: SimpleDraweeView? = null
    private var senderAvatar: SimpleDraweeView? = null
    private var receiverAvatar: SimpleDraweeView? = null
    private var contentScroll: ScrollView? = null
    private var tabLayout: CommonTabLayout? = null

    private var senderUser: UserModelEntity? = null
    /**
     * Set from each style-pick event; sendLetter and playSVGA read it, and nothing sends while it
     * is null.
     */
    private var selectedStyle: LoveLetterStyleBean? = null
    private var oldStyle: LoveLetterStyleBean? = null

    private var letterData: LoveLetterData? = null
    /**
     * -1 means no preset. The value is compared with styleId, not with a list position:
     * setSelectedStyleId(5) marks the style whose styleId is 5.
     */
    private var selectedIndex = -1

    /**
     * The lazy block casts context to FragmentActivity, so building the adapter throws
     * ClassCastException if the popup was made with any other context.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        LoveLetterPagerAdapter(context as FragmentActivity)
    }
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) { LoveLetterVM() }

    override fun onCreate() {
        super.onCreate()
        // This must run before initBackgrounds and bindListeners, because it is where priceText
        // and sendButton are looked up; otherwise both later calls would find them null.
        initTabAndPager()
        initBackgrounds()
        bindListeners()

        // The lambda runs only on a failed request: it closes the popup and shows a delayed
        // "network unstable, try later" toast.
        viewModel.getLoveLetterData(config.giftId) {
            dismiss()
            ToastHelper.showDelayed("网络不稳定，请稍后重试")
        }
    }

    private fun initBackgrounds() {
        findViewById<SimpleDraweeView>(R.id.sdv_bg)
            .setImageURI(config.wholeBgUrl)
        findViewById<SimpleDraweeView>(R.id.bottom_bg_image)
            .setImageURI(config.bottomBgUrl)

        // Color.parseColor throws IllegalArgumentException on a malformed string such as "8F4E00"
        // without '#', and then the bundled color resource is used instead.
        priceText?.let {
            try {
                it.setTextColor(Color.parseColor(config.dialogCoinColor))
            } catch (e: IllegalArgumentException) {
                it.setTextColor(ContextColors.getColor(context, R.color.color_8F4E00))
            }
        }

        sendButton?.setImageURI(config.sendImageUrl)
        // The default message is posted again once the style data arrives, so the writing page
        // gets it both before and after loading.
        adapter.postMindUpdate(config.giftDefaultMindText)
    }

    private fun initTabAndPager() {
        val tabTitles = arrayOf("选样式", "写心意")

        viewPager = findViewById<ViewPager2>(R.id.vp).apply {
            // There are only two pages, so a limit of 2 keeps both of them created while the user
            // switches tabs.
            offscreenPageLimit = 2
            adapter = this@LoveLetterDialog.adapter
        }

        val tl = findViewById<CommonTabLayout>(R.id.tab_layout)
        try {
            tl.setTextUnselectColor(Color.parseColor(config.titleNormalColor))
            tl.setTextSelectColor(Color.parseColor(config.titleSelectedColor))
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }

        // The callback moves the tab to match a swiped page. The tab listener below moves the
        // pager to match a tapped tab, and because it uses the same index it does not start a
        // loop.
        viewPager?.registerOnPageChangeCallback(PageTabSync(tl))
        tl.setOnTabSelectListener(object : TabSelectListener {
            override fun onTabReselect(position: Int) {}

            override fun onTabSelect(position: Int) {
                viewPager?.setCurrentItem(position, false)
                // The tab is tracked only when the writing tab is chosen and sender, receiver and
                // style are all known; the page switch happens either way.
                senderUser?.let { sender ->
                    val current = tabTitles[position]
                    val receiver = receiverUser
                    val style = selectedStyle
                    if (current == "写心意" && receiver != null && style != null) {
                        Trackers.sendTrackData(
                            LoveLetterMindTabClick(
                                sender.uid,
                                receiver.uid,
                                style.giftId,
                                style.styleId,
                                from
                            )
                        )
                    }
                }
                KeyboardUtils.hideSoftInput(tl)
            }
        })

        // The entities are built into an ArrayList and then copied into an
        // ArrayList<CustomTabEntity>, which is the type setTabData accepts.
        val tabEntities = tabTitles.mapTo(ArrayList(tabTitles.size)) {
            TabEntity(it)
        }
        tl.setTabData(ArrayList<CustomTabEntity>(tabEntities))
        tabLayout = tl

        contentView = findViewById(R.id.tv_love_letter_content)
        greetingView = findViewById(R.id.tv_to_user_name)
        signView = findViewById(R.id.tv_tip)
        hintView = findViewById(R.id.tv_hint)
        styleImage = findViewById(R.id.sdv_bg_img)
        priceText = findViewById(R.id.tv_hb)
        sendButton = findViewById(R.id.btn_send)
        receiverAvatar = findViewById(R.id.iv_icon_avatar)
        senderAvatar = findViewById(R.id.iv_send_avatar)
        contentScroll = findViewById(R.id.nsv)

        // The observer is tied to this popup's lifecycle and calls updateUserInfo with the cached
        // user and again on each later change.
        UserModelRepositoryGlue.getCurrent().observeModelCached(this) { updateUserInfo(it) }
    }

    private fun updateUserInfo(wrapper: UserModelWrapper?) {
        senderUser = wrapper?.user
        // This writes into the shared config object, and it defaults to 1 when there is no user or
        // no gender.
        config.userSex = wrapper?.user?.gender ?: 1

        signView?.let {
            it.text = "—— ${wrapper?.user?.nickNotEmpty()}"
        }
        senderAvatar?.let { avatar ->
            if (wrapper?.user?.portrait.isNullOrEmpty()) {
                val isMale = wrapper?.user?.isMale ?: false
                avatar.setActualImageResource(getPlaceholderRes(isMale))
            } else {
                // The !! cannot fail here, because the branch above already ruled out a null or
                // empty portrait.
                avatar.setImageUrl(wrapper?.user?.portrait!!)
            }
        }
        receiverAvatar?.let { avatar ->
            if (receiverUser?.uid == 100000) {
                val resId = UserHeadView.getDefaultAvatar(context)
                avatar.setImageURI(resId)
            } else {
                val portrait = receiverUser?.portrait
                if (portrait.isNullOrEmpty()) {
                    avatar.setActualImageResource(getPlaceholderRes(receiverUser?.isMale ?: false))
                } else {
                    avatar.setImageUrl(portrait)
                }
            }
        }
        greetingView?.let {
            it.text = "亲爱的${receiverUser?.nickNotEmpty()}："
        }
    }

    private fun bindListeners() {
        findViewById<View>(R.id.bar_left_btn).setOnClickListener {
            // ClickGuard drops a repeated tap that comes too soon after the last one, so the popup
            // is not dismissed twice.
            if (ClickGuard.isFastClick(it)) return@setOnClickListener
            this@LoveLetterDialog.dismiss()
        }

        findViewById<View>(R.id.bar_right_btn).setOnClickListener {
            if (ClickGuard.isFastClick(it)) return@setOnClickListener
            KeyboardUtils.hideSoftInput(it)
            (context as? FragmentActivity)?.let {
                val dialog = LoveLetterRulesDialog(it)
                val url = UrlConfig.getLoveLetterUrl()
                dialog.setData(WebKitParam(url))
                dialog.show()
            }
        }

        sendButton?.setOnClickListener {
            if (ClickGuard.isFastClick(it)) return@setOnClickListener
            sendLetter()
        }

        viewModel.loveLetterLiveData.observe(this) { response ->
            response?.apply {
                // With an empty list the popup runs dismiss() and shows a toast; letterData keeps its
                // previous value.
                if (styleList.isEmpty()) {
                    this@LoveLetterDialog.dismiss()
                    ToastHelper.showDelayed("数据错误，请稍后重试")
                    return@observe
                }
                // letterData is stored before the list is marked, and the list is marked before it
                // is posted, so the adapter already sees the preset isSelected flag.
                letterData = this
                if (selectedIndex != -1) {
                    markSelected(selectedIndex, styleList)
                }
                adapter.postStyleUpdate(styleList, config)
                adapter.postMindUpdate(config.giftDefaultMindText)
                // A full refresh, because both pages receive new content at the same time.
                adapter.notifyDataSetChanged()
            }
        }

        LiveEventBus.get(OnSelectLoveLetterStyleItemEvent::class.java)
            .observe(this, ::onStyleSelected)

        LiveEventBus.get(OnUpdateLoveLetterTextEvent::class.java)
            .observe(this, ::onTextUpdated)
    }

    private fun sendLetter() {
        // A missing sender, receiver or style ends the method with no message. After these checks,
        // contentView!! throws if the layout has no content view.
        val sender = senderUser ?: return
        val receiver = receiverUser ?: return
        val style = selectedStyle ?: return
        KeyboardUtils.hideSoftInput(contentView!!)
        val text = contentView!!.text.toString()

        // The first callback gets the playback bean and hands it to playSVGA; the second sends the
        // send-click event with result code 2.
        viewModel.sendLoveLetter(style, text, config.giftDefaultMindText, receiver.uid, sender.uid, {
            playSVGA(it)
        }, {
            Trackers.sendTrackData(
                LoveLetterSendClick(
                    sender.uid,
                    receiver.uid,
                    style.giftId,
                    style.styleId,
                    from,
                    2
                )
            )
        })
    }

    override fun getImplLayoutId(): Int = R.layout.layout_love_letter

    fun setSelectedStyleId(styleId: Int) {
        selectedIndex = styleId
    }

    private fun playSVGA(svgaPlayBean: SvgaPlayBean?) {
        // dismiss() runs before any check, so it happens even when svgaPlayBean is null. In that case no
        // animation plays and sendSuccessCb is not called.
        dismiss()
        val sender = senderUser
        val style = selectedStyle
        val receiver = receiverUser

        // Here the send-click event has result code 1, compared with 2 in the other callback in
        // sendLetter.
        if (sender != null && receiver != null && style != null) {
            Trackers.sendTrackData(
                LoveLetterSendClick(
                    sender.uid,
                    receiver.uid,
                    style.giftId,
                    style.styleId,
                    from,
                    1
                )
            )
        }

        if (style != null && svgaPlayBean != null) {
            (context as? FragmentActivity)?.let {
                playSVGAForLetter(it, svgaPlayBean)
            }
            // This runs only after playback has been started, and only when both a style and a
            // bean are present.
            sendSuccessCb?.invoke(style)
        }
    }

    private fun onStyleSelected(event: OnSelectLoveLetterStyleItemEvent) {
        val current = event.newItem
        val previous = event.oldItem
        selectedStyle = current
        oldStyle = previous

        // All four views use the same color string, so one bad value throws on the first call and
        // leaves every preview color unchanged.
        try {
            contentView?.setTextColor(Color.parseColor(current.previewTextColor))
            signView?.setTextColor(Color.parseColor(current.previewTextColor))
            greetingView?.setTextColor(Color.parseColor(current.previewTextColor))
            hintView?.setTextColor(Color.parseColor(current.previewTextColor))
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }

        // Update preview content
        setupPreviewContent(current)

        // The shown price depends on the sender: a male sender sees normalPrice and anyone else
        // sees discountPrice. Before the user is loaded, the price text stays as it was.
        senderUser?.let { sender ->
            if (sender.isMale) {
                priceText?.text = current.normalPrice.toString()
            } else {
                priceText?.text = current.discountPrice.toString()
            }

            // 埋点
            val receiver = receiverUser
            if (receiver != null) {
                Trackers.sendTrackData(
                    LoveLetterStyleItemClick(
                        sender.uid,
                        receiver.uid,
                        current.giftId,
                        current.styleId,
                        from
                    )
                )
            }
        }
    }

    private fun onTextUpdated(event: OnUpdateLoveLetterTextEvent) {
        contentView?.text = event.text
        // Scrolling to the end after each update keeps the newest text in view.
        contentScroll?.fullScroll(View.FOCUS_DOWN)
    }

    // Style types 1 and 3 hide both avatars, 2 and 4 show them; other types leave them as they are.
    private fun setupPreviewContent(style: LoveLetterStyleBean) {
        when (style.styleType) {
            1, 3 -> {
                senderAvatar?.visibility = View.INVISIBLE
                receiverAvatar?.visibility = View.INVISIBLE
            }
            2, 4 -> {
                senderAvatar?.visibility = View.VISIBLE
                receiverAvatar?.visibility = View.VISIBLE
            }
        }
        styleImage?.setImageURI(style.styleImageUrl)
    }

    private class PageTabSync(private val tabLayout: CommonTabLayout) :
        ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Setting currentTab moves the tab highlight without calling onTabSelect, so tab
            // tracking and keyboard hiding do not run on a swipe.
            tabLayout.currentTab = position
        }
    }

    private fun markSelected(selected: Int, styleList: List<LoveLetterStyleBean>) {
        // Each style whose styleId matches is flagged, duplicates included, and no flag is ever
        // cleared; if nothing matches, the list is left unchanged.
        styleList.forEach { style ->
            if (style.styleId == selected) {
                style.isSelected = true
            }
        }
    }
}

/*
 * A top-up screen: a grid of charge items from UserChargeVM, a choice between WeChat Pay (type 1)
 * and Alipay (type 2), and a button that starts a payment. setupSubscribe hands the view model
 * lambdas that supply a WeChat API object or an Alipay PayTask only while the host activity is
 * alive. It also gives it a callback that, once an order exists, schedules ChargeFailRunnable on
 * the main handler. Leaving the screen clears that handler, so the alert only appears if the user
 * is still here. UserChargeRedeemVM follows the selected PaymentBean and can take over the back
 * press.
 */
package com.teltario.fjsh.user.charge

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModelProvider
import com.alipay.sdk.app.PayTask
import com.teltario.fjsh.AppConfigManager
import com.teltario.fjsh.MatchManager
import com.teltario.fjsh.R
import com.teltario.fjsh.base.BaseFragment
import com.teltario.fjsh.bean.ChargeItemInfo
import com.teltario.fjsh.bean.CouponInfo
import com.teltario.fjsh.bean.PayPageConfigBean
import com.teltario.fjsh.bean.PaymentBean
import com.teltario.fjsh.openWebLink
import com.teltario.fjsh.track.ChargeFileClick
import com.teltario.fjsh.track.ChargeServiceClick
import com.teltario.fjsh.track.ChargeServiceShow
import com.teltario.fjsh.track.SmidEmptyTrack
import com.teltario.fjsh.track.StartChargeClick
import com.teltario.fjsh.user.redeem.UserChargeRedeemVM
import com.teltario.fjsh.util.dpToPxInt
import com.teltario.fjsh.util.isActivityAlive
import com.teltario.fjsh.util.isContextActivityAlive
import com.teltario.fjsh.view.HomeBannerView
import com.teltario.fjsh.viewmodel.BannerViewModel
import com.quavatro.ingkee.base.ui.recycleview.SafeGridLayoutManager
import com.quavatro.ingkee.base.ui.recycleview.base.BaseNewRecyclerAdapter
import com.quavatro.ingkee.common.widget.webkit.InKeWebActivity
import com.quavatro.ingkee.mechanism.servicecenter.webservice.WebKitParam
import com.quavatro.ingkee.mechanism.thirdpart.weixin.WXAccount
import com.quavatro.ingkee.mechanism.track.Trackers
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import androidx.core.content.ContextCompat as ResCompat
import app.ui.binding.TimelineFragmentBinding
import decoration.GridSpaceItemDecoration as GridSpacingDecoration
import app.device.AppContext
import appurls.UrlConfig
import logging.Logger2
import app.atom.AtomManager
import app.toast.ToastHelper

class FragUserCharge : BaseFragment() {
    companion object {
        private const val TAG = "FragUserCharge"
    }

    private lateinit var binding: TimelineFragmentBinding
    private lateinit var adapter: UserChargeAdapter

    /**
     * Set in onPause and cleared in onResume; ChargeFailRunnable does nothing while it is true.
     */
    private var paused = false

    /**
     * Id of the PaymentBean last sent to getPayWay, reused for tracking and for showPayAlert.
     */
    private var payId = 0
    /**
     * Filled by checkChargeFun with the order id from the view model; empty until the first order.
     */
    private var orderId = ""
    /**
     * Main-looper handler, so chargeFailRunnable runs on the UI thread; onPause drops everything
     * queued on it.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val redeemVM by viewModels<UserChargeRedeemVM>()

    private val chargeViewModel by lazy {
        ViewModelProvider(this).get(UserChargeVM::class.java)
    }

    // 1: WeChat Pay, 2: Alipay
    private fun selectChargeType(chargeType: Int) {
        // The value is kept in the view model, so onViewCreated can restore the choice after the
        // view is recreated.
        chargeViewModel.chargeType = chargeType
        // footerLayout is the type 1 option and contentLayout the type 2 option; any other value
        // leaves both unselected.
        binding.footerLayout.isSelected = chargeType == 1
        binding.contentLayout.isSelected = chargeType == 2
    }

    private fun setupAgreementText() {
        // Only the appended bracketed segment is clickable; it opens the protocol URL in the
        // in-app web activity.
        binding.nameText.text = SpannableStringBuilder().append("充值即同意")
            .append("《用户充值协议》", object : ClickableSpan() {
                override fun onClick(widget: View) {
                    context?.let {
                        InKeWebActivity.openLink(it,
                            WebKitParam(UrlConfig.getProtocolUrl(), true))
                    }
                }

                // Gives the link segment its own colour and removes the default underline.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#FF7EA6FE")
                    ds.isUnderlineText = false
                }
            }, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // ClickableSpan gets no clicks without LinkMovementMethod; the transparent highlight hides
        // the tap background.
        binding.nameText.movementMethod = LinkMovementMethod.getInstance()
        binding.nameText.highlightColor = Color.TRANSPARENT
    }

    private fun setupSubscribe() {
        // An absent "arg_from" argument becomes an empty string.
        chargeViewModel.from = arguments?.getString("arg_from") ?: ""

        chargeViewModel.chargeItemList.observe(viewLifecycleOwner) { list ->
            if (list != null) {
                // A null list is ignored, so the grid keeps its previous items.
                adapter.submitItems(list, chargeViewModel.hasCharged)
            }
        }

        // Either source changing (items reloaded or redeem payments loaded) re-sends the current
        // selection to redeemVM. This keeps its state tied to the selected item after a refresh.
        MediatorLiveData<Void>().apply {
            addSource(chargeViewModel.chargeItemList) {
                this.postValue(null)
            }
            addSource(redeemVM.mRedeemPayments) {
                this.postValue(null)
            }
        }.observe(viewLifecycleOwner) {
            Logger2.info(TAG, "update redeem state when refresh: $adapter, adapter.selectPos: ${adapter.selectedPosition},adapter.list.size: ${adapter.items.size}")
            // The range check skips a missing selection, e.g. selectedPosition -1, or 5 when only
            // 3 items are present.
            if (adapter.selectedPosition in 0 until adapter.items.size) {
                val obj = adapter.items[adapter.selectedPosition]
                if (obj is PaymentBean) {
                    redeemVM.onSelectedPaymentChanged(obj)
                }
            }
        }

        // The triple carries a jump code, a pay id and a URL. Code 11 opens the URL in the in-app
        // web activity, code 12 opens it through ACTION_VIEW after a toast, and other codes are
        // ignored. Both add the charge type, pay id and current time as parameters.
        chargeViewModel.chargeJump.observe(viewLifecycleOwner) { data ->
            when (data.first) {
                11 -> {
                    val paramsMap = hashMapOf<String, String>()
                    paramsMap["charge_type"] = chargeViewModel.chargeType.toString()
                    paramsMap["pay_id"] = data.second.toString()
                    paramsMap["timestamp"] = System.currentTimeMillis().toString()

                    context?.let {
                        InKeWebActivity.openLink(
                            it, WebKitParam(
                                data.third, true, paramsMap
                            )
                        )
                    }
                }

                12 -> {
                    ToastHelper.showDelayed(AppContext.getString2(R.string.charge_jump_toast))
                    val paramsMap = hashMapOf<String, String>()
                    paramsMap["charge_type"] = chargeViewModel.chargeType.toString()
                    paramsMap["pay_id"] = data.second.toString()
                    paramsMap["timestamp"] = System.currentTimeMillis().toString()
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(AtomManager.buildUrl(data.third, paramsMap))
                    startActivity(intent)
                }
            }
        }

        // The view model calls this when it needs the WeChat API; iwxapi is built on the first
        // call made while the activity is alive.
        chargeViewModel.iwxapiFun = {
            val activity = this@FragUserCharge.activity
            if (activity != null && activity.isContextActivityAlive) {
                iwxapi
            } else {
                null
            }
        }
        // A new PayTask is made on each call, or null once the activity is gone.
        chargeViewModel.alipayTaskFun = {
            val activity = this@FragUserCharge.activity
            if (activity != null && activity.isActivityAlive()) {
                PayTask(activity)
            } else {
                null
            }
        }
        // Called with the order id and a delay in seconds, e.g. delayTime 3 posts
        // chargeFailRunnable 3000 ms later.
        chargeViewModel.checkChargeFun = { orderUID, delayTime ->
            orderId = orderUID
            Trackers.sendTrackData(
                StartChargeClick(
                    if (chargeViewModel.chargeType == 1) "wechat" else "alipay",
                    payId
                )
            )
            Logger2.info(TAG, "postDelayed runnable")
            handler.postDelayed(chargeFailRunnable, delayTime * 1000L)
        }

        // The callback is tied to the view lifecycle and starts disabled; shouldRedeem switches it
        // on, and only then is the back press intercepted.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressCallback)
        redeemVM.shouldRedeem.observe(viewLifecycleOwner) { shouldRedeem ->
            backPressCallback.isEnabled = shouldRedeem
        }

        chargeViewModel.balance.observe(viewLifecycleOwner) { balance ->
            binding.countText.text = balance.toString()
        }

        // The pair holds a banner type and a list; a list shows the banner container and loads it,
        // null hides the container.
        bannerViewModel.getBannerData().observe(viewLifecycleOwner) {
            if (it.second != null) {
                if (binding.actionLayout.visibility == View.GONE) {
                    binding.actionLayout.visibility = View.VISIBLE
                }
                bannerView.mBannerType = it.first
                bannerView.setData(it.second!!.toMutableList())
            } else {
                if (binding.actionLayout.visibility == View.VISIBLE) {
                    binding.actionLayout.visibility = View.GONE
                }
            }
        }

        // A null or ineffective config keeps the current choice. With one pay way, that way is
        // selected and the other option hidden. Otherwise defaultPayWay decides, e.g. an empty
        // payWayList still falls through to defaultPayWay.
        chargeViewModel.payPageConfigBean.observe(viewLifecycleOwner) { bean ->
            if (bean == null || !bean.isEffect) return@observe
            if (bean.payWayList.size == 1) {
                if (PayPageConfigBean.isWeChatWay(bean.payWayList[0])) {
                    selectChargeType(1)
                    binding.contentLayout.visibility = View.GONE
                } else {
                    selectChargeType(2)
                    binding.footerLayout.visibility = View.GONE
                }
            } else {
                if (PayPageConfigBean.isWeChatWay(bean.defaultPayWay)) {
                    selectChargeType(1)
                } else {
                    selectChargeType(2)
                }
            }
        }
    }

    private fun requestPayWay() {
        Logger2.info(TAG, "select=${adapter.selectedPosition}, type=${chargeViewModel.chargeType}")

        // Protects the index below from an empty grid or a selection out of range.
        if (adapter.itemCount <= 0 || adapter.selectedPosition >= adapter.itemCount || adapter.selectedPosition < 0)
            return

        val itemInfo = adapter.items[adapter.selectedPosition]
        // A selected coupon or other non-payment item starts no payment.
        if (itemInfo !is PaymentBean) return

        payId = itemInfo.id
        // Only the item id, gold and value are passed; the last argument is always 0 here.
        chargeViewModel.getPayWay(itemInfo.id, itemInfo.gold, itemInfo.value, 0)
    }

    override fun onViewClick2(v: View) {
        when (v.id) {
            R.id.charge_type_wechat -> {
                selectChargeType(1)
            }
            R.id.charge_type_alipay -> {
                selectChargeType(2)
            }
            R.id.check_charge -> {
                context?.let {
                    // A positive code is logged and tracked, with 1 reported as 1 and any other
                    // positive code as 0. The payment request then goes ahead whatever the code.
                    AtomManager.initIfSmidAvailable(it) { code ->
                        if (code > 0) {
                            Logger2.error(TAG, "check smid error, $code")
                            SmidEmptyTrack(4, if (code == 1) 1 else 0).send()
                        }
                        requestPayWay()
                    }
                }
            }
            R.id.bar_left_btn -> {
                // Goes through the activity, so an enabled backPressCallback can still intercept
                // it.
                activity?.onBackPressed()
            }
            R.id.bar_right_btn -> {
                InKeWebActivity.openLink(v.context, WebKitParam(UrlConfig.getGoldRecordUrl(), true))
            }
            R.id.tv_custom_service -> {
                context?.let {
                    openWebLink(it, isFullScreen = false, urlType = 14)
                    Trackers.sendTrackData(ChargeServiceClick())
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TimelineFragmentBinding.inflate(inflater)
        (bannerView.parent as? ViewGroup)?.removeView(bannerView)
        binding.actionLayout.addView(bannerView)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // onResume makes the opposite call with false.
        MatchManager.restartMatch(true)
    }

    override fun onPause() {
        super.onPause()
        paused = true
        Logger2.info(TAG, "onPause removeCallback")
        // Clears every pending message on this handler, including chargeFailRunnable, so a payment
        // check scheduled before leaving never fires after the pause. paused is cleared again in
        // onResume.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        paused = false
        MatchManager.restartMatch(false)
        // Items, redeem state and banners are reloaded on every resume, e.g. when coming back from
        // a payment app.
        chargeViewModel.refreshChargeData(false)
        redeemVM.getPayRedeemState()
        bannerViewModel.loadBannerData(11)
        bannerView.startLoop2()
        Logger2.info(TAG, "onResume")
    }

    override fun onStop() {
        super.onStop()
        // Pairs with startLoop2 in onResume.
        bannerView.stopLoop2()
    }

    private val backPressCallback by lazy {
        object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                Logger2.info(TAG, "handleOnBackPressed")
                // Gives redeemVM the activity and chargeViewModel so it can decide what happens on
                // leaving.
                redeemVM.checkShouldRedeem(requireActivity(), chargeViewModel)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers here read adapter before it is assigned below. LiveData delivers only once the
        // view lifecycle is started, which is after this method returns.
        setupSubscribe()
        chargeViewModel.getPayPageConfig()
        AppConfigManager.loadAppConfig(5)
        binding.titleBar.setLeftClick(this)
        binding.titleBar.setRightClick(this)
        binding.titleBar.setRightView {
            text = "金币清单"
            setTextColor(ResCompat.getColor(view.context, R.color.black))
        }
        setupAgreementText()
        adapter = UserChargeAdapter().apply {
            itemClick = (object : BaseNewRecyclerAdapter.ItemClickListener<ChargeItemInfo> {
                override fun onItemClick(view: View, model: ChargeItemInfo, position: Int) {
                    if (model is CouponInfo) {
                        val couponDialog = UserGetCouponDialog()
                        // Assumes the fragment's context is a FragmentActivity; clearData runs
                        // straight after the dialog is shown.
                        couponDialog.showWithCoupon(this@FragUserCharge.context as FragmentActivity, model, chargeViewModel)
                        couponDialog.clearData()
                    } else if (model is PaymentBean) {
                        redeemVM.onSelectedPaymentChanged(model)
                    }
                }
            })
        }
        // Three columns with vertical scrolling switched off.
        binding.timelineList.layoutManager = object: SafeGridLayoutManager(binding.timelineList.context, 3) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        // The first argument matches the grid's span count of 3.
        binding.timelineList.addItemDecoration(GridSpacingDecoration(3, 15, 6))
        binding.timelineList.adapter = adapter
        // Applies the stored charge type to the two options before the pay config arrives and may
        // override it.
        selectChargeType(chargeViewModel.chargeType)
        binding.footerLayout.setOnClickListener(this)
        binding.contentLayout.setOnClickListener(this)
        binding.timeText.setOnClickListener(this)
        binding.titleText.setOnClickListener(this)
        Trackers.sendTrackData(ChargeServiceShow())
    }

    private val chargeFailRunnable = ChargeFailRunnable()
    /**
     * Posted by checkChargeFun; when it fires while the fragment is not paused, it tracks the
     * event and shows the pay alert for the current payId and orderId.
     */
    inner class ChargeFailRunnable: Runnable {
        override fun run() {
            if (!paused) {
                Trackers.sendTrackData(ChargeFileClick())
                chargeViewModel.showPayAlert(payId, orderId)
                Logger2.info(TAG, "charge fail")
            }
        }
    }

    /**
     * Built with the fragment's context the first time iwxapiFun supplies it, and registered with
     * the app id.
     */
    private val iwxapi by lazy {
        WXAPIFactory.createWXAPI(context, WXAccount.appId).apply {
            registerApp(WXAccount.appId)
            setLogImpl(WechatLogger)
        }
    }
    private val bannerViewModel by viewModels<BannerViewModel>()

    /**
     * Created on first use in onCreateView and only touched from the main thread, so no locking is
     * used; it starts with an empty list.
     */
    private val bannerView by lazy(LazyThreadSafetyMode.NONE) {
        HomeBannerView(requireContext(), null, 4.3875f, 12.dpToPxInt()).apply {
            type = "charge"
            setData(mutableListOf())
        }
    }
}

/*
 * A bottom-sheet dialog lets the user pick a charge item and pay with WeChat or Alipay.
 * inflateContent builds the views and calls setupSubscribe, which observes UserChargeVM's item
 * list, balance, pay-page config and jump events. It also gives the VM lambdas that build the
 * WeChat client or an Alipay PayTask only while the host activity is alive. The check_charge
 * button runs an smid check, then startPay sends the adapter's selected PaymentBean to the VM.
 * When the VM reports a started charge, a delayed ChargeFailRunnable shows a pay alert unless the
 * dialog has paused first, and dismiss lets the redeem VM keep the dialog open.
 */
package com.teltario.fjsh.user.charge

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.atom.AtomManager
import decoration.GridSpaceItemDecoration
import app.device.AppContext
import app.toast.ToastHelper
import com.alipay.sdk.app.PayTask
import com.teltario.fjsh.AppConfigManager
import com.teltario.fjsh.MatchManager
import com.teltario.fjsh.R
import com.teltario.fjsh.checkShowFreeMsgDialog
import com.teltario.fjsh.openWebLink
import com.teltario.fjsh.setSuppressFreeMsgDialog
import com.teltario.fjsh.shouldBindPhoneFromContext
import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.bean.ChargeItemInfo
import com.teltario.fjsh.bean.CouponInfo
import com.teltario.fjsh.bean.PayPageConfigBean
import com.teltario.fjsh.bean.PaymentBean
import com.teltario.fjsh.link.VideoLinkManager
import com.teltario.fjsh.link.VideoLinkOne2OneActivity
import com.teltario.fjsh.track.ChargeFileClick
import com.teltario.fjsh.track.ChargeServiceClick
import com.teltario.fjsh.track.ChargeServiceShow
import com.teltario.fjsh.track.SmidEmptyTrack
import com.teltario.fjsh.track.StartChargeClick
import com.teltario.fjsh.user.redeem.UserChargeRedeemVM
import com.teltario.fjsh.util.isActivityAlive
import com.teltario.fjsh.util.isContextActivityAlive
import com.teltario.fjsh.util.showRealNameAuthDialog
import com.teltario.fjsh.view.BottomBaseDialog
import com.quavatro.ingkee.base.ui.recycleview.SafeGridLayoutManager
import com.quavatro.ingkee.base.ui.recycleview.base.BaseNewRecyclerAdapter
import com.quavatro.ingkee.common.widget.webkit.InKeWebActivity
import com.quavatro.ingkee.mechanism.servicecenter.webservice.WebKitParam
import com.quavatro.ingkee.mechanism.thirdpart.weixin.WXAccount
import com.quavatro.ingkee.mechanism.track.Trackers
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.util.HashMap
import logging.Logger2

class UserChargeDialog : BottomBaseDialog() {

    private val tag = "UserChargeDialog"

    /**
     * Fragment-scoped; item taps, the merged refresh observer, dismissListener2 and dismiss all
     * use this same instance.
     */
    val redeemViewModel: UserChargeRedeemVM by viewModels<UserChargeRedeemVM>()

    /**
     * Passed as tid to checkShouldRedeem and as the second argument of checkShowFreeMsgDialog on
     * close.
     */
    var fromType: Int = 0

    /**
     * Nothing is paid when the real-name dialog is shown instead, when the list is empty, when no
     * valid row is selected, or when the selected row is not a PaymentBean (for example a coupon).
     */
    private fun startPay(v: View) {
        if (showRealNameAuthDialog(v)) return

        adapter?.let { adapter ->
            Logger2.info(
                tag,
                "select=${adapter.selectedPosition}, type=${chargeViewModel.chargeType}"
            )

            if (adapter.itemCount <= 0) return
            // Guards against a stale selection, e.g. selectedPosition -1 or 5 in a 3-item list is
            // ignored.
            if (adapter.selectedPosition < adapter.itemCount && adapter.selectedPosition >= 0) {
                val bean = adapter.items[adapter.selectedPosition] as? PaymentBean ?: return

                // Kept so the StartChargeClick track and ChargeFailRunnable's showPayAlert refer
                // to the same item the payment was started for.
                selectedPayId = bean.id

                // The bean's gold is sent as price and its value as displayPrice.
                chargeViewModel.getPayWay(
                    payId = bean.id,
                    price = bean.gold,
                    displayPrice = bean.value,
                    callback = object : UserChargeVM.PayCallback {
                        // Both outcomes close an active one-to-one video link; only success also
                        // suppresses the free-message dialog.
                        override fun onSuccess(orderId: String) {
                            closeVideoLink()
                            setSuppressFreeMsgDialog(true)
                        }

                        override fun onFail(msg: String?) {
                            closeVideoLink()
                        }

                        // Acts only when the host is a VideoLinkOne2OneActivity and the link
                        // notification is showing; it finishes the link and then removes the
                        // notification.
                        private fun closeVideoLink() {
                            (hostActivity() as? VideoLinkOne2OneActivity)?.let {
                                if (VideoLinkManager.isNotificationShown()) {
                                    VideoLinkOne2OneActivity.finishLink(it)
                                    VideoLinkManager.dismissNotification()
                                }
                            }
                        }
                    }
                )
            }
        }
    }

    /**
     * One runnable instance is reused for every charge check.
     */
    private val chargeFailRunnable = ChargeFailRunnable()
    /**
     * Main-looper handler, so the runnable reads paused on the same thread that onPaused and
     * onResumed write it.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun usesSystemOverlay(): Boolean {
        return false
    }

    /**
     * Created on first access, which happens when setupSubscribe copies from into it.
     */
    private val chargeViewModel: UserChargeVM by lazy {
        ViewModelProvider(this).get(UserChargeVM::class.java)
    }

    /**
     * Built only when the VM calls iwxapiFun; the app id is registered and the logger set once, on
     * that first creation.
     */
    private val iwxApi: IWXAPI by lazy {
        val iwxapi =
            WXAPIFactory.createWXAPI(
                context,
                WXAccount.appId
            )
        iwxapi.registerApp(WXAccount.appId)
        iwxapi.setLogImpl(WechatLogger)

        iwxapi
    }

    private var wechatView: View? = null
    private var alipayView: View? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun inflateContent(act: FragmentActivity, parent: FrameLayout) {
        View.inflate(
            context,
            R.layout.user_charge_dialog_layout,
            parent
        )

        // Observers are attached before the pay-page config request is made.
        setupSubscribe()

        chargeViewModel.getPayPageConfig()

        AppConfigManager.loadAppConfig(6)

        wechatView = parent.findViewById<View>(R.id.user_charge_wechat).also {
            it.setOnClickListener(this)
        }

        alipayView = parent.findViewById<View>(R.id.user_charge_alipay).also {
            it.setOnClickListener(this)
        }

        balanceText = parent.findViewById(R.id.user_charge_gold)

        parent.findViewById<View>(R.id.charge_service).setOnClickListener(this)
        parent.findViewById<View>(R.id.check_charge).setOnClickListener(this)

        // Applies the VM's current chargeType to the freshly inflated buttons.
        selectChargeType(chargeViewModel.chargeType)

        val adapter = UserChargeAdapter()
        // Coupon rows open UserGetCouponDialog with the charge VM; payment rows update the redeem
        // VM's selected payment.
        adapter.itemClick = object : BaseNewRecyclerAdapter.ItemClickListener<ChargeItemInfo> {
            override fun onItemClick(view: View, chargeItemInfo: ChargeItemInfo, i: Int) {
            if (chargeItemInfo is CouponInfo) {
                val getCouponDialog = UserGetCouponDialog()
                getCouponDialog.showWithCoupon(
                    context as BaseActivity,
                    chargeItemInfo,
                    chargeViewModel
                )
                getCouponDialog.clearData()
            } else if (chargeItemInfo is PaymentBean) {
                redeemViewModel.onSelectedPaymentChanged(chargeItemInfo)
            }
            }
        }
        this.adapter = adapter
        val rvList = parent.findViewById<RecyclerView>(R.id.rv_charge_list)
        // Three-column grid.
        rvList.layoutManager = SafeGridLayoutManager(rvList.context, 3)
        rvList.addItemDecoration(GridSpaceItemDecoration(3, 15, 6))
        rvList.adapter = adapter
    }

    /**
     * Type 1 selects the WeChat button and 2 the Alipay button; any other value leaves both
     * unselected.
     */
    private fun selectChargeType(type: Int) {
        chargeViewModel.chargeType = type

        wechatView?.isSelected = (type == 1)
        alipayView?.isSelected = (type == 2)
    }

    override fun onViewClicked(v: View) {
        super.onViewClicked(v)

        when (v.id) {
            R.id.user_charge_wechat -> selectChargeType(1)
            R.id.user_charge_alipay -> selectChargeType(2)

            // Does nothing without a host activity; an smid error above zero is logged and tracked
            // (second field 1 only when err is 1), and startPay still runs afterwards.
            R.id.check_charge -> {
                hostActivity()?.also { ctx ->
                    AtomManager.initIfSmidAvailable(ctx) { err ->
                        if (err > 0) {
                            Logger2.error(tag, "check smid error, $err")
                            SmidEmptyTrack(
                                5,
                                if (err == 1) 1 else 0
                            ).send()
                        }

                        startPay(v)
                    }
                }
            }

            R.id.charge_service -> hostActivity()?.also { ctx ->
                openWebLink(ctx, isFullScreen = false, urlType = 13)
                Trackers.sendTrackData(ChargeServiceClick())
            }
        }
    }

    /**
     * Zero until startPay picks an item.
     */
    private var selectedPayId: Int = 0
    /**
     * Set by checkChargeFun when the VM starts a charge.
     */
    private var orderId = ""

    /**
     * Set in onPaused, cleared in onResumed, read by ChargeFailRunnable.
     */
    private var paused = false

    private fun setupSubscribe() {
        // from must be set before the dialog's view is inflated, because it is copied into the VM
        // only here.
        chargeViewModel.from = from

        // A null list is ignored; otherwise the items are submitted together with hasCharged.
        chargeViewModel.chargeItemList.observe(viewLifecycleOwner) {
            if (it != null) {
                adapter?.submitItems(
                    it,
                    chargeViewModel.hasCharged
                )
            }
        }

        // Fires after either the item list or the redeem payments change and re-sends the
        // currently selected PaymentBean, so the redeem state follows the refreshed list; the
        // posted null is only a signal.
        MediatorLiveData<Void?>()
            .apply {
                addSource(chargeViewModel.chargeItemList) {
                    postValue(null)
                }
                addSource(redeemViewModel.mRedeemPayments) {
                    postValue(null)
                }
            }.observe(viewLifecycleOwner) { v ->
                adapter?.let {
                    Logger2.info(
                        tag,
                        "update redeem state when refresh: $v, adapter.selectPos: ${it.selectedPosition},adapter.list.size: ${it.items.size}"
                    )
                    if (it.selectedPosition in 0..<it.items.size) {
                        (it.items[it.selectedPosition] as? PaymentBean)?.let { bean ->
                            redeemViewModel.onSelectedPaymentChanged(
                                bean
                            )
                        }
                    }
                }
            }

        // first picks the route (11 opens an in-app web page, 12 shows a toast and opens an
        // external VIEW intent), second is the pay id, and third is the target URL; other values
        // are ignored.
        chargeViewModel.chargeJump.observe(viewLifecycleOwner) {
            if (it.first == 11) {
                val map = HashMap<String, String>()
                map["charge_type"] = chargeViewModel.chargeType.toString()
                map["pay_id"] = it.second.toString()
                map["timestamp"] = System.currentTimeMillis().toString()
                context?.let { ctx ->
                    InKeWebActivity.openLink(
                        ctx,
                        WebKitParam(it.third, true, map)
                    )
                }
            } else if (it.first == 12) {
                ToastHelper.showDelayed(AppContext.getString2(R.string.charge_jump_toast))
                val map = HashMap<String, String>()
                map["charge_type"] = chargeViewModel.chargeType.toString()
                map["pay_id"] = it.second.toString()
                map["timestamp"] = System.currentTimeMillis().toString()
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data =
                        Uri.parse(AtomManager.buildUrl(it.third, map))
                }
                startActivity(intent)
            }
        }

        // Both factories return null once the activity is gone, so the VM never gets a client
        // bound to a dead activity.
        chargeViewModel.iwxapiFun = {
            val act = activity
            if (act != null && isContextActivityAlive(act)) iwxApi else null
        }

        chargeViewModel.alipayTaskFun = {
            activity?.let {
                if (isActivityAlive(it)) PayTask(it) else null
            }
        }

        // checkTime is in seconds, e.g. 5 schedules the fail check after 5000 ms; any type other
        // than 1 is tracked as alipay.
        chargeViewModel.checkChargeFun = { oid, checkTime ->
            orderId = oid
            Trackers.sendTrackData(
                StartChargeClick(
                    if (chargeViewModel.chargeType == 1) "wechat" else "alipay",
                    selectedPayId
                )
            )
            Logger2.info(
                tag,
                "postDelayed runnable"
            )
            handler.postDelayed(chargeFailRunnable, checkTime * 1000L)
        }

        chargeViewModel.balance.observe(viewLifecycleOwner) {
            balanceText?.text = it.toString()
        }

        // Ignored unless the config is present and effective; a single pay way selects it and
        // hides the other button, and several ways select the default without hiding either
        // button.
        chargeViewModel.payPageConfigBean.observe(viewLifecycleOwner) {
            if (null != it) {
                if (it.isEffect) {
                    if (it.payWayList.size == 1) {
                        if (PayPageConfigBean.isWeChatWay(it.payWayList[0])) {
                            // wechat
                            selectChargeType(1)

                            alipayView?.visibility = View.GONE
                        } else {
                            //alipay
                            selectChargeType(2)
                            wechatView?.visibility = View.GONE
                        }
                    } else {
                        if (PayPageConfigBean.isWeChatWay(it.defaultPayWay)) {
                            //default wechat
                            selectChargeType(1)
                        } else {
                            //default alipay
                            selectChargeType(2)
                        }
                    }
                }
            }
        }
    }

    private var balanceText: TextView? = null

    fun dismissSafely() {
        // Not shown while phone binding is still required.
        if (shouldBindPhoneFromContext(hostActivity())) return
        show()
    }


    /**
     * Called with both VMs on dismiss, only when a host activity exists, before the redeem check
     * runs.
     */
    var dismissListener2: ((chargeVM: UserChargeVM, redeemVM: UserChargeRedeemVM) -> Unit)? = null

    /**
     * Without a host activity the dialog closes at once; otherwise it closes only when
     * checkShouldRedeem returns false, and when that check returns true the dialog stays open.
     */
    override fun dismiss() {
        val hostActivity = hostActivity()
        if (hostActivity == null) {
            super.dismiss()
            checkShowFreeMsgDialog(from, fromType)
            return
        }

        dismissListener2?.let { listener2 ->
            listener2(
                chargeViewModel,
                redeemViewModel
            )
        }

        val shouldRedeem =
            redeemViewModel.checkShouldRedeem(
                act = hostActivity,
                chargeVM = chargeViewModel,
                from = from,
                tid = fromType
            )
        if (!shouldRedeem) {
            super.dismiss()
            checkShowFreeMsgDialog(from, fromType)
        }
    }

    /**
     * Re-enables matching, which onResumed turns off.
     */
    override fun onDestroyed() {
        super.onDestroyed()
        MatchManager.setMatchEnabled(true)
    }

    private var adapter: UserChargeAdapter? = null

    /**
     * Copied into the charge VM in setupSubscribe and also given to the redeem check and the
     * free-message check.
     */
    var from = ""

    override fun onPaused() {
        paused = true

        Logger2.info(tag, "fragPause removeCallback")
        // Removes every pending callback, including a scheduled charge-fail check; onResumed does
        // not reschedule it.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Matching stays off while the dialog is in front, and the charge data and redeem state are
     * reloaded on each resume.
     */
    override fun onResumed() {
        paused = false
        MatchManager.setMatchEnabled(false)
        chargeViewModel.refreshChargeData(false)
        redeemViewModel.getPayRedeemState()
        Logger2.info(tag, "fragResume")
    }

    override fun show(manager: FragmentManager, fragmentTag: String?) {
        super.show(manager, fragmentTag)

        // Sent on every call of this show overload.
        Trackers.sendTrackData(ChargeServiceShow())
    }

    /**
     * 失败逻辑
     */
    inner class ChargeFailRunnable : Runnable {
        override fun run() {
            //如果fragment已经被销毁或者从后台回来，则不在自动检测
            if (paused) {
                return
            }

            Trackers.sendTrackData(ChargeFileClick())

            // Uses the pay id chosen in startPay and the order id captured by checkChargeFun.
            chargeViewModel.showPayAlert(
                payId = selectedPayId, extraOrderId = orderId
            )

            Logger2.info(tag, "charge fail")
        }
    }
}

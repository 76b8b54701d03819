/*
 * Shows and edits three prices: message, video and voice. onCreate starts three independent
 * requests on lifecycleScope, and they may finish in any order. The video price is shown read-only
 * and edited in a web page; needRefresh makes onResume reload it after that page closes. Message
 * and voice prices are edited through picker dialogs built from the server's selectable levels,
 * and a pick is sent back through setPrice. The companion's hasSetVideoPrice cache is also written
 * by the screen's own video fetch, so both paths share it.
 */
package com.teltario.fjsh

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ui.binding.UserSettingsBinding
import appurls.UrlConfig
import com.teltario.fjsh.http.PriceInfo
import com.teltario.fjsh.http.PriceParams
import com.teltario.fjsh.http.UserSettingsApi
import com.teltario.fjsh.link.model.LinkApi
import com.teltario.fjsh.track.SetVideoClick
import com.teltario.fjsh.track.SetVideoShow
import com.teltario.fjsh.view.PricePickDialog
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.common.widget.webkit.InKeWebActivity
import com.quavatro.ingkee.mechanism.servicecenter.webservice.WebKitParam
import com.quavatro.ingkee.mechanism.track.Trackers
import com.quavatro.ingkee.mechanism.user.LoginManager
import kotlinx.coroutines.CoroutineScope

class ActSettingFee : ActBaseSetting<UserSettingsBinding>() {

    companion object {
        /**
         * Null means unknown. It is static, so the cached answer lasts as long as the process,
         * across screen instances.
         */
        private var hasSetVideoPrice: Boolean? = null
        fun checkHasSetVideoPrice(scope: CoroutineScope, callback: (hasSet: Boolean?) -> Unit) {
            // A cached answer returns at once with no network call.
            hasSetVideoPrice?.let {
                return@checkHasSetVideoPrice callback.invoke(it)
            }

            // Missing data counts as price 0, so it caches false. Failure and error pass null and
            // leave the cache unset, so the next call tries again.
            RetrofitManager.request(
                LinkApi::class.java,
                reqAction = { this.fetchVideoPrice() },
                success = { resp ->
                    val price = resp.data ?: 0
                    hasSetVideoPrice = price > 0
                    callback.invoke(price > 0)
                },
                fail = { resp ->
                    callback.invoke(null)
                },
                errorHandler = { callback.invoke(null) },
                scope = scope,
            )
        }
    }

    /**
     * Set when the web page opens and cleared in onResume, so the video price is fetched again
     * once per return.
     */
    var needRefresh = false

    /**
     * Stays null until fetchPrice("msg") succeeds with a current level and at least one selectable
     * level; the same rule holds for voicePricePicker.
     */
    var msgPricePicker : PricePickDialog? = null

    var voicePricePicker : PricePickDialog? = null

    override fun createBinding(): UserSettingsBinding {
        return UserSettingsBinding.inflate(LayoutInflater.from(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.rowOne.setOnClickListener(this)
        binding.rowThree.setOnClickListener(this)
        binding.rowTwo.setOnClickListener(this)

        fetchVideoPrice()
        fetchPrice("msg")
        fetchPrice("voice")

        //私信、视频、语音牌价展示
        Trackers.sendTrackData(SetVideoShow())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Showing dialogs are dismissed before the references are dropped, so they do not outlive
        // the activity.
        msgPricePicker?.takeIf { it.isDialogShowing() }?.dismiss()
        msgPricePicker = null
        voicePricePicker?.takeIf { it.isDialogShowing() }?.dismiss()
        voicePricePicker = null
    }

    override fun onResume() {
        super.onResume()
        if (needRefresh) {
            needRefresh = false
            fetchVideoPrice()
        }
    }

    override fun onViewClick(v: View) {
        when(v.id){
            // message price row
            R.id.ll_msg -> {
                // A null picker gives null, not false, so tapping before the prices load does
                // nothing.
                if (msgPricePicker?.isDialogShowing() == false) {
                    msgPricePicker?.showDialog()
                }
            }

            R.id.ll_video -> {        //开始跳转设置网页
                val param = WebKitParam(UrlConfig.getVideoPriceSettingUrl(), true)
                param.canLongClick = false
                InKeWebActivity.openLinkNoLimit(this@ActSettingFee, param)
                // Set after the page opens; onResume then fetches the price again when the user
                // comes back.
                needRefresh = true
                //私信、视频、语音交互-控制台
                Trackers.sendTrackData(SetVideoClick())
            }

            // voice price row
            R.id.ll_voice -> {
                if (voicePricePicker?.isDialogShowing() == false) {
                    voicePricePicker?.showDialog()
                }
            }
        }
    }

    private fun fetchVideoPrice() {
        // Also updates the shared cache, so checkHasSetVideoPrice later returns this value.
        // Failures are not handled, so the label keeps its old text.
        RetrofitManager.request(
            LinkApi::class.java,
            reqAction = { this.fetchVideoPrice() },
            success = { resp ->
                val price = if (resp.data == null) 0 else resp.data
                hasSetVideoPrice = price > 0
                binding.text4.text = price.toString() + "金币/分钟"
            },
            scope = lifecycleScope,
        )
    }

    /*
     * msg 私信价格
     * voice 语音价格
     * */
    private fun fetchPrice(scene: String) {
        RetrofitManager.request(
            UserSettingsApi::class.java,
            reqAction = { this.getFinanceSetting(scene) },
            success = {
                val resp = it?.data
                val now: PriceInfo? = resp?.setLevel
                val prices = resp?.levels?.filter { it.selectable }?.let {
                    // Copied into an ArrayList before it is handed to the picker.
                    ArrayList(it)
                }
                if (now != null && prices?.isNotEmpty() == true) {
                    // falls back to the list size when the current price is not selectable
                    val index = prices.takeWhile { it.price != now.price }.size
                    if (scene == "msg") {
                        // A new dialog replaces the old one each time the fetch succeeds; the
                        // dialog's callback sends the chosen level to setPrice.
                        msgPricePicker = PricePickDialog().apply {
                            setup(this@ActSettingFee, "msg", prices, index) {
                                setPrice(scene, it)
                            }
                        }
                        binding.text2.text = "${now.price}金币/条"
                    } else if (scene == "voice") {
                        voicePricePicker = PricePickDialog().apply {
                            setup(this@ActSettingFee, "voice", prices, index) {
                                setPrice(scene, it)
                            }
                        }
                        binding.text6.text = "${now.price}金币/分钟"
                    }
                }
            },
            scope = lifecycleScope,
        )
    }

    private fun setPrice(scene: String, p: PriceInfo) {
        // The loading state is cleared on success, failure and error alike. Only success changes
        // the label, and the picker is not rebuilt.
        showLoading()
        RetrofitManager.request(
            UserSettingsApi::class.java,
            reqAction = { this.setFinanceSetting(PriceParams(LoginManager.getUid(), scene, p.price, p.level)) },
            success = {
                dismissLoading()
                if (scene == "msg") {
                    binding.text2.text = "${p.price}金币/条"
                } else if (scene == "voice") {
                    binding.text6.text = "${p.price}金币/分钟"
                }
            },
            fail = { dismissLoading() },
            errorHandler = { dismissLoading() },
            scope = lifecycleScope,
        )
    }
}

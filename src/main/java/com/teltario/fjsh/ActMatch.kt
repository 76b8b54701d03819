/*
 * Runs the matching screen. onCreate reads the match type, observes the view model and
 * MatchManager.matchState, and then either shows a price prompt to eligible male users or goes
 * straight to enterMatch. MatchManager returns limit-check results through onLimitCheck, reached
 * via the weak companion instance, which retries, opens a recharge flow, exits, or starts matching
 * after an optional notice. Head URLs load off the main thread into six-bitmap batches queued for
 * an SVGA animation. Background music stays blocked until a batch is queued while matching is
 * active, and then plays only if the stored preference allows or the call forces it.
 */
package com.teltario.fjsh

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Looper
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.http.UserSettingsApi
import com.teltario.fjsh.http.ApiSetUserOptionsSwitchParam
import com.teltario.fjsh.link.LinkAlertManager
import com.teltario.fjsh.link.VideoLinkOne2OneActivity
import com.teltario.fjsh.link.model.LinkApi
import com.teltario.fjsh.login.ActAccountBan
import com.teltario.fjsh.manager.MatchVideoManager
import com.teltario.fjsh.player.VoicePlayer
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.track.VideoPageClick
import com.teltario.fjsh.track.VideoPageShow
import com.teltario.fjsh.user.charge.UserChargeDialog
import com.teltario.fjsh.util.getDrawableResFromUrl
import com.galleza.common.ui.dialog.IkAlertDialog
import com.galleza.svgaplayer.SvgaLoaders
import com.galleza.svgaplayer.request.SvgaRequest
import com.galleza.svgaplayer.request.SvgaResult
import com.galleza.svgaplayer.util.assetUri
import com.cynorex.network.BaseModel
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.common.storage.KvUtils
import com.quavatro.ingkee.mechanism.image.ImageDownloader
import com.quavatro.ingkee.mechanism.track.Trackers
import com.quavatro.ingkee.mechanism.user.LoginManager
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import databinding.ActMatchBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import logging.Logger2
import tech.fenmeria.config.InkeConfig
import app.toast.ToastHelper
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.min

class ActMatch : BaseActivity() {

    private lateinit var binding: ActMatchBinding
    /**
     * Set at the end of onCreate. trackClick uses it to report elapsed seconds, and the waiting
     * dialog receives it.
     */
    private var startTime = 0L
    /**
     * Cleared only by finishWithoutAnim. initWindowExitAnim reads it to choose between the default
     * exit transition and the override.
     */
    private var allowDefaultExitAnim: Boolean = true
    /**
     * Becomes true once, in startSvgaIfReady, and nothing here resets it. It blocks every non-stop
     * call to playOrStopBgm before then, and it also keeps loadSvga from running twice.
     */
    private var musicAllowed: Boolean = false
    private var chargeDialog: UserChargeDialog? = null
    private val matchVM by viewModels<MatchVM>()
    private val matchSucAdapter by lazy { MatchRollAdapter() }
    /**
     * onLimitCheck sets this to false before dismissing an open recharge dialog, so the dialog's
     * dismiss listener skips its finish. The listener then sets it back to true.
     */
    private var finishAllowed: Boolean = true
    /**
     * Cursor shared by every loadHeads run through nextHead. It is not reset when the URL list
     * changes, so a new list continues from the old position or wraps to 0.
     */
    private val headIndex = AtomicInteger(0)
    private var headUrls = ArrayList<String>()
    /**
     * FIFO of six-bitmap batches. The headsLive observer fills it on the main thread, drawHeads
     * removes one batch per use, and onHeadsUpdated empties it.
     */
    private val bitmapQueue = LinkedList<ArrayList<Bitmap>>()
    /**
     * Carries finished batches from the IO coroutine (postValue) to the main-thread observer.
     */
    private val headsLive = MutableLiveData<ArrayList<Bitmap>>()
    private var matchingAnimator: ValueAnimator? = null
    private val bgmPlayer: VoicePlayer by lazy { VoicePlayer() }
    /**
     * Main-looper handler that holds the delayed limit check and the delayed exit.
     * removeCallbacksAndMessages(null) in exitMatch and stopMatchingView drops both.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * The animator counts 0 to 100 every 3000 ms, and the value picks the number of dots. For
     * example, 3 gives no dot, 10 gives one, 20 gives two, and anything from 26 to 100 gives
     * three, so three dots show for most of each cycle.
     */
    private val updateLoadingText: (ValueAnimator) -> Unit = { anim ->
        val progress = anim.animatedValue as Int
        val text = when (progress) {
            in 0..5 -> "匹配中"
            in 6..15 -> "匹配中."
            in 16..25 -> "匹配中.."
            else -> "匹配中..."
        }
        binding.textMatching.text = text
    }

    private val observeUserHeads = Observer<List<String>> { heads -> onHeadsUpdated(heads) }

    private val observeMatchSuc = Observer<MatchInfoBean?> {
        showMatchSucUsers(it)
    }

    /**
     * Each batch is queued first and then startSvgaIfReady runs, so the first batch to arrive
     * while matching is active can start the animation.
     */
    private val observeHeadBitmaps = Observer<ArrayList<Bitmap>> {
        bitmapQueue.add(it)
        startSvgaIfReady()
    }

    /**
     * States 1 and 2 both count as matching having begun. This path and the bitmap observer both
     * try to start the animation, so whichever condition is met last triggers it.
     */
    private val observeMatchState = Observer<Int?> {
        Log.e("ActMatchLog", "MatchManager.matchState.observe: $it")

        if (it == 1 || it == 2) {
            onMatchStart()
            startSvgaIfReady()
        }
    }

    // 处理余额不足的供调用
    private fun showNoMoneyDialog(tipText: String?, tipTitle: String?) {
        Logger2.info(
            TAG,
            "noMoney onChange chargeDialog is showing: ${chargeDialog?.isDialogShowing()}"
        )
        // Returns early while a recharge dialog is already showing, so repeated balance failures
        // do not open a second one.
        if (chargeDialog?.isDialogShowing() == true) {
            return
        }

        showConfirmDialog(tipTitle) {
            // The source tag sent to the recharge dialog is "11" for match type 1 and "10" for any
            // other type.
            val from = if (MatchManager.matchType == 1) "11" else "10"

            if (tipText != null) {
                ToastHelper.showDelayed(tipText)
            }
            val dialog = UserChargeDialog()
            dialog.initBase(this)
            dialog.from = from
            chargeDialog = dialog
            // Runs only when the redeem state is not true after the dialog closes. The reference
            // is dropped, and the page exits with a toast unless onLimitCheck closed the dialog
            // itself; in that case only the flag is restored.
            dialog.dismissListener2 = { _, redeemViewModel ->
                if (redeemViewModel.shouldRedeem.value != true) {
                    chargeDialog = null
                    // 充值失败,退出当前匹配
                    if (finishAllowed) {
                        ToastHelper.showDelayed(dialog.getString(R.string.toast_has_exit_match, getMatchTypeText()))
                        finish()
                    } else {
                        finishAllowed = true
                    }
                }
            }
            // The check can answer before this screen's window is attached (the dialog would not show then).
            window.decorView.post { dialog.show() }
        }
    }

    // 需要提示时先弹出提示框, 关闭后再执行下一步
    private fun showConfirmDialog(tipTitle: String?, nextStep: () -> Unit) {
        // With the notice turned off, nextStep runs synchronously inside this call.
        if (!KvUtils.isMatchNoticeEnabled()) {
            nextStep.invoke()
            return
        }

        // The caller's title text becomes the dialog message, with the stock notice text used when
        // it is null or empty.
        val msg = if (tipTitle.isNullOrEmpty()) getString(R.string.match_notice_content) else tipTitle
        IkAlertDialog.AlertBuilder(this)
                .setTitleRes(R.string.notice)
                .setMessage(msg)
                .setPositiveButtonRes(R.string.known) { dialog, _ -> dialog.dismiss() }
                .setOnDismissListener {
                    // Dismissing the dialog turns the notice off in storage, so later calls skip
                    // straight to nextStep. Music is then requested, still subject to musicAllowed
                    // and the preference.
                    KvUtils.setMatchNoticeEnabled(false)
                    playOrStopBgm(true, false)
                    // 下一步
                    nextStep.invoke()
                }
                .show()
    }

    private fun toggleBgm() {
        // The stored preference is the current state and is flipped. The icon is chosen from the
        // old value, so it matches the new state (close icon means off, the same mapping as
        // initView). The play call is forced because the preference is written only afterwards.
        val isBgmPlaying = KvUtils.isMatchBgmEnabled()
        Logger2.info(TAG, "bgmPlayer?.isPlaying=$isBgmPlaying")
        binding.imageBgm.setImageResource(if (isBgmPlaying) R.mipmap.ic_voice_close else R.mipmap.ic_voice_open)
        playOrStopBgm(!isBgmPlaying, true)
        KvUtils.setMatchBgmEnabled(!isBgmPlaying)
    }

    fun finishWithoutAnim() {
        // Must be set before finish so initWindowExitAnim sees it.
        allowDefaultExitAnim = false
        finish()
    }

    fun exitMatch() {
        // Stops music and drops pending delayed work, but leaves MatchManager's match running,
        // unlike endMatch.
        playOrStopBgm(false, true)
        handler.removeCallbacksAndMessages(null)
        finish()
    }

    override fun initWindowExitAnim() {
        if (allowDefaultExitAnim) {
            super.initWindowExitAnim()
        } else {
            overridePendingTransition(2130772006, 2130772006)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Back finishes the page through super and also ends the match in MatchManager.
        endMatch()
    }

    override fun onViewClick(v: View) {
        when (v.id) {
            // Tapping the head area ends the match, closes the page, and reports click "0".
            R.id.layout_head -> {
                endMatch()
                finish()
                trackClick("0")
            }

            R.id.iv_back -> {
                Logger2.info(TAG, "continueInBackground")
                // When the waiting tip is enabled, its dialog receives startTime and exits through
                // postExitMatch, which waits 300 ms. Otherwise the page exits immediately. Both
                // paths report click "1".
                if (KvUtils.isMatchWaitingTipEnabled()) {
                    val dialog = MatchingWaitingDialog()
                    dialog.setup(this, startTime) { postExitMatch() }
                    dialog.show()
                } else {
                    exitMatch()
                }
                trackClick("1")
            }

            R.id.iv_voice -> {
                toggleBgm()
                trackClick("2")
            }
        }
    }

    override fun isDarkFont(): Boolean = false

    override fun isStatusBarColorTransparent(): Boolean = true

    // 通话中不能使用匹配, 直接退出
    private fun isInLinkingAndExit(): Boolean {
        // Treated as in a call when LinkAlertManager is not idle or the one-to-one video activity
        // is active. The method shows a toast, finishes, and returns true so the caller stops.
        if (LinkAlertManager.isIdle() && !VideoLinkOne2OneActivity.isActive()) return false
        Logger2.info(TAG, "is in linking")
        ToastHelper.showDelayed("正在通话中，暂无法使用该功能")
        finish()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Returning here skips inflating the layout, so binding and the observers stay
        // uninitialised for this instance.
        if (isInLinkingAndExit()) {
            finish()
            return
        }
        binding = ActMatchBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        // matchType must be set before any limit check reads it, and observers must be attached
        // before loadUserHeads can deliver.
        handleIntent(intent)
        setupObservers()
        initView()
        matchVM.loadUserHeads(lifecycleScope)
        // Set before the check starts: its answer looks the page up (MatchManager.checkLimit).
        instance = WeakReference(this)
        checkPrice()
        startTime = System.currentTimeMillis()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes onResume's receiveEnabled = false and releases the animator and the player.
        MatchManager.receiveEnabled = true
        matchingAnimator?.cancel()
        bgmPlayer.release()
        instance.clear()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new intent only changes matchType and starts no new check.
        handleIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        // Stopping is forced so it ignores the music preference. onResume restarts the animation.
        playOrStopBgm(false, true)
        binding.svgaMatch.stopAnimation()
    }

    override fun onResume() {
        super.onResume()
        if (isInLinkingAndExit()) {
            finish()
            return
        }
        // Stays false while this page is in the foreground.
        MatchManager.receiveEnabled = false
        Trackers.sendTrackData(VideoPageShow())
        scheduleMatchStart()
        val noticeEnabled = KvUtils.isMatchNoticeEnabled()
        // 不需要提示时直接播放背景音乐
        if (!noticeEnabled) {
            // When the notice is enabled, music waits for the notice dialog's dismissal instead.
            lifecycleScope.launchWhenResumed {
                playOrStopBgm(true, false)
            }
        }
        binding.svgaMatch.startAnimation()
    }

    private fun initView() {
        binding.buttonClose.setOnClickListener(this)
        binding.imageBgm.setOnClickListener(this)
        binding.layoutHead.setOnClickListener(this)
        binding.rollFlipper.adapter = matchSucAdapter
        // The middle phrase is coloured with a ForegroundColorSpan. The spans of the other parts
        // are left plain.
        binding.textTip.text = SpannableStringBuilder()
            .append("即将开始 ")
            .append("视频速配", ForegroundColorSpan(-196766), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            .append(" 匹配成功将自动接听视频")
        // Close icon means the preference is off, the same mapping that toggleBgm keeps.
        binding.imageBgm.setImageResource(if (!KvUtils.isMatchBgmEnabled()) R.mipmap.ic_voice_close else R.mipmap.ic_voice_open)
    }

    private fun postExitMatch() {
        // Runs only if the handler is not cleared first; exitMatch and stopMatchingView both clear
        // it.
        handler.postDelayed({ doExitMatch() }, 300L)
    }

    private fun doExitMatch() {
        exitMatch()
    }

    // 结束匹配
    private fun endMatch() {
        // Clears MatchManager's restart tag and delayed job, exits matching for the current type,
        // and then stops local music and animations.
        Logger2.debug(TAG, "endMatch")
        MatchManager.resetRestartTag(0)
        MatchManager.cancelDelayJob()
        MatchManager.innerExitMatch(MatchManager.matchType)
        stopMatchingView()
    }

    // 进入匹配
    fun enterMatch() {
        Logger2.debug(TAG, "goIntoMatch, ${MatchManager.matchState.value}")
        // When not yet matching, a user-triggered check (isAuto false) starts, and its answer
        // arrives in onLimitCheck.
        if (MatchManager.isMatching()) {
            // 如果已开启了,直接进入匹配模式
            onMatchStart()
        } else {
            // 清掉延时判定
            MatchManager.resetRestartTag(0)
            // 开始请求接口
            MatchManager.checkMatchLimit(lifecycleScope, false)
        }
    }

    private fun handleIntent(intent: Intent?) {
        // 匹配类型
        MatchManager.matchType =
            intent?.getIntExtra(
                KEY_MATCH_TYPE,
                1
            ) ?: 1
    }

    private fun setupObservers() {
        // Each observer is bound to this activity's lifecycle, so observers stop with it.
        matchVM.userHeads.observe(this, observeUserHeads)
        matchVM.matchSucList.observe(this, observeMatchSuc)
        headsLive.observe(this, observeHeadBitmaps)
        MatchManager.matchState.observe(this, observeMatchState)
    }

    // 开始匹配
    private fun onMatchStart() {
        Logger2.debug(TAG, "onMatchStart")
        // Clearing first restarts the fade when onMatchStart runs again, which it does on retries
        // and state changes.
        val animation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in)
        binding.layoutHead.apply {
            clearAnimation()
            startAnimation(animation)
            visibility = View.VISIBLE
        }

        // The music request does nothing until musicAllowed is set by startSvgaIfReady.
        matchVM.loadMatchSucUsers(lifecycleScope)
        playOrStopBgm(true, false)
        binding.headerRoll.startRoll()
    }

    // 匹配中动画
    private fun startMatchingAnimation() {
        // Cancelling the previous animator prevents two animators from writing the loading text at
        // once.
        matchingAnimator?.cancel()
        matchingAnimator = ValueAnimator.ofInt(0, 100).apply {
            duration = 3000
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener(updateLoadingText)
            start()
        }
    }

    // 头像已就绪且正在匹配时开始匹配动画
    private fun startSvgaIfReady() {
        // musicAllowed also works as a run-once guard. Both a queued batch and an active match are
        // required.
        if (!musicAllowed) {
            val usersReady = bitmapQueue.isNotEmpty()
            val isMatching = MatchManager.isMatching()
            if (usersReady && isMatching) {
                musicAllowed = true
                loadSvga()
                playOrStopBgm(true, false)
            }
        }
    }

    // 加载匹配动画
    private fun loadSvga() {
        // Loads the bundled match animation into svgaMatch. Its callbacks keep six user slots fed
        // from bitmapQueue.
        val imageView = binding.svgaMatch
        val loader = SvgaLoaders.get(imageView.context)
        val request =
            SvgaRequest.Builder(imageView.context).setData(assetUri("svga/match_users.svga"))
                .setImageView(imageView).setListener(object : SvgaRequest.RequestListener {
                    override fun onStart(request: SvgaRequest) {}
                    override fun onError(request: SvgaRequest, throwable: Throwable) {}
                    override fun onCancel(request: SvgaRequest) {}
                    override fun onSuccess(request: SvgaRequest, metadata: SvgaResult.Metadata) {
                        Logger2.debug(TAG, "svga onSuccess")
                        // The dynamic entity exists only after the drawable loads. The first batch
                        // is drawn immediately and the loading-text animation starts.
                        svgaEntity = (imageView.drawable as? SVGADrawable)?.dynamicItem
                        drawHeads()
                        startMatchingAnimation()
                    }
                })
        loader.load(request.build())
        imageView.setCallback(object : SVGACallback {
            override fun onFinished() {}
            override fun onStep(frame: Int, percentage: Double) {}
            // Each loop uses one queued batch and requests another. If the queue is empty, poll
            // yields null and the previous images stay.
            override fun onRepeat() {
                drawHeads()
                loadHeads(headUrls)
            }

            override fun onPause() {}
        })
    }

    /**
     * Null until the SVGA load succeeds. drawHeads does nothing before then.
     */
    private var svgaEntity: SVGADynamicEntity? = null

    // 匹配成功用户
    private fun showMatchSucUsers(data: MatchInfoBean?) {
        // Each user is wrapped with type 1 and appended. The flipper appears only once the adapter
        // holds at least one item.
        data?.also { info ->
            info.users?.also { users ->
                matchSucAdapter.appendData(List(users.size) { MatchItemWrapper(1, users[it]) })
            }
        }
        if (matchSucAdapter.getCount() > 0) {
            binding.rollFlipper.visibility = View.VISIBLE
            binding.rollFlipper.startFlipping()
        }
    }

    private fun onHeadsUpdated(heads: List<String>?) {
        // Null or empty lists are ignored, so the current heads and queue stay as they are.
        if (heads.isNullOrEmpty()) {
            return
        }

        // Replaces the URL list, discards batches built from the old list, and starts a new load.
        headUrls.clear()
        headUrls.addAll(heads)
        bitmapQueue.clear()
        loadHeads(headUrls)
    }

    private fun drawHeads() {
        try {
            // poll removes the oldest batch. Indexes 0 to 5 fill slots user1 to user6, which
            // relies on the six-bitmap batches loadHeads posts.
            svgaEntity?.also { entry ->
                bitmapQueue.poll()?.also { heads ->
                    entry.setDynamicImage(heads[0], "user1")
                    entry.setDynamicImage(heads[1], "user2")
                    entry.setDynamicImage(heads[2], "user3")
                    entry.setDynamicImage(heads[3], "user4")
                    entry.setDynamicImage(heads[4], "user5")
                    entry.setDynamicImage(heads[5], "user6")
                }
            }
        } catch (err: Exception) {
        }
    }

    private fun loadHeads(heads: List<String>) {
        lifecycleScope.launch(Dispatchers.IO) {
            val bmps = ArrayList<Bitmap>()
            var misses = 0
            // Loops until six cropped bitmaps are collected (or the page closes, or a whole round
            // of URLs gives none), cycling through the list via nextHead. With fewer than six
            // URLs, some heads repeat in one batch. drawHeads relies on every batch holding six,
            // so an incomplete batch is not posted.
            while (bmps.size < 6 && isActive && misses < heads.size) {
                val url = nextHead(heads)
                val drawableRes = getDrawableResFromUrl(url)
                val bitmap = if (drawableRes > 0) {
                    BitmapFactory.decodeResource(resources, drawableRes)
                } else {
                    ImageDownloader.downloadSync(url)?.let { BitmapFactory.decodeFile(it.absolutePath) }
                }

                // 裁剪为居中的正方形
                bitmap?.let { bmp ->
                    val edge = min(bmp.width, bmp.height)
                    val x = (bmp.width - edge) / 2
                    val y = (bmp.height - edge) / 2
                    Bitmap.createBitmap(bmp, x, y, edge, edge)
                }?.also { scaled ->
                    bmps.add(scaled)
                }
                // Only consecutive failures count. With 3 URLs that all fail, the loop stops after
                // 3 tries with nothing posted.
                if (bitmap == null) misses++ else misses = 0
            }

            if (bmps.size == 6) {
                // postValue is needed because this runs on the IO dispatcher, and it delivers to
                // observeHeadBitmaps on the main thread.
                headsLive.postValue(bmps)
            }
        }
    }

    private fun nextHead(heads: List<String>): String {
        // Advances before reading, wrapping to 0. Starting from 0 with 3 URLs, calls return
        // heads[1], heads[2], heads[0] and so on.
        var index = headIndex.get() + 1
        if (index >= heads.size) {
            index = 0
        }
        headIndex.set(index)
        return heads[index]
    }

    private fun checkPrice() {
        // Only male users with the uid flag enabled are asked for a price. Any positive price
        // opens the tip dialog, whose choice goes to setPayer. Null data, zero, a failure or an
        // error all continue to enterMatch.
        val self = UserModelRepositoryGlue.getInstance().getOrLoadUser()
        if (self?.isMale == true && KvUtils.isUidEnabled(LoginManager.getUid())) {
            RetrofitManager.request(
                LinkApi::class.java,
                reqAction = {
                    fetchVideoPrice()
                },
                success = { response ->
                    response.data?.also {
                        if (it > 0) {
                            val dialog = MatchingPriceTipDialog()
                            dialog.setup(
                                this@ActMatch,
                                it
                            ) { agree ->
                                setPayer(agree)
                            }
                            dialog.show()
                        } else {
                            enterMatch()
                        }
                    } ?: run {
                        enterMatch()
                    }
                },
                fail = {
                    enterMatch()
                },
                errorHandler = {
                    enterMatch()
                },
                scope = lifecycleScope
            )
        } else {
            enterMatch()
        }
    }

    private fun setPayer(agree: Boolean) {
        showLoading()
        // Sends 1 or 0 under "video_match_pay_mark". Every outcome dismisses the loading view and
        // calls enterMatch, so the request's result never stops matching.
        RetrofitManager.request(
            UserSettingsApi::class.java,
            reqAction = {
                setUserSwitch(
                    ApiSetUserOptionsSwitchParam(
                        if (agree) {
                            1
                        } else {
                            0
                        },
                        "video_match_pay_mark"
                    )
                )
            },
            success = {
                dismissLoading()
                enterMatch()
            },
            fail = {
                dismissLoading()
                enterMatch()
            },
            errorHandler = {
                dismissLoading()
                enterMatch()
            },
            scope = lifecycleScope
        )
    }

    /**
     * MatchManager calls this with isAuto true for delayed checks (startMatchManager) and false
     * for enterMatch. A null result on an automatic check is dropped without a message.
     */
    fun onLimitCheck(limitBean: BaseModel<MatchPremiseBean>?, isAuto: Boolean) {
        if (limitBean == null) {
            Logger2.info(TAG, "onLimitCheck null data")
            if (!isAuto) {
                // 请求失败, 直接返回上一页
                ToastHelper.showDelayed("请求失败，请检查网络连接后重试")
                endMatch()
                finish()
            }
            return
        }

        Logger2.info(TAG, "onLimitCheck code: ${limitBean.errorCode}, $isAuto")

        // A new result closes an open recharge dialog while keeping the page open. A passing check
        // also clears the redeem flag before the dismissal.
        if (chargeDialog?.isDialogShowing() == true) {
            // 不让返回结束当前页面
            finishAllowed = false
            if (limitBean.errorCode == 0) {
                // 匹配成功取消充值标志
                chargeDialog?.redeemViewModel?.updateRedeemState(false)
            }
            // 关闭充值弹窗
            chargeDialog?.dismiss()
        }

        when {
            // Only a user-triggered 10005 retries here. An automatic 10005 falls to the generic
            // error branch below, which shows a toast and exits.
            !isAuto && limitBean.errorCode == 10005 -> {
                Logger2.info(TAG, "10005, user click entry, retry")
                // 重新开始
                MatchManager.retry(10000L)
                // 继续显示匹配界面
                onMatchStart()
            }

            // 检测失败
            limitBean.errorCode != 0 -> {
                when (limitBean.errorCode) {
                    // 余额不足
                    10001 -> {
                        showNoMoneyDialog(limitBean.errorMsg, limitBean.data?.noticeContent)
                    }

                    // The state is reset only when MatchManager is not already matching, and then
                    // the retry and the matching view follow as for 10005.
                    10012 -> {
                        // 匹配状态修改
                        if (!MatchManager.isMatching()) {
                            Logger2.info(TAG, "10012 MatchManager.isIdle, change state and retry")
                            MatchManager.resetMatchState()
                        }
                        // 重新开始
                        MatchManager.retry(10000L)
                        // 继续显示匹配界面
                        onMatchStart()
                    }

                    else -> {
                        // The match config is requested for every error code other than 10001 and
                        // 10012, before the ban or exit handling.
                        MatchVideoManager.getMatchConfig()
                        if (limitBean.errorCode == 10016) {
                            // 账号被封禁
                            ActAccountBan.Builder(this, LoginManager.getUid(), 7, null, null).start()
                            endMatch()
                        } else {
                            // 匹配出错退出
                            ToastHelper.showDelayed(limitBean.errorMsg)
                            endMatch()
                            finish()
                        }
                    }
                }
            }

            // 检测通过
            else -> {
                Logger2.info(TAG, "enable match")
                // After the optional notice dialog, matching starts with false. The view updates
                // only through matchState observation.
                showConfirmDialog(limitBean.data?.noticeContent) {
                    MatchManager.globalStartMatch(false)
                }
            }
        }
    }

    fun stopMatchingView() {
        // Public, and also used by endMatch. Stopping music is forced, delayed callbacks are
        // dropped, and the animator reference is cleared so startMatchingAnimation creates a new
        // one.
        playOrStopBgm(false, true)
        handler.removeCallbacksAndMessages(null)
        binding.svgaMatch.stopAnimation()
        matchingAnimator?.cancel()
        matchingAnimator = null
    }

    private fun trackClick(which: String) {
        // Elapsed time in whole seconds, truncated; for example, 4500 ms reports 4.
        Trackers.sendTrackData(
            VideoPageClick(
                which,
                (System.currentTimeMillis() - startTime) / 1000
            )
        )
    }

    private fun scheduleMatchStart() {
        // 启动延时判定
        val check = MatchManager.restartTag
        Logger2.info(TAG, "onResume check=$check")
        if (check >= 0) {
            // 清除标志位
            MatchManager.resetRestartTag(0)
            Logger2.info(TAG, "match/send start check permission")
            binding.layoutHead.visibility = View.GONE
            handler.postDelayed({ startMatchManager() }, check * 1000L)
        }
    }

    private fun startMatchManager() {
        // 开始请求接口
        MatchManager.checkMatchLimit(lifecycleScope, true)
    }

    private fun getMatchTypeText(): String {
        // Type 2 uses the video label, and every other type uses the audio label.
        return getString(if (MatchManager.matchType == 2)
            R.string.video_match
        else
            R.string.audio_match)
    }

    private fun playOrStopBgm(play: Boolean, force: Boolean) {
        Log.w(TAG, "playOrStopBGM, $play, $force, $musicAllowed")
        // 只在允许的时候播放
        if (play && !musicAllowed) {
            return
        }
        // force bypasses the stored preference. For example, play true with force false and the
        // preference off ends in pause.
        val allowPlay = if (force || KvUtils.isMatchBgmEnabled()) play else false
        bgmPlayer.let {
            if (allowPlay) {
                // The ring URL is set again before each play.
                it.setAudioUrl(InkeConfig.getMatchRing())
                it.play()
            } else {
                it.pause()
            }
        }
    }

    companion object {
        /**
         * Weak, so the companion does not keep a finished page alive. It is set in onCreate before
         * checkPrice and cleared in onDestroy.
         */
        private var instance: WeakReference<ActMatch> = WeakReference(null)

        /**
         * Callers get the reference itself and must handle get() returning null.
         */
        fun current(): WeakReference<ActMatch> = instance

        fun start(context: Context, matchType: Int) {
            val intent = Intent(context, ActMatch::class.java)
            // The extra is read back by handleIntent, in onCreate and in onNewIntent.
            intent.putExtra(KEY_MATCH_TYPE, matchType)
            context.startActivity(intent)
        }
    }
}

private const val TAG = "ActMatchLog"

private const val KEY_MATCH_TYPE: String = "KEY_MATCH_TYPE"

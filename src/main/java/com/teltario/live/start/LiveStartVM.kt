/*
 * Backs a screen that starts a live broadcast. On construction it fetches the server's creation
 * config into a banner state flow, falling back to the user's nick and portrait. The UI edits that
 * banner through updateLiveInfo and can fill a location state through requestLocation and
 * enableLocation. startLive checks the title, the agreement and the real-name status, uploads any
 * local cover, then sends the create request, which opens the live room on success. Progress goes
 * out on a loading flow, and server result codes become toasts.
 */
package com.teltario.live.start

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.base.LocationComponent
import com.teltario.fjsh.live.ActLive
import com.teltario.fjsh.live.LiveApi
import com.teltario.fjsh.live.LiveCreateParams
import com.teltario.fjsh.live.LiveLocation
import com.teltario.fjsh.live.track.LiveStartResult
import com.teltario.fjsh.live.view.LiveRealNameDialog
import com.teltario.fjsh.networkretrofit.UploadType
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.mechanism.track.Trackers
import com.quavatro.ingkee.mechanism.user.LoginManager
import com.quavatro.tenon.SMLocation
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import logging.Logger2
import app.toast.ToastHelper

class LiveStartVM : ViewModel() {
    private val tag: String = "LiveStartVM"
    /**
     * uid, nick and portrait are read once when the view model is built, so a later change of
     * login or profile is not seen here.
     */
    private val uid: Int = LoginManager.getUid()
    private val nick: String = (UserModelRepositoryGlue.getInstance().getOrLoadUser()?.nick ?: "")
    private val portrait: String = (UserModelRepositoryGlue.getInstance().getOrLoadUser()?.portrait ?: "")
    /**
     * These hold the server config values, so createLive can tell a user-chosen title or cover
     * from the nick and portrait fallback.
     */
    private var title: String? = null
    private var image: String? = null

    /**
     * Stays Idle until enableLocation emits; only a LocationState counts as location being on.
     */
    private val locationState = MutableStateFlow<LiveStartState>(LiveStartState.Idle)
    val locationFlow = locationState.asStateFlow()

    /**
     * Has no replay, so a value emitted while nothing is collecting is dropped.
     */
    private val loadingState = MutableSharedFlow<Boolean>()
    val loadingFlow = loadingState.asSharedFlow()

    private var location: LiveLocation? = null
    private val liveInfoState = MutableStateFlow(StartBanner(nick, portrait, null, 0,null))
    val liveInfoFlow = liveInfoState.asStateFlow()

    /** 认证状态 1：已认证*/
    var status: Int = -1

    /**
     * Used by updateLiveInfo whenever it gets a null title.
     */
    var defaultTitle: String = ""

    /**
     * The banner starts with nick and portrait and is replaced once the config request answers.
     */
    init {
        loadLiveInfo()
    }

    fun isLocationEnabled(): Boolean {
        return locationState.value is LiveStartState.LocationState
    }

    /**
     * Resumes at once with no async work; only status 1 passes.
     */
    private suspend fun checkRealName(): Boolean = suspendCancellableCoroutine<Boolean> { continuation ->
        continuation.resume(status == 1)
    }

    /**
     * Used by requestLocation; nothing in this class resets it, so one retry is allowed for the
     * view model's life.
     */
    var retryCount: Int = 0

    /**
     * Resumes with 0 on success, -1 when data is null or the request throws, and otherwise with
     * the server error code, which startLive turns into a message.
     */
    private suspend fun createLive(context: Context): Int = suspendCancellableCoroutine<Int> { continuation ->
        RetrofitManager.request(LiveApi::class.java, {
            val isLocationEnabled = isLocationEnabled()
            // Coordinates are sent only when the state is a LocationState; otherwise the flag is 0
            // and the location is null.
            val liveLocation = if (isLocationEnabled)
                (locationState.value as? LiveStartState.LocationState)?.loc else null
            // 与默认昵称/头像相同且服务端未下发配置时不提交
            var liveTitle: String? = liveInfoState.value.title
            // Example: with nick "A", a banner title "A" and no server title, the title is sent as
            // null; the same rule applies to the cover.
            if (liveTitle == nick && title.isNullOrEmpty()) {
                liveTitle = null
            }
            var liveImage: String? = liveInfoState.value.imageUrl
            if (liveImage == portrait && image.isNullOrEmpty()) {
                liveImage = null
            }
            createLive(
                LiveCreateParams(liveTitle, liveImage, if (isLocationEnabled) 1 else 0, liveLocation)
            )
        }, {
            // A null body resumes with -1 and skips the launch.
            if (it.data == null) continuation.resume(-1)
            it.data?.let {
                Logger2.e(tag, "createLive suc: ${it.roomId}, ${it.sessionId}, $uid")
                Trackers.sendTrackData(LiveStartResult(it.sessionId ?: "", 1, "", ""))
                // Resumes before opening the room, so startLive hides the loading state while
                // ActLive starts.
                continuation.resume(0)
                ActLive.start(
                    context,
                    it.roomId,
                    it.sessionId,
                    uid,
                    liveInfoState.value.imageUrl,
                    2
                )
            }
        }, {
            // The server message is already toasted here, so startLive adds its own toast only for
            // 1003 to 1005.
            Trackers.sendTrackData(LiveStartResult("", 0, it.errorCode.toString(), it.errorMsg ?: ""))
            Logger2.e(tag, "createLive fail: ${it.errorCode}, ${it.errorMsg}")
            ToastHelper.showDelayed(it.errorMsg)
            continuation.resume(it.errorCode)
        }, errorHandler = {
            continuation.resume(-1)
            Logger2.e(tag, "createLive error: $it")
        }, scope = viewModelScope)
    }

    fun requestLocation() {
        // Waits at most one second for a fix.
        LocationComponent.refreshLocation(timeOut = 1_000L, callBack = object : LocationComponent.LocationCallback() {
                override fun onLocationResult(smLocation: SMLocation?) {
                    val liveLocation = smLocation?.let {
                        LiveLocation(
                            country = it.location.country,
                            province = it.location.province,
                            city = it.location.city,
                            district = it.location.district,
                            latitude = it.location.latitude,
                            longitude = it.location.longitude,
                        )
                    }
                    location = liveLocation
                    Logger2.log(tag, smLocation?.toString())
                    // Example: the first null result sets retryCount to 1 and asks again; a second
                    // null shows the failure toast and leaves the state unchanged.
                    if (location == null) {
                        // 定位失败时只重试一次
                        if (retryCount == 0) {
                            retryCount++
                            requestLocation()
                        }else{
                            ToastHelper.showDelayed("获取定位失败")
                        }
                    } else {
                        // location was set to a non-null value just above.
                        enableLocation(LiveStartState.LocationState(location!!))
                    }
                }
            })
    }

    /**
     * Title is always replaced, and a null title becomes defaultTitle. A blank imageUrl or a null
     * localImagePath or auditImage keeps the old value, and posFlag is always overwritten, so it
     * defaults to 0.
     */
    fun updateLiveInfo(
        title: String? = null,
        imageUrl: String? = null,
        localImagePath:String?=null,
        posFlag: Int = 0,
        auditImage: String? = null,
    ) {
        viewModelScope.launch {
            // Changing a copy leaves the current value untouched, and emitting the new instance
            // lets the state flow publish the change.
            val banner = liveInfoState.value.copy()
            banner.title = (title ?: defaultTitle)
            if (!imageUrl.isNullOrBlank()) {
                banner.imageUrl = imageUrl
            }
            if (localImagePath!=null){
                banner.localImagePath=localImagePath
            }
            if (auditImage!=null){
                banner.auditImage=auditImage
            }
            banner.posFlag = posFlag
            liveInfoState.emit(banner)
        }
    }

    /**
     * Launching lets non-suspending callers signal loading.
     */
    private fun showLoading(show: Boolean) {
        viewModelScope.launch {
            loadingState.emit(show)

        }
    }

    /**
     * Each check returns before showLoading(true), so no early exit leaves loading shown.
     */
    fun startLive(context: FragmentActivity, isAgree: Boolean) {
        viewModelScope.launch {
            if (liveInfoState.value.title.isBlank()) {
                ToastHelper.showDelayed("请填写开播标题")
                return@launch
            }
            if (!isAgree) {
                ToastHelper.showDelayed("请阅读附近瞬欢直播协议")
                return@launch
            }
            // The dialog goes on the current foreground activity, not on the passed context.
            if (!checkRealName()) {
                (AppStateComponent.currentActivity as? FragmentActivity)?.let {
                    LiveRealNameDialog().apply {
                        this.initBase(it)
                        show()
                    }
                }
                return@launch
            }
            showLoading(true)
            // The returned URL is unused; a finished upload writes the URL into the banner through
            // updateLiveInfo.
            uploadCover()
            val code = createLive(context)
            // Example: code 1004 gives the title message, while 0, -1 and other codes give an
            // empty string and no toast.
            var msg = when(code){
                1003->{
                    "暂无直播权限，如有疑问请联系客服～"
                }
                1004->{
                    "标题存在违规文案，请修改后再开播～"
                }
                1005->{
                    "封面图片存在违规内容，请修改后再开播～"
                }
                else -> ""
            }
            if (msg.isNotBlank()){
                ToastHelper.showDelayed(msg)
            }
            showLoading(false)
        }
    }
    /**
     * With a local path it waits for the upload callback and resumes with its http URL; otherwise
     * it resumes at once with the current banner image.
     */
    private suspend fun uploadCover(): String? = suspendCancellableCoroutine<String?> { continuation ->
        val localImagePath = liveInfoState.value.localImagePath
        if (!localImagePath.isNullOrBlank()){
            UploadType.IMAGE.uploadAsync(localImagePath,{
                updateLiveInfo(title = liveInfoState.value.title, imageUrl = it.httpUrl)
                continuation.resume(it.httpUrl)
            },null)
        }else{
            continuation.resume(liveInfoState.value.imageUrl)
        }

    }
    fun enableLocation(state: LiveStartState) {
        viewModelScope.launch {
            locationState.emit(state)
        }
    }

    /**
     * On success with data it keeps the config title and image and applies them with the config
     * posFlag and audit image. A failure or error falls back to nick and portrait with posFlag 0,
     * and a success with null data leaves the banner as it is.
     */
    fun loadLiveInfo() {
        RetrofitManager.request(LiveApi::class.java, {
            getCreateConfig(LoginManager.getUid())
        }, {
            it.data?.let {
                title = it.title
                image = it.image
                updateLiveInfo(it.title, it.image,null, it.posFlag,it.auditImage)
            }
        }, {
            updateLiveInfo(nick, portrait,null, 0,null)
        }, errorHandler = {
            updateLiveInfo(nick, portrait,null, 0,null)
        }, scope = viewModelScope)
    }
}

/*
 * Receives messages from a web page through @JavascriptInterface methods, turns each JSON message
 * into a typed action object, and runs it against the app's current activity, sometimes replying
 * to the page. A message enters sendInkeNativeInfo and is pushed into a PublishSubject. Its
 * pipeline parses the message on an IO thread, picks a BaseAction subclass by the "action" member,
 * builds it with Gson, and calls action() on the main thread. Actions that reply build a BaseResp,
 * which loads a javascript: URL calling sendInkeJsInfo in the page. All actions and replies use
 * the one InKeWebView given to the constructor.
 */
package com.quavatro.ingkee.common.widget.webkit

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.webkit.JavascriptInterface
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.doOnAttach
import androidx.core.view.doOnDetach
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.teltario.fjsh.AppConfigManager
import com.teltario.fjsh.DialogActivity
import com.teltario.fjsh.IMMessageListActivity
import com.teltario.fjsh.OverlayPermissionHelper
import com.teltario.fjsh.RouterComponent
import com.teltario.fjsh.UserHonorsApi
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.bean.GiftBean
import com.teltario.fjsh.bean.PaymentBean
import com.teltario.chat.component.SignInManager
import com.teltario.fjsh.link.LinkAlertManager
import com.teltario.fjsh.link.VideoLinkManager
import com.teltario.fjsh.link.VideoLinkOne2OneActivity
import com.teltario.fjsh.push.NotifyPushHelper
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.route.ZmxyRoute
import com.teltario.fjsh.track.DrawPageShowTrack
import com.teltario.fjsh.track.GLaunchVideoClickTrack
import com.teltario.fjsh.track.GuardIconClickTrack
import com.teltario.fjsh.track.LinkSendClickTrack
import com.teltario.fjsh.user.charge.UserChargeActDialog
import com.teltario.fjsh.user.charge.UserChargeDialog
import com.teltario.fjsh.user.verify.ActUserVerify
import com.teltario.fjsh.userinfo.ActUserInfo
import com.teltario.fjsh.util.PermissionHelper
import com.teltario.fjsh.util.toJson
import com.teltario.fjsh.view.GiftSVGAAnimDialog
import com.galleza.common.ui.dialog.IkAlertDialog
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.common.widget.view.InviteInfo
import com.quavatro.ingkee.common.widget.view.InviteUserDialog
import com.quavatro.ingkee.mechanism.servicecenter.webservice.WebKitParam
import com.quavatro.ingkee.mechanism.track.Trackers
import com.quavatro.ingkee.mechanism.user.UserManager
import com.quavatro.ingkee.yidun.YiDunManager
import id.copyText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger2 as Logger
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject
import rx.subjects.Subject
import tech.fenmeria.network.utils.DefaultSubscriber
import app.toast.ToastHelper

/**
 * Each instance owns one message pipeline, and that pipeline is bound to the InKeWebView passed
 * in.
 */
class SoulmatchJavaScript(private val webView: InKeWebView) : ProguardKeep {

    /**
     * The subject is lazy, but init touches it first, so it exists before any JavaScript call can
     * reach onNext. PublishSubject delivers only to current subscribers, and the subscription made
     * in init is its only subscriber.
     */
    private val subject: Subject<String, String> by lazy { PublishSubject.create<String>() }

    init {
        // Each message is parsed on an IO thread and its action runs on the main thread; blank
        // strings are dropped. A parsing exception turns the message into null, and an exception
        // from action() is printed. Neither ends the stream, so later messages still flow.
        val disposable = subject.asObservable()
            .observeOn(Schedulers.io())
            .filter { it.isNotBlank() }
            .map {
                try {
                    // Input that is not a JSON object, or that lacks a string "action" member,
                    // throws here. The catch below handles it, so the message yields null and
                    // nothing runs.
                    val jsonObj = JsonParser.parseString(it).asJsonObject
                    // The match is exact and case-sensitive: "webBackAction" is dispatched but
                    // "webbackaction" is not. Any name missing from this list, including the two
                    // timeline names, leaves through the else branch as a LegacyAction that
                    // carries the raw string.
                    val type: Class<out BaseAction>? = when (jsonObj.get("action").asString) {
                        ACT_IS_SUPPORT -> IsSupportAction::class.java
                        ACT_ZMXY -> ZMXYAction::class.java
                        ACT_USER_VERIFY -> UserVerifyAction::class.java
                        ACT_USER_PROFILE -> UserProfileAction::class.java
                        ACT_USER_DAILY -> UserDailyAction::class.java
                        ACT_USER_PAGE -> UserPageAction::class.java
                        ACT_USER_INVITE -> UserInviteAction::class.java
                        ACT_DISCOVER_LIST -> DiscoverListAction::class.java
                        ACT_CREATE_VOICE_CARD -> CreateVoiceCardAction::class.java
                        ACT_LINK_MATCH -> LinkMatchAction::class.java
                        ACT_VIDEO_LINK_MATCH -> VideoLinkMatchAction::class.java
                        ACT_ALBUM -> UserAlbumAction::class.java
                        ACT_MESSAGE_PAGE -> GoToMessagePageAction::class.java
                        ACT_CLIPBOARD -> ClibAction::class.java
                        ACT_PLAYSVG -> SVGAction::class.java
                        ACT_PLAYSPINE -> SpineAction::class.java
                        ACT_CHARGEDIALOG -> ChargeDialogAction::class.java
                        ACT_CHATINVITE -> ChatInviteAction::class.java
                        ACT_IMMLA -> IMMLAAction::class.java
                        ACT_QXMSG -> QXMSGAction::class.java
                        ACT_QXQYY -> QXQYYAction::class.java
                        ACT_SHOW_TOAST -> ShowNativeToastAction::class.java
                        ACT_SAVE_PHOTO -> SaveH5PhotoAction::class.java
                        ACT_LOVE_LETTER -> ShowLoveLetterAction::class.java
                        ACT_SAVE_H5_LOG -> SaveH5LogAction::class.java
                        ACT_SET_OVERLAY -> SettingOverlayAction::class.java
                        ACT_SET_NOTIFY -> SettingNotifyAction::class.java
                        ACT_GO_GUARD -> GoGuard::class.java
                        ACT_CHARGE_ACT -> ShowChargeActDialog::class.java
                        ACT_GET_YIDUN_TOKEN -> GetYidunToken::class.java
                        ACT_CLOSE_WEB_VIEW -> CloseWebView::class.java
                        ACT_NEW_WEB_VIEW -> NewWebAct::class.java

                        else -> return@map LegacyAction(it)
                    }
                    // Gson fills the chosen class from the whole object by field name, so the
                    // message's "action" and "data" members land in the constructor-declared
                    // fields. When every constructor parameter has a default, Kotlin emits a
                    // no-argument constructor that Gson uses, so a missing "data" keeps its
                    // default, such as ME. Otherwise Gson allocates the object without running a
                    // constructor, and absent fields stay null or zero.
                    type?.let { cls -> Gson().fromJson(jsonObj, cls) } ?: LegacyAction(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Returning null instead of rethrowing keeps the subject's stream alive; the
                    // safe call in doOnNext then skips the null.
                    null
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                try {
                    // This runs on the main thread, which the activity, dialog and web view calls
                    // inside the actions need.
                    it?.action(webView)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            .subscribe(DefaultSubscriber<BaseAction?>("handle js call error."))

        // Stop handling calls once the web view has been attached and then detached again.
        webView.doOnAttach {
            webView.doOnDetach {
                // Once unsubscribed, sendInkeNativeInfo still feeds the subject, but nothing
                // consumes the messages, so they are dropped.
                disposable.unsubscribe()
            }
        }
    }

    /**
     * A getter with no backing field that returns the same constant on each read.
     */
    val bridge: String
        get() = "xinqiJs"

    /**
     * Answers synchronously from the companion's actions list without going through the pipeline,
     * so a page can check a name before sending it.
     */
    @JavascriptInterface
    fun isSupport(action: String): Boolean {
        return actions.contains(action)
    }

    fun refreshWeb() {
    }

    @JavascriptInterface
    fun sendInkeNativeInfo(msg: String) {
        Logger.i(JS_TAG, "JsBridge=$msg")
        // Blank messages are dropped here, and the pipeline's filter drops them again.
        if (msg.isBlank()) return
        subject.onNext(msg)
    }

    /**
     * Fallback for messages whose action name has no typed class: the untouched message string is
     * passed to webView.javaScript.sendInkeNativeInfo.
     */
    class LegacyAction(val msg: String) : BaseAction {
        override fun action(webView: InKeWebView) {
            webView.javaScript.sendInkeNativeInfo(msg)
        }

    }

    companion object {
        private const val JS_TAG = "JsBridge"
        /**
         * ACT_ constants are the "action" values a page sends; RESP_ constants are the "action"
         * values written into replies built on BaseResp.
         */
        const val ACT_IS_SUPPORT = "issupportaction"
        const val ACT_ZMXY = "zmcertification"
        const val ACT_USER_VERIFY = "userverify"
        const val ACT_USER_PROFILE = "userprofile"
        const val ACT_USER_DAILY = "userdaily"
        const val ACT_USER_PAGE = "userpage"
        const val ACT_USER_INVITE = "userinvite"
        const val ACT_DISCOVER_LIST = "discoverlist"
        const val ACT_CREATE_VOICE_CARD = "createvoicecard"
        const val ACT_LINK_MATCH = "linkanonymous"
        const val ACT_VIDEO_LINK_MATCH = "videolinkanonymous"
        const val ACT_MESSAGE_PAGE = "messagepage"
        const val ACT_ALBUM = "album"
        const val ACT_CLIPBOARD = "clipboard"
        const val ACT_PLAYSVG = "playsvg"
        const val ACT_PLAYSPINE = "playspine"
        const val ACT_CHARGEDIALOG = "chargedialog"
        const val ACT_CHATINVITE = "chat_invite"
        const val ACT_IMMLA = "immla"
        const val ACT_QXMSG = "qxmsg"
        const val ACT_QXQYY = "qxqyy"
        const val ACT_SHOW_TOAST = "show_native_toast"
        const val ACT_SAVE_PHOTO = "save_photo"
        const val ACT_LOVE_LETTER = "showLoveLetterDialog"
        const val ACT_SAVE_H5_LOG = "save_h5_log"
        const val ACT_SET_OVERLAY = "system_overlay_setting"
        const val ACT_SET_NOTIFY = "system_notification_setting"
        const val ACT_GO_GUARD = "go_guard"
        const val ACT_CHARGE_ACT = "show_charge_act_dialog"
        const val ACT_GET_YIDUN_TOKEN = "get_yidun_token"
        const val ACT_CLOSE_WEB_VIEW = "webBackAction"
        const val ACT_NEW_WEB_VIEW = "newWebAction"
        const val ACT_TIMELINE_RECOMMEND = "timelinerecommend"
        const val ACT_TIMELINE_POST = "timelinepost"
        const val RESP_IS_SUPPORT = "issupport"
        const val RESP_ZMXY = "zmxy"
        const val RESP_USER_VERIFY = "uverify"
        const val RESP_USER_PROFILE = "uprofile"
        const val RESP_USER_DAILY = "udaily"
        const val RESP_USER_DAILY_SUC = "udaily_suc"
        const val RESP_ALBUM = "respalbum"
        const val RESP_TIMELINE_POST = "tpost"
        const val RESP_GUARD = "guard_cb"
        const val RESP_GET_YIDUN_TOKEN = "resp_yidun_token_callback"

        /**
         * These are the names that isSupport and IsSupportAction report as supported. Each entry
         * has a matching branch in the dispatch in init. A name added here without a branch would
         * be reported as supported but would run as a LegacyAction. The two timeline names appear
         * in neither place.
         */
        val actions = listOf(
            ACT_IS_SUPPORT,
            ACT_ZMXY,
            ACT_USER_VERIFY,
            ACT_USER_PROFILE,
            ACT_USER_DAILY,
            ACT_USER_PAGE,
            ACT_USER_INVITE,
            ACT_DISCOVER_LIST,
            ACT_CREATE_VOICE_CARD,
            ACT_LINK_MATCH,
            ACT_VIDEO_LINK_MATCH,
            ACT_MESSAGE_PAGE,
            ACT_ALBUM,
            ACT_CLIPBOARD,
            ACT_PLAYSVG,
            ACT_PLAYSPINE,
            ACT_CHARGEDIALOG,
            ACT_CHATINVITE,
            ACT_IMMLA,
            ACT_QXMSG,
            ACT_QXQYY,
            ACT_SHOW_TOAST,
            ACT_SAVE_PHOTO,
            ACT_LOVE_LETTER,
            ACT_SAVE_H5_LOG,
            ACT_SET_OVERLAY,
            ACT_SET_NOTIFY,
            ACT_GO_GUARD,
            ACT_CHARGE_ACT,
            ACT_GET_YIDUN_TOKEN,
            ACT_CLOSE_WEB_VIEW,
            ACT_NEW_WEB_VIEW,
        )
    }

    /**
     * Common contract for dispatched messages: action() runs on the main thread with the web view
     * that received the message, and the default body does nothing.
     */
    interface BaseAction : ProguardKeep {
        fun action(webView: InKeWebView) {
        }

        /**
         * Returns the activity that AppStateComponent reports as current, which need not be the
         * web view's own host. Any activity that is not an AppCompatActivity gives null, and most
         * actions then return without effect.
         */
        fun getAct(): AppCompatActivity? = AppStateComponent.getCurrentActivity() as? AppCompatActivity
    }

    /**
     * A reply is a plain object whose fields become the JSON sent to the page; for example,
     * IsSupportResp becomes an object with action "issupport" and its data map.
     */
    interface BaseResp : ProguardKeep {
        // Hands this response to the page as a quoted JSON string.
        fun response(webView: InKeWebView) {
            val json = Gson().toJson(toJson()).replace("%", "\\u0025")
            val url = "javascript:sendInkeJsInfo($json)"
            webView.loadUrl(url)
            Logger.v(JS_TAG, url)
        }
    }

    class IsSupportAction(
        val action: String = ACT_IS_SUPPORT,
        val data: IsSupportData? = null,
    ) : BaseAction {

        override fun action(webView: InKeWebView) {
            // Inside run, action refers to IsSupportData.action, not this class's own action
            // field. Example: data {"action":"album"} gets a reply with data
            // {"action":"album","support":"true"}. Without data, the reply has action "" and
            // support "false".
            IsSupportResp(data = mapOf<String, String>("action" to (data?.run { action } ?: ""), "support" to (data?.run { actions.contains(action) } == true).toString())).response(webView)
        }

        data class IsSupportData(
            val action: String,
        ) : ProguardKeep
    }

    class IsSupportResp(
        val action: String = RESP_IS_SUPPORT,
        val data: Map<String, String> = mapOf(),
    ) : BaseResp

    class ZMXYAction(
        val action: String = ACT_ZMXY,
        val data: LinkData,
    ) : BaseAction {
        override fun action(webView: InKeWebView) {
            Logger.d(JS_TAG, "$action=$data")
            // A blank link ends the call before any listener is registered, so no listener is left
            // behind.
            if (data.link.isBlank()) return
            val context = webView.context
            // The listener is registered before the link opens so that the flow's result is
            // caught. It removes itself after the first result, so each call gets one ZMXYResp
            // carrying the code and message.
            ZmxyRoute.addListener(object : ZmxyRoute.ZmxyListener {
                override fun onZmxyResult(code: Int, msg: String) {
                    ZMXYResp(data = mapOf("code" to code.toString(), "info" to msg)).response(webView)
                    ZmxyRoute.removeListener(this)
                }

            })
            // The second WebKitParam argument is false here, while NewWebAct passes true.
            InKeWebActivity.openLink(context, WebKitParam(data.link, false))
        }

        data class LinkData(
            val link: String,
        ) : ProguardKeep
    }

    class ZMXYResp(
        val action: String = RESP_ZMXY,
        val data: Map<String, String> = mapOf(),
    ) : BaseResp

    class UserVerifyAction(
        val action: String = ACT_USER_VERIFY,
        val data: VerifyData = VerifyData.ME,
    ) : BaseAction {
        override fun action(webView: InKeWebView) {
            Logger.d(JS_TAG, "$action=$data")
            // Only the signed-in user is served. A uid of zero or below ends the call, and a
            // missing uid parses to 0 because VerifyData has no no-argument constructor. A
            // different user's uid also ends the call.
            if (data.uid <= 0) return
            if (data.uid != UserManager.getInstance().getUid()) return
            // The action does nothing while LinkAlertManager disallows starting a link or while a
            // one-to-one video activity is running.
            if (!LinkAlertManager.canStartLink() || VideoLinkOne2OneActivity.isRunning()) return
            getAct()?.let { act ->
                val isFromSetting = (data.auth_type == 2)
                // auth_type 2 selects authType 3 and closes the web page after the result. Any
                // other auth_type, for example 0 from ME, selects authType 2 and leaves the page
                // open.
                val authType = if (isFromSetting) 3 else 2
                ActUserVerify.Builder(act, authType).buildWithCheck(true) { _, _ ->
                    Logger.d(JS_TAG, "$action response")
                    // The reply carries an empty data map; only its action name tells the page
                    // that the flow finished.
                    UserVerifyResp().response(webView)
                    if (isFromSetting) {
                        (act as? InKeWebActivity)?.finish()
                    }
                }
            }
        }

        data class VerifyData(
            val uid: Int,
            val auth_type: Int,
        ) : ProguardKeep {
            companion object {
                /**
                 * Evaluated once when the companion is first used, so ME holds the uid at that
                 * moment rather than at each call.
                 */
                val ME = VerifyData(UserManager.getInstance().getUid(), 0)
            }
        }
    }

    class UserVerifyResp(
        val action: String = RESP_USER_VERIFY,
        val data: Map<String, String> = mapOf(),
    ) : BaseResp

    class UserProfileAction(
        val action: String = ACT_USER_PROFILE,
        val data: ProfileData = ProfileData.ME,
    ) : BaseAction {
        override fun action(webView: InKeWebView) {
            Logger.d(JS_TAG, "$action=$data")
            if (data.uid <= 0) return
            if (data.uid != UserManager.getInstance().getUid()) return

            // The callback ignores its two arguments and sends an empty UserProfileResp once the
            // launched screen reports back.
            ActUserInfo.UserInfoLauncher(webView.context, data.uid, 1)
                .launch { _, _ ->
                    Logger.d(JS_TAG, "$action response")
                    UserProfileResp().response(webView)
                }
        }

        data class ProfileData(
            val uid: Int,
        ) : ProguardKeep {
            companion object {
                val ME = ProfileData(UserManager.getInstance().getUid())
            }
        }
    }

    class UserProfileResp(
        val action: String = RESP_USER_PROFILE,
        val data: Map<String, String> = mapOf(),
    ) : BaseResp

    class UserDailyAction(
        val action: String = ACT_USER_DAILY,
        val data: DailyData = DailyData.ME,
    ) : BaseAction {
        override fun action(webView: InKeWebView) {
            Logger.d(JS_TAG, "$action=$data")
            if (data.uid <= 0) return
            if (data.uid != UserManager.getInstance().getUid()) return
            // The action also needs AppConfigManager.isFunctionEnabled(2). The sign-in dialog then
            // appears only when the current activity is a live BaseActivity and the loaded user is
            // male.
            if (AppConfigManager.isFunctionEnabled(2).not()) return

            val activity = getAct() as? BaseActivity
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                val user = UserModelRepositoryGlue.getInstance().getOrLoadUser()
                if (user != null && user.isMale) {
                    // Both callbacks send the same reply, action udaily_suc with data "-1", so the
                    // page cannot tell which one fired. The dialog is tied to the activity's
                    // lifecycleScope.
                    SignInManager.showSignInDialog(activity.lifecycleScope, activity, "from_h5", {
                        UserDailyResp(action = RESP_USER_DAILY_SUC, data = mapOf("data" to "-1")).response(webView)
                    }, {
                        UserDailyResp(action = RESP_USER_DAILY_SUC, data = mapOf("data" to "-1")).response(webView)
                    })
                }
            }
        }

        data class DailyData(
            val uid: Int,
        ) : ProguardKeep {
            companion object {
                val ME = DailyData(UserManager.getInstance().getUid())
            }
        }
    }

    class UserDailyResp(
        val action: String = RESP_USER_DAILY,
        val data: Map<String, String> = mapOf(),
    ) : BaseResp

    class UserPageAction(
        val action: String = ACT_USER_PAGE,
        val data: PageData = PageData.ME,
    ) : BaseAction {
        override fun action(webView: InKeWebView) {
            Logger.d(JS_TAG, "$action=$data")
            // Unlike the other uid-based actions, this one does not require the uid to match the
            // signed-in user, so any positive uid opens that profile.
            if (data.uid <= 0) return
            ActUserInfo.UserInfoLauncher(webView.context, data.uid, from = 9).launch()
        }

        data class PageData(
            val uid: Int,
            val from: String? = "",
        ) : ProguardKeep {
            companion object {
                val ME = PageData(UserManager.getInstance().getUid())
            }
        }
    }

    class UserInviteAction(
        val action: String = ACT_USER_INVITE,
        val data: InviteData = InviteData.ME,
    ) : BaseAction {
        override fun action(webView: InKeWebView) {
            Logger.d(JS_TAG, "$action=$data")
            if (data.uid <= 0) return
            if (data.uid != UserManager.getInstance().getUid()) return
            // The dialog is built only when url is non-blank and the current activity is neither
            // finishing nor destroyed.
            if (data.url.isBlank()) return
            getAct()?.takeUnless { it.isFinishing || it.isDestroyed }?.let { act ->
                val info = InviteInfo(data.title, data.content, data.icon, data.url)
                InviteUserDialog().show(act, info)
            }
        }

        data class InviteData(
            val uid: Int,
            val title: String = "",
            val content: String = "",
            val icon: String = "",
            val url: String = "",
        ) : ProguardKeep {
            companion object {
                val ME = InviteData(UserManager.getInstance().getUid())
            }
        }
    }

    class CreateVoiceCardAction(
        val action: String = ACT_CREATE_VOICE_CARD,
        val data: CreateVoiceCardData = CreateVoiceCardData.ME,
    ) : BaseAction {
        override fun action(webView: InKeWebView) {
            Logger.d(JS_TAG, "$action=$data")
            if (data.uid <= 0) return
            if (data.uid != UserManager.getInstance().getUid()) return
            val act = getAct()?.takeUnless { it.isFinishing || it.isDestroyed }
                ?: return
            val uid = UserManager.getInstance().getUid()
            // The uid is read again from UserManager, and the medal result goes to
            // HonorsResultHandler together with the activity captured above.
            RetrofitManager.request(UserHonorsApi::class.java, reqAction = { fetchUserMedals(uid) }, success = HonorsResultHandler(uid, act), fail = HonorsFailureLogger, errorHandler = HonorsErrorLogger)
            // The activity is finished right after the request is issued, without waiting for the
            // result, so the handler gets an activity that may already be finishing.
            act.finish()
        }

        data class CreateVoiceCardData(
            val uid: Int,
        ) : ProguardKeep {
            companion object {
                val ME = CreateVoiceCardData(UserManager.getInstance().getUid())
            }
        }
    }

    class DiscoverListAction(
        val action: String = ACT_DISCOVER_LIST,
        val data: DiscoverListData = DiscoverListData.ME,
    ) : BaseAction {
        override fun action(webView: InKeWebView) {
            Logger.d(JS_TAG, "$action=$data")
            if (data.uid <= 0) return
            if (data.uid != UserManager.getInstance().getUid()) return
            val act = getAct()?.takeUnless { it.isFinishing || it.isDestroyed }
                ?: return
            // Posts a Bundle through tabSwitchEvent asking for the "discover" tab at sub-index 0,
            // then finishes the current activity.
            RouterComponent.tabSwitchEvent().postValue(Bundle().apply {
                putInt("REQUEST_CODE", 1000)
                putString("TAB", "discover")
                putInt("SUB_INDEX", 0)
            })
            act.finish()

        }

        data class DiscoverListData(
            val uid: Int,
            val type: String = "",
        ) : ProguardKeep {
            companion object {
                val ME = DiscoverListData(UserManager.getInstance().getUid())
            }
        }
    }

    class LinkMatchAction(
        val action: String = ACT_LINK_MATCH,
        val data: LinkMatchData = LinkMatchData.ME,
    ) : BaseAction {
        override fun action(webView: InKeWebView) {
            Logger.d(JS_TAG, "$action=$data")
            if (data.uid <= 0) return
            if (data.uid != UserManager.getInstance().getUid()) return
            val act = getAct()?.takeUnless { it.isFinishing || it.isDestroyed }
                ?: return
            // appScope is not tied to the activity, so linkMatchRoute keeps running after the
            // finish below.
            AppStateComponent.appScope.launch {
                linkMatchRoute()
            }
            act.finish()

        }

        data class LinkMatchData(
            val uid: Int,
        ) : ProguardKeep {
            companion object {
                val ME = LinkMatchData(UserManager.getInstance().getUid())
            }
        }
    }

    class VideoLinkMatchAction(
        val action: String = ACT_VIDEO_LINK_MATCH,
        val data: VideoLinkMatchData = VideoLinkMatchData.ME,
    ) : BaseAction {
        override fun action(webView: InKeWebView) {
            Logger.d(JS_TAG, "$action=$data")
            if (data.uid <= 0) return
            if (data.uid != UserManager.getInstance().getUid()) return
            val act = getAct()?.takeUnless { it.isFinishing || it.isDestroyed }
                ?: return
            // As in LinkMatchAction, openDiscoverMatch runs in appScope and outlives the activity
            // finished below.
            AppStateComponent.appScope.launch {
                openDiscoverMatch()
            }
            act.finish()

        }

        data class VideoLinkMatchData(
            val uid: Int,
        ) : ProguardKeep {
            companion object {
                val ME = VideoLinkMatchData(UserManager.getInstance().getUid())
            }
        }
    }

    class GoToMessagePageAction(
        val action: String = ACT_MESSAGE_PAGE,
        val data: MessagePageData = MessagePageData.ME,
    ) : BaseAction {
        override fun action(webView: InKeWebView) {
            Logger.d(JS_TAG, "$action=$data")
            if (data.uid <= 0) return
            if (data.uid != UserManager.getInstance().getUid()) return
            val act = getAct()?.takeUnless { it.isFinishing || it.isDestroyed }
                ?: return
            // Same tab request as DiscoverListAction, but for the "message" tab.
            RouterComponent.tabSwitchEvent().postValue(Bundle().apply {
                putInt("REQUEST_CODE", 1000)
                putString("TAB", "message")
                putInt("SUB_INDEX", 0)
            })
            act.finish()
        }

        data class MessagePageData(
            val uid: Int,
            val type: String = "",
        ) : ProguardKeep {
            companion object {
                val ME = MessagePageData(UserManager.getInstance().getUid())
            }
        }
    }

    class UserAlbumAction(
        val action: String = ACT_ALBUM,
        val data: UserAlbumData = UserAlbumData.ME,
    ) : BaseAction {
        override fun action(webView: InKeWebView) {
            Logger.d(JS_TAG, "$action=$data")
            if (data.uid <= 0) return
            if (data.uid != UserManager.getInstance().getUid()) return
            val act = getAct()?.takeUnless { it.isFinishing || it.isDestroyed }
                ?: return
            // Opens the profile screen with 2 as its third argument and hands the web view to
            // UserAlbumHandler.
            ActUserInfo.UserInfoLauncher(act, data.uid, 2).launch(UserAlbumHandler(webView))
        }

        data class UserAlbumData(
            val uid: Int,
            val type: String = "",
        ) : ProguardKeep {
            companion object {
                val ME = UserAlbumData(UserManager.getInstance().getUid())
            }
        }
    }


    class UserAlbumResp(
        val action: String = RESP_ALBUM,
        val data: Map<String, String> = mapOf(),
    ) : BaseResp

    class ClibAction(
        val action: String = ACT_CLIPBOARD,
        val data: ClibData,
    ) : BaseAction {
        override fun action(webView: InKeWebView) {
            Logger.d(JS_TAG, "$action=$data")
            // Copies data.path through the copyText extension on the current activity; no reply is
            // sent.
            getAct()?.copyText(data.path, false)
        }

        data class ClibData(
            val path: String = "",
        ) : ProguardKeep
    }

    class SVGAction(
        val action: String = ACT_PLAYSVG,
        val data: SVGData,
    ) : BaseAction {
        override fun action(webView: InKeWebView) {
            Logger.d(JS_TAG, "$action=$data")
            val act = getAct()?.takeUnless { it.isFinishing || it.isDestroyed }
                ?: return
            // Plays the animation at svg_url in a dialog over the current live activity.
            GiftSVGAAnimDialog().show16(act, data.svg_url)
        }

        data class SVGData(
            val svg_url: String = "",
        ) : ProguardKeep
    }

    class SpineAction(
        val action: String = ACT_PLAYSPINE,
        val data: GiftBean,
    ) : BaseAction {
        override fun action(webView: InKeWebView) {
            Logger.d(JS_TAG, "$action=$data")
            val act = getAct()
            // Plays only when the current activity is a live IMMessageListActivity and the app is
            // in the foreground. The whole GiftBean from the message's data is passed on.
            if (act != null && !act.isFinishing && !act.isDestroyed && act is IMMessageListActivity
                && !AppStateComponent.isAppInBackground()
            ) {
                act.showGiftAnim(data)
            }
        }

    }

    class ShowLoveLetterAction(
        val action: String = ACT_LOVE_LETTER,
        val data: JsShowLetterData,
    ) : BaseAction {
        override fun action(webView: InKeWebView) {
            Logger.d(JS_TAG, "$action=$data")
            val act = getAct()?.takeUnless { it.isFinishing || it.isDestroyed }
                ?: return
            // Opens the chat with peer_id, passing "showLoveLetterDialog" as the launch source
            // along with style_id.
            IMMessageListActivity.IMMessageLaunchParams(act, data.peer_id, "showLoveLetterDialog", styleId = data.style_id).launch()
        }

        data class JsShowLetterData(
            val peer_id: Int,
            val style_id: Int = -1,
        ) : ProguardKeep
    }

    class SaveH5LogAction(
        val action: String = ACT_SAVE_H5_LOG,
        val data: String,
    ) : BaseAction {
        /**
         * Only writes the data string to the debug log; nothing else happens and no reply is sent.
         */
        override fun action(webView: InKeWebView) {
            Logger.d(JS_TAG, "$action=$data")
        }

    }

    /**
     * data must be a JSON string in the message. An object there makes Gson throw, and the message
     * is dropped as null.
     */
    class ShowNativeToastAction(
        val action: String = ACT_SHOW_TOAST,
        val data: String,
    ) : BaseAction {
        override fun action(webView: InKeWebView) {
            Logger.d(JS_TAG, "$action=$data")
            ToastHelper.showDelayed(data)
        }

    }

    class SaveH5PhotoAction(
        val action: String = ACT_SAVE_PHOTO,
        val data: String,
    ) : BaseAction {
        override fun action(webView: InKeWebView) {
            Logger.d(JS_TAG, "$action=$data")
            // The activity must also be a BaseActivity; the answer to permission request 1106
            // decides between saving and a toast.
            val act = getAct()?.takeUnless { it.isFinishing || it.isDestroyed }
                ?: return
            (act as? BaseActivity)?.requestPermission(1106) { _, granted ->
                if (granted) {
                    ToastHelper.showDelayed("正在保存图片，请稍等")
                    // The save runs on the IO dispatcher in appScope. saveH5Photo receives this
                    // whole action, including its data string, together with the activity.
                    AppStateComponent.appScope.launch(Dispatchers.IO) {
                        saveH5Photo(this@SaveH5PhotoAction, act)
                    }
                } else {
                    ToastHelper.showDelayed("需要打开存储权限才能保存哦")
                }
            }
        }

    }

    /**
     * Carries no data field; Gson ignores any data member in the message.
     */
    class SettingOverlayAction(
        val action: String = ACT_SET_OVERLAY,
    ) : BaseAction {
        override fun action(webView: InKeWebView) {
            Logger.d(JS_TAG, action)
            val act = getAct()?.takeUnless { it.isFinishing || it.isDestroyed }
                ?: return
            OverlayPermissionHelper.requestOverlayPermission(act, 11112)
        }

    }

    class SettingNotifyAction(
        val action: String = ACT_SET_NOTIFY,
    ) : BaseAction {
        /**
         * Carries no data either; the current live activity is handed to NotifyPushHelper.
         */
        override fun action(webView: InKeWebView) {
            Logger.d(JS_TAG, action)
            val act = getAct()?.takeUnless { it.isFinishing || it.isDestroyed }
                ?: return
            NotifyPushHelper.openNotificationSetting(act, 1)
        }

    }

    class GoGuard(
        val action: String = ACT_GO_GUARD,
        val data: GuardData,
    ) : BaseAction {
        override fun action(webView: InKeWebView) {
            Logger.d(JS_TAG, action)
            val act = getAct()
            // Runs only when the current activity is a live InKeWebActivity, whose guardVM makes
            // the request.
            if (act != null && act is InKeWebActivity) {
                if (!act.isFinishing && !act.isDestroyed) {
                    // The dialog cannot be cancelled. The setPositiveButton listener only
                    // dismisses, while the setNegativeButton listener sends the click track and
                    // then calls apiGuardGuardTa.
                    IkAlertDialog.AlertBuilder(act).setTitle("提示").setMessageAndGravity("确定要守护Ta吗？", Gravity.CENTER).setCancelable(false)
                        .setPositiveButton("取消", object : DialogInterface.OnClickListener {

                            override fun onClick(di: DialogInterface?, which: Int) {
                                di?.dismiss()
                            }

                        }).setNegativeButton("确定", object : DialogInterface.OnClickListener {

                            override fun onClick(di: DialogInterface?, which: Int) {
                                di?.dismiss()
                                Trackers.sendTrackData(GuardIconClickTrack(data.pid, data.guardType, data.isGuard, data.guardNormal))
                                // A null svgaUrl is sent as an empty string, and
                                // GuardResponseHandler receives the web view for the outcome.
                                act.guardVM.apiGuardGuardTa(data.guardType, data.isGuard, data.pid, data.svgaUrl ?: "", callback = GuardResponseHandler(webView))
                            }

                        }).show()
                }
            }
        }

        data class GuardData(
            val guardType: Int,
            val isGuard: Int,
            val pid: Int,
            val uid: Int,
            val svgaUrl: String?,
            val guardNormal: Int,
        ) : ProguardKeep

        /**
         * Reply type whose action is guard_cb and whose data is a single integer.
         */
        class GuardResp(
            val action: String = RESP_GUARD,
            val data: Int,
        ) : BaseResp
    }

    class ChargeDialogAction(
        val action: String = ACT_CHARGEDIALOG,
        val data: ChargeDialogData,
    ) : BaseAction {
        override fun action(webView: InKeWebView) {
            Logger.d(JS_TAG, "$action=$data")
            getAct()?.takeUnless { it.isFinishing || it.isDestroyed }
                ?.let { act ->
                    val dialog = UserChargeDialog()
                    dialog.initBase(act)
                    dialog.from = data.from
                    dialog.dismissSafely()
                }
        }

        /**
         * Every parameter has a default, so Gson can use the generated no-argument constructor,
         * and a data object without from keeps "27".
         */
        data class ChargeDialogData(
            val from: String = "27",
        ) : ProguardKeep
    }

    class ChatInviteAction(
        val action: String = ACT_CHATINVITE,
        val data: InviteData,
    ) : BaseAction {
        override fun action(webView: InKeWebView) {
            Logger.d(JS_TAG, "$action=$data")
            val activity = AppStateComponent.getCurrentActivity() as? BaseActivity
            // When real-name auth is required, a signed-in non-male user is shown DialogActivity
            // instead and no call starts. A null user or a male user carries on.
            if (activity != null && AppConfigManager.isNeedRealNameAuth()) {
                val entity = UserModelRepositoryGlue.getInstance().getUser2()
                if (entity != null && !entity.isMale) {
                    DialogActivity.DialogLauncher(activity, 1).launch()
                    return
                }
            }
            // A call starts only if linking is allowed, no one-to-one video is running and the
            // current activity is a BaseActivity. Type 0 starts a voice link after permission
            // 1102, type 1 starts a video link after permission 1103, and any other type does
            // nothing.
            if (LinkAlertManager.canStartLink() && !VideoLinkOne2OneActivity.isRunning() && activity != null) {
                when (data.type) {
                    0 -> {
                        Trackers.sendTrackData(LinkSendClickTrack(0))
                        activity.requestPermission(1102) { _, granted ->
                            if (granted) {
                                LinkAlertManager.startLink(data.uid, false, hideFloatBtn = data.hideFloatBtn)
                            } else {
                                ToastHelper.showDelayed("需要打开相应的权限才能通话哦~")
                            }
                        }
                    }
                    1 -> {
                        Trackers.sendTrackData(LinkSendClickTrack(1))
                        Trackers.sendTrackData(GLaunchVideoClickTrack(data.uid, 2))
                        activity.requestPermission(1103) { _, granted ->
                            if (granted) {
                                VideoLinkManager.startVideoLink(data.uid, trackFrom = "31", hideFloatBtn = data.hideFloatBtn)
                            } else {
                                ToastHelper.showDelayed("需要打开相应的权限才能通话哦~")
                            }
                        }
                    }
                }
            }
        }

        /**
         * Has the same name as UserInviteAction.InviteData, but it is a separate class nested
         * here.
         */
        data class InviteData(
            val type: Int,
            val uid: Int,
            val hideFloatBtn: Boolean = false,
        ) : ProguardKeep
    }

    class IMMLAAction(
        val action: String = ACT_IMMLA,
        val data: IMMLAData,
    ) : BaseAction {
        override fun action(webView: InKeWebView) {
            Logger.d(JS_TAG, "$action=$data")
            val act = getAct()?.takeUnless { it.isFinishing || it.isDestroyed } ?: return
            // Opens the chat with uid, passing gift_id and is_auto_send along with from 20.
            IMMessageListActivity.IMMessageLaunchParams(act, data.uid, from = 20, giftId = data.gift_id, isAutoSend = data.is_auto_send).launch()
        }

        data class IMMLAData(
            var is_auto_send: Boolean = false,
            val uid: Int,
            val gift_id: Int,
        ) : ProguardKeep
    }

    class QXMSGAction(
        val action: String = ACT_QXMSG,
        val data: QXMSGData,
    ) : BaseAction {
        override fun action(webView: InKeWebView) {
            Logger.d(JS_TAG, "$action=$data")
            val act = getAct()?.takeUnless { it.isFinishing || it.isDestroyed } ?: return
            // The uid is appended as a tid query parameter, so url must already carry a query:
            // "page?a=1" with uid 5 routes to "page?a=1&tid=5".
            RouterComponent.routeByLink(act, data.url + "&tid=" + data.uid, false)
        }

        data class QXMSGData(
            val uid: Int,
            val url: String,
        ) : ProguardKeep
    }

    class QXQYYAction(
        val action: String = ACT_QXQYY,
        val data: QXQYYData,
    ) : BaseAction {
        override fun action(webView: InKeWebView) {
            Logger.d(JS_TAG, "$action=$data")
            val act = getAct()?.takeUnless { it.isFinishing || it.isDestroyed } ?: return
            // Same routing as QXMSGAction, preceded by a DrawPageShowTrack for the uid.
            Trackers.sendTrackData(DrawPageShowTrack(data.uid, 2))
            RouterComponent.routeByLink(act, data.url + "&tid=" + data.uid, false)
        }

        data class QXQYYData(
            val uid: Int,
            val url: String,
        ) : ProguardKeep
    }

    data class NewWebData(
        val url: String?,
    ) : ProguardKeep

    /**
     * Has no action field; Gson fills only data from the message.
     */
    class NewWebAct(
        val data: NewWebData,
    ) : BaseAction {
        override fun action(webView: InKeWebView) {
            super.action(webView)
            // A null or empty url does nothing; otherwise the url opens through
            // InKeWebActivity.openLink with true as the second WebKitParam argument.
            if (data.url.isNullOrEmpty().not()) {
                InKeWebActivity.openLink(webView.context, WebKitParam(data.url ?: "", true))
            }
        }
    }

    data class BackData(
        val canGoBack: Boolean
    ) : ProguardKeep

    class CloseWebView(
        val data: BackData,
    ) : BaseAction {
        override fun action(webView: InKeWebView) {
            super.action(webView)
            // History is used only when the web view can go back and the page also sends canGoBack
            // true. Otherwise the current activity is finished if it is an InKeWebActivity, so
            // canGoBack false closes the page even when history exists.
            if (webView.canGoBack() && data.canGoBack) {
                webView.goBack()
            } else {
                ((AppStateComponent.getCurrentActivity() as? InKeWebActivity)?.finish())
            }
        }
    }

    class ShowChargeActDialog(
        val data: PaymentBean,
    ) : BaseAction {
        override fun action(webView: InKeWebView) {
            super.action(webView)
            // Shows the PaymentBean from data in UserChargeActDialog over whatever
            // AppCompatActivity is current, with no finishing check.
            getAct()?.run {
                UserChargeActDialog().setup(this, data).showDialog()
            }
        }
    }

    class YidunTokenResp(
        val action: String = RESP_GET_YIDUN_TOKEN,
        val data: String? = "",
    ) : BaseResp

    /**
     * Has no fields; the message's action member matters only for dispatch. fetchToken's callback
     * replies with result.token under resp_yidun_token_callback.
     */
    class GetYidunToken : BaseAction {
        override fun action(webView: InKeWebView) {
            super.action(webView)
            YiDunManager.fetchToken { result ->
                YidunTokenResp(data = result.token).response(webView)
            }
        }
    }

    class TimelineRecommendAction(
        val action: String = ACT_TIMELINE_RECOMMEND,
        val data: TimelineRecommendData = TimelineRecommendData.ME,
    ) : BaseAction {
        override fun action(webView: InKeWebView) {
            Logger.d(JS_TAG, "$action=$data")
            if (data.uid <= 0) return
            if (data.uid != UserManager.getInstance().getUid()) return
            // Any FragmentActivity is accepted here, whereas getAct() requires an
            // AppCompatActivity.
            val act = AppStateComponent.getCurrentActivity() as? FragmentActivity
                ?: return

            // The tab request is posted before the finishing check, so it goes out even when the
            // current activity is already finishing, and it includes no SUB_INDEX.
            RouterComponent.tabSwitchEvent().postValue(Bundle().apply {
                putInt("REQUEST_CODE", 1000)
                putString("TAB", "timeline")
            })
            if (!act.isFinishing && !act.isDestroyed) {
                act.finish()
            }

        }

        data class TimelineRecommendData(
            val uid: Int,
        ) : ProguardKeep {
            companion object {
                val ME = TimelineRecommendData(UserManager.getInstance().getUid())
            }
        }
    }


    class TimelinePostAction(
        val action: String = ACT_TIMELINE_POST,
        val data: TimelinePostData = TimelinePostData.ME,
    ) : BaseAction {
        override fun action(webView: InKeWebView) {
            Logger.d(JS_TAG, "$action=$data")
            if (data.uid <= 0) return
            if (data.uid != UserManager.getInstance().getUid()) return
            val act = AppStateComponent.getCurrentActivity() as? FragmentActivity
                ?: return

            // Same real-name gate as ChatInviteAction: a signed-in non-male user is shown
            // DialogActivity and the call ends.
            if (AppConfigManager.isNeedRealNameAuth()) {
                val userEntity = UserModelRepositoryGlue.getInstance().getUser2()
                if (userEntity != null && !userEntity.isMale) {
                    DialogActivity.DialogLauncher(act, 1).launch()
                    return
                }
            }

            // Once past the gate, permission 1106 is requested through PermissionHelper, and
            // TimelinePickCallback receives the result along with the activity.
            PermissionHelper.requestPermission(act, 1106, TimelinePickCallback(act))
        }

        data class TimelinePostData(
            val uid: Int,
        ) : ProguardKeep {
            companion object {
                val ME = TimelinePostData(UserManager.getInstance().getUid())
            }
        }
    }

    /**
     * Reply type whose action is tpost and whose data is a string map.
     */
    class TimelinePostResp(
        val action: String = RESP_TIMELINE_POST,
        val data: Map<String, String> = mapOf(),
    ) : BaseResp

}

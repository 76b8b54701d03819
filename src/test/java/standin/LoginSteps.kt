package standin

import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import api.CheckSessionApi
import com.cynorex.network.RetrofitManager
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.quavatro.ingkee.common.storage.KvUtils
import com.quavatro.ingkee.entity.account.LoginResultModel
import com.quavatro.ingkee.entity.account.LoginTypeModel
import com.quavatro.ingkee.mechanism.user.LoginManager
import com.quavatro.tenon.login.PhoneLoginParams
import com.quavatro.tenon.login.ui.activity.ActLogin2
import com.quavatro.tenon.login.ui.view.loginPhoneCodeRequest
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.teltario.fjsh.HomeActivity
import com.teltario.fjsh.IMMessageListActivity
import com.teltario.fjsh.LauncherActivity
import com.teltario.fjsh.R
import com.teltario.fjsh.SignInDialog
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.view.BottomBaseDialog
import com.teltario.fjsh.view.GetFreeChatDialog
import com.teltario.fjsh.view.PrivacyDialog
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.server.StandInServer
import org.robolectric.util.ReflectionHelpers
import click.ClickGuard

/**
 * The steps the job tests share: the app's start (privacy already agreed), a user who signed in with the SMS code
 * the stand-in sent, the signed-in start to Home, the activities the app starts, the toasts it shows, waiting on the
 * main looper, and requests to the stand-in as another user's client makes them.
 */
object LoginSteps {
    /** Class names of the activities the app started so far, in order. */
    val started = mutableListOf<String>()

    private lateinit var homeIntent: Intent

    /** Starts the app (LauncherActivity) as on any start after the privacy dialog was agreed to once; with a link, as a tap on it. */
    fun launch(link: String? = null) {
        KvUtils.setPrivacyAgreed(true)
        val intent = Intent(RuntimeEnvironment.getApplication(), LauncherActivity::class.java)
        if (link != null) intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(link))
        Robolectric.buildActivity(LauncherActivity::class.java, intent).setup()
    }

    /** A new user's first start: privacy agreed on the launcher's dialog; returns the first screen it opens. */
    fun firstStart(): Intent {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        waitFor { launcher.supportFragmentManager.fragments.filterIsInstance<PrivacyDialog>().firstOrNull()?.dialog }
            .let { tap(it.findViewById(R.id.tv_confirm)) }
        return waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
    }

    /**
     * A logged-out start (to the login entry; none when an earlier test left a user signed in), then the account of
     * that phone signs in through the app's login API with the SMS code the stand-in sent; the next [launch] is the
     * start of a signed-in user.
     */
    fun signedIn(phone: String): LoginResultModel {
        if (!LoginManager.isLoggedIn()) {
            launch()
            next(ActLogin2::class.java)
        }
        return signIn(phone)
    }

    /** The account of that phone signs in (the one signed in before signs out) with the SMS code the stand-in sent. */
    fun signIn(phone: String): LoginResultModel = runBlocking {
        if (LoginManager.isLoggedIn()) LoginManager.logout(0)
        val api = RetrofitManager.getService(CheckSessionApi::class.java)
        api.loginPhoneCodeRequest(0, phone, "")
        val model = api.phoneLogin(-1, PhoneLoginParams("", phone, StandInServer.lastSmsCode(phone), "", "", 0, null, "", ""))
        check(LoginManager.login(model, LoginTypeModel("login_type_phone", phone), 1)) { "login of $phone" }
        model
    }

    /**
     * [signedIn], the user's profile loaded as the app's repository does after a login, then the signed-in start
     * (with a link if given): the launcher's route runs the checks (login, profile, the app and user configs) and
     * opens Home. Returns the uid.
     */
    fun start(phone: String, link: String? = null): Int {
        val uid = signedIn(phone).uid
        UserModelRepositoryGlue.getCurrent().refreshUser()
        waitFor { UserModelRepositoryGlue.getCurrent().getOrLoadUser() }
        launch(link)
        homeIntent = next(HomeActivity::class.java)
        return uid
    }

    /** [start], then Home created from the intent that opens it (with a link, Home routes it). */
    fun home(phone: String, link: String? = null): ActivityController<HomeActivity> {
        start(phone, link)
        return Robolectric.buildActivity(HomeActivity::class.java, homeIntent).setup()
    }

    /**
     * Home's popups (the free-chat reward, the daily sign-in, the batch greet), closed by taps as a user closes
     * them, the top one first, until none has shown for four seconds and a half.
     */
    fun closeHomePopups(home: HomeActivity) {
        var quiet = 0
        while (quiet < 3) {
            idle(1500)
            val top = home.supportFragmentManager.fragments.filterIsInstance<BottomBaseDialog>().filter { it.isDialogShowing() }
                .maxByOrNull { windowViews().indexOf(it.dialog!!.window!!.decorView) }
            if (top == null) { quiet++; continue }
            quiet = 0
            val v = top.requireView()
            tap(when (top) {
                is GetFreeChatDialog -> v.findViewById(R.id.close_iv)
                is SignInDialog -> viewWithText(v, "关闭")!!
                else -> v.findViewById(R.id.ivClose)
            })
        }
    }

    /** The user of that phone signs in and opens the chat with peer by the app's message link (Home first). */
    fun chat(phone: String, peer: Int): IMMessageListActivity {
        home(phone, "fjsh://app?pname=message&peer_id=$peer")
        return chat().get()
    }

    /** The chat screen the app started, created as Android would, once its first fetch had time (2 s). */
    fun chat(): ActivityController<IMMessageListActivity> =
        Robolectric.buildActivity(IMMessageListActivity::class.java, next(IMMessageListActivity::class.java)).setup().also { idle(2000) }

    fun get(path: String): String {
        OkHttpClient().newCall(Request.Builder().url(StandInServer.baseUrl() + "/" + path).build()).execute()
            .use { return it.body!!.string() }
    }

    /** A call to the stand-in as another user's client would make it (uid names the caller); POSTs body (JSON) if given. */
    fun call(path: String, body: String? = null): JsonObject {
        val request = Request.Builder().url(StandInServer.baseUrl() + "/" + path)
        if (body != null) request.post(body.toRequestBody("application/json".toMediaType()))
        OkHttpClient().newCall(request.build()).execute().use { return JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    /** A request to the stand-in as user uid (no session: the uid parameter names the caller); the answer's text. */
    fun asUser(uid: Int, path: String, query: String = ""): String =
        get(path + "?uid=" + uid + (if (query.isEmpty()) "" else "&$query"))

    /** The next activity of that class the app starts (the ones before it are recorded in [started]). */
    fun next(cls: Class<*>): Intent = waitFor {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var found: Intent? = null
        while (found == null) {
            val intent = app.nextStartedActivity ?: break
            started += intent.component?.className ?: ""
            if (intent.component?.className == cls.name) found = intent
        }
        found
    }

    /** Texts of the toasts shown so far (the app's toasts are views in system toasts). */
    fun toasts(): List<String> = shadowOf(RuntimeEnvironment.getApplication()).shownToasts.flatMap { allTexts(it.view) }

    fun waitForToast(text: String) = waitFor { toasts().firstOrNull { it == text } }

    private fun allTexts(v: View?): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { allTexts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The texts a user would read under v, after laying it out at a phone's size (the host has no screen). */
    fun texts(v: View): List<String> {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        v.layout(0, 0, 1080, 1920)
        fun walk(x: View): List<String> = when {
            x.visibility != View.VISIBLE -> emptyList()
            x is TextView -> listOf(x.text.toString())
            x is ViewGroup -> (0 until x.childCount).flatMap { walk(x.getChildAt(it)) }
            else -> emptyList()
        }
        return walk(v)
    }

    /** The view under root showing exactly that text, or null. */
    fun viewWithText(root: View, text: String): View? {
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) viewWithText(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** The first view of that type under v (depth first) that passes test, or null. */
    fun <T : View> find(v: View, type: Class<T>, test: (T) -> Boolean = { true }): T? =
        if (type.isInstance(v) && test(type.cast(v))) type.cast(v)
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), type, test) } }

    /** The word a user reads on a picture button: the shown text of the button's layout whose middle lies on it. */
    fun wordOn(button: View): String? {
        val on = Rect().takeIf { button.getGlobalVisibleRect(it) } ?: return null
        return find(button.parent as View, TextView::class.java) { t ->
            Rect().let { t.isShown && t.getGlobalVisibleRect(it) && on.contains(it.centerX(), it.centerY()) }
        }?.text?.toString()
    }

    /** A text message from one user to another, sent to the stand-in as the sender's client sends it. */
    fun say(from: Int, to: Int, text: String) =
        call("api/v2/message/send?uid=$from", """{"peer_id":$to,"type":1,"content":{"text_content":{"content":"$text"}}}""")

    /**
     * A pull on a refresh layout: the layout calls its refresh listener, as it does when its refresh animation ends
     * (SmartRefreshLayout's autoRefresh animation does not run to its end on the JVM host).
     */
    fun pullToRefresh(layout: SmartRefreshLayout) {
        val listener = SmartRefreshLayout::class.java.getDeclaredField("mRefreshListener").apply { isAccessible = true }
        (listener.get(layout) as OnRefreshListener).onRefresh(layout)
    }

    /**
     * A tap as a finger makes it, once the app's guard against double taps (500 ms) has passed: v must be shown, with
     * a size and a word or a picture (its own or its children's); the touch goes through its window at the centre of
     * the part of v that is seen. Fails when another window lies over v's (one that goes by itself within 5 s is waited
     * for), or the touch reaches another view or none
     * (a word inside a row that takes the tap counts as the row).
     */
    fun tap(v: View, guardPassed: Boolean = false) {
        val looper = shadowOf(Looper.getMainLooper())
        if (!guardPassed) looper.idleFor(Duration.ofMillis(600))
        val seen = Rect()
        check(v.isShown && v.width > 0 && v.height > 0 && v.getGlobalVisibleRect(seen) && !seen.isEmpty) {
            "${name(v)} is not seen (${v.width}x${v.height}, shown ${v.isShown})"
        }
        check(looks(v)) { "${name(v)} (${v.width}x${v.height}) shows no word and no picture" }
        val root = v.rootView
        val x = seen.exactCenterX()
        val y = seen.exactCenterY()
        // a window that goes by itself (a loading dialog while a request runs) is waited for, as a user waits, 5 s at most
        var over = topWindowOver(root, x.toInt(), y.toInt())
        var waited = 0
        while (over != null && waited++ < 100) {
            looper.idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
            over = topWindowOver(root, x.toInt(), y.toInt())
        }
        over?.let {
            val p = it.layoutParams as? WindowManager.LayoutParams
            throw AssertionError("${name(v)} lies under another window (${p?.title ?: name(it)}, ${name(it)} ${it.width}x${it.height}, type ${p?.type})")
        }
        val time = SystemClock.uptimeMillis()
        val down = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0)
        check(root.dispatchTouchEvent(down)) { "the touch at ${name(v)} ($x, $y) reached no view" }
        var hit = root
        while (hit is ViewGroup) hit = (touchTarget.get(hit) ?: break).let { targetChild.get(it) as View }
        val ok = hit === v || (!v.isClickable && !v.isLongClickable && generateSequence(v.parent) { it.parent }.any { it === hit })
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        looper.idle()
        check(ok) { "the touch at ${name(v)} ($x, $y) reached ${name(hit)}" }
    }

    /**
     * A tap on the view that find gives, looked up once the guard's wait has passed and touched at once: a list that
     * rebinds its rows when a request lands (a row's view may then show another row) is not given time to do it
     * between the look and the touch.
     */
    fun tapFound(find: () -> View?) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        tap(waitFor(find), guardPassed = true)
    }

    /** Unsets the click guard's last click, which the JVM keeps from an earlier case, as a new process has it. */
    fun newProcess() = ReflectionHelpers.setStaticField(ClickGuard::class.java, "lastClick", 0L)

    private val touchTarget = ViewGroup::class.java.getDeclaredField("mFirstTouchTarget").apply { isAccessible = true }
    private val targetChild = Class.forName("android.view.ViewGroup\$TouchTarget").getDeclaredField("child").apply { isAccessible = true }

    /** A word or a picture that a user sees on v or its children: text or hint, a drawable, a bitmap background. */
    private fun looks(v: View): Boolean = v.visibility == View.VISIBLE && v.width > 0 && v.height > 0 && (
        v is TextView && (v.text.isNotBlank() || !v.hint.isNullOrBlank() || v.compoundDrawables.any { it != null }) ||
            v is CompoundButton && v.buttonDrawable != null || v is SwitchCompat && v.thumbDrawable != null ||
            v is ImageView && v.drawable != null || v.background?.current is BitmapDrawable ||
            v is ViewGroup && (0 until v.childCount).any { looks(v.getChildAt(it)) })

    /** The root views of the windows shown, the oldest first. */
    @Suppress("UNCHECKED_CAST")
    private fun windowViews() = WindowManagerGlobal::class.java.getDeclaredField("mViews").apply { isAccessible = true }
        .get(WindowManagerGlobal.getInstance()) as List<View>

    /**
     * The shown window (a dialog's, a popup's) added after root's that takes a touch at root: one over root's own
     * window or its activity's, modal (every touch) or lying over the touch's point. Windows of activities are left out.
     */
    private fun topWindowOver(root: View, x: Int, y: Int): View? {
        val global = WindowManagerGlobal.getInstance()
        val views = windowViews()
        @Suppress("UNCHECKED_CAST") val params = WindowManagerGlobal::class.java.getDeclaredField("mParams").apply { isAccessible = true }.get(global) as List<WindowManager.LayoutParams>
        val index = views.indexOf(root).takeIf { it >= 0 } ?: return null
        fun owner(token: Any?) = params.indexOfFirst { it.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION && it.token === token }
        val at = IntArray(2).also { root.getLocationOnScreen(it) }
        val point = Point(at[0] + x, at[1] + y)
        for (i in views.lastIndex downTo index + 1) {
            val w = views[i]
            val p = params[i]
            if (p.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION || !w.isAttachedToWindow || w.visibility != View.VISIBLE) continue
            if (p.flags and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE != 0) continue
            if (p.token !== params[index].token && owner(p.token) in 0 until index) continue
            val modal = p.flags and (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0
            val wAt = IntArray(2).also { w.getLocationOnScreen(it) }
            if (modal || Rect(wAt[0], wAt[1], wAt[0] + w.width, wAt[1] + w.height).contains(point.x, point.y)) return w
        }
        return null
    }

    private fun name(v: View): String = v.javaClass.simpleName + (if (v.id > 0) " " + runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault("#" + v.id) else "") +
        ((v as? TextView)?.text?.takeIf { it.isNotBlank() }?.let { " \"$it\"" } ?: "")

    /** Runs the main looper for ms of its clock and about as much real time (for work off the main thread, or what must not happen). */
    fun idle(ms: Long) {
        repeat((ms / 50).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /** Runs the main looper, moving its clock on, until get() gives a value (30 s of its clock and at least as much real time). */
    fun <T> waitFor(get: () -> T?): T {
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            get()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out; started: $started, toasts: ${toasts()}")
    }
}

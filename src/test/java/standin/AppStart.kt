package standin

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.quavatro.tenon.login.ui.activity.ActLogin2
import com.teltario.fjsh.HomeActivity
import com.teltario.fjsh.LauncherActivity
import com.teltario.fjsh.R
import com.teltario.fjsh.view.PrivacyDialog
import java.io.File
import java.time.Duration
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import standin.LoginSteps.tap
import standin.server.StandInServer

/**
 * The start command's runner (`mvn -B -ntp test -Dtest=AppStart`): plays the host's part and no more. It starts
 * the stand-in servers, lets Robolectric create InKeApplication, launches LauncherActivity and runs the main
 * looper; each activity that the app starts is created as Android would, and each screen reached is printed and
 * saved as a PNG under target/screens. The user's one step: "agree" on the privacy dialog. With
 * -Dstart.phone=<number> the user also signs in on the login entry with that phone and the SMS code from the
 * stand-in server's log.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    private val dir = File("target/screens").apply { mkdirs() }
    private var count = 0
    private val resumed = mutableListOf<Activity>()
    private val dialogs = mutableSetOf<Dialog>()

    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) { resumed += activity }
            override fun onActivityCreated(activity: Activity, state: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        var agreed = false
        var quiet = 0
        while (quiet < 400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
            quiet++
            // Home is saved once the first page of its list shows (it resumes before the list arrives).
            resumed.removeAll { it.isDestroyed }
            resumed.filter { it !is HomeActivity || listShown(it.window.decorView) }.forEach {
                show(it.javaClass.simpleName, it.window.decorView)
                resumed.remove(it)
                quiet = 0
            }
            val privacy = launcher.supportFragmentManager.fragments.filterIsInstance<PrivacyDialog>().firstOrNull()?.dialog
            if (!agreed && privacy != null && privacy.isShowing && dialogs.add(privacy)) {
                show("PrivacyDialog", privacy.window!!.decorView)
                tap(privacy.findViewById(R.id.tv_confirm))
                agreed = true
                quiet = 0
            }
            ShadowDialog.getShownDialogs().filter { it.isShowing && dialogs.add(it) }.forEach { show(it.javaClass.simpleName, it.window!!.decorView) }
            val next = shadowOf(app).nextStartedActivity ?: continue
            val cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(cls, next).setup().get()
            if (activity is ActLogin2) System.getProperty("start.phone")?.takeIf { it.isNotEmpty() }?.let { signIn(activity, it) }
            quiet = 0
        }
        resumed.filter { !it.isDestroyed }.forEach { show(it.javaClass.simpleName + "-without-list", it.window.decorView) }
    }

    /** The user's part on the login entry: agree to the terms, type the phone, ask for the code, type the code from the stand-in's log. */
    private fun signIn(login: ActLogin2, phone: String) {
        tap(login.findViewById(R.id.ivCheckBox))
        login.findViewById<EditText>(R.id.edit_phone_login_phone_num).setText(phone)
        tap(login.findViewById(R.id.check_bind_count_down))
        val code = LoginSteps.waitFor { StandInServer.lastSmsCode(phone) }
        println("[start] signing in $phone with the code $code from the stand-in's log")
        login.findViewById<EditText>(R.id.edit_phone_login_verify_code).setText(code)
    }

    /** A list under the view is shown with its first rows (the host has no screen: laid out at the window's size). */
    private fun listShown(view: View): Boolean {
        view.measure(View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(view.height, View.MeasureSpec.EXACTLY))
        view.layout(view.left, view.top, view.right, view.bottom)
        return LoginSteps.find(view, RecyclerView::class.java) { it.id == R.id.rv && it.isShown && it.height > 0 && it.childCount > 0 } != null
    }

    private fun show(name: String, view: View) {
        val file = File(dir, "%02d-%s.png".format(++count, name))
        if (view.width > 0 && view.height > 0) {
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        println("[start] screen ${count}: $name -> ${file.path}")
    }
}

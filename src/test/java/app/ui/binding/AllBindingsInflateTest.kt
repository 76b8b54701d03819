/*
 * Runs one test for each ViewBinding class in this package, found by listing the compiled classes
 * next to a known binding. Each run inflates the binding through its static inflate and checks
 * that the root and every bound view field are set.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.facebook.drawee.backends.pipeline.Fresco
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.AppHost
import standin.ShadowMMKV
import java.io.File
import java.lang.reflect.Modifier

/**
 * Every binding in app/ui/binding that has an inflate() (IncludedBinding only binds the bar RefreshListBinding
 * includes) inflates its layout (in a screen, as the app does) from the packaged resources and
 * finds each view it binds. UserInfoBinding is left out: its UserInfoView takes its model from the one screen that
 * hosts it (ActUserInfo, the UserInfoViewModelProvider).
 */
@RunWith(ParameterizedRobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [ShadowMMKV::class])
class AllBindingsInflateTest(private val name: String) {
    companion object {
        @JvmStatic
        @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
        fun bindings(): List<Array<Any>> {
            val loader = AllBindingsInflateTest::class.java.classLoader!!
            // The directory of one known binding class is used to find the rest, which works only
            // when the test classes sit on the file system rather than in a jar.
            val dir = File(loader.getResource("app/ui/binding/ButtonBarBinding.class")!!.toURI()).parentFile
            // Names that contain '$' are nested or synthetic classes and are skipped; sorting
            // keeps the test order stable.
            return dir.list()!!.filter { it.endsWith(".class") && !it.contains('$') }.sorted()
                .map { "app.ui.binding." + it.removeSuffix(".class") }
                .filter { val c = Class.forName(it, false, loader)
                    ViewBinding::class.java.isAssignableFrom(c) && c.methods.any { m -> m.name == "inflate" } && it != "app.ui.binding.UserInfoBinding" }
                .map { arrayOf<Any>(it) }
        }
    }

    @Test
    fun inflatesAndBindsItsViews() {
        val app = RuntimeEnvironment.getApplication()
        AppHost.attach(app)
        // Fresco is initialized only when no earlier run has done it.
        if (!Fresco.hasBeenInitialized()) Fresco.initialize(app)
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).get()
        // AppCompat widgets in the layouts need an AppCompat theme on the inflating context.
        screen.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val inflater = LayoutInflater.from(screen)
        val cls = Class.forName(name)
        // The overload with the fewest parameters is taken, since the call below handles one, two
        // or three.
        val inflate = cls.methods.filter { it.name == "inflate" && Modifier.isStatic(it.modifiers) }.minBy { it.parameterCount }
        // One argument passes only the inflater. Two also pass a parent, as view binding generates
        // for merge roots. Three also pass false, so the view is not attached to the parent.
        val binding = when (inflate.parameterCount) {
            1 -> inflate.invoke(null, inflater)
            2 -> inflate.invoke(null, inflater, FrameLayout(screen))
            else -> inflate.invoke(null, inflater, FrameLayout(screen), false)
        } as ViewBinding
        assertNotNull(binding.root)
        // Every public non-static View field must be non-null, and the field name serves as the
        // assertion message.
        cls.fields.filter { View::class.java.isAssignableFrom(it.type) && !Modifier.isStatic(it.modifiers) }
            .forEach { assertNotNull(it.name, it.get(binding)) }
    }
}

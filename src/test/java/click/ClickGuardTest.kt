package click

import android.app.Application
import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Click debouncing as the screens use it: a click within 500 ms of the last accepted one is dropped, whichever view
 * it is on; a dropped click doesn't restart the wait; callers may ask for a longer wait.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClickGuardTest {
    @Test
    fun clicksWithinTheIntervalAreDropped() {
        val a = View(RuntimeEnvironment.getApplication())
        val b = View(RuntimeEnvironment.getApplication())
        fun after(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        after(10_000)
        val fast = mutableListOf<Boolean>()
        fast += ClickGuard.isFastClick(a)
        fast += ClickGuard.isFastClick(a)
        after(300); fast += ClickGuard.isFastClick(b)
        after(199); fast += ClickGuard.isFastClick(a)
        after(1); fast += ClickGuard.isFastClick(a)
        after(600); fast += ClickGuard.checkClick(1000L, b)
        after(400); fast += ClickGuard.checkClick(1000L, b)
        assertEquals(listOf(false, true, true, true, false, true, false), fast)
    }
}

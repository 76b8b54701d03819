package click

import android.os.SystemClock

/**
 * Drops repeated clicks: each check returns true when the previous accepted click came less than
 * the interval ago (the caller then ignores the click), and false after recording the click.
 */
object ClickGuard {
  private const val INTERVAL = 500L
  private var lastClick = 0L

  @JvmStatic fun isFastClick(v: Any?): Boolean = checkClick(INTERVAL, v)
  @JvmStatic fun isFastDoubleClick(v: Any?): Boolean = checkClick(INTERVAL, v)
  @JvmStatic fun isRapidClick(v: Any?): Boolean = checkClick(INTERVAL, v)
  @JvmStatic fun isRepeatedClick(v: Any?): Boolean = checkClick(INTERVAL, v)
  @JvmStatic fun isDebounced(v: Any?): Boolean = checkClick(INTERVAL, v)
  @JvmStatic fun clickEnable(v: Any?): Boolean = checkClick(INTERVAL, v)
  @JvmStatic fun check(v: Any?): Boolean = checkClick(INTERVAL, v)
  @JvmStatic fun checkClick(v: Any?): Boolean = checkClick(INTERVAL, v)

  @JvmStatic fun checkClick(interval: Long, v: Any?): Boolean {
    val now = SystemClock.elapsedRealtime()
    if (lastClick != 0L && now - lastClick < interval) return true
    lastClick = now
    return false
  }
}

fun isFastClick(v: Any?): Boolean = ClickGuard.isFastClick(v)

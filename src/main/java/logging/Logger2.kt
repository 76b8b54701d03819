/*
 * Every level method feeds into write. write splits its arguments into a tag, a message and a
 * throwable. INFO goes to the installed implementation; every other level, and INFO before setup,
 * goes straight to logcat through Log.println. The aliases differ only in the priority they pass.
 */
package logging

import android.content.Context
import android.util.Log
import app.log.AndroidLogger
import logconfig.XlogConfig

/**
 * The app's static log facade. With two or more arguments the first is the tag and the rest make
 * the message; a Throwable among them is logged with its stack trace. Until setup installs an
 * implementation, getImpl() is null and messages still go to logcat.
 */
object Logger2 {
  private const val TAG = "Logger2"
  private var impl: app.log.Logger2? = null
  private var config: XlogConfig? = null

  @JvmStatic fun setup(context: Context, config: XlogConfig, impl: app.log.Logger2?) {
    this.config = config
    // A null impl falls back to AndroidLogger, so after any setup getImpl is non-null and INFO
    // leaves logcat's direct path.
    this.impl = impl ?: AndroidLogger()
  }
  @JvmStatic fun getImpl(): app.log.Logger2? = impl
  @JvmStatic fun getConfig(): XlogConfig? = config
  @JvmStatic fun flush() {}

  @JvmStatic fun v(vararg args: Any?) = write(Log.VERBOSE, args)
  @JvmStatic fun verbose(vararg args: Any?) = write(Log.VERBOSE, args)
  @JvmStatic fun trace(vararg args: Any?) = write(Log.VERBOSE, args)
  @JvmStatic fun d(vararg args: Any?) = write(Log.DEBUG, args)
  @JvmStatic fun debug(vararg args: Any?) = write(Log.DEBUG, args)
  @JvmStatic fun logd(vararg args: Any?) = write(Log.DEBUG, args)
  @JvmStatic fun logD(vararg args: Any?) = write(Log.DEBUG, args)
  @JvmStatic fun network(vararg args: Any?) = write(Log.DEBUG, args)
  @JvmStatic fun i(vararg args: Any?) = write(Log.INFO, args)
  @JvmStatic fun info(vararg args: Any?) = write(Log.INFO, args)
  @JvmStatic fun log(vararg args: Any?) = write(Log.INFO, args)
  @JvmStatic fun logi(vararg args: Any?) = write(Log.INFO, args)
  @JvmStatic fun logInfo(vararg args: Any?) = write(Log.INFO, args)
  @JvmStatic fun logr(vararg args: Any?) = write(Log.INFO, args)
  @JvmStatic fun logWithTag(vararg args: Any?) = write(Log.INFO, args)
  @JvmStatic fun logTag(vararg args: Any?) = write(Log.INFO, args)
  @JvmStatic fun logTagged(vararg args: Any?) = write(Log.INFO, args)
  @JvmStatic fun notice(vararg args: Any?) = write(Log.INFO, args)
  @JvmStatic fun print(vararg args: Any?) = write(Log.INFO, args)
  @JvmStatic fun c(vararg args: Any?) = write(Log.INFO, args)
  @JvmStatic fun k(vararg args: Any?) = write(Log.INFO, args)
  @JvmStatic fun w(vararg args: Any?) = write(Log.WARN, args)
  @JvmStatic fun warn(vararg args: Any?) = write(Log.WARN, args)
  @JvmStatic fun warning(vararg args: Any?) = write(Log.WARN, args)
  @JvmStatic fun e(vararg args: Any?) = write(Log.ERROR, args)
  @JvmStatic fun error(vararg args: Any?) = write(Log.ERROR, args)
  @JvmStatic fun loge(vararg args: Any?) = write(Log.ERROR, args)
  @JvmStatic fun logError(vararg args: Any?) = write(Log.ERROR, args)
  @JvmStatic fun logThrowable(vararg args: Any?) = write(Log.ERROR, args)
  /**
   * f logs at ERROR, while fatal below logs at ASSERT.
   */
  @JvmStatic fun f(vararg args: Any?) = write(Log.ERROR, args)
  @JvmStatic fun fatal(vararg args: Any?) = write(Log.ASSERT, args)
  /**
   * The formatted text always goes under the default tag: format("%d items", 3) logs "3 items"
   * tagged Logger2. String.format runs before write, so a pattern that does not fit its arguments
   * throws here instead of logging.
   */
  @JvmStatic fun format(format: String, vararg args: Any?) = write(Log.INFO, arrayOf(TAG, String.format(format, *args)))
  @JvmStatic fun logFormat(format: String, vararg args: Any?) = write(Log.INFO, arrayOf(TAG, String.format(format, *args)))

  private fun write(priority: Int, args: Array<out Any?>) {
    // Only the last Throwable is kept for the stack trace, but every Throwable is removed from the
    // text parts.
    val error = args.lastOrNull { it is Throwable } as Throwable?
    val parts = args.filter { it !is Throwable }
    // The first part becomes the tag only when more parts follow. ("Net", "code", 5) gives tag
    // "Net" and message "code 5", while ("hello") gives tag Logger2 and message "hello". A null
    // part prints as "null".
    val tag = if (parts.size > 1) parts[0].toString() else TAG
    var msg = (if (parts.size > 1) parts.drop(1) else parts).joinToString(" ")
    // The stack trace follows the message after a newline, so both land in one entry.
    if (error != null) msg += "\n" + Log.getStackTraceString(error)
    val out = impl
    if (out != null && priority == Log.INFO) out.info(tag, msg) else Log.println(priority, tag, msg)
  }
}

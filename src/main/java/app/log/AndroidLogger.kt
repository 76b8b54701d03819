/*
 * Implements Logger2 by forwarding each info message to Android's Log.i.
 */
package app.log

import android.util.Log

class AndroidLogger : Logger2 {
  override fun info(tag: String, msg: String) {
    Log.i(tag, msg)
  }
}

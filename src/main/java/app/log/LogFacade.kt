/*
 * Passes messages to LoggerHolder's delegate only while logging is enabled.
 */
package app.log

object LogFacade {
  fun log(tag:String, msg:String) {
    if (!LoggerHolder.enabled) return
    // A null delegate drops the message without error.
    LoggerHolder.delegate?.info(tag, msg)
  }
}

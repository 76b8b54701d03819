/*
 * Shared mutable logging state: delegate defaults to AndroidLogger, and logging starts disabled.
 */
package app.log

object LoggerHolder {
  var delegate: Logger2? = AndroidLogger()
  var enabled = false
}

/*
 * Defines the single info-level logging call that LoggerHolder's delegate implements.
 */
package app.log

interface Logger2 {
  fun info(tag: String, msg: String)
}

/*
 * Callback pair for engine setup outcome, each receiving the same second, type and startTime
 * arguments.
 */
package app.beauty

interface BeautyInitListener {
    fun onBeautyInitSuccess(second: Int, type: String, startTime: String)

    fun onBeautyInitFail(second: Int, type: String, startTime: String)
}

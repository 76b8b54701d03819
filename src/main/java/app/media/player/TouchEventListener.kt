/*
 * Declares a callback that receives a touch action code with integer x and y coordinates.
 */
package app.media.player

interface TouchEventListener {

    fun onTouchEvent(
        action: Int,
        x: Int,
        y: Int
    )
}

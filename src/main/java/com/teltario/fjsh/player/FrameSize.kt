/*
 * Holds a width and a height as two immutable integers.
 */
package com.teltario.fjsh.player

class FrameSize (val width: Int, val height: Int)

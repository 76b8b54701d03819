/*
 * Describes an image by local URL, width, height and a remote URL, which is the only property that
 * can change after construction.
 */
package com.teltario.fjsh.bean

import com.quavatro.ingkee.base.utils.ProguardKeep

data class IMImageContent(val localUrl: String = "",
                          val width: Int = 0,
                          val height: Int = 0,
                          var url: String = ""
) : ProguardKeep {
}

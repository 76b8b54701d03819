/*
 * Wraps one IMImageContent as an IMMessageContent subtype, defaulting to an empty image.
 */
package com.teltario.fjsh.bean

data class IMImageContentNew(
    var image_content: IMImageContent = IMImageContent()
) : IMMessageContent() {
}

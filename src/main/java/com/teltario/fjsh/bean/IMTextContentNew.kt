/*
 * Wraps an IMTextContent as an IMMessageContent, read from the field name text_content.
 */
package com.teltario.fjsh.bean

data class IMTextContentNew(
    val text_content: IMTextContent = IMTextContent()
) : IMMessageContent()

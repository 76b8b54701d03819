/*
 * Immutable record of one item's id, name, image, texts, jump link and style code.
 */
package com.teltario.fjsh.http

import com.quavatro.ingkee.base.utils.ProguardKeep

public data class DescDetail(val id: Int, val img: String, val jmp_text: String, val jmp_url: String, val name: String, val show_style: Int, val text: String) : ProguardKeep

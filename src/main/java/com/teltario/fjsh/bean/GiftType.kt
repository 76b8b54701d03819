/*
 * Maps gift type names to integer codes, with COMBO set to 1.
 */
package com.teltario.fjsh.bean

enum class GiftType(val value: Int) {
    COMBO(1),
}

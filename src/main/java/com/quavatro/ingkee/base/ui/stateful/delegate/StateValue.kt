package com.quavatro.ingkee.base.ui.stateful.delegate

/** One setting with a normal value and optional pressed and selected values (pressed wins). */
class StateValue<T>(var normal: T) {
    var pressed: T? = null
    var selected: T? = null

    fun pick(isPressed: Boolean, isSelected: Boolean): T =
        (if (isPressed) pressed else null) ?: (if (isSelected) selected else null) ?: normal
}

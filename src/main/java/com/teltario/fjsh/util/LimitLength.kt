package com.teltario.fjsh.util

/**
 * The text cut to at most max characters, with "…" in place of the cut part (names and comment
 * previews in the timeline).
 */
fun limitLength(text: String, max: Int): String =
    if (text.length <= max) text else text.substring(0, max) + "…"

/*
 * Turns content into styled text by marking each highlight phrase, searched in list order, with a
 * colour span or a clickable LinkSpan when a matching non-blank link exists. Each search starts
 * just after the previous match's start, so repeated phrases hit successive occurrences.
 */
package com.teltario.fjsh

import android.app.Activity
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.quavatro.ingkee.base.utils.ProguardKeep

data class HighlightText(
    val content: String?,
    val highlight: List<String>?,
    val links: List<String>?,
) : ProguardKeep {
    fun format(act: Activity, textColor: Int): CharSequence {
        // Null content yields an empty builder.
        val ssb = SpannableStringBuilder(content ?: "")

        if (highlight == null || highlight.isEmpty()) {
            return ssb
        }

        // links are only used when there is exactly one per highlight
        val isLinkValid: Boolean = highlight.size == (links?.size ?: 0)

        var start = 0

        highlight.forEachIndexed { idx, hl ->
            if (hl.isNotBlank()) {
                // The search is case-sensitive and returns -1 when the phrase is missing.
                val hlStart = ssb.indexOf(hl, start, false)

                if (hlStart >= 0 && hlStart < ssb.length) {
                    val hlEnd = hlStart + hl.length
                    val linkUrl: String? = if (isLinkValid) {
                        links?.get(idx)
                    } else {
                        null
                    }

                    // A null or blank link at this index falls back to a plain colour span.
                    if (linkUrl == null || linkUrl.isBlank()) {
                        ssb.setSpan(
                            ForegroundColorSpan(textColor),
                            hlStart,
                            hlEnd,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    } else {
                        ssb.setSpan(
                            LinkSpan(linkUrl, act, textColor),
                            hlStart,
                            hlEnd,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                        )
                    }
                }

                // For "a b a" with highlights ["a", "a"], the matches are at 0 and then 4. When a
                // phrase is missing, hlStart is -1, so the next search restarts at 0.
                start = hlStart + 1
            }
        }

        return ssb
    }

    override fun toString(): String ="HLT($content,$highlight,$links)"
}

/*
 * Colors text ranges with the parsed textColor of a DefaultColorActionBean.
 */
package com.teltario.fjsh.util

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan

class ColorHighlightAction : HighlightAction<DefaultColorActionBean>(DefaultColorActionBean::class.java, 0) {
    override suspend fun executeAction(
        builder: SpannableStringBuilder,
        actionBean: DefaultColorActionBean,
        ranges: List<Pair<Int, Int>>,
    ) {


        ranges.forEach {
            // Each range gets its own span with exclusive ends, so text inserted at either edge
            // stays uncolored.
            builder.setSpan(ForegroundColorSpan(Color.parseColor(actionBean.textColor)), it.first, it.second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    override fun isValid(param: DefaultColorActionBean): Boolean {
        var color =0
        try {
            color = Color.parseColor(param.textColor)
        }catch (e: IllegalArgumentException) {
        }
       // An unparseable color leaves color at 0, giving false; a color that parses to 0 is also
       // rejected.
       return color !=0
    }


}

/*
 * Replaces matched ranges with fixed text, holding all edits until the last expected call. isValid
 * records one ReplaceData per inherited range and counts it in expectedCount. executeAction counts
 * calls in appliedCount, and when the two counts match, applyReplacements rewrites the builder.
 */
package com.teltario.fjsh.util

import android.text.SpannableStringBuilder

class ReplaceHighlightAction : HighlightAction<DefaultReplaceActionBean>(DefaultReplaceActionBean::class.java, 2) {
    var expectedCount = 0
    var appliedCount = 0
    private val replacements = mutableListOf<ReplaceData>()


    override fun isValid(param: DefaultReplaceActionBean): Boolean {
        val text = param.text
        if (text != null) {
            collectReplacements(text)
            expectedCount++
            return true
        }

        return false
    }


    override suspend fun executeAction(
        builder: SpannableStringBuilder,
        actionBean: DefaultReplaceActionBean,
        ranges: List<Pair<Int, Int>>,
    ) {
        appliedCount++
        if (expectedCount == appliedCount) {

            applyReplacements(builder)
        }
    }

    fun collectReplacements(text: String) {
        ranges?.forEach {
            replacements.add(ReplaceData(it.first, it.second, text))
        }
    }

    fun applyReplacements(builder: SpannableStringBuilder) {

        //先与顺序相反的顺序进行排序，方便从后往前替换
        replacements.sortedWith(kotlin.Comparator { o1, o2 -> compareValues(o2.start, o1.start) }).forEach {
            builder.replace(it.start, it.end, it.text)
        }
    }

    data class ReplaceData(var start: Int, var end: Int, val text: String)
}

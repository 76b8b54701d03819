/*
 * Applies highlight actions to a string and returns the styled result. For each HighlightBean, its
 * inclusive index pairs become end-exclusive pairs. Its named actions are then built through a
 * name-to-action lookup, given their param and ranges, and parsed, with baseActions tried if that
 * fails. The groups that succeed are sorted by their highest priority, lowest first, and run one
 * after another on a single shared SpannableStringBuilder. A TimeoutException stops the run and
 * returns whatever was built so far.
 */
package com.teltario.fjsh.util

import android.text.SpannableStringBuilder
import java.util.concurrent.TimeoutException

private suspend fun List<List<HighlightAction<*>>>.suspendForBlock(
    block: suspend (HighlightAction<*>) -> Unit
) {
    for (actionList in this) {
        for (action in actionList) {
            block(action)
        }
    }
}

/**
 * Each inclusive [start, end] pair becomes start to end+1, so [2, 5] becomes 2 to 6; pairs with
 * fewer than two items, or with start after end, are dropped.
 */
private fun toRangePairs(ranges: List<List<Int>>): List<Pair<Int, Int>> {
    return ranges.map { r ->
        if (r.size > 1 && r.isOrderedRange()) {
            r[0] to (r[1] + 1)
        } else {
            -1 to -1
        }
    }.filter { it.first != -1 && it.second != -1 }
}

/**
 * 对[HighlightBean]中字符串内容进行处理
 * [content] 需要高亮处理的原字符串
 * [highlightData] 高亮属性的json串的java类
 */
suspend fun highlightAnalysis(
    content: String,
    highlightData: List<HighlightBean>,
    actionBuilder: ((name: String) -> HighlightAction<*>?)? = null
): CharSequence {
    val spannableBuilder = SpannableStringBuilder(content)
    try {
        val newActionBuilder = actionBuilder ?: defaultActionBuilder
        val highlightActionsList = mutableListOf<List<HighlightAction<*>>>()
        highlightData.forEach {
            val ranges = toRangePairs(it.ranges)
            val actions = buildActions(it.actions, newActionBuilder, ranges)
            // Any failure in the primary actions (a forbidden mix, an unknown name or a parse
            // error) switches the whole bean to baseActions; if those fail too, the bean adds
            // nothing.
            val highlightActions = if (actions.first) {
                actions
            } else {
                buildActions(it.baseActions.orEmpty(), newActionBuilder, ranges)
            }.takeIf { action -> action.first }
                ?.second
            if (highlightActions != null) {
                highlightActionsList += highlightActions
            }
        }
        if (highlightActionsList.isEmpty()) {
            return spannableBuilder
        }
        highlightActionsList.sortedWith { o1, o2 ->
            val pro1 = o1.maxByOrNull { it.priority }?.priority ?: -1
            val pro2 = o2.maxByOrNull { it.priority }?.priority ?: -1
            compareValues(pro1, pro2)
        }.suspendForBlock {
            it.execute(spannableBuilder)
        }
    } catch (e: TimeoutException) {
        // on timeout, return what has been built so far
    }
    return spannableBuilder
}

private fun buildActions(
    actions: List<ActionBean>,
    actionBuilder: (name: String) -> HighlightAction<*>?,
    ranges: List<Pair<Int, Int>>
): Pair<Boolean, List<HighlightAction<*>>> {
    if (!actions.isActionListValid()) {
        return false to emptyList()
    }
    val highlightActionList = mutableListOf<HighlightAction<*>>()
    actions.forEach {
        // One unknown name rejects the entire list, not just that action.
        val highlightAction = actionBuilder(it.name) ?: return false to emptyList()
        highlightAction.paramJson = it.param
        highlightAction.ranges = ranges
        highlightActionList += highlightAction
    }
    highlightActionList.forEach {
        if (!it.parseParam()) {
            return false to emptyList()
        }
    }
    return true to highlightActionList
}

fun SpannableStringBuilder.isRangeWithin(range: Pair<Int, Int>): Boolean {
    return if (range.second < range.first) {
        false
    } else {
        // Both ends may equal length, which allows an empty range at the very end of the text.
        range.first <= length && range.second <= length && range.first >= 0 && length >= 0
    }
}

private fun List<Int>.isOrderedRange(): Boolean = (get(0) <= get(1))

private fun List<ActionBean>.isActionListValid(): Boolean {
    val actionsName = map { it.name }
    return when {
        // An img action cannot share a list with color, replace or router actions.
        actionsName.contains("img") &&
                (actionsName.contains("color")
                        || actionsName.contains("replace")
                        || actionsName.contains("router")) -> false

        else -> true
    }
}

/**
 * Names not listed here map to null, which makes buildActions reject the list.
 */
private val defaultActionBuilder: (name: String) -> HighlightAction<*>? = { name ->
    when (name) {
        "color" -> ColorHighlightAction()
        "router" -> LinkHighlightAction()
        "replace" -> ReplaceHighlightAction()
        "img" -> DefaultImageAction()
        else -> null
    }
}

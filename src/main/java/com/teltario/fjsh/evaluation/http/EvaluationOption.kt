/*
 * Models evaluation options as good and bad item lists, each list empty when absent.
 */
package com.teltario.fjsh.evaluation.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class EvaluationOption(val good: List<Item> = emptyList(),
                            val bad: List<Item> = emptyList()): ProguardKeep
{
    // The text field is read from the serialized key "name"; selected is mutable and starts false.
    data class Item(val id: Int, @SerializedName("name") val text: String = "",
                    val level: Int, var selected: Boolean = false): ProguardKeep
}

/*
 * Parses a drama script through Gson key mappings and hands out its backgrounds at a mutable,
 * wrapping index.
 */
package com.teltario.fjsh.voice.http

import com.teltario.fjsh.voice.model.Background
import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class Script(
    val id: Int,
    @SerializedName("caption_text")
    val scenario: String,
    @SerializedName("accompany_url")
    val accompany: String,
    val backgrounds: MutableList<Background>?,
    var index: Int = 0,
    @SerializedName("examples")
    var examples: MutableList<String> = mutableListOf(),
    @SerializedName("failed_example")
    var failedExamples: MutableList<String> = mutableListOf(),
) : ProguardKeep {
    var local:String? =null

    private fun changeIndexOfBackground() {
      // Only reached with a non-empty list, so the divisor is never zero; with size 3, index 2
      // wraps to 0.
      backgrounds?.let { index = (index + 1) % it.size }
    }

    /**
     * @param change   是否改变下标
     */
    fun getBackground(change: Boolean = false): Background? {
        // Missing or out-of-range data gives null; with change, the index advances first, so the
        // following background is returned.
        return if (backgrounds.isNullOrEmpty() || index <0 || index>= backgrounds.size) null else {
            if(change) {
                changeIndexOfBackground()
            }
            backgrounds[index]
        }
    }
}

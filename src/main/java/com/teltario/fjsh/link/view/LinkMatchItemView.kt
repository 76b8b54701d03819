/*
 * Shows a matched pair as two images and two text lines, with the male user first and the female
 * user second. Each line starts with the nickname, shortened by ellipsizeNick and coloured cyan
 * through a clickable span. The first line then gets " 和" and the second gets the desc passed to
 * bind. LinkMovementMethod is set so the span is handled as a link, although its onClick does
 * nothing.
 */
package com.teltario.fjsh.link.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding.ItemPhotoPairBinding
import com.teltario.fjsh.MatchItemBean
import com.teltario.fjsh.MatchUserBean
import com.teltario.fjsh.util.setImageUrl

class LinkMatchItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding: ItemPhotoPairBinding =
        ItemPhotoPairBinding.inflate(LayoutInflater.from(context), this)

    @SuppressLint("SetTextI18n")
    fun bind(bean: MatchItemBean, desc: String) {
        setUserText(binding.textFirst, bean.male, 0, desc)
        setUserText(binding.textSecond, bean.female, 1, desc)

        binding.imageFirst.setImageUrl(bean.male.portrait)
        binding.imageSecond.setImageUrl(bean.female.portrait)
    }

    /**
     * Characters below code 256 count as narrow, and every other character counts as wide.
     */
    private fun Char.isLatin1() = code < 256

    private fun SpannableStringBuilder.applyColorSpan(length: Int, color: Int) {
        // The span covers only the nickname, from 0 to its length. SPAN_EXCLUSIVE_EXCLUSIVE keeps
        // text appended later from taking the colour.
        setSpan(colorClickableSpan(color), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    @SuppressLint("SetTextI18n")
    private fun setUserText(textView: TextView, bean: MatchUserBean, index: Int, desc: String) {
        // 在TextView上设置自定义的SpannableString
        val spanText = SpannableStringBuilder()
        val nick = bean.nick.ellipsizeNick()
        spanText.append(nick)
        spanText.applyColorSpan(nick.length, Color.CYAN)
        // Index 0 is the first line of the pair, and any other index gets desc.
        if (index == 0) {
            spanText.append(" 和")
        } else {
            spanText.append(desc)
        }
        textView.text = spanText

        // 设置TextView接收点击事件
        textView.movementMethod = LinkMovementMethod()
    }

    // 宽字符按 2 计数，超过 5 个宽字符时截断为前 5 个字符
    private fun String.ellipsizeNick(): String {
        var count = 0
        val subStringIndex = 5
        val customString = "..."
        // Narrow characters add 1 and wide ones add 2. The name is cut once count / 2 exceeds 5,
        // which means a count of 12 or more. Six wide characters give 12 / 2 = 6 and become the
        // first five plus "...". Eleven Latin letters give 11 / 2 = 5 and stay whole. A count of
        // 12 needs at least six characters, so substring(0, 5) is always in range.
        for (c in this.toCharArray()) {
            if (c.isLatin1()) {
                count++
            } else {
                count += 2
            }
        }
        if (count / 2 > subStringIndex) {
            return this.substring(0, subStringIndex) + customString
        }
        return this
    }

    /**
     * 自定义类继承自 ClickableSpan，并重写 onClick() 方法，即可实现点击监听
     */
    private class colorClickableSpan(private val color: Int) : ClickableSpan() {
        /**
         * Empty on purpose: the span exists to colour the text and drop its underline, not to
         * react to taps.
         */
        override fun onClick(widget: View) {}

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Set after super so this colour replaces the link colour the base class applies.
            ds.color = color
            //不显示下划线
            ds.isUnderlineText = false
        }
    }
}

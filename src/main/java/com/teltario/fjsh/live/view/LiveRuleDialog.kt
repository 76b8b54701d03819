/*
 * A dialog that lists ranking rules in two columns, with the rule set chosen by rankType. rankType
 * must be assigned before inflateContent runs, because bindRuleContent reads it only once, right
 * after the binding is created. Each rule becomes a bullet-and-text row that addRuleItem builds in
 * code and appends to the left or right column. The close image dismisses the dialog, and an extra
 * text view is shown only for two of the rank names.
 */
package com.teltario.fjsh.live.view

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.teltario.fjsh.R
import com.teltario.fjsh.util.dpToPxInt
import com.teltario.fjsh.view.BottomBaseDialog
import app.ui.binding.CardItemBinding

class LiveRuleDialog : BottomBaseDialog() {


    private lateinit var binding: CardItemBinding
    /**
     * The default empty string falls into the else branch, so it shows the popularity and hourly
     * rules.
     */
    var rankType = ""
    private fun bindRuleContent() {
        // Only these two exact names select the contribution and online-audience rules; any other
        // value selects the other set.
        if (rankType == "贡献榜" || rankType == "在线观众") {
            binding.titleText.text = "贡献榜规则"
            binding.subtitleText.text = "在线用户规则"
            addRuleItem(binding.leftLayout, "按当前直播间场次贡献值从高到低排名，是观众送礼等互动行为共同影响的综合榜单")
            addRuleItem(binding.leftLayout, "观众每送出1金币礼物，可增加0.5点榜单值")
            addRuleItem(binding.leftLayout, "仅展示贡献值最高的前50名用户")
            addRuleItem(binding.rightLayout, "按照用户当前直播间场次进房先后排序，进房越晚排名越靠前，若中途退出重进，则会以最新一次进房时间参与排序，列表最多展示50人")
        } else {
            binding.titleText.text = "人气榜规则"
            binding.subtitleText.text = "小时榜规则"
            addRuleItem(
                binding.leftLayout,
                "按当前天的直播间人气值从高到低排名，是观众送礼等互动行为共同影响的综合榜单；每日零点榜单结榜并进入下-天重新统计"
            )
            addRuleItem(binding.leftLayout, "观众每送出1金币礼物，可贡献10点榜单值")
            addRuleItem(binding.leftLayout, "仅展示人气值最高的前50个直播间")
            addRuleItem(
                binding.rightLayout,
                "按当前小时的直播间人气值从高到低排名，是观众送礼等互动行为共同影响的综合榜单；每逢整点榜单结榜并进入下一小时重新统计"
            )
            addRuleItem(binding.rightLayout, "观众每送出1金币礼物，可贡献10点榜单值")
            addRuleItem(binding.rightLayout, "仅展示人气值最高的前20个直播间")
        }
        binding.imageView.setOnClickListener { this.dismiss() }
        // This check uses different names from the branch above. For example, "在线观众" and "" both
        // hide the text, and only "小时榜" or "人气榜" show it.
        binding.privacyDescText.visibility =
            if (rankType == "小时榜" || rankType == "人气榜") View.VISIBLE else View.GONE
    }

    /**
     * Builds one horizontal row, indented 9dp at the start, that holds a 5dp bullet image followed
     * by gray 14sp text.
     */
    private fun addRuleItem(linearLayout: LinearLayout, str: String) {
        val linearLayout2 = LinearLayout(context)
        linearLayout2.setPadding(dpToPxInt(9), 0, 0, 0)
        linearLayout2.orientation = LinearLayout.HORIZONTAL
        val imageView = ImageView(context)
        imageView.setImageResource(R.drawable.icon_bullet)
        val textView = TextView(context)
        textView.text = str
        // Passing a null theme resolves the color without any theme attributes.
        textView.setTextColor(
            textView.context.resources.getColor(
                R.color.color_9B9B9B,
                null
            )
        )
        textView.textSize = 14f
        linearLayout2.addView(imageView, dpToPxInt(5), dpToPxInt(5))
        linearLayout2.addView(textView)
        linearLayout.addView(linearLayout2)
        // The layout params exist only after addView, so they are changed afterwards.
        val layoutParams = linearLayout2.layoutParams as LinearLayout.LayoutParams
        // The row fills the column's width, and there is a 6dp gap above each row.
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
        layoutParams.topMargin = dpToPxInt(6)
        linearLayout2.layoutParams = layoutParams
        val layoutParams2 = imageView.layoutParams as LinearLayout.LayoutParams
        // Moves the bullet 9dp down from the top of its row.
        layoutParams2.topMargin = dpToPxInt(9)
        imageView.layoutParams = layoutParams2
        val layoutParams3 = textView.layoutParams as LinearLayout.LayoutParams
        // Puts a 9dp gap between the bullet and the text.
        layoutParams3.marginStart = dpToPxInt(9)
        textView.layoutParams = layoutParams3
    }

    override fun inflateContent(act: FragmentActivity, parent: FrameLayout) {
        val binding2 = CardItemBinding.inflate(LayoutInflater.from(context), parent, true)
        binding = binding2
        // The binding has to be assigned before this call, because bindRuleContent reads the
        // lateinit binding.
        bindRuleContent()
    }
}

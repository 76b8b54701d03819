/*
 * A bottom-navigation style tab built on ConstraintLayout, with an icon, a label, an avatar photo
 * and a round unread badge from RoundTipItemBinding. The icon, label and icon margin come from XML
 * attributes when the view is built. After that, callers switch between icon mode and photo mode
 * with setTabStatus, mark the tab selected with setCheck, and update the badge with
 * setUnreadCount.
 */
package com.teltario.fjsh.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.ui.binding.RoundTipItemBinding
import com.teltario.fjsh.R
import com.teltario.fjsh.util.dpToPx
import com.teltario.fjsh.util.dpToPxInt

class HomeTabView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with this view as parent, so the layout's views become children of the tab itself.
     */
    private val binding = RoundTipItemBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Lazy because resources are read on the first badge update rather than during construction.
     */
    private val dp16 by lazy {
        resources.getDimensionPixelOffset(R.dimen.dp16)
    }
    private val dp7 by lazy {
        resources.getDimensionPixelOffset(R.dimen.dp7)
    }

    /**
     * Only setTabStatus writes this, and it keeps the last value passed even when that value
     * changes no views.
     */
    var status = 0
        private set

    init {
        context.obtainStyledAttributes(attrs, R.styleable.HomeTabView).run {
            // The indices are positions in R.styleable.HomeTabView, so reordering the declared
            // attributes changes which value each read returns; a missing icon resolves to 0 and a
            // missing margin to 6dp.
            val text = getString(1)
            val iconRes = getResourceId(0, 0)
            val iconTopMargin =
                getDimensionPixelSize(2, 6.dpToPxInt())
            // Safe to recycle here because every value has already been copied into locals.
            recycle()

            binding.ivDefault.apply {
                setImageResource(iconRes)
                (layoutParams as ConstraintLayout.LayoutParams).topMargin = iconTopMargin
            }
            binding.tvTip.text = text ?: ""
        }


    }

    fun setTabStatus(status: Int) {
        this.status = status
        // Invisible rather than gone keeps the hidden view's space, so the tab does not change
        // size between modes. Values other than 0 and 1 are stored but leave the views as they
        // are.
        when (status) {
            0 -> {
                binding.sdvPhoto.isInvisible = true
                binding.ivDefault.isVisible = true
                binding.tvTip.isVisible = true
            }

            1 -> {
                binding.sdvPhoto.isVisible = true
                binding.ivDefault.isInvisible = true
                binding.tvTip.isInvisible = true
            }
        }

    }

    fun setCheck(isCheck: Boolean) {
        val setSelect = if (isCheck) {
            binding.tvTip.setTextColor(ContextCompat.getColor(context, R.color.color_ffc70b))
            true
        } else {
            binding.tvTip.setTextColor(ContextCompat.getColor(context, R.color.color_3c4d5c))
            false
        }
        // Selection on a ViewGroup is passed on to its children, so selector drawables in the icon
        // and badge can follow it.
        this.isSelected = setSelect

    }

    fun setAvatar(url: String) {

        binding.sdvPhoto.setImageURI(url)
    }

    /**
     * 格式化未读消息数
     * @param unreadCount 未读消息数
     * @return 格式化后的未读消息数字符串
     */
    private fun formatCount(unreadCount: Int): String {
        // For example, 150 becomes "99+" and 99 stays "99".
        return if (unreadCount > 99) {
            "99+"
        } else {
            unreadCount.toString()
        }
    }

    /**
     * 隐藏未读数量提示
     */
    private fun hideUnreadCount() {
        setUnreadCount(-1)
    }

    /**
     * 设置未读数量提示
     * @param count 未读数量，如果为-1则不显示
     */
    fun setUnreadCount(count: Int) {
        // A negative count hides the badge and 0 shows a 7dp empty dot. A positive count shows a
        // 16dp-high, content-wide pill with 5dp side padding and a border stroke of 1.5.
        if (count < 0) {
            binding.roundTip.isGone = true
        } else {
            binding.roundTip.run {
                isVisible = true
                // Inside this block, text and strokeWidth resolve to the badge view and height and
                // width to its layout params. Reassigning the params at the end makes the view lay
                // out again.
                layoutParams.apply {
                    if (count > 0) {
                        text = formatCount(count)
                        height = dp16
                        width = ViewGroup.LayoutParams.WRAP_CONTENT
                        strokeWidth = dpToPx(1.5f)
                        5.dpToPxInt().let { horizontalPadding ->
                            binding.roundTip.setPadding(
                                horizontalPadding, 0, horizontalPadding, 0
                            )
                        }
                    } else {
                        text = ""
                        height = dp7
                        width = dp7
                        strokeWidth = 0f
                        binding.roundTip.setPadding(0, 0, 0, 0)
                    }
                    binding.roundTip.layoutParams = this
                }
            }
        }
    }

    companion object
}

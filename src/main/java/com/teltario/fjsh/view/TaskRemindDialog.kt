/*
 * Shows a centered task reminder card built from a TaskItem: icon, title, button text, and a
 * description whose tail from the last '获' is tinted pink red. show stores the item, then
 * inflateContent binds the layout and calls bindData, which fills the views through buildDescSpan.
 * Showing the dialog sends a TaskRemindShow event. A tap on flContent routes to the item's link,
 * sends TaskRemindClick and closes the dialog.
 */
package com.teltario.fjsh.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.teltario.fjsh.R
import com.teltario.fjsh.RouterComponent
import com.teltario.fjsh.http.TaskItem
import com.teltario.fjsh.track.TaskRemindClick
import com.teltario.fjsh.track.TaskRemindShow
import com.quavatro.ingkee.mechanism.track.Trackers
import androidx.core.content.ContextCompat as ActivityStarter
import app.ui.binding.AvatarCardBinding

class TaskRemindDialog : BottomBaseDialog() {

    /**
     * Assigned by show after super.show. While it is null, bindData binds nothing, no show event
     * is sent and a content tap only dismisses.
     */
    private var taskItem: TaskItem? = null

    override fun getGravity(): Int =
        Gravity.CENTER

    override fun getShowAnimation(): Animation =
        AnimationUtils.loadAnimation(context, R.anim.no_anim)

    override fun getHideAnimation(): Animation =
        AnimationUtils.loadAnimation(context, R.anim.no_anim)

    override fun isOutsideTouchEnabled(): Boolean =
        false

    override fun isLightStatusBar(): Boolean =
        true

    /**
     * 显示页面
     */
    fun show(act: FragmentActivity, taskItem: TaskItem) {
        super.show(act)
        this.taskItem = taskItem
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // The show event is sent only if taskItem is already set when this overload runs.
        taskItem?.let {
            Trackers.sendTrackData(TaskRemindShow(it.id))
        }
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)
        when (v.id) {
            R.id.flContent -> {
                hostActivity()?.let { activity ->
                    taskItem?.let { item ->
                        item.router?.let {
                            // Both the route and the click event need a host activity, an item and
                            // a non-null router. Without all three, the tap only dismisses.
                            RouterComponent.routeByLink(activity, it)

                            Trackers.sendTrackData(TaskRemindClick(item.id))
                        }
                    }
                }

                // Runs on every content tap, whether or not routing happened.
                dismiss()
            }

            R.id.ivIcon -> {
                dismiss()
            }
        }
    }

    private var _binding: AvatarCardBinding? = null

    override fun inflateContent(act: FragmentActivity, parent: FrameLayout) {
        // Inflated straight into parent. Taps on ivIcon and flContent both reach onViewClick.
        _binding = AvatarCardBinding.inflate(LayoutInflater.from(act), parent, true)
        _binding?.ivIcon?.setOnClickListener(this)
        _binding?.flContent?.setOnClickListener(this)
        // bindData reads taskItem only once, here, so the item must already be set when the
        // content inflates.
        bindData()
    }

    /**
     * 构建 desc，从最后一个“获”字起高亮
     */
    private fun buildDescSpan(context: Context, desc: String?): Spannable? {
        // A null or empty desc returns null, which leaves tvTitleSub empty.
        val spannableString = desc.takeIf { !it.isNullOrEmpty() }?.let { desc ->
            SpannableStringBuilder(desc).also { spannableStringBuilder ->
                desc.indexOfLast { it == '获' }.takeIf {
                    // This check drops both -1 (no '获' found) and index 0. For a desc of length 8
                    // whose last '获' is at index 5, indices 5 to 7 are tinted. If '获' is only the
                    // first character, nothing is tinted.
                    it > 0
                }?.let {
                    // INCLUSIVE_EXCLUSIVE means text inserted at the span's start is tinted, while
                    // text inserted at its end is not.
                    spannableStringBuilder.setSpan(
                        ForegroundColorSpan(ActivityStarter.getColor(context, R.color.pink_red)),
                        it,
                        desc.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
        return spannableString
    }

    /**
     * 页面 binding 绑定数据
     */
    private fun bindData() {
        taskItem?.let { item ->
            _binding?.apply {
                // icon
                sdvImage.setImageURI(item.url)

                // title
                tvLabel.text = item.title

                // desc
                val context = tvTitleSub.context
                tvTitleSub.text = buildDescSpan(context, item.desc)

                // button
                tvName.text = item.btnText
            }
        }
    }
}

/*
 * Shows the task-completed popup with the rewarded amount, the task description and a unit label.
 * The task-center button either refreshes the current web page through JS, or closes every web
 * page of type 1 and jumps to the task center. Either way the dialog then dismisses.
 * isRefreshableWebPage decides which path runs, and inflateContent fills the layout from the bean
 * that show stores.
 */
package com.teltario.fjsh.view

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.teltario.fjsh.IMMessageListActivity
import com.teltario.fjsh.R
import com.teltario.chat.component.TaskRewardBean
import com.teltario.fjsh.viewmodel.TaskVM
import com.blankj.utilcode.util.ActivityUtils
import com.quavatro.ingkee.common.widget.webkit.InKeWebActivity
import com.quavatro.ingkee.mechanism.user.UserManager
import font.FontLoader
import logging.Logger2

/**
 * 任务完成弹框
 */
class TaskRewardDialog : BottomBaseDialog() {

    /**
     * Assigned by show after super.show. While it is null, inflateContent adds no layout.
     */
    private var rewardBean: TaskRewardBean? = null

    override fun getGravity(): Int = Gravity.CENTER

    override fun getShowAnimation(): Animation = AnimationUtils.loadAnimation(context, R.anim.no_anim)

    override fun getHideAnimation(): Animation = AnimationUtils.loadAnimation(context, R.anim.no_anim)

    /**
     * Unlike SystemRewardDialog and TaskRemindDialog, this dialog accepts outside touches.
     */
    override fun isOutsideTouchEnabled(): Boolean = true

    override fun isLightStatusBar(): Boolean = true


    fun show(act: FragmentActivity, bean: TaskRewardBean) {
        super.show(act)
        this.rewardBean = bean
    }

    override fun onViewClick(v: View) {
        when (v.id) {
            R.id.des_button -> {
                hostActivity()?.let { activity ->

                    if (activity.isRefreshableWebPage()) {
                        (activity as? InKeWebActivity)?.refreshWithJS()
                    } else {
                        // 关闭所有的 web 类型 h5 页面
                        val list = ActivityUtils.getActivityList() ?: listOf()
                        // The host is never finished by this loop. This branch runs only when the
                        // host is not a refreshable web page, so jumpTaskCenter below still gets a
                        // live activity.
                        list.forEach { act ->
                            if (act.isRefreshableWebPage()) {
                                act.finish()
                            }
                        }


                        val scope = activity.lifecycleScope
                        // Passes the current user object and from = 1.
                        TaskVM.jumpTaskCenter(scope, activity, UserManager.getInstance().currentUser(), from = 1)

                        if (activity is IMMessageListActivity) {
                            // Only an IMMessageListActivity host gets its input state reset after
                            // the jump.
                            activity.resetInputState()
                        }
                    }
                }
                // Dismisses after either path, and also when there is no host activity.
                dismiss()
            }

            R.id.iv_close -> {
                dismiss()
            }
        }
    }

    private fun Activity.isRefreshableWebPage(): Boolean {
        return if (this is InKeWebActivity) {
            // Only an InKeWebActivity whose type is 1 counts. Any other activity, or any other
            // type, returns false.
            getType() == 1
        } else
            false
    }

    override fun inflateContent(act: FragmentActivity, parent: FrameLayout) {
        (rewardBean ?: return).apply {
            // Inflated into parent. Further down, the unit label becomes 金币 only when type equals
            // "gold", and 积分 for any other value.
            View.inflate(context, R.layout.task_reward_layout, parent).apply {
                Logger2.info("TaskReward", "$taskDescription : $rewardIntegral")
                val typeface = FontLoader.getInstance()
                    .load(parent.context.assets, "DIN_Alternate_Bold.ttf")
                // 数量
                findViewById<TextView>(R.id.point).apply {
                    this.typeface = typeface
                    // The amount is written through string interpolation, using the DIN font
                    // loaded above.
                    text = "$rewardIntegral"
                }

                // 文字
                findViewById<TextView>(R.id.tip).text = taskDescription

                // 关闭
                findViewById<View>(R.id.iv_close).setOnClickListener(this@TaskRewardDialog)

                // 任务中心
                findViewById<View>(R.id.des_button).setOnClickListener(this@TaskRewardDialog)

                // 金币 / 积分 文案
                findViewById<TextView>(R.id.unit).text =
                    (type == "gold").run { if (this) "金币" else "积分" }
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Logged after the parent dismiss, on every dismissal path, including both buttons.
        Logger2.info("TaskReward", "dismiss")
    }
}

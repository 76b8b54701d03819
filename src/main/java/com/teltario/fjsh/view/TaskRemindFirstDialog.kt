/*
 * Shows a centered first-time task reminder. Its button opens the task center and its close icon
 * only dismisses. inflateContent inflates the layout, sets a bundled font on the amount view and
 * picks the unit text from the user record. It also clears the home reminder record for the
 * logged-in uid, so every inflation clears that record before any tap.
 */
package com.teltario.fjsh.view

import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.teltario.fjsh.R
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.viewmodel.TaskVM
import com.quavatro.ingkee.common.storage.KvUtils
import com.quavatro.ingkee.mechanism.user.LoginManager
import com.quavatro.ingkee.mechanism.user.UserManager
import font.FontLoader

class TaskRemindFirstDialog : BottomBaseDialog() {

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

    override fun onViewClick(v: View) {
        super.onViewClick(v)
        when (v.id) {
            R.id.des_button -> {
                hostActivity()?.let { activity ->
                    activity.lifecycleScope.let { scope ->
                        TaskVM.jumpTaskCenter(scope, activity, UserManager.getInstance().getUid(), from = 2)
                    }
                }
                dismiss()
            }

            R.id.iv_close -> {
                dismiss()
            }
        }
    }


    override fun inflateContent(act: FragmentActivity, parent: FrameLayout) {
        View.inflate(context, R.layout.layout_task_remind_first_layout, parent).apply {
            findViewById<View>(R.id.iv_close).setOnClickListener(this@TaskRemindFirstDialog)
            findViewById<View>(R.id.des_button).setOnClickListener(this@TaskRemindFirstDialog)

            val typeface = FontLoader.getInstance()
                .load(parent.context.assets, "DIN_Alternate_Bold.ttf")
            typeface.let {
                // The font is loaded from the app assets each time the content inflates.
                findViewById<GradientTextView>(R.id.des).typeface = it
            }

            // The value held in isMale is the unit text: 金币 when a user is found and is male, and
            // 积分 when the user is not male or no user is returned.
            val isMale = (UserModelRepositoryGlue.getInstance().getOrLoadUser()?.isMale == true).run {
                if (this) "金币" else "积分"
            }

            findViewById<TextView>(R.id.unit).text = isMale

            // Runs during inflation, so the reminder record is cleared even if the user just
            // closes the dialog.
            LoginManager.getUid().let { uid ->
                KvUtils.clearHomeRemind(uid)
            }
        }
    }
}

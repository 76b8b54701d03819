/*
 * Shows a centred dialog that announces a user level change. It picks its layout from the change
 * type and fills it with the level, title, text and avatar. showLevelUpdate stores the bean that
 * inflateContent later reads, and with no bean or an unknown type nothing is shown. Any click on
 * the content dismisses the dialog.
 */
package com.teltario.fjsh.view

import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.teltario.fjsh.R
import com.teltario.chat.component.UserLevelChangeBean
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.util.getImageUri
import com.teltario.fjsh.util.getPlaceholderRes
import com.teltario.fjsh.util.setImageUrl
import com.facebook.drawee.view.SimpleDraweeView

class UserLevelUpdateDialog : BottomBaseDialog() {

    private var data: UserLevelChangeBean? = null
    fun showLevelUpdate(act: FragmentActivity, bean: UserLevelChangeBean) {
        showDialog(act)
        data = bean
    }

    override fun getGravity(): Int {
        return Gravity.CENTER_HORIZONTAL
    }

    override fun getShowAnimation(): Animation {
        return AnimationUtils.loadAnimation(context, R.anim.no_anim)
    }

    override fun getHideAnimation(): Animation {
        return AnimationUtils.loadAnimation(context, R.anim.no_anim)
    }

    override fun isLightStatusBar(): Boolean {
        return true
    }

    override fun inflateContent(act: FragmentActivity, parent: FrameLayout) {
        val bean = data ?: return

        // Only the two known types get a layout, and any other tp dismisses the dialog with
        // nothing inflated. View.inflate with a parent attaches the layout and returns that
        // parent, so the lookups below search the whole content.
        val inflate = when (bean.tp) {
            "user.localtycoonchange" -> {
                View.inflate(context, R.layout.dialog_user_cp_update, parent)
            }

            "user.charmchange" -> {
                View.inflate(context, R.layout.dialog_user_cp_update_female, parent)
            }

            else -> {
                dismiss()
                return
            }
        }

        val tvHint = inflate.findViewById<TextView>(R.id.tv_hint)
        val tvCp = inflate.findViewById<TextView>(R.id.tv_cp)
        val tvDetail = inflate.findViewById<TextView>(R.id.tv_detail)
        val tvHint1 = inflate.findViewById<TextView>(R.id.tv_hint_1)

        tvHint.text = "" + bean.level
        tvCp.text = bean.levelTitle
        tvDetail.text = bean.content
        // Joins level and title with a space, so level 3 and title "Star" give "3 Star".
        tvHint1.text = "" + bean.level + " " + bean.levelTitle

        inflate.setOnClickListener(this)
        val imgAvatar = inflate.findViewById<SimpleDraweeView>(R.id.img_avatar)
        val user = UserModelRepositoryGlue.getCurrent().getOrLoadUser()
        // The placeholder follows the current user's gender and falls back to the non-male variant
        // when no user is available.
        val holderRes = getPlaceholderRes(user?.isMale ?: false)
        imgAvatar.hierarchy.setPlaceholderImage(holderRes)
        val link = getImageUri(bean.avatar, imgAvatar.context)
        imgAvatar.setImageUrl(link)
    }

    /**
     * Runs the base handling first and then closes the dialog, so a tap anywhere on the content
     * dismisses it.
     */
    override fun onViewClick(v: View) {
        super.onViewClick(v)
        dismiss()
    }

    companion object
}

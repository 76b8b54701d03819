/*
 * A horizontal row that shows a user's medal icons. setUser shows at most one of the two badges:
 * the official icon takes priority, and the authentication icon appears only for users who are not
 * official.
 */
package com.teltario.fjsh

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.quavatro.ingkee.entity.UserModel
import app.ui.binding.MedalBinding

/**
 * 勋章
 */
class MedalView @JvmOverloads constructor(
  context: Context,
  attr: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attr, defStyleAttr) {
  val binding: MedalBinding = MedalBinding.inflate(LayoutInflater.from(context), this)

  init {
    orientation = HORIZONTAL
  }

  fun setUser(user: UserModel) {
    binding.ivOfficial.visibility = if (user.isOfficial) {
      VISIBLE
    } else {
      GONE
    }
    binding.ivAuthentication.visibility = if (!user.isOfficial && user.isAuthentication) {
      VISIBLE
    } else {
      GONE
    }
  }
}

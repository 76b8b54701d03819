/*
 * A centered dialog whose confirm action clears a stored flag, runs a caller-supplied Runnable and
 * dismisses, while cancel only dismisses. inflateContent reads the title, subtitle and status
 * stored by setup. If setup has not run, those values fall back to empty strings and 0.
 */
package com.teltario.fjsh.live.view

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.ui.binding.UserHeadInfoBinding
import com.teltario.fjsh.R
import com.teltario.fjsh.view.BottomBaseDialog
import com.quavatro.ingkee.common.storage.KvUtils

class LiveChangeRoomDialog : BottomBaseDialog() {

    private lateinit var binding: UserHeadInfoBinding
    private var roomId: String = ""
    private var title: String = ""
    private var subtitle: String = ""
    private var roomStatus: Int = 0
    private var onConfirm: Runnable? = null

    fun onConfirmClick(view: View) {
        // The flag is cleared only on confirm, and before the action runs. Cancelling leaves it
        // unchanged.
        KvUtils.setShowLiveChangeDialog(false)
        onConfirm?.run()
        dismiss()
    }

    fun onCancelClick(view: View) {
        dismiss()
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getShowAnimation(): Animation {
        return AnimationUtils.loadAnimation(context, R.anim.fade_in)
    }

    override fun isLightStatusBar(): Boolean {
        return true
    }

    fun setup(
        act: FragmentActivity,
        titleText: String?,
        subtitleText: String?,
        roomId: String,
        status: Int,
        onConfirmClick: Runnable
    ) {
        this.roomId = roomId
        // Null texts become empty strings so inflateContent can pass them on without null checks.
        this.title = titleText ?: ""
        this.subtitle = subtitleText ?: ""
        this.roomStatus = status
        this.onConfirm = onConfirmClick
        
        // The fields above are assigned before initBase so they are already set when the content
        // is built.
        initBase(act)
    }

    override fun inflateContent(act: FragmentActivity, parent: FrameLayout) {
        binding = UserHeadInfoBinding.inflate(LayoutInflater.from(context), parent, true)
        
        binding.levelTv.setText(title)
        
        binding.icon.bindHead(subtitle, null, null, roomStatus)
        
        // idTv acts as the confirm control and nameTv as the cancel control.
        binding.idTv.setOnClickListener { v ->
            onConfirmClick(v)
        }
        
        binding.nameTv.setOnClickListener { v ->
            onCancelClick(v)
        }
    }

    override fun getHideAnimation(): Animation {
        return AnimationUtils.loadAnimation(context, R.anim.fade_in)
    }
}

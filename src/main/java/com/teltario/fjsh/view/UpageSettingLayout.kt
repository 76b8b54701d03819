package com.teltario.fjsh.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.ui.binding.TabBarBinding

class UpageSettingLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding =
        TabBarBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * One listener serves all eight entries, so it must branch on the clicked view.
     */
    fun initOnClickListener(listener: OnClickListener) {
        binding.guardEntryView.setOnClickListener(listener)
        binding.redPkgEntryView.setOnClickListener(listener)

        binding.decEntryView.setOnClickListener(listener)
        binding.greetingEntryView.setOnClickListener(listener)
        binding.inviteEntryView.setOnClickListener(listener)

        binding.kefuEntryView.setOnClickListener(listener)
        binding.signinEntryView.setOnClickListener(listener)
        binding.settingEntryView.setOnClickListener(listener)
    }

    /**
     * The dot setters only toggle the dots, independent of whether the matching entry is visible.
     */
    fun setCallbackDotVisible(visible: Boolean) {
        binding.vDotCallback.isVisible = visible
    }

    /**
     * Passing false makes the entry GONE, so the remaining entries take up its space.
     */
    fun setDecVisible(visible: Boolean) {
        binding.decEntryView.isVisible = visible
    }

    fun setGreetingVisible(visible: Boolean) {
        binding.greetingEntryView.isVisible = visible
    }

    fun setGuardVisible(visible: Boolean) {
        binding.guardEntryView.isVisible = visible
    }

    fun setInviteVisible(visible: Boolean) {
        binding.inviteEntryView.isVisible = visible
    }

    fun setKefuVisible(visible: Boolean) {
        binding.kefuEntryView.isVisible = visible
    }

    fun setRedPkgVisible(visible: Boolean) {
        binding.redPkgEntryView.isVisible = visible
    }

    fun setSettingVisible(visible: Boolean) {
        binding.settingEntryView.isVisible = visible
    }

    fun setSignInDotVisible(visible: Boolean) {
        binding.vDotSignIn.isVisible = visible
    }

    fun setSignInVisible(visible: Boolean) {
        binding.signinEntryView.isVisible = visible
    }
}

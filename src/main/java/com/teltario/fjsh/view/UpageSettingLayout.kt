/*
 * Wraps a tab-bar binding and gives it one shared click listener, plus setters that show or hide
 * single entries and badges. Each setter toggles exactly one binding view, and the setter names do
 * not follow the view names, for example setDecVisible toggles tabHome.
 */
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
     * Seven views share the listener; the badges badgeMessage and badgeMine are not registered.
     */
    fun initOnClickListener(listener: OnClickListener) {
        binding.tabMessage.setOnClickListener(listener)
        binding.redDotContainer.setOnClickListener(listener)

        binding.tabHome.setOnClickListener(listener)
        binding.tabFeed.setOnClickListener(listener)
        binding.tabMine.setOnClickListener(listener)

        binding.tabProfile.setOnClickListener(listener)
        binding.dotContainer.setOnClickListener(listener)
        binding.tabExtra.setOnClickListener(listener)
    }

    /**
     * Toggles only the badge; tabMessage itself is controlled by setGuardVisible.
     */
    fun setCallbackDotVisible(visible: Boolean) {
        binding.badgeMessage.isVisible = visible
    }

    fun setDecVisible(visible: Boolean) {
        binding.tabHome.isVisible = visible
    }

    fun setGreetingVisible(visible: Boolean) {
        binding.tabFeed.isVisible = visible
    }

    fun setGuardVisible(visible: Boolean) {
        binding.tabMessage.isVisible = visible
    }

    fun setInviteVisible(visible: Boolean) {
        binding.tabMine.isVisible = visible
    }

    fun setKefuVisible(visible: Boolean) {
        binding.tabProfile.isVisible = visible
    }

    fun setRedPkgVisible(visible: Boolean) {
        binding.redDotContainer.isVisible = visible
    }

    fun setSettingVisible(visible: Boolean) {
        binding.tabExtra.isVisible = visible
    }

    /**
     * Badge on the tab that setInviteVisible toggles (tabMine).
     */
    fun setSignInDotVisible(visible: Boolean) {
        binding.badgeMine.isVisible = visible
    }

    /**
     * Toggles dotContainer, while setRedPkgVisible handles redDotContainer.
     */
    fun setSignInVisible(visible: Boolean) {
        binding.dotContainer.isVisible = visible
    }
}

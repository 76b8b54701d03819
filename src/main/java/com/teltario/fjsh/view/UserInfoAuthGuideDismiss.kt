package com.teltario.fjsh.view

// ──────────────────────────────── Auth guide ────────────────────────────────────

/** Tears down the auth guide. */
internal class UserInfoAuthGuideDismiss(private val guide: GuideHelper) : () -> Unit {
    /**
     * Removes the guide's views; usable wherever a no-argument callback is expected.
     */
    override fun invoke() { guide.clearViews() }
}

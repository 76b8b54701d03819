/*
 * Popup click handler that ignores the popup and only sends an authentication confirm click
 * tracking event built with 1, 1.
 */
package com.teltario.fjsh.user.verify

import com.teltario.fjsh.track.AuthenticationConfirmPopupClickTracker
import com.quavatro.ingkee.common.widget.popup.AppConfirmPopup

internal object ToggleMaleConfirmPopupClickListener : (AppConfirmPopup) -> Unit {
    override fun invoke(it: AppConfirmPopup) {
        AuthenticationConfirmPopupClickTracker(1, 1).send()
    }
}

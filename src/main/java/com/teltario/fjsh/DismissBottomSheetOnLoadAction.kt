/*
 * Wraps a BottomSheetPrivacyDialog as a no-argument function that dismisses it on each call.
 */
package com.teltario.fjsh

import com.teltario.fjsh.view.BottomSheetPrivacyDialog

private class DismissBottomSheetOnLoadAction(val dialog:BottomSheetPrivacyDialog):()->Unit{
    override fun invoke() {
        dialog.dismiss()
    }
}

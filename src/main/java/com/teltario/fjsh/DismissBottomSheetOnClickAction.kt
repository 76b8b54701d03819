/*
 * Wraps a BottomSheetPrivacyDialog as a no-argument function that dismisses it when invoked.
 */
package com.teltario.fjsh

import com.teltario.fjsh.view.BottomSheetPrivacyDialog

private class DismissBottomSheetOnClickAction(val dialog: BottomSheetPrivacyDialog) :()->Unit{
    override fun invoke() {
        dialog.dismiss()
    }
}

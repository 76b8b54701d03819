/*
 * A no-argument function object that dismisses the PrivacyDialog it holds.
 */
package com.teltario.fjsh

import com.teltario.fjsh.view.PrivacyDialog

private class DismissPrivacyDialogAction(val dialog: PrivacyDialog) :()->Unit{
    override fun invoke() {
        dialog.dismiss()
    }
}

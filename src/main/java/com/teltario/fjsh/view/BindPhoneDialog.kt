package com.teltario.fjsh.view

import android.app.Activity
import app.device.AppContext
import com.quavatro.ingkee.base.ui.dialog.InkeDialogTwoButton
import com.quavatro.tenon.login.presenter.LoginPresenter

/**
 * Asks the user to bind a phone number; confirming opens the phone page in bind mode (from 6,
 * as shouldBindPhone2 does). Without an activity it is never shown (DialogHelper checks the host).
 */
class BindPhoneDialog(act: Activity?) : InkeDialogTwoButton(act ?: AppContext.getContext()) {

    init {
        setTitle("绑定手机号")
        setContentAndShow("根据国家相关规定，使用该功能前需要先绑定手机号")
        setCancelText("取消")
        setConfirmText("去绑定")
        setOnBtnClickListener(object : OnBtnClickListener {
            override fun onCancel(dialog: InkeDialogTwoButton) {
                dialog.dismiss()
            }

            override fun onConfirm(dialog: InkeDialogTwoButton) {
                dialog.dismiss()
                LoginPresenter.openPhoneLogin(dialog.context, 6, false)
            }
        })
    }
}

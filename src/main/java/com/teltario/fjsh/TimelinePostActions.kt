package com.teltario.fjsh

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.toast.ToastHelper
import click.ClickGuard
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.base.ui.dialog.InkeDialogTwoButton
import com.teltario.fjsh.http.ApiPostBean
import com.teltario.fjsh.http.PostApi
import com.teltario.fjsh.view.PostActionDialog

/**
 * The greet button of a post the user already greeted: it opens the chat with the post's author
 * (from is the chat's entry source).
 */
class DefaultCheckClickListener(
    private val from: Int,
    private val post: ActTimelinePost
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (ClickGuard.isFastClick(v)) return
        IMMessageListActivity.IMMessageLaunchParams(v.context, post.bean.uid, from = from).launch()
    }
}

/** Confirm dialog of "report this post": confirming reports it, both dialogs then close. */
class ReportConfirmListener(
    private val actionDialog: PostActionDialog,
    private val post: ActTimelinePost
) : InkeDialogTwoButton.OnBtnClickListener {
    override fun onCancel(dialog: InkeDialogTwoButton) {
        dialog.dismiss()
    }

    override fun onConfirm(dialog: InkeDialogTwoButton) {
        dialog.dismiss()
        actionDialog.dismiss()
        val bean = post.bean
        RetrofitManager.request(
            PostApi::class.java,
            { reportPost(ApiPostBean(bean.postId, bean.uid)) },
            { ToastHelper.showDelayed("举报成功") },
            { ToastHelper.showDelayed(it.errorMsg ?: "举报失败") },
            scope = post.lifecycleScope
        )
    }
}

/** Confirm dialog of "delete this post": confirming deletes it and closes the page. */
class DeleteConfirmListener(
    private val actionDialog: PostActionDialog,
    private val post: ActTimelinePost
) : InkeDialogTwoButton.OnBtnClickListener {
    override fun onCancel(dialog: InkeDialogTwoButton) {
        dialog.dismiss()
    }

    override fun onConfirm(dialog: InkeDialogTwoButton) {
        dialog.dismiss()
        actionDialog.dismiss()
        val bean = post.bean
        RetrofitManager.request(
            PostApi::class.java,
            { deletePost(ApiPostBean(bean.postId, bean.uid)) },
            { post.removePostAndClose() },
            { ToastHelper.showDelayed(it.errorMsg ?: "删除失败") },
            scope = post.lifecycleScope
        )
    }
}

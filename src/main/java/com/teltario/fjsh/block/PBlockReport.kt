/*
 * Tracks whether the current user has blocked or is invisible to one other user, and runs the
 * dialogs and network calls that change that. Both flags start false. loadBlockStatus and
 * loadVisibleStatus fill them in from a cached view-model answer and the server. blockUser and
 * invisibleUser flip a flag only after a non-null response. showBlockMenu reads blocked to choose
 * its label, so opening it before loadBlockStatus settles shows the not-blocked wording. The async
 * work runs on the activity's lifecycleScope or through LiveData observed with the activity as
 * owner.
 */
package com.teltario.fjsh.block

import androidx.lifecycle.lifecycleScope
import app.device.AppContext
import app.toast.ToastHelper
import com.teltario.fjsh.R
import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.formatLogMessage
import com.teltario.fjsh.http.ApiUserBlackStatParam
import com.teltario.fjsh.http.BlackStat
import com.teltario.fjsh.http.InvisibleParam
import com.teltario.fjsh.http.InvisibleQueryParam
import com.teltario.fjsh.http.UserBlacklistApi
import com.teltario.fjsh.manager.UserOnlineManager
import com.teltario.fjsh.viewmodel.BlockUserViewModel
import com.galleza.common.ui.dialog.IkAlertDialog
import com.galleza.common.ui.dialog.IkBottomSheetDialog
import com.cynorex.network.RetrofitManager
import viewmodel.ViewModelProviders
import kotlinx.coroutines.launch
import logging.Logger2

class PBlockReport(
    private val userId: Int,
    private val activity: BaseActivity
) {
    /**
     * Public and settable from outside; inside this class it is written by loadBlockStatus and by
     * the observers in blockUser.
     */
    var blocked = false
    var invisible = false
        private set
    /**
     * The view model is looked up from the application rather than from the activity.
     */
    private val viewModel: BlockUserViewModel =
        ViewModelProviders.of(AppContext.getApplication())[BlockUserViewModel::class.java]

    /**
     * The current blocked flag picks the dialog: block-confirm when false, cancel-block when true.
     * In both dialogs the positive button is the cancel label and only the negative button does
     * the work.
     */
    fun blockUser(tid: Int) {
        if (!blocked) {
            IkAlertDialog.AlertBuilder(activity)
                .setMessage(activity.getString(R.string.dialog_blcak_user))
                .setTitle2(activity.getString(R.string.str_text_block_confirm))
                .setPositiveButton(activity.getString(R.string.ik_btn_msg_cancel), null)
                .setNegativeButton("确认") { dialog, which ->
                    activity.showLoading()
                    // The flag changes only when the observed value is non-null.
                    viewModel.blockUser(tid).observe(activity) {
                        it?.let {
                            blocked = true
                            activity.dismissLoading()
                        }
                    }
                    // The dialog closes right away, without waiting for the server result.
                    dialog.dismiss()
                }
                .show()
        } else {
            IkAlertDialog.AlertBuilder(activity)
                .setMessage(activity.getString(R.string.dialog_blcak_user))
                .setTitle2(activity.getString(R.string.btn_cancel_block_label))
                .setPositiveButton(activity.getString(R.string.ik_btn_msg_cancel), null)
                .setNegativeButton("确认") { dialog, which ->
                    activity.showLoading()
                    viewModel.delBlockUser(tid).observe(activity) {
                        it?.let {
                            blocked = false
                            activity.dismissLoading()
                        }
                    }
                    dialog.dismiss()
                }
                .show()
        }
    }

    fun invisibleUser(tid: Int) {
        activity.lifecycleScope.launch {
            activity.showLoading()
            // The current flag picks the endpoint: cancelInvisible when already invisible,
            // setInvisible otherwise. The failure lambda yields null, so await returns null when
            // the request fails.
            val request = RetrofitManager.requestAsync(
                UserBlacklistApi::class.java,
                {
                    if (invisible) {
                        this.cancelInvisible(InvisibleParam(tid))
                    } else {
                        this.setInvisible(InvisibleParam(tid))
                    }
                },
                { it },
                { null }
            )
            val data = request.await()
            data?.let {
                // Example: invisible is false and setInvisible succeeds, so the flag becomes true
                // and the hidden toast shows. A null result leaves the flag and the toast
                // untouched.
                invisible = !invisible
                if (invisible) {
                    ToastHelper.showDelayed("已对TA隐身")
                } else {
                    ToastHelper.showDelayed("已取消对TA隐身")
                }
            }
            // Runs whatever the outcome, after the toggle.
            activity.dismissLoading()
            UserOnlineManager
                .getAllOtherOnlineList(
                    listOf(
                        tid
                    ), false
                )
        }
    }

    fun loadVisibleStatus(uid: Int, tid: Int) {
        activity.lifecycleScope.launch {
            RetrofitManager.request(
                UserBlacklistApi::class.java,
                {
                    this.getInvisibleStatus(InvisibleQueryParam(uid, listOf(tid)))
                },
                {
                    // Only the first entry counts. It must exist, match tid and have status 1. For
                    // example, [{uid=tid, status=0}] gives false.
                    invisible =
                        (it.data?.isNotEmpty() == true) &&
                                it.data?.get(0)?.uid == tid &&
                                it.data?.get(0)?.status == 1
                },
                {
                    // Both the failure callback and the error handler reset the flag to false.
                    invisible = false
                },
                errorHandler = {
                    invisible = false
                }
            )
        }
    }

    fun loadBlockStatus() {
        // The cached answer is set at once, so the menu has a value before the server reply
        // overwrites it.
        blocked = viewModel.isBlock(userId)
        RetrofitManager.request(
            UserBlacklistApi::class.java,
            {
                this.getBlackStatus(ApiUserBlackStatParam(listOf(userId)))
            },
            {
                // Only the first user entry is compared with the blacklist value.
                blocked = it.data?.user?.get(0)?.stat == BlackStat.BLACKLIST.value
            },
            {
                // On failure the cached value from the view model stays in place.
                Logger2.d(formatLogMessage("拉黑状态获取失败"))
            },
            scope = activity.lifecycleScope
        )
    }


    fun showBlockMenu() {
        val menuItems = arrayListOf(
            activity.getString(R.string.str_report),
            activity.getString(if (blocked) R.string.str_cancel_text_block else R.string.str_text_block)
        )
        IkBottomSheetDialog
            .ListMenuBuilder(activity)
            .setItemsFromStrings(menuItems) { dialog, which ->
                when (which) {
                    // Menu indexes follow menuItems order: 0 opens the report screen, 1 runs the
                    // block or unblock dialog.
                    0 -> ActReportOther.start(activity, userId)
                    1 -> blockUser(userId)
                }
                dialog.dismiss()
            }
            .setNegativeButton(
                activity.getString(R.string.ik_btn_msg_cancel), null
            )
            .create()
            .show()
    }
}

/*
 * Keeps the values handed to show() in fields, and inflateContent reads them when the dialog
 * builds its view. Each button's click reaches onViewClick with this dialog as the listener.
 * onViewClick dismisses the dialog and then either hands over to the caller's replace callback or
 * asks the server to delete the video.
 */
package com.teltario.fjsh.view

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.teltario.fjsh.R
import com.teltario.fjsh.http.DeleteVideoParams
import com.teltario.fjsh.http.VideoCoverApi
import com.teltario.fjsh.viewmodel.UserInfoViewModel
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView
import com.quavatro.ingkee.mechanism.user.LoginManager
import com.cynorex.network.RetrofitManager

/**
 * The own profile video: its cover and review state, with a button to replace it by a new one.
 */
class VideoPreviewDialog : BottomBaseDialog() {
    private var video: String = ""
    private var cover: String = ""
    private var status: Int = 0
    private var viewModel: UserInfoViewModel? = null
    private var onReplace: (() -> Unit)? = null

    /** Sets what the dialog shows; show() opens it. */
    fun show(
        act: FragmentActivity,
        video: String,
        cover: String,
        status: Int,
        viewModel: UserInfoViewModel,
        onReplace: () -> Unit
    ) {
        // All fields must be set here before the content is inflated, because the cover and the
        // review text are read only then.
        initBase(act)
        this.video = video
        this.cover = cover
        this.status = status
        this.viewModel = viewModel
        this.onReplace = onReplace
    }

    fun setOnDismissListener(listener: () -> Unit) {
        loadData(listener)
    }

    override fun inflateContent(act: FragmentActivity, parent: FrameLayout) {
        val view = View.inflate(context, R.layout.dialog_video_preview, parent)
        view.findViewById<SafetySimpleDraweeView>(R.id.sdv_cover).setImageURI(cover)
        // Status 1 leaves the label empty; any other value shows "审核中".
        view.findViewById<TextView>(R.id.tv_review_status).text = if (status == 1) "" else "审核中"
        view.findViewById<View>(R.id.iv_close).setOnClickListener(this)
        view.findViewById<View>(R.id.iv_delete).setOnClickListener(this)
        view.findViewById<View>(R.id.sdv_cover).setOnClickListener(this)
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)
        when (v.id) {
            R.id.iv_close -> dismiss()
            // Tapping the cover replaces the video with a new pick.
            R.id.sdv_cover -> {
                dismiss()
                // The callback runs after dismiss() is called, leaving the next step to the
                // caller.
                onReplace?.invoke()
            }
            R.id.iv_delete -> {
                // The request sends the logged-in user's uid, and on success the view model
                // reloads the video so the profile reflects the deletion.
                val vm = viewModel
                RetrofitManager.request(VideoCoverApi::class.java, {
                    deleteVideoCover(DeleteVideoParams(LoginManager.getUid()))
                }, {
                    vm?.reqVideo()
                })
                // The dialog closes right away, without waiting for the delete request to finish.
                dismiss()
            }
        }
    }
}

/*
 * Connects a WebView's page events to the host app. It forwards progress, titles and window
 * closing to a listener, turns JavaScript alert and confirm calls into app dialogs, and serves
 * file inputs by offering a camera or gallery choice. For a file input, onShowFileChooser stores
 * the WebView callback, and showSelectDialog asks for a permission and starts an activity with
 * request code 0x04. The host must pass that activity's result into onActivityResult, which
 * returns the URIs and clears the stored callback. The context and listener are held weakly, so
 * each entry point checks them and falls back when they are gone.
 */
package com.quavatro.ingkee.common.widget.webkit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.webkit.ConsoleMessage
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import app.device.AppContext
import app.toast.ToastHelper
import com.teltario.fjsh.R
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.util.PermissionHelper
import com.quavatro.ingkee.base.ui.dialog.InkeDialogOneButton
import com.quavatro.ingkee.base.ui.dialog.InkeDialogTwoButton
import com.quavatro.ingkee.common.storage.FileCacheManager
import com.quavatro.ingkee.common.widget.webkit.dialog.InKeSelectPhotoDialog
import permission.PermissionChecker
import java.io.File
import java.lang.ref.WeakReference
import logging.Logger2

/**
 * InKe WebView 的 WebChromeClient
 */
class InKeWebChromeClient(context: Context, callBack: WebViewListener) : WebChromeClient() {

    /**
     * Held weakly so this client does not keep the context or listener alive; every use goes
     * through get() and handles null.
     */
    private val contextRef = WeakReference(context)
    private val callBackRef = WeakReference(callBack)

    /**
     * Single-Uri callback, served by onActivityResult only when filePathCallback is null, and
     * cleared after one delivery.
     */
    private var uploadCallback: ValueCallback<Uri>? = null
    /**
     * Pending callback from onShowFileChooser; set to null after a result is delivered or after
     * the dialog is dismissed without a choice.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * File the camera was told to write into; replaced each time a camera intent is built with a
     * context, and read back when the result carries no data.
     */
    private var cameraImagePath: String? = null
    /**
     * Kept so showSelectDialog does not open a second dialog while one is still showing.
     */
    private var selectPhotoDialog: InKeSelectPhotoDialog? = null

    // 创建相机 Intent
    private fun createCameraIntent(): Intent {
        // A missing permission only shows a toast; the intent is still built and returned.
        if (!PermissionChecker.isGranted(PermissionHelper.getAllPermissions()[0])) {
            ToastHelper.showDelayed(AppContext.getString2(R.string.permission_camera_message))
        }

        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Without a context the intent has no EXTRA_OUTPUT, and cameraImagePath keeps its previous
        // value.
        val context = contextRef.get() ?: return cameraIntent

        cameraImagePath = FileCacheManager.createTempImagePath()
        val imageUri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(
                context,
                AppContext.getPackageName() + ".utilcode.fileprovider",
                File(cameraImagePath!!)
            )
        } else {
            Uri.fromFile(File(cameraImagePath!!))
        }
        // The camera writes the photo to this Uri instead of returning it in the result intent, so
        // the result handlers read cameraImagePath.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        return cameraIntent
    }

    // 创建相册 Intent
    private fun createPhoto(): Intent {
        // ACTION_PICK on the external images collection lets the user choose an item; the type
        // string names both images and videos.
        val intent = Intent(Intent.ACTION_PICK)
        intent.setDataAndType(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            "image/*,video/*"
        )
        return intent
    }

    // 处理 Android 5.0+ 的回调
    private fun onActivityResultAboveL(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Only the chooser's request code is handled; with no live context or no pending callback
        // nothing is delivered.
        if (requestCode != 0x04) return
        val context = contextRef.get() ?: return
        val callback = filePathCallback ?: return

        // Stays empty for a cancelled or failed result, so the page still gets an answer, just
        // with no files.
        var results: Array<Uri> = emptyArray()
        if (resultCode == Activity.RESULT_OK) {
            // A RESULT_OK result with no intent, or an intent with no data, is treated as a camera
            // capture: the photo was written to the EXTRA_OUTPUT file, and the camera returns no data.
            if (intent == null || (intent.clipData == null && intent.dataString == null)) {
                // 拍照结果
                if (cameraImagePath != null) {
                    val f = File(cameraImagePath!!)
                    // If the camera never wrote the file, results stays empty.
                    if (f.exists()) {
                        val fileUri = Uri.fromFile(f)
                        results = arrayOf(fileUri)
                        // Asks the media scanner to index the new photo so it appears in the
                        // gallery.
                        context.sendBroadcast(
                            Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri)
                        )
                    }
                }
            } else {
                // 选择相册结果
                results = when {
                    // ClipData is checked before the data string, so it wins when both are set;
                    // three picked items give an array of three Uris in clip order.
                    intent.clipData != null -> {
                        val clipData = intent.clipData
                        val count = clipData!!.itemCount
                        Array(count) { clipData.getItemAt(it).uri }
                    }
                    intent.dataString != null -> {
                        arrayOf(Uri.parse(intent.dataString))
                    }
                    else -> emptyArray()
                }
            }
        }

        // WebView expects each onShowFileChooser callback to be answered once; clearing it
        // afterwards keeps a later result from answering it again.
        callback.onReceiveValue(results)
        filePathCallback = null
    }

    // 显示选择照片/相机弹框
    private fun showSelectDialog() {
        // A dialog appears only when the current activity is a FragmentActivity; otherwise
        // filePathCallback stays pending.
        AppStateComponent.getCurrentActivity()?.let { activity ->
            val fragmentActivity = activity as? FragmentActivity
            fragmentActivity?.let { activityNotNull ->
                selectPhotoDialog?.takeIf { it.isDialogShowing() }?.let { return }

                // Each click requests a permission with its own request code, then starts the
                // picker with the shared code 0x04. A denial answers the page with null. Each
                // click also clears selectPhotoDialog so a later chooser can open a new dialog.
                selectPhotoDialog = InKeSelectPhotoDialog().apply {
                    showWithCallbacks(
                        activityNotNull,
                        onClickCamera = {
                            PermissionHelper.requestPermission(activityNotNull, 1105) { _, granted ->
                                if (granted) {
                                    activityNotNull.startActivityForResult(createCameraIntent(), 0x04)
                                } else {
                                    filePathCallback?.onReceiveValue(null)
                                }
                            }
                            selectPhotoDialog = null
                        },
                        onClickPhoto = {
                            PermissionHelper.requestPermission(activityNotNull, 1106) { _, granted ->
                                if (granted) {
                                    activityNotNull.startActivityForResult(createPhoto(), 0x04)
                                } else {
                                    filePathCallback?.onReceiveValue(null)
                                }
                            }
                            selectPhotoDialog = null
                        },
                        onOnlyDismiss = {
                            filePathCallback?.onReceiveValue(null)
                            filePathCallback = null
                            selectPhotoDialog = null
                        }
                    )
                }
                selectPhotoDialog?.show()
            }
        }
    }

    // 处理回调
    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Any exception is printed and swallowed, so a bad result cannot crash the host.
        try {
            val context = contextRef.get() ?: return
            if (requestCode != 0x04) return
            // With nothing pending, the result is ignored.
            if (uploadCallback == null && filePathCallback == null) return

            // Built for the single-Uri callback: the data Uri on success, or the camera file when
            // the intent is null.
            var results: Uri? = null
            if (intent != null && resultCode == Activity.RESULT_OK) {
                results = intent.data
            }

            // Camera fallback only for RESULT_OK with a null intent. For example, a null intent
            // with an existing file at cameraImagePath yields that file's Uri and a scan
            // broadcast.
            if (results == null && intent == null && resultCode == Activity.RESULT_OK) {
                if (cameraImagePath != null) {
                    val f = File(cameraImagePath!!)
                    if (f.exists()) {
                        results = Uri.fromFile(f)
                        context.sendBroadcast(
                            Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, results)
                        )
                    }
                }
            }

            // The array callback takes priority; when it is set the work goes to
            // onActivityResultAboveL, and the Uri computed above is not used.
            if (filePathCallback != null) {
                onActivityResultAboveL(requestCode, resultCode, intent)
            } else if (uploadCallback != null) {
                uploadCallback!!.onReceiveValue(results)
                uploadCallback = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCloseWindow(view: WebView?) {
        Logger2.e("InKeWebChromeClient", "onCloseWindow")
        // Lets the listener close its screen when the page asks to close the window.
        callBackRef.get()?.onFinish()
        super.onCloseWindow(view)
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        return super.onConsoleMessage(consoleMessage)
    }

    override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult): Boolean {
        // Without a context the alert is confirmed at once, so the page's alert() returns instead
        // of waiting.
        val context = contextRef.get() ?: run {
            result.confirm()
            return true
        }

        // Returning true tells WebView the app shows the dialog itself; the dialog's confirm
        // listener answers result before dismissing.
        showAlertDialog(context, message ?: "") {
            result.confirm()
            it.dismiss()
        }
        return true
    }

    override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult): Boolean {
        // Cancelled rather than confirmed, so the page's confirm() returns false when no dialog
        // can be shown.
        val context = contextRef.get() ?: run {
            result.cancel()
            return true
        }

        showConfirmDialog(
            context,
            AppContext.getString2(R.string.global_tip),
            message ?: "",
            ConfirmDialogCallback(result)
        )
        return true
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        callBackRef.get()?.onProgressChanged(newProgress)
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        val listener = callBackRef.get()
        // Null, empty and dotted titles are not passed on; for example "index.html" is dropped
        // while "Settings" reaches the listener.
        if (listener != null && !title.isNullOrEmpty() && !title.contains('.')) {
            listener.onReceivedTitle(title)
        }
    }

    override fun onReceivedTouchIconUrl(view: WebView?, url: String, precomposed: Boolean) {
        super.onReceivedTouchIconUrl(view, url, precomposed)
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // Returning true tells WebView the chooser is handled here; the callback is answered later
        // from the activity result or from the dialog's dismiss path.
        this.filePathCallback = filePathCallback
        showSelectDialog()
        return true
    }

    // 确认对话框回调
    class ConfirmDialogCallback(private val result: JsResult) : InKeJsConfirmDialog.ConfirmDialogListener {
        /**
         * Every button ends in one confirm or cancel call; a dismissal without a button counts as
         * cancel, so the page's confirm() returns false.
         */
        override fun onPositiveClick(dialog: InkeDialogTwoButton) {
            result.confirm()
            dialog.dismiss()
        }

        override fun onNegativeClick(dialog: InkeDialogTwoButton) {
            result.cancel()
            dialog.dismiss()
        }

        override fun onDismissed(dialog: InkeDialogTwoButton) {
            result.cancel()
            dialog.dismiss()
        }
    }

    // 辅助对象：统一管理 Dialog 创建和显示
    companion object {

        private fun showAlertDialog(
            context: Context,
            message: String,
            listener: InkeDialogOneButton.OnConfirmListener
        ) {
            // A failure in show() is printed and swallowed, so the caller still returns normally.
            InKeJsAlertDialog(context).apply {
                setContent(message)
                setOnConfirmListener(listener)
                try {
                    show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        private fun showConfirmDialog(
            context: Context,
            title: String,
            message: String,
            listener: InKeJsConfirmDialog.ConfirmDialogListener
        ) {
            // Same pattern as showAlertDialog, with a title and a two-button listener; show()
            // errors are printed and swallowed.
            InKeJsConfirmDialog(context).apply {
                setTitle(title)
                setContentAndShow(message)
                setmOnClickListener(listener)
                try {
                    show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}

/*
 * Offers a bottom sheet of copy, save and delete actions for one chat message, and chooses which
 * actions are visible from the message type and its isIllegal flag. showFor opens the sheet and
 * stores the message, setupBody reads that message to configure the action rows, and onViewClick
 * dispatches taps by view id. Saving reuses a cached PNG named after the message id, or else
 * fetches the bitmap by URL and writes that file before adding it to the gallery. Deletion goes to
 * the MessageStrategy found for the message's userId.
 */
package com.teltario.fjsh.view

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.teltario.fjsh.R
import com.teltario.fjsh.bean.IMImageContentNew
import com.teltario.fjsh.bean.MessageBean
import com.teltario.fjsh.bean.MessageType
import com.teltario.fjsh.strategy.MessageStrategy
import com.teltario.fjsh.util.FileCacheUtil
import com.teltario.fjsh.util.getGson
import image.ImageHelper as MediaHelper
import java.io.FileOutputStream
import logging.Logger2
import tech.fenmeria.config.InkeConfig
import app.toast.ToastHelper

@SuppressLint("ValidFragment")
class MsgActionDialog : BottomSheetDialog() {

    private var message: MessageBean? = null

    override fun setupBody(content: FrameLayout) {
        // With no message, nothing is inflated and the lateinit views stay unassigned.
        val msgBean = message ?: return

        View.inflate(content.context, R.layout.bottom_dialog_message, content)

        tvCopy = content.findViewById(R.id.tv_copy)
        tvSave = content.findViewById(R.id.tv_save)
        vLine = content.findViewById(R.id.v_line)
        tvDelete = content.findViewById(R.id.tv_delete)

        // A text message can be copied but not saved, and an illegal one keeps only delete.
        if (msgBean.type == MessageType.TEXT.value) {
            tvSave.visibility = View.GONE

            if (msgBean.isIllegal) {
                tvCopy.visibility = View.GONE
            } else {
                tvCopy.setOnClickListener(this)
            }

        } else if (msgBean.type == MessageType.IMAGE.value) {
            // An image message can be saved but not copied, and an illegal one keeps only delete.
            tvCopy.visibility = View.GONE

            if (msgBean.isIllegal) {
                tvSave.visibility = View.GONE
            } else {
                tvSave.setOnClickListener(this)
            }

        } else {
            // Other types show delete alone, so the divider is hidden as well.
            tvSave.visibility = View.GONE
            tvCopy.visibility = View.GONE
            vLine.visibility = View.GONE
        }

        tvDelete.setOnClickListener(this)
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)
        when (v.id) {
            R.id.tv_save -> {
                message?.run {
                    val context = context ?: return
                    // Message 42 maps to image_42.png, and a non-empty file there goes to the
                    // gallery without another download.
                    val file = FileCacheUtil.getCacheFile(context, "image_$msgId.png", false)
                    Logger2.debug("MessageActionDialog.saveImageLocal():" + file.absolutePath)
                    if (file.exists() && file.length() > 0) {
                        dismiss()
                        MediaHelper.addToGallery(file.absolutePath)
                        ToastHelper.showDelayed("保存图片成功")
                        return
                    }
                    // If parsing throws or returns null, a blank IMImageContentNew is created
                    // reflectively through its no-argument constructor, so the URL lookup below
                    // still has an object to read.
                    val imageContent = try {
                        getGson().fromJson(content, IMImageContentNew::class.java)
                    } catch (e: Exception) {
                        if (InkeConfig.isTestFlavor) {
                            Logger2.error(e.toString())
                        }
                        null
                    } ?: Class.forName(IMImageContentNew::class.java.name).newInstance() as IMImageContentNew
                    // Success requires the file to exist with a non-zero length after PNG
                    // compression. A null or recycled bitmap reports failure, and exceptions while
                    // writing are swallowed without a toast.
                    MediaHelper.loadBitmap(context, imageContent.image_content.url) { bitmap ->
                        if (bitmap != null && !bitmap.isRecycled) {
                            try {
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, FileOutputStream(file))
                                if (file.exists() && file.length() > 0) {
                                    MediaHelper.addToGallery(file.absolutePath)
                                    ToastHelper.showDelayed("保存图片成功")
                                } else {
                                    ToastHelper.showDelayed("保存图片失败")
                                }
                            } catch (ignore: Exception) {
                            }
                        } else {
                            ToastHelper.showDelayed("保存图片失败")
                        }
                    }
                }
                // The sheet closes right after the load starts and does not wait for the callback.
                dismiss()
            }
            R.id.tv_copy -> {
                message?.run {
                    MediaHelper.copyText(context, geTextContent().text_content.content)
                }
                dismiss()
            }
            R.id.tv_delete -> {
                // The sheet is dismissed first, and when no strategy exists for the userId nothing
                // is deleted.
                dismiss()
                message?.run {
                    MessageStrategy.getStrategy(userId)?.delMessage(this)
                }
            }
        }

    }

    private lateinit var tvCopy: TextView

    private lateinit var tvSave: TextView

    private lateinit var vLine: View

    private lateinit var tvDelete: TextView

    fun showFor(act: FragmentActivity, message: MessageBean) {
        super.show(act)
        this.message = message
    }

    class MsgActionDialogBuilder(val act: FragmentActivity, val msg: MessageBean) {
        /**
         * Callers receive an instance on which show has already been requested.
         */
        fun create(): MsgActionDialog {
            return MsgActionDialog().apply {
                showFor(act, msg)
            }
        }
    }
}

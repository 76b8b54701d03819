/*
 * Previews one chat background and lets the user switch it between applied and default through
 * ChatBackgroundApi. The bean arrives as a Serializable extra under previewBg. initView shows the
 * bean's preview image and labels the button from its inUse flag. Each guarded click sends the
 * current inUse state to setChatBackgroundState. Its success path flips inUse, relabels the
 * button, sends a tracking event and stores previewBgUse as the result for the fragment that
 * launched the screen with request code 10001.
 */
package com.teltario.fjsh.deco

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import click.ClickGuard
import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.http.ApiSetChatBgParams
import com.teltario.fjsh.http.ChatBackgroundApi
import com.teltario.fjsh.http.ChatBgBean
import com.teltario.fjsh.track.ChatBackgroundPreviewTrack
import com.teltario.fjsh.util.requestWithLifecycle
import com.quavatro.ingkee.mechanism.track.Trackers
import app.ui.binding.ProfileHeaderBinding2
import logging.Logger2
import app.toast.ToastHelper

class ActUserChatBgPreview : BaseActivity() {

    private lateinit var binding: ProfileHeaderBinding2

    private val tag = "ActUserChatBgPreview"

    /**
     * Toggle state read at click time; it is seeded from the bean and flipped only after a
     * successful request.
     */
    private var inUse = false
    /**
     * useType is 1 and resetType is 0; the request picks one by its isInUse argument.
     */
    private val useType = 1
    private var resetType = 0


    companion object {
        fun start(fragment: FragUserChatBgList, previewBean: ChatBgBean) {
            // Does nothing when the fragment is not attached to an activity.
            fragment.activity?.let {
                var intent = Intent(it, ActUserChatBgPreview::class.java)
                var bundle = Bundle()
                bundle.putSerializable("previewBg", previewBean)
                intent.putExtras(bundle)
                fragment.startActivityForResult(intent, 10001)
            }
        }

    }

    private fun setChatBackgroundState(isInUse: Boolean, chatBean: ChatBgBean) {
        val param = ApiSetChatBgParams(
            peer_uid = chatBean.peerUid,
            type = chatBean.type,
            res_id = chatBean.resId,
            action = if (isInUse) useType else resetType
        )
        requestWithLifecycle(ChatBackgroundApi::class.java, {
            setChatBackground(param)
        }, success = {
            inUse = !isInUse
            ToastHelper.showDelayed(if (inUse) "背景设置成功" else "已恢复默认背景")
            // 1: background applied, 2: reset to default
            Trackers.sendTrackData(ChatBackgroundPreviewTrack(if (inUse) 1 else 2))
            binding.button.text = if (inUse) "恢复默认" else "立即使用"
            val intent = Intent()
            intent.putExtra("previewBgUse", inUse)
            setResult(Activity.RESULT_OK, intent)
        }, fail = { model ->
            Logger2.e(tag, "setChatBackground fail: ${model.errorCode}, ${model.errorMsg}")
            ToastHelper.showDelayed(model.errorMsg)

        })
    }

    private fun initView() {
        binding.titleBar.setLeftClick {
            finish()
        }
        val bundle = intent.extras
        val chatBean: ChatBgBean? = bundle?.getSerializable("previewBg") as? ChatBgBean
        // A missing extra, or one that is not a ChatBgBean, leaves the image unset and the button
        // without a listener.
        if(chatBean!=null){
            binding.imageFourth.setImageURI(chatBean.resPreviewUrl)
            inUse = chatBean.inUse == 1
            binding.button.text = if (inUse) "恢复默认" else "立即使用"
            binding.button.setOnClickListener(View.OnClickListener {
                // Rapid repeat clicks are dropped so that one tap does not send duplicate
                // requests.
                if (ClickGuard.isFastClick(it)) {
                    return@OnClickListener
                }
                setChatBackgroundState(inUse, chatBean)
            })
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProfileHeaderBinding2.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        initView()
    }
}

/*
 * Shows a live camera preview with beauty controls and saves the user's beauty configuration.
 * onCreate inflates the binding and starts a preview through the room controller taken from
 * XolMediaComponent. It then binds each config the view model publishes to the beauty panel,
 * together with the controller's beauty proxy, before it requests the config. Changes are
 * committed through the panel on back press, on the commit button or on the close icon, while the
 * status text leaves without committing. onDestroy stops the preview.
 */
package com.teltario.fjsh.link

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import app.audio.VideoLinkController
import com.teltario.fjsh.R
import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.base.XolMediaComponent
import com.teltario.fjsh.formatLogMessage
import com.teltario.fjsh.link.viewmodel.BeautySettingVM
import app.ui.binding.ActBeautySettingBinding
import logging.Logger2 as Logger

/**
 * 修改美颜配置
 */
class ActBeautySetting : BaseActivity() {
    /** 内部定义的 ViewBinding */
    private lateinit var binding: ActBeautySettingBinding
    /**
     * Null until startPreview runs, and also when getRtcRoom returns null; cleared in onDestroy
     * once the preview has stopped.
     */
    private var beautyPlayer: VideoLinkController? = null

    /** ViewModel */
    private val viewModel: BeautySettingVM by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActBeautySettingBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        initView()
        startPreview()
        // startPreview runs first so that beautyProxy can be passed here; with no controller, the
        // panel gets a null proxy.
        viewModel.userBeautyConfig.observe(this) {
            binding.beautySetting.bind(viewModel, it, beautyPlayer?.beautyProxy)
        }
        viewModel.reqConfig()
    }

    override fun isDarkFont() = false

    override fun isStatusBarColorTransparent(): Boolean = true

    /**
     * The commit still runs after super finishes the screen, so back navigation saves the panel's
     * changes.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        binding.beautySetting.commit()
    }

    override fun onDestroy() {
        super.onDestroy()
        beautyPlayer?.stopPreview()
        beautyPlayer = null
    }

    /**
     * 开始预览
     */
    private fun startPreview() {
        Logger.d(
            formatLogMessage("preparePreview()")
        )

        beautyPlayer = XolMediaComponent.getRtcRoom()
        beautyPlayer?.startPreview(binding.preview)
    }

    private fun initView() {
        binding.nameText.setOnClickListener(this)
        binding.icon.setOnClickListener(this)
        binding.statusText.setOnClickListener(this)
        binding.preview.setOnClickListener(this)
        binding.commitText.setOnClickListener(this)
        binding.ivClose.setOnClickListener(this)
    }

    override fun onViewClick(v: View) {
        when (v.id) {
            R.id.icon -> {
                binding.beautySetting.show()
            }

            R.id.commitText -> {
                binding.beautySetting.commit()
            }

            R.id.ivClose -> {
                binding.beautySetting.commit()
                finish()
            }

            R.id.statusText -> {
                finish()
            }
        }
    }

    companion object {

        /**
         * 跳转到此页面
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, ActBeautySetting::class.java))
        }

    }
}

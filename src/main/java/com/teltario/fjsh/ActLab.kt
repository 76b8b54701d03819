/*
 * A screen of adjustable settings for the current user. It fills its inputs from LoginManager,
 * UserManager, AtomManager and KvUtils, and loads the user's portrait in a coroutine. Button
 * clicks arrive in onViewClick, which checks the typed values before saving them to KvUtils or
 * opening another screen. Changing the cc value logs out, relaunches the launcher activity and
 * kills the process.
 */
package com.teltario.fjsh

import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.text.Editable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import appurls.UrlConfig
import app.atom.AtomManager
import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.user.charge.UserChargeDialog
import com.quavatro.ingkee.common.storage.KvUtils
import com.quavatro.ingkee.common.widget.webkit.InKeWebActivity
import com.quavatro.ingkee.mechanism.image.ImageDownloader
import com.quavatro.ingkee.mechanism.servicecenter.webservice.WebKitParam
import com.quavatro.ingkee.mechanism.user.LoginManager
import com.quavatro.ingkee.mechanism.user.UserManager
import databinding.ActLabBinding
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.toast.ToastHelper

class ActLab : BaseActivity() {
    lateinit var binding: ActLabBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActLabBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        binding.titleBar.setLeftClick(this)

        // Each button registers the activity itself as its listener, and onViewClick below
        // switches on these view ids.
        binding.saveDelMsgTime.setOnClickListener(this)
        binding.saveVideoVolume.setOnClickListener(this)
        binding.jiudiih5.setOnClickListener(this)
        binding.changeCc.setOnClickListener(this)
        binding.openIm.setOnClickListener(this)
        // When getLoginType returns null, loginInfo keeps whatever text the layout gives it.
        LoginManager.getLoginType()?.let {
            binding.loginInfo.text = "${it.loginPhone}${AtomManager.cc}${AtomManager.cv}"
        }

        binding.uidInput.text = Editable.Factory.getInstance().newEditable("${UserManager.current().userId()}")
        binding.ccInput.text = Editable.Factory.getInstance().newEditable(AtomManager.cc)


        binding.delMsgTimeInput.setText(KvUtils.getDelMsgTime().toString())

        // The load runs in lifecycleScope, so it is cancelled if the activity is destroyed first.
        // The async block is awaited at once, so the avatar is set only after the bitmap is ready.
        lifecycleScope.launch {
            // loads the current user's portrait as a bitmap
            val p = async {
                val portrait =
                    UserModelRepositoryGlue.getInstance().getOrLoadUser()?.portrait
                val bitmap = ImageDownloader.loadBitmap(
                    portrait,
                    true
                )
                bitmap
            }
            val imgPath = p.await()
            // The awaited value is the bitmap itself, not a path.
            binding.avatar.setImageBitmap(imgPath)
        }



        binding.videoVolumeInput.setText(KvUtils.getVideoVolume().toString())

        binding.charge.setOnClickListener(this)
    }

    override fun onViewClick(v: View) {
        when (v.id) {
            R.id.left_icon -> {
                finish()

            }

            R.id.jiudiih5 -> {
                val url = UrlConfig.getH5BaseUrl() + "/{fjsh}/protect/index.html?uid=805490#/"
                InKeWebActivity.openLink(this, WebKitParam(url, false))
            }

            R.id.save_del_msg_time -> {
                var param: Int
                try {
                    // Blank or non-numeric text throws NumberFormatException, which the catch
                    // below handles. Zero or negative numbers are skipped with no toast, so "0"
                    // saves nothing.
                    param = binding.delMsgTimeInput.text.toString().toInt()
                    if (param > 0) {
                        KvUtils.setDelMsgTime(param)
                        ToastHelper.showDelayed("")
                    }
                } catch (e: Exception) {
                    ToastHelper.showDelayed("")
                }
            }

            R.id.save_video_volume -> {
                var param: Int
                try {
                    param = binding.videoVolumeInput.text.toString().toInt()
                    // The range is inclusive, so 50 and 100 are saved while 49 or 101 are
                    // rejected.
                    if (param in 50..100) {
                        KvUtils.setVideoVolume(param)
                        ToastHelper.showDelayed("")
                    } else {
                        ToastHelper.showDelayed("")
                    }
                } catch (e: Exception) {
                    ToastHelper.showDelayed("")
                }
            }

            R.id.change_cc -> {
                val s = binding.ccInput.text.toString()
                val cc = AtomManager.cc
                // The new value must have the same length as the current cc, so a 4-character cc
                // only accepts 4 characters.
                if ((s.isEmpty()) || (s.length != cc.length) || (!s.startsWith(""))) {
                    ToastHelper.showDelayed("")
                    return
                }
                // The new value is written before logout, because the process is killed at the end
                // of this block.
                KvUtils.setTestCc(s)
                showLoading()
                lifecycleScope.launch {
                    LoginManager.logout(26)
                    // After logout returns there is a fixed 2-second wait before the restart, and
                    // anything still running at the kill is lost.
                    delay(2000)
                    dismissLoading()
                    val intent = Intent()
                    // The launcher is started by class name in a new task. Then every activity is
                    // finished and the process is killed, so the app comes back in a fresh
                    // process.
                    intent.setClassName(this@ActLab, "com.teltario.fjsh.LauncherActivity")
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent)
                    com.blankj.utilcode.util.ActivityUtils.finishAllActivities()
                    Process.killProcess(Process.myPid())
                }
            }

            R.id.open_im -> {
                val s = binding.uidInput.text.toString()
                // isDigitsOnly returns true for an empty string, so the separate length check is
                // what rejects blank input.
                val code = s.length == 0 || !TextUtils.isDigitsOnly(s)
                if (code) {
                    ToastHelper.showDelayed("")
                    return
                }
                val intent = Intent()
                intent.setClassName(this, "com.teltario.fjsh.IMMessageListActivity")
                intent.putExtra("", s.toInt())
                startActivity(intent)
            }

            R.id.charge -> {
                // The dialog is set up with this activity and a null second argument before it is
                // shown.
                UserChargeDialog().apply {
                    initBase(this@ActLab, null)
                }.show()
            }

            else -> {

            }
        }
    }
}

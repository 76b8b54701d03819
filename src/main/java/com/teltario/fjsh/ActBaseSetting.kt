/*
 * Base for settings screens whose subclasses supply their layout through createBinding. onCreate
 * inflates that binding and sets it as content before looking up the optional setting bar, whose
 * left click finishes. It calls onUserConfig whenever UserConfigManager's config LiveData delivers
 * while the activity is active. openWebLink opens an identity-certification URL chosen by the
 * user's gender.
 */
package com.teltario.fjsh

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.manager.UserConfigManager
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.view.UserSettingBar
import com.quavatro.ingkee.common.widget.webkit.InKeWebActivity
import com.quavatro.ingkee.mechanism.servicecenter.webservice.WebKitParam
import appurls.UrlConfig

abstract class ActBaseSetting<VB : ViewBinding> : BaseActivity() {
    protected val className = this::class.java.simpleName
    protected lateinit var binding: VB
    protected var settingBar: UserSettingBar? = null

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = createBinding()
        setContentView(binding.root)
        initSettingBar()
        // Because this activity is the lifecycle owner, updates arrive only while it is active,
        // and the current value is delivered again on start.
        UserConfigManager.configLiveData.observe(this) { onUserConfig() }
    }

    /** Called each time the user's config (switch states) has been loaded. */
    protected open fun onUserConfig() {}

    abstract fun createBinding(): VB

    protected open fun initSettingBar() {
        // The bar is nullable, so layouts without R.id.setting_bar work but get no back handler.
        settingBar = findViewById<UserSettingBar?>(R.id.setting_bar)
        settingBar?.setLeftClick {
            finish()
        }
    }

    protected fun openWebLink(linkID: Int, uid: Int) {
        val userBean = UserModelRepositoryGlue.getInstance().getOrLoadUser()
        // A user who is unknown or not loaded counts as not male and passes 0.
        val isMen = userBean?.isMale ?: false
        val link = UrlConfig.getIdCertificationUrl(
            if (isMen) 1 else 0,
            linkID, uid)
        val param = WebKitParam(link, true)
        param.type = WebKitParam.TYPE_REAL_NAME
        InKeWebActivity.openLink(this, param)
    }

}

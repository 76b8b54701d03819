/*
 * Shows the screen for a verification that is in progress. It inflates a fixed layout, makes the
 * title bar's left button finish the activity and fills in an explanatory label. The label depends
 * on fromSettings, so that flag must be set before the view is created. UserVerifyModel is fetched
 * from the activity's scope, so it is shared with other fragments of the same activity.
 */
package com.teltario.fjsh.user.verify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.teltario.fjsh.R
import com.teltario.fjsh.base.BaseFragment
import com.teltario.fjsh.view.TimelineTitleBar
import com.quavatro.ingkee.mechanism.user.UserManager
import viewmodel.ViewModelProviders as ViewModelHelper

class FragUserVerifyOngoing : BaseFragment() {

    lateinit var model: UserVerifyModel

    var fromSettings: Boolean = false

    override fun isNeedLazyLoad(): Boolean {
        activity?.finish()
        return true
    }

    override fun onViewClick2(v: View) {
        if (v.id == R.id.bar_left_btn) {
            activity?.finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.frag_user_verify_ing, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.let {
            model = ViewModelHelper.of(it).get(UserVerifyModel::class.java)
        }

        val titleBarBtv = view.findViewById<TimelineTitleBar>(R.id.titleBarBtv)
        titleBarBtv.setLeftClick(this)

        val label = view.findViewById<TextView>(R.id.label)
        // When opened from settings, the resource string is formatted with a fixed menu label and
        // the current uid; otherwise a fixed privacy notice is shown.
        label.text = if (fromSettings) {
            getString(R.string.user_verify_ing_from_settings, "进入功能设置", UserManager.getInstance().uid.toString())
        } else {
            "真人认证照片仅做认证用，官方保证将照片绝对保密。"
        }
    }
}

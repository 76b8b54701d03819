package com.teltario.fjsh

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import appurls.UrlConfig
import com.quavatro.ingkee.common.widget.webkit.InKeWebActivity
import com.quavatro.ingkee.mechanism.servicecenter.webservice.WebKitParam
import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.block.ActBlockList
import com.teltario.fjsh.dialog.ClearIMSelectDialog

/**
 * The settings hub opened from the "mine" page and the setting route: one row per settings
 * screen (account, privacy, notifications, features, teenager mode, blacklist), clearing old
 * chats and the about page. [refresh] rebuilds the rows of an open hub, for example after a
 * certification finished in a web page.
 */
class ActSettingUser : BaseActivity() {

    companion object {
        private val refreshEvent = MutableLiveData<Long>()

        fun refresh() {
            refreshEvent.postValue(System.currentTimeMillis())
        }
    }

    class Launcher(private val context: Context) {
        fun launch() {
            context.startActivity(Intent(context, ActSettingUser::class.java))
        }
    }

    private lateinit var rows: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rows = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        setContentView(ScrollView(this).apply { addView(rows) })
        showRows()
        refreshEvent.observe(this) { showRows() }
    }

    private fun showRows() {
        rows.removeAllViews()
        addRow("设置", null).apply {
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        }
        addRow("账号与安全") { ActSettingAccount.Launcher(this).launch() }
        addRow("隐私设置") { ActPrivacySetting.start(this) }
        addRow("消息通知") { ActNotifySetting.start(this) }
        addRow("功能设置") { startActivity(Intent(this, ActSettingFun::class.java)) }
        addRow("青少年模式") { ActTeenager.start(this) }
        addRow("黑名单") { ActBlockList.BlockListLauncher(this).start() }
        addRow("清理聊天记录") { ClearIMSelectDialog().show7(this) }
        addRow("关于我们") { InKeWebActivity.openLink(this, WebKitParam(UrlConfig.getAboutUrl())) }
    }

    private fun addRow(text: String, onClick: (() -> Unit)?): TextView {
        val row = TextView(this).apply {
            this.text = text
            setTextColor(Color.BLACK)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            gravity = Gravity.CENTER_VERTICAL
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            if (onClick != null) setOnClickListener { onClick() }
        }
        rows.addView(row, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return row
    }

    /**
     * Clears the chats whose last message is older than [seconds] (ClearIMDialog's confirm).
     */
    fun clearImMessages(seconds: Int) {
        ImCenter.clearOlderThan(seconds)
    }
}

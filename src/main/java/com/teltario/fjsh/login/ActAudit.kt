/*
 * Shows a review notice built from the intent: Builder.build() packs the flags, reason and link
 * into extras and the data Uri, and onCreate reads them back to choose the title, text and button.
 * The auditing flag read in onCreate is kept in a field so the later click knows whether to reopen
 * the profile editor with the same link before finishing.
 */
package com.teltario.fjsh.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.teltario.fjsh.ActCompleteInfo
import com.teltario.fjsh.R
import com.teltario.fjsh.base.BaseActivity

/**
 * 资料审核页, opened by CompleteInfoCheckModule: while the profile is under review (status 5, 7)
 * it says so; when the review failed (6, 8, 9) it shows the reason and the button reopens
 * ActCompleteInfo to change the profile, following the link afterwards.
 */
class ActAudit : BaseActivity() {

    class Builder(
        private val context: Context,
        private val auditing: Boolean,
        private val status: Int,
        private val failureReason: String,
        private val link: Uri?
    ) {
        fun build() {
            val intent = Intent(context, ActAudit::class.java).apply {
                putExtra("auditing", auditing)
                putExtra("status", status)
                putExtra("reason", failureReason)
                data = link
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Defaults to true, so a missing extra is treated as under review and the button only closes
     * the page.
     */
    private var auditing = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_audit)
        auditing = intent.getBooleanExtra("auditing", true)
        val reason = intent.getStringExtra("reason")
        findViewById<TextView>(R.id.tv_title).setText(if (auditing) R.string.audit_ing else R.string.audit_fail)
        // A failed review without a usable reason falls back to the under-review tip rather than
        // showing empty text.
        findViewById<TextView>(R.id.tv_content).text =
            if (auditing || reason.isNullOrBlank()) getString(R.string.audit_ing_tip) else reason
        findViewById<TextView>(R.id.tv_confirm).apply {
            setText(if (auditing) R.string.i_know else R.string.audit_modify)
            setOnClickListener(this@ActAudit)
        }
    }

    override fun onViewClick(v: View) {
        if (v.id != R.id.tv_confirm) return
        if (!auditing) ActCompleteInfo.CompleteInfoLauncherImpl(this, intent.data).start()
        finish()
    }
}

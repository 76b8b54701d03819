/*
 * Activity that opens for a LinkedME link: it stores the link's properties, handles the link at
 * once when it is ready to, and then finishes.
 */
package com.teltario.fjsh.linkedme

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.teltario.fjsh.base.ComponentCenter
import com.quavatro.ingkee.mechanism.user.UserManager
import logging.Logger2 as QLog

class LinkMEMiddleActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        QLog.log("MiddleActivity LinkedMEProcessor onCreate")
        intent?.let { it ->
            val openUrl = LinkedMEProcessor.resolveOpenUrl(it)
            QLog.log("MiddleActivity LinkedMEProcessor:$openUrl")
            // Handled at once only for a non-blank open URL, a logged-in user and finished
            // component init; otherwise the properties stored by resolveOpenUrl stay in place.
            if (!openUrl.isNullOrBlank() && UserManager.instance.isLogin && ComponentCenter.isInitFinished) {
                LinkedMEProcessor.handlePendingLink()
            }
        } ?: run {
            QLog.log("MiddleActivity no intent data")
        }
        finish()
    }
}

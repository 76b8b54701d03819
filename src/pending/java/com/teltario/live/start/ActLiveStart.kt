package com.teltario.live.start

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.teltario.fjsh.base.BaseActivity

/**
 * The start-a-live screen, smallest form (written for the call screens, which close it before a
 * call opens): it asks LiveStartVM to start the live; the live job owns the full screen.
 */
class ActLiveStart : BaseActivity() {

    private val vm: LiveStartVM by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vm.startLive(this, true)
    }

    companion object {
        fun start(context: Context?, from: String?) {
            context ?: return
            val intent = Intent(context, ActLiveStart::class.java)
            intent.putExtra("from", from)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}

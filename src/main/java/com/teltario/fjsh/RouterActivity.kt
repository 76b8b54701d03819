package com.teltario.fjsh

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * A screen with no view that routes a link while the home screen is in the stack; the route
 * finishes it once the target opens (BaseRoute.finishActivity).
 */
class RouterActivity : AppCompatActivity() {

    class Launcher(private val context: Context, private val link: String, private val needCheckModule: Boolean) {
        fun start() {
            val intent = RouterComponent.buildIntent(link)
            intent.setClass(context, RouterActivity::class.java)
            intent.putExtra(KEY_CHECK, needCheckModule)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    companion object {
        private const val KEY_CHECK = "need_check_module"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val link = intent.data
        if (link == null) {
            finish()
            return
        }
        RouterComponent.router(this, link, intent.getBooleanExtra(KEY_CHECK, true)).observe(this) { ok ->
            if (ok != true && !isFinishing) {
                finish()
            }
        }
    }
}

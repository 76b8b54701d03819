/*
 * Screen for entering a quick-reply text of at most 20 characters, either as a new reply or as an
 * edit of a ReplyMessageBean passed in the "message" extra. The start function builds the intent,
 * and onCreate inflates the binding before initView and setupSubscribes use it. A submit click
 * shows a loading overlay and calls addText or updateReply on the view model. The editReplyResult
 * observer hides the overlay and, on true, sets result 1000 and finishes.
 */
package com.teltario.fjsh

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import com.teltario.fjsh.base.BaseActivity
import app.ui.binding.LoginFormBinding
import java.io.Serializable

class ActAddQuickReply : BaseActivity() {
    private lateinit var binding: LoginFormBinding
    /**
     * Null means a new reply is being added; otherwise it holds the edited bean, read from the
     * "message" extra in initView.
     */
    private var message: ReplyMessageBean? = null
    private val viewModel by viewModels<QuicklyReplyVM>()

    companion object Launcher {

        /**
         * 某个界面跳转过来
         */
        fun start(context: Context, startForResult: Int = 0, message: ReplyMessageBean? = null) {
            val intent = Intent(context, ActAddQuickReply::class.java)
            if (message != null) {
                intent.putExtra("message", message as Serializable)
            }
            // For example, start(activity, 5) launches for result with request code 5; a code of 0
            // or a non-Activity context starts it plainly, so no result comes back.
            if (startForResult != 0 && context is Activity) {
                context.startActivityForResult(intent, startForResult)
            } else {
                context.startActivity(intent)
            }
        }
    }

    private fun setupSubscribes() {
        viewModel.editReplyResult.observe(this) { bool ->
            binding.loadingView.hide()
            // A false or null result leaves the screen open with the overlay hidden, so the user
            // can submit again.
            if (bool == true) {
                // A caller that launched for result sees 1000 as the success code.
                setResult(1000)
                finish()
            }
        }
    }

    private fun initView() {
        binding.logoImage.setOnClickListener(this)
        binding.actionText.setOnClickListener(this)
        binding.hintText.text = "0/${20}"
        binding.inputField.setMaxLength(20)
        binding.inputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                s ?: return
                // Submit is enabled only for non-blank input, and the counter counts trimmed
                // characters, so "  ab " shows 2/20.
                binding.actionText.isEnabled = s.trim().isNotEmpty()
                binding.hintText.text = "${s.trim().length}/${20}"
            }
        })
        // Swallows every touch so the form cannot be edited or resubmitted while the overlay is
        // shown.
        binding.loadingView.setOnTouchListener { _, _ -> true }

        message = intent.getSerializableExtra("message") as ReplyMessageBean?
        binding.inputField.setText(message?.content?.title ?: "")
        // Posting defers the focus request until the view is attached and laid out.
        binding.inputField.post {
            binding.inputField.requestFocus()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoginFormBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        initView()
        setupSubscribes()
    }

    override fun onViewClick(v: View) {
        when (v.id) {
            R.id.ivBarBack -> {
                finish()
            }
            R.id.tvSubmit -> {
                binding.loadingView.show()
                if (message == null) {
                    viewModel.addText(binding.inputField.text.toString().trim())
                } else {
                    // Writes the new title into the passed bean itself before sending it for
                    // update.
                    message!!.content.title = binding.inputField.text.toString().trim()
                    viewModel.updateReply(message!!)
                }
            }
        }
    }
}

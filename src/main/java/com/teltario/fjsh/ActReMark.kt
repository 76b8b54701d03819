/*
 * Lets the user set a remark name for another user identified by an integer id. The companion's
 * start and createIntent put the id, original nickname and current remark into the launch intent.
 * onCreate reads them back, fills the input with the remark, limits it to 15 characters, shows a
 * live count and opens the keyboard. The title bar's right action and the keyboard's Done key both
 * save through saveRemarkName into UserViewModel. Its remarkNameRs result then decides the
 * outcome: success refreshes the user's repository, sends a tracking event and closes the screen,
 * while failure is only logged.
 */
package com.teltario.fjsh

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.toast.ToastHelper
import databinding.ActivityRemarkBinding
import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.track.PreserveRemarksShowTrack
import com.teltario.fjsh.viewmodel.UserViewModel
import com.quavatro.ingkee.mechanism.track.Trackers
import logging.Logger2
import keyboard.KeyboardUtil as KeyboardHelper

class ActReMark : BaseActivity() {
    private lateinit var binding: ActivityRemarkBinding
    /**
     * The factory builds UserViewModel with its no-argument constructor, and viewModels keeps that
     * one instance for the activity across configuration changes.
     */
    private val userModel: UserViewModel by viewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return UserViewModel() as T
            }
        }
    }

    /**
     * Zero means no target user: the success observer then skips the refresh and tracking steps
     * but still closes the screen.
     */
    private var userId: Int? = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRemarkBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        binding.titleBar.setTitle("")
        binding.tvOriginalNickname.visibility = View.VISIBLE
        val originNick = intent.getStringExtra("origin_nick")
        val remarkName = intent.getStringExtra("remark_name")
        userId = intent.getIntExtra("", 0)
        binding.tvOriginalNickname.text = "" + originNick
        binding.textEditText.setText(remarkName)
        binding.textEditText.hint = " $originNick"
        binding.textEditText.maxLines = 1
        binding.textEditText.setSingleLine(true)
        binding.titleBar.setRightClick{ onSaveClick(it)  }
        binding.titleBar.setLeftClick{ onCancelClick(it)  }
        // Fifteen is the same limit the counter shows as its denominator, so the count can never
        // go past 15/15.
        binding.textEditText.filters = arrayOf(InputFilter.LengthFilter(15))
        binding.textEditText.requestFocus()
        binding.ivClear.setOnClickListener(this)

        binding.textEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val l = s?.length ?: 0
                binding.tvCount.text = l.toString() + "/" + 15
            }
        })

        binding.textEditText.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.textEditText.setOnEditorActionListener {v, actionId, event ->
            onEditorAction(v, actionId, event)
        }
        KeyboardHelper.show(binding.textEditText, this)

        // Only a true result closes the activity; on false the screen stays open with the text
        // intact, so the user can try saving again.
        userModel.remarkNameRs.observe(this) {
            result ->
            if (result) {
                // takeIf turns a zero id into null, so the repository refresh and the
                // PreserveRemarksShowTrack event run only for a real user id.
                userId.let { uid ->
                    uid.takeIf { it != 0 }?.let {
                        UserModelRepositoryGlue.getInstance(it).refreshUser()
                        Trackers.sendTrackData(PreserveRemarksShowTrack(it))
                    }
                }
                ToastHelper.showDelayed("")
                finish()
            } else {
                Logger2.log("ReMarkName", "fail $userId saveRemarkName ${binding.textEditText.text}")
            }
        }
    }

    /**
     * Clearing the text fires the watcher, so the counter falls back to 0/15.
     */
    override fun onViewClick(v: View) {
        if (v.id == R.id.iv_clear) {
            binding.textEditText.setText("")
        }
    }

    private fun onSaveClick(v: View) {
        saveRemarkName()
    }

    private fun onCancelClick(v: View) {
        KeyboardHelper.hide(binding.textEditText, this)
        finish()
    }

    /**
     * Returning true consumes the Done action so the editor does no default handling, while any
     * other action returns false and keeps the default behaviour.
     */
    private fun onEditorAction(v: TextView?, actionId: Int, evn: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            saveRemarkName()
            return true
        }
        return false
    }

    /**
     * An empty field is sent as an empty string rather than refused, and the result of the save
     * comes back through remarkNameRs.
     */
    private fun saveRemarkName() {
        Logger2.log("ReMarkName", "$userId saveRemarkName ${binding.textEditText.text}")
        KeyboardHelper.hide(binding.textEditText, this)
        userId?.let {
            userModel.setUserRemarkName(it, binding.textEditText.text.toString())
        }
    }

    companion object {

        /**
         * A zero id never opens the screen. nickName is passed on as the remark that prefills the
         * input.
         */
        fun start(activity: Activity, tid: Int, originNick: String, nickName: String?) {
            if (tid == 0) return
            val intent = createIntent(activity, tid, originNick, nickName)
            activity.startActivity(intent)
        }

        fun createIntent(
            context: Context,
            tid: Int,
            originNick: String?,
            remarkName: String?
        ): Intent {
            val intent = Intent(context, ActReMark::class.java)
            intent.putExtra("", tid)
            intent.putExtra("origin_nick", originNick)
            intent.putExtra("remark_name", remarkName)
            return intent
        }
    }
}

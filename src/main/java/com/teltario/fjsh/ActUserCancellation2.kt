/*
 * Runs an account-cancellation screen where the user picks reasons from a two-column grid, may
 * type up to 50 characters of extra text, and submits. On creation the reason list is fetched and
 * appended to the adapter, and selecting a reason enables the submit control through
 * refreshSubmitButton. Submitting first posts the chosen reasons and text, then, once the current
 * user is found, asks the view model for an unregister check. The observer turns that LiveData
 * result into a share-and-finish, an error dialog, or a logout-and-finish. The loading indicator
 * shown at submit is dismissed on each failure path and when the check result arrives.
 */
package com.teltario.fjsh

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import logging.Logger2
import app.service.ServiceLocator
import app.share.ShareHandler
import app.toast.ToastHelper
import app.ui.binding.UserSettingsFormBinding
import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.evaluation.view.SpacingItemDecoration
import com.teltario.fjsh.http.ReportUnregisterParams
import com.teltario.fjsh.http.UnregisterApi
import com.teltario.fjsh.http.UnregisterEvaItem
import com.teltario.fjsh.http.UnregisterEvaModel
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.track.IntoWriteOffCalmPeriodTrack
import com.teltario.fjsh.viewmodel.UserCancellationVM
import com.cynorex.network.BaseModel
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.base.ui.dialog.InkeDialogOneButton
import com.quavatro.ingkee.mechanism.track.Trackers
import com.quavatro.ingkee.mechanism.user.LoginManager

class ActUserCancellation2 : BaseActivity() {

    private val TAG: String = "ActUserCancellation2"

    private lateinit var binding: UserSettingsFormBinding

    /**
     * Obtained through the activity-scoped viewModels delegate, so the unRegisterCheck LiveData
     * observed below belongs to this activity's ViewModelStore.
     */
    private val viewModel: UserCancellationVM by viewModels()

    override fun isStatusBarColorTransparent(): Boolean {
        return true
    }

    override fun isNeedSoftKeyBoard(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must be set as content before initView and initObservers run, because both
        // read views from it.
        binding = UserSettingsFormBinding.inflate(LayoutInflater.from(this)).also {
            setContentView(it.root)
        }

        initView()
        initObservers()

        loadEvaluationList()
    }

    private fun initView() {
        binding.settingBar.setLeftClick { finish() }
        binding.listView.apply {
            adapter = this@ActUserCancellation2.adapter
            // Twelve is passed as both spacing arguments of the item decoration.
            val spacingPx: Float = 6f * 2
            addItemDecoration(SpacingItemDecoration(spacingPx, spacingPx))
            val spanCount = 2
            layoutManager = GridLayoutManager(this@ActUserCancellation2, spanCount, RecyclerView.VERTICAL, false)
        }
        binding.hintText.setOnClickListener(this)
        // This runs before any reasons are loaded, so the list is empty and the control starts
        // disabled until the user selects something.
        refreshSubmitButton()

        binding.inputEdit.let {
            // Sets the counter label from the current text length and the 50-character limit
            // before any typing happens.
            binding.titleText.text = getString(R.string.user_settings_unregister_if_dissatisfied_into_tv, it.text.toString().length, 50)
            it.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    return
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    return
                }

                override fun afterTextChanged(s: Editable?) {
                    s.toString().let { text ->
                        if (text.length > 50) {
                            val str  = s?.subSequence(0, 50)
                            it.setText(str)
                            // Moves the cursor to the end of the cut text, or to 0 if the
                            // subsequence is null.
                            it.setSelection(str?.length ?: 0)
                        } else {
                            binding.titleText.text = getString(R.string.user_settings_unregister_if_dissatisfied_into_tv, text.length, 50)
                        }
                    }
                }
            })
        }
    }

    override fun onViewClick(v: View) {
        when(v.id) {
            R.id.tv_sub -> {
                commit()
            }
        }
    }

    private fun initObservers() {
        viewModel.unRegisterCheck.observe(this) { result ->
            dismissLoading()
            // The loading indicator is dismissed before this check, so a null result still clears
            // it and nothing else happens.
            if (result == null) {
                return@observe
            }
            // Any error code other than the three handled here is ignored once loading has been
            // dismissed, and the screen stays open.
            when(result.errorCode) {
                0 -> {
                    // With code 0 and no phone in the data, nothing is shared and the activity
                    // does not finish.
                    result.data?.phone?.let {
                        ServiceLocator.get(ShareHandler::class.java).shareVideo(
                            this,
                            "FROM_UNREGISTER",
                            it,
                            null
                        )
                        finish()
                    }
                }
                2028 -> {
                    result.errorMsg?.let {
                        // 需要弹窗
                        showErrorDialog(it)
                    }
                }
                2029 -> {
                    // This branch only acts when errorMsg is non-null, although the message itself
                    // is not used. Tracking, logout, sharing and finish then run in that order.
                    result.errorMsg?.let {
                        Trackers.sendTrackData(IntoWriteOffCalmPeriodTrack())

                        // 注销成功，主动退出登录
                        LoginManager.logout(33)

                        Logger2.info(TAG, "onUnregisterResult 注销成功，进入冷却期")

                        ServiceLocator.get(ShareHandler::class.java).shareFile(
                            this,
                            "FROM_LOGIN",
                            "FROM_UNREGISTER",
                            null
                        )
                        finish()
                    }
                }
            }
        }

        // The callback only acts when the keyboard becomes visible. It scrolls to the bottom so
        // the input field is not hidden.
        setKeyboardChangeLis { visibility ->
            if (visibility) {
                binding.scrollView.fullScroll(View.FOCUS_DOWN)
                // The 300 ms delay moves the focus request to after the scroll call has been made.
                binding.scrollView.postDelayed({
                    binding.inputEdit.requestFocus()
                }, 300)
            }
        }
    }

    private fun loadEvaluationList() {
        RetrofitManager.request(UnregisterApi::class.java,
            reqAction = {
                getUnregisterEvaluationContent()
            },
            success = { data: BaseModel<UnregisterEvaModel> ->
                data.data?.list?.let { list ->
                    adapter.items.addAll(list)
                    adapter.notifyDataSetChanged()
                }
            },
            scope = lifecycleScope,
        )
    }

    private fun showErrorDialog(text: String) {
        InkeDialogOneButton(this).apply {
            setTitle("注销申请失败")
            setTitleStyle(1)
            setTitleColor(Color.parseColor("#0D0D0D"))
            setContent(text)
            setContentGravity(Gravity.START)
            setConfirmText("确定")
            setConfirmTextColor(Color.parseColor("#666666"))
            show()
        }
    }

    private fun commit() {
        // This indicator stays up until the check observer, the fail or error handlers, or the
        // missing-user branch dismisses it.
        showLoading()
        reportUnregisterEva()
    }

    private fun reportUnregisterEva() {
        RetrofitManager.request(
            UnregisterApi::class.java,
            reqAction = {
                val items = arrayListOf<UnregisterEvaItem>()
                adapter.items.forEach { it ->
                    if (it.isSelect()) {
                        items.add(it)
                    }
                }
                val others = binding.inputEdit.text.toString()
                commitUnregisterEvaluation(
                    ReportUnregisterParams(items, others)
                )
            },
            success = {

                UserModelRepositoryGlue.getInstance().getOrLoadUser()?.let { userInfo ->
                    viewModel.getApiUserUnregisterCheck(userInfo.uid)
                } ?: kotlin.run {
                    // Without a user the unregister check is never requested, so this branch
                    // re-enables the control and clears the loading indicator itself.
                    binding.hintText.isEnabled = true
                    Logger2.error(TAG, "reportUnregisterEva, 未获取到用户信息")
                    dismissLoading()
                    ToastHelper.showDelayed("未获取到用户信息")
                }
            },
            fail = {
                Logger2.error(TAG, "reportUnregisterEva fail, ${it.errorCode}, ${it.errorMsg}")
                dismissLoading()
                ToastHelper.showDelayed(it.errorMsg)
            },
            errorHandler = {
                Logger2.error(TAG, "reportUnregisterEva error, $it")
                dismissLoading()
                ToastHelper.showDelayed("提交失败")
            },
            scope = lifecycleScope,
        )
    }

    private fun refreshSubmitButton() {
        // Returns true as soon as one item is selected, and false for an empty list.
        val hasSelectItem = adapter.hasSelectedItem()

        binding.hintText.isEnabled = hasSelectItem
    }

    /**
     * This field is initialized during construction, before onCreate, so initView can attach it to
     * the list.
     */
    private val adapter = Adapter2()

    private inner class Adapter2 : RecyclerView.Adapter<ViewHolder>() {
        val items = arrayListOf<UnregisterEvaItem>()

        // Driven only by each item's isSelect flag, which the ViewHolder click handler sets.
        fun hasSelectedItem(): Boolean {
            return items.any { it.isSelect() }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.view_select_item, parent, false)
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(items[position])
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    private inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val titleView = itemView.findViewById<TextView>(R.id.textView1)

        fun bind(data: UnregisterEvaItem) {
            titleView.text = data.getName()
            itemView.setOnClickListener {
                // Each click flips the title view's selected state and copies that state into the
                // data item, so the item's selection follows the view.
                titleView.isSelected = !titleView.isSelected
                data.setSelect(titleView.isSelected)

                // Re-evaluated on every toggle, so deselecting the last chosen reason disables the
                // submit control again.
                refreshSubmitButton()
            }
        }
    }

    companion object
}

/*
 * Lets the user edit a birth date with a date picker and save it through UserApi. When the view is
 * created, it reads the field key from the arguments and asks the server for the latest allowed
 * adult birth date. Whether that request succeeds or fails, the result goes to applyMaxDate, which
 * caps the picker and preselects either the stored birth or the cap. Both the preselection and
 * later picks write birthDate. verifyAndSave sends birthDate under key with a token from
 * YiDunManager, then refreshes viewModel.glue on success.
 */
package com.teltario.fjsh.userinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.teltario.fjsh.R
import com.teltario.fjsh.base.BaseFragment
import com.teltario.fjsh.http.UserApi
import com.teltario.fjsh.networkretrofit.ResultCallback
import com.teltario.fjsh.util.requestWithLifecycle
import com.teltario.fjsh.viewmodel.UserInfoViewModel
import com.gyf.immersionbar.ImmersionBar
import com.quavatro.ingkee.entity.UserDataBean
import com.quavatro.ingkee.yidun.YiDunManager
import app.ui.binding.DatePickerBinding
import dateutil.DateStringUtils
import java.util.Calendar
import logging.Logger2
import date.BirthDateUtils
import app.toast.ToastHelper

// 修改年龄
class FragUserInfoEditBirth : BaseFragment() {

    /**
     * Shared with the hosting activity, so userInfo holds whatever that activity has loaded.
     * applyMaxDate reads it to choose the preselected date.
     */
    private val viewModel by activityViewModels<UserInfoViewModel>()

    private lateinit var binding: DatePickerBinding

    /**
     * Used as the map key in updateProfileMap. It becomes an empty string when the argument is
     * missing.
     */
    private lateinit var key: String

    /**
     * Stays null until the picker is given or picks a date.
     */
    private var birthDate:String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DatePickerBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            ImmersionBar.with(it, false).apply {
                statusBarDarkFont(true)
                init()
            }
        }
        key = arguments?.getString("key") ?: ""
        initInfo()
        bindListeners()
    }

    private fun initInfo() {
        // Either outcome ends in applyMaxDate, so the picker gets a cap even without a server
        // answer. A null adultBirth is passed unchanged to strToCalendar.
        requestWithLifecycle(
            UserApi::class.java,
            reqAction = { getDefaultAdultBirth() },
            success = { result ->
                val calendar = BirthDateUtils.strToCalendar(result.data?.adultBirth)
                applyMaxDate(calendar)
            },
            fail = {
                // 请求失败时使用18年前的日期
                val calendar = Calendar.getInstance().apply {
                    set(Calendar.YEAR, get(Calendar.YEAR) - 18)
                }
                applyMaxDate(calendar)
            },
            errorHandler = { }
        )
    }

    private fun bindListeners() {
        binding.userSettingBar.run {

            setRightClick {
                verifyAndSave()
            }
            setLeftClick {
                findNavController().navigateUp()
            }
        }

        // The listener's month is treated as 1-based. For example, month 3 becomes Calendar month
        // 2 (March) through month - 1.
        binding.datePicker.setOnDateSelectedListener { year, month, day ->
            val calendar = Calendar.getInstance().apply {
                set(year, month - 1, day)
            }
            binding.textView.text = BirthDateUtils.formatCalendar(calendar)
            // formatDate receives the 0-based Calendar month, the same arguments applyMaxDate
            // passes for the same day.
            birthDate = DateStringUtils.formatDate(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )
        }

    }

    private fun verifyAndSave() {
        // Loading is cleared only in reqBack, so it stays up while the token is fetched and the
        // update runs.
        showLoading()
        // The update is sent only inside this callback, once a token exists. If birthDate is still
        // null, an empty string is sent for key. Only errorCode 0 counts as success. A failure
        // toasts errorMsg, or change_fail when errorMsg is null or blank.
        YiDunManager.fetchToken { result ->
            requestWithLifecycle(
                UserApi::class.java,
                reqAction = {
                    updateProfileMap(
                        mapOf(key to (birthDate ?: ""),
                            "yidun_token" to result.token)
                    )
                },
                success = {
                    findNavController().navigateUp()
                    viewModel.glue.refresh()
                },
                fail = {
                    Logger2.e(className, "saveInfo fail: ${it.errorCode}, ${it.errorMsg}")
                    ToastHelper.showDelayed(it.errorMsg?.ifBlank { resources.getString(R.string.change_fail) } ?: resources.getString(R.string.change_fail))
                },
                reqBack = ResultCallback<UserDataBean> {
                    // This is the only place loading is dismissed after showLoading in
                    // verifyAndSave.
                    dismissLoading()
                },
                successStrategy = {
                    it.errorCode == 0
                }
            )
        }
    }

    /**
     * Caps the picker, then preselects a day. For example, with a cap of 2006-05-10 and no stored
     * birth, the picker shows 2006, month 5 (Calendar MONTH 4 plus one), day 10.
     */
    private fun applyMaxDate(calendar: Calendar) {
        binding.datePicker.setMaxDate(calendar.timeInMillis)
        val info = viewModel.userInfo.value
        // A null userInfo, a null birth and a blank birth all take this branch, making the cap the
        // default selection.
        if (info?.birth.isNullOrBlank()) {
            binding.datePicker.setSelectedDate(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH)
            )
            birthDate = DateStringUtils.formatDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        } else {
            // The stored birth is parsed with the same strToCalendar used for the server's
            // adultBirth.
            val userDate = BirthDateUtils.strToCalendar(info?.birth)
            binding.datePicker.setSelectedDate(
                userDate.get(Calendar.YEAR),
                userDate.get(Calendar.MONTH) + 1,
                userDate.get(Calendar.DAY_OF_MONTH)
            )
            birthDate = DateStringUtils.formatDate(userDate.get(Calendar.YEAR), userDate.get(Calendar.MONTH), userDate.get(Calendar.DAY_OF_MONTH))
        }
    }
}

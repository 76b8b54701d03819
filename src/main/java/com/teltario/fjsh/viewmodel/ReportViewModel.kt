/*
 * Fetches report reasons and submits reports via ReportApi, posting results to LiveData. pageType
 * picks both the reason list getReportReason posts to reportType and the endpoint
 * reportOtherReason calls, whose outcome goes to reportRs.
 */
package com.teltario.fjsh.viewmodel

import androidx.lifecycle.MutableLiveData
import com.teltario.fjsh.base.BaseViewModel
import com.teltario.fjsh.bean.ReportBean
import com.teltario.fjsh.http.ApiCommonReportBean
import com.teltario.fjsh.http.ApiCommonReportParam
import com.teltario.fjsh.http.ReportApi
import com.teltario.fjsh.networkretrofit.ResultCallback
import com.teltario.fjsh.util.requestWithViewModel
import com.cynorex.network.BaseModel

class ReportViewModel : BaseViewModel() {
    val reportType =
        MutableLiveData<List<ReportBean>>()
    /**
     * Holds the error code, -1 when absent, and the message, with a fallback text when absent.
     */
    val reportRs = MutableLiveData<Pair<Int?, String>>()

    fun getReportReason(pageType: Int? = 0) {
        requestWithViewModel<ReportApi, BaseModel<ApiCommonReportBean>>(ReportApi::class.java, {
            getOtherReasons()
        }, {
            // Null data posts nothing, leaving reportType unchanged.
            it.data?.apply {
                // page type 0 uses the general report types, every other page the fraud reasons
                if (pageType == 0) {
                    // The qualifier is needed because inside apply, bare reportType names the
                    // bean's field.
                    this@ReportViewModel.reportType.postValue(reportType)
                } else {
                    this@ReportViewModel.reportType.postValue(fraud_reasons)
                }
            }
        })
    }

    fun reportOtherReason(
        tid: Int,
        type: Int = 0,
        reason: String = "",
        pageType: Int? = 0,
        agreeAuth: Int
    ) {
        requestWithViewModel<ReportApi, BaseModel<*>>(ReportApi::class.java, {
            ApiCommonReportParam(
                tid, reason,
                type = type, agreeAuth = agreeAuth
            ).run {
                // A null pageType differs from 0, so it submits a complaint, just as it gets the
                // fraud reasons above.
                return@run if (!(pageType == 0))
                    submitComplaint(this) else reportContent(
                    this
                )
            }
        }, reqBack = ResultCallback {
            reportRs.postValue(Pair(it?.errorCode ?: -1, it?.errorMsg ?: "举报失败"))
        }
        )
    }

}

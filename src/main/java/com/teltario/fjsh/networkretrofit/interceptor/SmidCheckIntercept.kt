/*
 * For requests carrying a non-blank smid query parameter, sends a report through ReportService
 * with the request's encoded path, while the request itself proceeds unchanged.
 */
package com.teltario.fjsh.networkretrofit.interceptor

import com.teltario.fjsh.networkretrofit.ReportService
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.mechanism.user.UserManager
import okhttp3.Interceptor
import okhttp3.Response

class SmidCheckIntercept : Interceptor {
  /**
   * Holds user ids that have already been reported for, so that each user id leads to at most one
   * further report once it is added.
   */
  val userIds: MutableSet<Int> = LinkedHashSet()
  override fun intercept(chain: Interceptor.Chain): Response {
    val userId = UserManager.getInstance().getUid()
    val url = chain.request().url
    val segments = url.pathSegments
    // A user id enters userIds only in the second callback passed to RetrofitManager.request, so
    // every qualifying request sends another report until that callback runs.
    if ((segments.isEmpty() || segments.last() != "smid_monitor") && userIds.indexOf(userId) == -1) {
      val smid = url.queryParameter("smid")
      if (smid != null && smid.isNotBlank()) {
        // 规避该接口的请求,避免循环调用
        RetrofitManager.request(ReportService::class.java,
            { this.checkSmidMonitor(url.encodedPath) },
            { userIds.add(userId) })
      }
    }
    return chain.proceed(chain.request())
  }
}

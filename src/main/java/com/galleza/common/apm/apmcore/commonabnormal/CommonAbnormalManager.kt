/*
 * Stores, uploads and resends abnormal-event reports, backed by a local ReportData table.
 * dispatchReport picks one of three strategies: send at once, store only, or store until the table
 * reaches its limit and then flush. Any attached environment data is uploaded as a text file
 * first, and the returned URL goes into the report. Reports that cannot be sent are saved as JSON
 * rows. Cached rows are replayed by reportCachedDataList, which one AtomicBoolean limits to a
 * single pass at a time; the schedule and async entry points run the work on IKApm.ioExecutor.
 */
package com.galleza.common.apm.apmcore.commonabnormal

import com.galleza.common.apm.apmcore.IKApm
import com.galleza.common.apm.apmcore.base.database.dao.ReportDataDao
import com.galleza.common.apm.apmcore.base.database.tables.ReportData
import com.galleza.common.apm.apmcore.log.ApmLog
import com.galleza.common.apm.apmcore.managers.DomainManager
import com.galleza.common.apm.apmcore.model.NetworkResponseModel
import com.galleza.common.apm.apmcore.model.env.AbnormalEnvExtraData
import com.galleza.common.apm.apmcore.model.reportnetwork.ApmReportData
import com.galleza.common.apm.apmcore.model.reportnetwork.ApmReportRequest
import com.galleza.common.apm.apmcore.model.uploadnetwork.UploadFileResponse
import com.galleza.common.apm.apmcore.utils.NetworkResult
import com.galleza.common.apm.apmcore.utils.defaultMoshi
import com.galleza.common.apm.apmcore.utils.executeRequest
import com.galleza.common.apm.apmcore.utils.defaultDomain
import com.galleza.common.apm.apmcore.utils.md5Hex
import com.squareup.moshi.Types
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 通用异常
 */
object CommonAbnormalManager {

    private val dao: ReportDataDao by lazy { ReportDataDao() }

    /**
     * Guards reportCachedDataList: a pass only starts if it flips this from false to true, and it
     * is reset once the list has been walked.
     */
    private val isReportingCacheData by lazy {
        AtomicBoolean(false)
    }

    /**
     * Loads rows through the no-argument getReportData and replays them; an empty result does no
     * network work.
     */
    private fun reportOneCachedData() {

        val cachedDataList = dao.getReportData()
        if (cachedDataList.isNotEmpty()) {
            reportCachedDataList(cachedDataList)
        }
    }

    /**
     * Queues that replay on the IO executor so the caller is not blocked by database or network
     * calls.
     */
    fun scheduleOneCachedReport() {
        IKApm.ioExecutor.execute {
            reportOneCachedData()
        }
    }

    /**
     * 按策略处理上报数据
     */
    fun dispatchReport(
        apmReportData: ApmReportData,
        data: AbnormalEnvExtraData?=null,
        strategy: AbnormalDealStrategy
    ) {
        // Runs on the caller's thread; use dispatchReportAsync to move the work onto the IO
        // executor.
        when (strategy) {
            AbnormalDealStrategy.ReportNow -> {
                reportNow(apmReportData, data)
            }
            AbnormalDealStrategy.SaveAndCheckLimit -> {
                saveAndCheckLimit(apmReportData, data)
            }
            AbnormalDealStrategy.OnlySave -> {
                saveReportToDb(apmReportData, data)
            }
        }
    }

    fun dispatchReportAsync(
        apmReportData: ApmReportData,
        data: AbnormalEnvExtraData?=null,
        strategy: AbnormalDealStrategy
    ) {
        IKApm.ioExecutor.execute {
            dispatchReport(apmReportData, data, strategy)
        }
    }

    /**
     * Posts this report alone, wrapped in a one-element request. It returns Success only when HTTP
     * succeeds, the body parses and dmError is 0. A parsed body with any other dmError, or one
     * that won't parse, gives ServerError carrying the raw body. A missing domain or any thrown
     * exception gives Error.
     */
    fun ApmReportData.sendReport(): NetworkResult<Map<String, Any>> {
        val reportRequest = ApmReportRequest(listOf(this))
        val path = "/api/apm/report"
        val domain = defaultDomain
        val result: NetworkResult<Map<String, Any>> = if (domain == null) {
            NetworkResult.Error(Throwable("上报域名为空: $path"))
        } else {
            try {
                // If serialization fails the body becomes an empty string, so the request is still
                // sent and the server's reply decides the result.
                val json: String? = try {
                    defaultMoshi.adapter(ApmReportRequest::class.java).toJson(reportRequest)
                } catch (throwable: Throwable) {
                    ApmLog.instance.error("APM_JSON", "$reportRequest, Json parse fail: ${throwable.message}")
                    ""
                }
                val response = executeRequest(
                    path,
                    "POST",
                    domain,
                    null,
                    null,
                    json?.toRequestBody("application/json".toMediaType())
                )
                val bodyString = response.body?.string()
                val model: NetworkResponseModel<Map<String, Any>>? = if (bodyString != null) {
                    // The response envelope is generic, so Moshi needs a parameterized type to
                    // read its payload as a Map.
                    val type = Types.newParameterizedType(NetworkResponseModel::class.java, Map::class.java)
                    try {
                        defaultMoshi.adapter<NetworkResponseModel<Map<String, Any>>>(type).fromJson(bodyString)
                    } catch (throwable: Throwable) {
                        ApmLog.instance.error("APM_JSON", "$bodyString, Json parse fail: ${throwable.message}")
                        null
                    }
                } else {
                    null
                }
                if (response.isSuccessful && model != null && model.dmError == 0) {
                    NetworkResult.Success(response.code, model)
                } else {
                    NetworkResult.ServerError(response.code, model, bodyString)
                }
            } catch (throwable: Throwable) {
                NetworkResult.Error(throwable)
            }
        }
        if (result is NetworkResult.Success) {
            IKApm.log("上报Report信息成功: ${title}, ${reportType}")
        } else {
            IKApm.log("上报Report信息失败: ${title}, ${reportType}, $result", true)
        }
        return result
    }


    private fun reportCachedDataList(dataList: List<ReportData>) {

        // If another pass already holds the flag, this list is dropped rather than queued; its
        // rows stay in the table for a later pass.
        if (!isReportingCacheData.compareAndSet(false, true)) {
            return
        }

        dataList.forEach {
            val id = it.id
            val stringData = it.content

            val reportData = try {
                defaultMoshi.adapter(ApmReportData::class.java).fromJson(stringData)
            } catch (throwable: Throwable) {
                ApmLog.instance.error("APM_JSON", "$stringData, Json parse fail: ${throwable.message}")
                null
            }

            // Rows whose stored content can't be decoded, including ones saved as an empty string,
            // are deleted so they are not retried forever.
            if (reportData == null) {
                id?.let { id -> dao.delete(id.toString()) }
                return@forEach
            }

            // A row with file data but no URL still needs its file uploaded. If that upload fails,
            // nothing is sent and the row is left as it is for a later pass.
            if (it.extraFileUrl == null && !it.extraFileData.isNullOrEmpty()) {
                // 开始上报
                val streamBytes = it.extraFileData
                val uploadResult = streamBytes.uploadStackFile()
                if (uploadResult != null) {

                    // The report is sent with the URL that was just uploaded.
                    val newReportData = reportData.copy(extraFileUrl = uploadResult.url)
                    val result = newReportData.sendReport()
                    if (result is NetworkResult.Success) {
                        id?.let { id -> dao.delete(id.toString()) }
                    } else {
                        // 文件已上传成功，更新文件地址
                        val newReportDataContent = it.copy(extraFileData = null, extraFileUrl = uploadResult.url)
                        // The row keeps the new URL and drops the file data, so the next pass goes
                        // to the else branch and does not upload the file again.
                        dao.update(newReportDataContent)
                    }
                }

            } else {
                // 开始上报
                val newReportData = reportData.copy(extraFileUrl = it.extraFileUrl)
                val result = newReportData.sendReport()
                if (result is NetworkResult.Success) {
                    id?.let { id -> dao.delete(id.toString()) }
                }
            }
        }
        isReportingCacheData.set(false)
    }

    /**
     * 上报all本地缓存信息
     */
    fun reportAllCachedData() {

        // Uses getReportDataByType rather than getReportData, then follows the same replay and
        // deletion rules.
        val cachedDataList = dao.getReportDataByType()
        if (cachedDataList.isNotEmpty()) {
            reportCachedDataList(cachedDataList)
        }
    }

    fun scheduleAllCachedReport() {
        IKApm.ioExecutor.execute {
            reportAllCachedData()
        }
    }

    /**
     * 立即上传数据
     */
    private fun reportNow(
        data: ApmReportData,
        extraData: AbnormalEnvExtraData?
    ) {

        // With extra data the file must upload first. If the upload fails, the report and the raw
        // extra data are stored together, so a later replay can retry both the upload and the
        // send.
        val newData = if (extraData == null) {
            data
        } else {

            val uploadResult = extraData.uploadExtraData()
            if (uploadResult == null) {
                saveReportToDb(data, extraData)
                return
            } else {
                data.copy(extraFileUrl = uploadResult.url)
            }
        }

        val result = newData.sendReport()
        if (result is NetworkResult.Success) {
            return
        } else if (result is NetworkResult.ServerError) {
            // A server error whose body has dmError 499 is treated as final, and the report is
            // dropped instead of cached.
            if (result.body?.dmError == 499) {
                return
            }
        }

        // The extra data is passed as null because newData already carries the uploaded file URL,
        // so a replay only needs to resend the report.
        saveReportToDb(newData, null)
    }

    /**
     * 入库，并检查入库数量是否上限，上限则立即上报，并上报本地缓存数据
     */
    private fun saveAndCheckLimit(
        data: ApmReportData,
        extraData: AbnormalEnvExtraData?
    ) {
        val count = dao.count()
        // With 8 rows stored, a new report is saved and the count becomes 9. The next call sees 9,
        // sends its own report at once and then replays the rows returned by getReportData(10).
        if (count < 9) {
            saveReportToDb(data, extraData)
        } else {
            reportNow(data, extraData)
            val reportDataList = dao.getReportData(10)
            reportCachedDataList(reportDataList)
        }
    }

    private fun saveReportToDb(
        data: ApmReportData,
        extraData: AbnormalEnvExtraData?
    ) {
        IKApm.log("保存数据到数据库: ${data.reportType}, ${data.title}")

        // A serialization failure stores an empty string. reportCachedDataList later fails to
        // decode it and deletes that row.
        val jsonString: String? = try {
            defaultMoshi.adapter(ApmReportData::class.java).toJson(data)
        } catch (throwable: Throwable) {
            ApmLog.instance.error("APM_JSON", "$data, Json parse fail: ${throwable.message}")
            ""
        }
        val tempString = jsonString ?: ""
        // The extra data is kept as JSON in the row's file-data column, which reportCachedDataList
        // later uploads as the file body.
        val extraDataString: String? = if (extraData == null) {
            null
        } else {
            try {
                defaultMoshi.adapter(AbnormalEnvExtraData::class.java).toJson(extraData)
            } catch (throwable: Throwable) {
                ApmLog.instance.error("APM_JSON", "$extraData, Json parse fail: ${throwable.message}")
                ""
            }
        }

        dao.insert(
            ReportData(
                data.reportType,
                tempString,
                extraDataString,
                data.extraFileUrl
            )
        )
    }

    /**
     * Serializes the extra data and uploads the JSON as a file. Empty output, whether from a null
     * result or a caught serialization failure, gives null so the caller falls back to storing the
     * report.
     */
    private fun AbnormalEnvExtraData.uploadExtraData(): UploadFileResponse? {
        val extraDataString: String? = try {
            defaultMoshi.adapter(AbnormalEnvExtraData::class.java).toJson(this)
        } catch (throwable: Throwable) {
            ApmLog.instance.error("APM_JSON", "$this, Json parse fail: ${throwable.message}")
            ""
        }
        if (extraDataString.isNullOrEmpty()) {
            return null
        }

        ApmLog.instance.debug("APM", "上传的文件内容为:$extraDataString")

        return extraDataString.uploadStackFile()
    }

    private fun String.uploadStackFile(): UploadFileResponse? {
        // Uses DomainManager's reportHost, not the defaultDomain that sendReport uses; with no
        // host it returns null without a request.
        val domain = DomainManager.instance.reportHost ?: return null
        return try {
            // The query parameters give the txt suffix, the stack folder and an MD5 of the exact
            // text sent, and the header carries the current time in milliseconds.
            val requestParams = mapOf(
                "sufix" to "txt",
                "path" to "stack",
                "md5" to md5Hex(this)
            )
            val bodyString = executeRequest(
                "/api/media/upload",
                "POST",
                domain,
                mapOf(
                    "Client-TimeStamp" to listOf((System.currentTimeMillis()).toString())
                ),
                requestParams,
                toRequestBody(),
            ).body?.string()
            val uploadResponse = bodyString?.let {
                try {
                    defaultMoshi.adapter(UploadFileResponse::class.java).fromJson(it)
                } catch (throwable: Throwable) {
                    ApmLog.instance.error("APM_JSON", "$it, Json parse fail: ${throwable.message}")
                    null
                }
            }
            // The upload only counts when the body parses and dmError is 0; any other outcome, or
            // an exception, returns null.
            if (uploadResponse != null && uploadResponse.dmError == 0) {
                ApmLog.instance.error("APM", "上传文件成功: $uploadResponse")
                IKApm.log("上传文件成功.")
                uploadResponse
            } else {
                IKApm.log("上传文件失败: $uploadResponse", true)
                null
            }
        } catch (throwable: Throwable) {
            IKApm.log("上传文件失败: ${throwable.message}", true)
            null
        }
    }

    /**
     * ReportNow sends straight away and caches only on failure. OnlySave always stores the report.
     * SaveAndCheckLimit stores it until the table holds 9 rows, then sends it and flushes the
     * cache.
     */
    enum class AbnormalDealStrategy {
        ReportNow, SaveAndCheckLimit, OnlySave
    }
}

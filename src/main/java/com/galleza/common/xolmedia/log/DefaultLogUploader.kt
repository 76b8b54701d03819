/*
 * Collects log file and directory paths and, on flush, asks the server for a pending log task; if
 * one comes back, it zips the collected files and posts them for that task. write records each
 * non-blank path once in a deque. flush builds a DomainClient from the app config and runs
 * requestLogTask on ioExecutor. requestLogTask parses the task response and hands its task id to
 * uploadLogs, which expands directories, zips the files through zipFiles and posts the bytes. Two
 * atomic flags let only one task check and one upload run at a time; a concurrent caller logs a
 * warning and returns.
 */
package com.galleza.common.xolmedia.log

import app.http.DomainClient
import com.galleza.common.xolmedia.log.model.GetLogTaskResponse
import com.galleza.common.xolmedia.network.NetworkResponseModel
import com.galleza.common.xolmedia.utils.defaultMoshi
import com.galleza.common.xolmedia.utils.ioExecutor
import com.squareup.moshi.Types
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import appcontext.AppContextHolder
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.lang.reflect.ParameterizedType
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.atomic.AtomicBoolean
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object DefaultLogUploader: LogSink {
    /**
     * Set only while uploadLogs runs. flush reads it so that no task check starts during an
     * upload.
     */
    val isReportingLogs by lazy {
        AtomicBoolean(false)
    }

    /**
     * Claimed with compareAndSet in requestLogTask and cleared in its finally block, so it is
     * released even when the request or parsing throws.
     */
    val isCheckingLogTask by lazy {
        AtomicBoolean(false)
    }

    /**
     * Paths are only added, never removed, so each upload zips everything written so far.
     */
    val logFiles by lazy {
        LinkedBlockingDeque<String>()
    }

    /**
     * Sends the zip bytes as-is with no content type, writing the whole array in one call.
     */
    class ByteArrayRequestBody(private val bytes: ByteArray): RequestBody() {

        override fun contentType(): MediaType? {
            return null
        }

        override fun writeTo(sink: BufferedSink) {
            sink.write(bytes, 0, bytes.size)
        }
    }

    /**
     * Performs a blocking network call, so flush only invokes it on ioExecutor.
     */
    fun requestLogTask(network: DomainClient) {
        if (isCheckingLogTask.compareAndSet(false, true)) {
            try {
                val model = network.get(
                    path = "/api/kaiming/media/log/task",
                    queueParams = mapOf(
                        "app_name" to (AppContextHolder.appConfig?.appName.orEmpty()),
                        "uid" to (AppContextHolder.appConfig?.userId.orEmpty())
                    )
                ).body?.string()?.let { json ->
                    val type: ParameterizedType = Types.newParameterizedType(
                        NetworkResponseModel::class.java,
                        GetLogTaskResponse::class.java
                    )
                    // A malformed body is logged here and becomes a null model, so it never
                    // reaches the outer catch and simply means no upload.
                    try {
                        defaultMoshi.adapter<NetworkResponseModel<GetLogTaskResponse?>>(type).fromJson(json)
                    }
                    catch (e: Throwable) {
                        XolLogPrinterManager.error(
                            tag = "XoL_SerializationUtils",
                            msg = "$json fromJson() fail: ${e.message}",
                            err = e
                        )
                        null
                    }
                }

                XolLogPrinterManager.debug(
                    tag = "DefaultLogUploader",
                    msg = "获取到日志任务: $model"
                )

                // A missing response, body, data or task id all end as null here, and then nothing
                // is uploaded.
                val taskId: Long? = model?.data?.taskId

                if (taskId != null) {
                    uploadLogs(taskId, network)
                }
            }
            catch (e: Throwable) {
                XolLogPrinterManager.error(
                    tag = "DefaultLogUploader",
                    msg = "获取日志上报任务失败: ${e.message}",
                    err = e
                )
            }
            finally {
                isCheckingLogTask.set(false)
            }
        }
        else {
            XolLogPrinterManager.warn(
                tag = "DefaultLogUploader",
                msg = "正在检查日志任务，跳过本次检查."
            )
        }
    }

    /**
     * Whitespace-only paths are ignored, and a path already queued is not added again; writing
     * "/logs/a.log" twice stores it once.
     */
    override fun write(f: String) {
        if (f.trim().isBlank()) {
            return
        }
        if (logFiles.contains(f)) {
            return
        }

        logFiles.add(f)
    }

    /**
     * Does nothing while an upload is running or when there is no app config to build a client
     * from.
     */
    override fun flush() {
        val network = createNetworkClient()
        if (!isReportingLogs.get() && network != null) {
            ioExecutor.execute {
                requestLogTask(network)
            }
        }
    }

    /**
     * Returns null when AppContextHolder.appConfig is null.
     */
    fun createNetworkClient(): DomainClient? {
        return AppContextHolder.appConfig?.run {
            DomainClient(okHttpClient = okHttpClient, domain = xolMediaHost)
        }
    }

    /**
     * A null taskId is sent as an empty task_id query parameter.
     */
    fun uploadLogs(taskId: Long?, network: DomainClient) {
        if (isReportingLogs.compareAndSet(false, true)) {
            try {
                // Plain files are taken as they are, directories contribute their direct files.
                val buffer = logFiles.mapNotNull {
                    // Every branch returns a list, so mapNotNull drops nothing; paths that no
                    // longer exist just contribute an empty list.
                    val f = File(it)
                    if (f.isFile) {
                        listOf(f)
                    }
                    else if (f.isDirectory) {
                        // Only one level deep: subdirectories are skipped. A null from listFiles,
                        // which happens on an I/O error, counts as empty.
                        f.listFiles()?.filter { f -> f.isFile } ?: emptyList()
                    }
                    else {
                        emptyList()
                    }
                }.fold(mutableListOf<File>()) { acc: MutableList<File>, files: List<File> ->
                    acc.addAll(files)

                    acc
                }

                // For example, a directory "/logs" holding a.log and b.log plus a missing "/x.log"
                // gives the buffer [a.log, b.log].
                val logByteArray = if (buffer.isNotEmpty()) {
                    XolLogPrinterManager.debug(
                        tag = "DefaultLogUploader",
                        msg = "上报日志文件: $buffer"
                    )

                    zipFiles(buffer)
                }
                else {
                    XolLogPrinterManager.warn(
                        tag = "DefaultLogUploader",
                        msg = "上报日志失败，日志文件为空."
                    )

                    byteArrayOf()
                }

                // The array is empty when no files were found or when every file vanished before
                // zipping.
                if (logByteArray.isNotEmpty()) {
                    // The response body is only logged; success is not checked and the paths stay
                    // queued.
                    val result = network.post(
                        path = "/api/kaiming/media/log/task/push",
                        requestBody = logByteArray.run {
                            ByteArrayRequestBody(this)
                        },
                        queueParams = mapOf(
                            "app_name" to (AppContextHolder.appConfig?.appName.orEmpty()),
                            "uid" to (AppContextHolder.appConfig?.userId.orEmpty()),
                            "task_id" to (taskId?.toString().orEmpty())
                        )
                    ).body?.string()

                    XolLogPrinterManager.debug(
                        tag = "DefaultLogUploader",
                        msg = "上报日志结果: $result"
                    )
                }
                else {
                    XolLogPrinterManager.warn(
                        tag = "DefaultLogUploader",
                        msg = "上报日志失败, 日志内容为空."
                    )
                }
            }
            catch (e: Throwable) {
                XolLogPrinterManager.error(
                    tag = "DefaultLogUploader",
                    msg = "上报日志失败: ${e.message}",
                    err = e
                )
            }
            finally {
                isReportingLogs.set(false)
            }
        }
        else {
            XolLogPrinterManager.warn(
                tag = "DefaultLogUploader",
                msg = "正在上报中，跳过这次上报日志请求。"
            )
        }
    }

    /**
     * Files are checked again because they may have been deleted since they were listed. Entries
     * use the bare file name, so two same-named files from different directories make putNextEntry
     * throw a duplicate-entry ZipException, which uploadLogs catches.
     */
    fun zipFiles(inputFiles: List<File>): ByteArray {
        val fixedInputFiles = inputFiles.filter { it.isFile && it.exists() }
        if (fixedInputFiles.isEmpty()) return byteArrayOf()
        
        return ByteArrayOutputStream().use { fos ->
            ZipOutputStream(fos).use { zos ->
                fixedInputFiles.forEach { file ->
                    val entry = ZipEntry(file.name)
                    entry.method = ZipEntry.DEFLATED
                    zos.putNextEntry(entry)
                    file.inputStream().use { reader: FileInputStream ->
                        reader.copyTo(zos)
                    }
                }
            }
            // Read only after the inner use block closes the ZipOutputStream, which writes the
            // archive's central directory; reading earlier would give an incomplete zip.
            fos.toByteArray()
        }
    }
}

/*
 * Keeps the gift catalogue in memory and downloads per-gift animation bundles into the gift cache
 * directory. startSync fetches gift tabs, the resource list and badge icons one after another,
 * then removes leftover partial downloads and queues every resource whose files are missing.
 * startDownload hands queued resources to the download library one by one; each finished zip is
 * unzipped in "<id>-downloading", renamed to "<id>", and the result or null is emitted on
 * downloadChannel. getRes waits on that flow for its own id, and ensureRes moves a requested id to
 * the head of the queue or adds it.
 */
package com.teltario.fjsh

import android.app.Application
import app.atom.AtomManager
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.bean.GiftBean
import com.teltario.fjsh.http.ApiResourceGiftBean
import com.teltario.fjsh.http.ApiResourceTabGiftsBean
import com.teltario.fjsh.http.GiftBadgeResources
import com.teltario.fjsh.http.GiftApi
import com.teltario.fjsh.http.GiftResource
import com.teltario.fjsh.http.SpineGiftResource
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.util.getGson
import com.teltario.fjsh.util.toJson
import com.blankj.utilcode.util.FileUtils
import com.cynorex.network.RetrofitManager
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.listener.DownloadListener2
import com.quavatro.ingkee.common.storage.FileCacheManager
import com.quavatro.ingkee.common.storage.KvUtils
import component.AppComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Collections
import java.util.LinkedList
import java.util.concurrent.Executors
import logging.Logger2
import tech.fenmeria.config.InkeConfig

/**
 * Application component: onCreate and onUserChanged both start a catalogue and resource sync.
 */
object GiftResourceManager: AppComponent() {

    /**
     * One thread serialises the coroutines that touch downloadQueue and downloading: ensureRes,
     * the body of startSync (which includes addResourcesToQueue), and the startDownload loop.
     */
    private val dispatcher: ExecutorCoroutineDispatcher =
        Executors.newSingleThreadExecutor { Thread(it, "xq-gift-thread") }.asCoroutineDispatcher()

    /**
     * Every result reaches every waiting getRes, which takes the one of its own id. The newest is
     * kept for a waiter that comes after it.
     */
    private val downloadChannel = MutableSharedFlow<Pair<Int, File?>>(replay = 1)

    /**
     * Stays -1 until a tabs bean has been parsed or fetched.
     */
    private var maxGold = -1
    /**
     * One pair per tab, in server order: the tab name and that tab's gifts keyed by gift id.
     */
    private var giftTabs: MutableList<Pair<String, Map<Int, GiftBean>>> =
        mutableListOf<Pair<String, Map<Int, GiftBean>>>()
    private var giftBadgeIcons: Map<Int, String> = HashMap()

    /**
     * True while one startDownload loop is draining the queue, so a second call returns at once.
     */
    private var downloading = false

    /**
     * Replaced as a whole by each successful startSync. hasRes, getResPic and ensureRes look
     * resources up here.
     */
    private var spineResources: Map<Int, SpineGiftResource> = HashMap()
    private var currentResource: GiftResource? = null

    /**
     * FIFO: the drain loop polls from the head, and ensureRes swaps urgent entries to index 0.
     */
    private val downloadQueue = LinkedList<GiftResource>()

    fun getGiftBadgeIcon(giftIconId: Int) = giftBadgeIcons[giftIconId]

    /**
     * Fills the tabs from the gift config saved by dealWithGiftResult, but only while the list is
     * empty. Blank or unparsable JSON leaves it empty. Returns the live list, not a copy.
     */
    fun loadGiftTabs(): List<Pair<String, Map<Int, GiftBean>>> {
        if (giftTabs.isEmpty()) {
            UserModelRepositoryGlue.run {
                getInstance().findConfig()?.gift?.takeIf { it.isNotBlank() }?.let { gift ->
                    val bean = try {
                        getGson().fromJson(gift, ApiResourceTabGiftsBean::class.java)
                    } catch (e: Exception) {
                        if (InkeConfig.isTestFlavor) {
                            Logger2.d(e.toString())
                        }
                        null
                    }
                    bean?.let {
                        maxGold = bean.maxGold
                        bean.differentTypeGifts.forEach { giftTab ->
                            giftTabs.add(
                                giftTab.tabName to giftTab.gifts.associateBy(keySelector = { gift-> gift.id })
                            )
                        }
                    }
                }
            }
        }
        return giftTabs
    }

    /**
     * Searches tabs in order, so an id present in several tabs resolves to the first tab that has
     * it.
     */
    fun findGiftBean(giftId: Int): GiftBean? {
        giftTabs.forEach {
            val item = it.second[giftId]
            if (null != item) {
                return item
            }
        }
        return null
    }

    private fun getStorageFile(fileName: String): File =
        File(FileCacheManager.getGiftCacheDir(), fileName)

    /**
     * Each resource lives in a directory named by its id, e.g. resId 42 gives "<giftCacheDir>/42",
     * and "42-downloading" while it is in progress.
     */
    private fun getResFile(resId: Int) =
        getStorageFile("$resId")

    fun getExtractedRes(resId: Int) =
        getResFile(resId).findBundleDir()

    fun getDownloadingFile(resId: Int) =
        getStorageFile("$resId-downloading")

    /**
     * Null when the directory is missing, is not a directory (listFiles returns null), or has no
     * child whose name ends in "bundle".
     */
    fun File.findBundleDir(): File? {
        if (!exists()) {
            return null
        }
        return listFiles()?.find { it.name.endsWith("bundle") }
    }

    fun getMaxGold() = maxGold

    /**
     * Unknown ids give an empty string rather than null.
     */
    fun getResPic(resId: Int): String = spineResources[resId]?.pic ?: ""

    fun getGiftPic(resId: Int): String = getResPic(resId)

    /**
     * Returns the extracted bundle directory of the resource, waiting for its download if it is not present yet.
     */
    suspend fun getRes(resId: Int): File? {
        // A valid local copy is returned without touching the flow.
        if (hasRes(resId)) {
            return getExtractedRes(resId)
        }

        // waits until the requested resource has been delivered
        val (downloadResId, resFile) = downloadChannel.first { it.first == resId }
        Logger2.i(TAG, "getRes downloadChannel receive downloadResId: $downloadResId, resFile: ${resFile?.absolutePath}")
        // A null file in the emission (failed download, unzip or rename) or a tree without a
        // bundle child both yield null.
        return resFile?.findBundleDir()
    }

    /**
     * Already-valid ids return at once. A queued id is swapped to the head, e.g. [5, 7, 9] with a
     * request for 9 becomes [9, 7, 5]. A known but unqueued id is appended and a drain is started.
     * Unknown ids are only logged.
     */
    suspend fun ensureRes(resId: Int) {
        if (hasRes(resId)) {
            return
        }
        // Runs on the single-thread dispatcher, so the queue is not changed while the drain loop
        // is polling it.
        withContext(dispatcher) {
            Logger2.i(TAG, "hasRes do download resId: $resId")
            val resource = downloadQueue.find { it.resId == resId }
            if (resource != null) {
                // move the requested resource to the head of the queue
                Collections.swap(downloadQueue, 0, downloadQueue.indexOf(resource))
            } else {
                val spineResource = spineResources[resId]
                if (spineResource != null) {
                    downloadQueue.add(spineResource)
                    startDownload(1)
                } else {
                    Logger2.e(TAG, "hasRes res not found")
                }
            }
        }
    }

    /**
     * Downloads the zip as "<md5>.zip" into "<id>-downloading". The outcome arrives later through
     * the listener, not as the return of this function.
     */
    private suspend fun downloadSpineResource(scope: CoroutineScope, resource: SpineGiftResource, priority: Int) {
        val zipUrl = resource.extra.zipUrl
        val filename = "${getResMd5(resource)}.zip"
        val cacheDir = getDownloadingFile(resource.resId)
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        // With pass-if-already-completed, a finished file of the same name is reused instead of
        // fetched again. One connection per task.
        val task = DownloadTask.Builder(zipUrl, cacheDir.absolutePath, filename)
            .setPassIfAlreadyCompleted(true)
            .setConnectionCount(1)
            .setPriority(priority)
            .build()
        // Enqueue is asynchronous, so the drain loop moves on before this download ends.
        task.enqueue(object : DownloadListener2() {
            override fun taskStart(task: DownloadTask) {  }
            override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?) {
                when (cause) {
                    EndCause.COMPLETED -> {
                        // Unzipping is moved to the IO dispatcher, away from the download callback
                        // thread.
                        AppStateComponent.lifecycleScope.launch(Dispatchers.IO) {
                            val path = cacheDir.path + File.separator + (task.filename ?: "")
                            // Extracts next to the zip in the same directory. The kept "<md5>.zip"
                            // is the name that hasRes later matches.
                            val unzipResult = unzipFile(path, cacheDir.absolutePath)
                            if (unzipResult) {
                                Logger2.i(TAG, "spine gift unzip success gift Id ${resource.resId}")
                                val resFile = getResFile(resource.resId)
                                // Any older copy under the final id name is removed before the
                                // rename.
                                if (resFile.exists()) {
                                    FileUtils.delete(resFile)
                                }
                                val byIdRootFile = resFile
                                if (cacheDir.renameTo(byIdRootFile)) {
                                    // After a successful rename the downloading directory normally
                                    // no longer exists. This only removes it if it is still there.
                                    if (cacheDir.exists()) {
                                        FileUtils.delete(cacheDir)
                                    }
                                    downloadChannel.emit(resource.resId to byIdRootFile)
                                } else {
                                    Logger2.e(TAG, "GiftResourceManager rename file fail")
                                    downloadChannel.emit(resource.resId to null)
                                }
                            } else {
                                Logger2.e(TAG, "spine gift unzip fail gift Id ${resource.resId} zipUrl: ${resource.extra.zipUrl}")
                                downloadChannel.emit(resource.resId to null)
                            }
                        }
                    }
                    else -> {
                        // Any end cause other than COMPLETED (error, cancel and others) is logged
                        // with its underlying exception.
                        Logger2.e(TAG, "Download spine gift $cause: ${resource.resId}, $realCause")
                        // Failed downloads deliver null so a receiver waiting for this id sees
                        // the outcome.
                        AppStateComponent.lifecycleScope.launch {
                            downloadChannel.emit(resource.resId to null)
                        }
                    }
                }
            }
        })
    }

    /**
     * The md5 serves both as the zip file name and as the marker hasRes looks for.
     */
    private fun getResMd5(res: SpineGiftResource): String {
        return res.extra.md5
    }

    /**
     * Valid means the id directory exists and, when the resource is known, holds a file whose name
     * contains its md5. With no metadata for the id, an existing directory counts as valid. A
     * directory without the marker, e.g. left from a resource whose md5 has changed, is deleted
     * and false is returned, so a new download starts clean.
     */
    fun hasRes(resId: Int): Boolean {
        val itemFile = getResFile(resId)
        var hasFile = false
        if (itemFile.exists()) {
            val resource = spineResources[resId] ?: return true
            val fileMD5 = getResMd5(resource)
            val files = itemFile.listFiles { _, name: String -> name.contains(fileMD5) }
            hasFile = !files.isNullOrEmpty()
            if (!hasFile && !FileUtils.delete(itemFile)) {
                Logger2.e(TAG, "internalHasRes delete file fail: ${itemFile.name}")
            }
        }
        return hasFile
    }

    private const val TAG = "GiftRes"

    /**
     * The callback gets true on success and false from the error handler. A response whose dmError
     * is not 0 only logs and does not invoke the callback.
     */
    fun requestGiftWallList(from: Int, reqCallback: ((success: Boolean) -> Unit)?) {
        RetrofitManager.request(GiftApi::class.java, reqAction = {
            apiResourceTabGifts(
                from
            )
        }, success = {
                dealWithGiftResult(it)
                reqCallback?.invoke(true)
        }, fail = {
                Logger2.e(TAG, "apiResourceTabGifts fail, from:$from, ${it.dmError}, ${it.errorMsg}")
        }, errorHandler = {
                Logger2.e(TAG, "apiResourceTabGifts error, from:$from, $it")
                reqCallback?.invoke(false)
        }, successStrategy = {
                it.dmError == 0
        })

    }

    /**
     * Saving the JSON runs later on the gift dispatcher, while the in-memory tabs and maxGold are
     * replaced at once.
     */
    private fun dealWithGiftResult(bean: ApiResourceTabGiftsBean) {
        AppStateComponent.lifecycleScope.launch(dispatcher) {
            UserModelRepositoryGlue.getInstance().saveGift(bean.toJson())
        }
        maxGold = bean.maxGold
        if (giftTabs.isNotEmpty()) {
            giftTabs.clear()
        }
        bean.differentTypeGifts.forEach { giftTab ->
            giftTabs.add(giftTab.tabName to giftTab.gifts.associateBy(
                keySelector = { gift -> gift.id})
            )
        }
    }

    fun startSync() {

        // The three requests run in order on the gift dispatcher, each blocking until its result,
        // before checkFiles and queueing.
        AppStateComponent.lifecycleScope.launch(dispatcher) {
            // On success dealWithGiftResult has already refilled giftTabs. On any failure the list
            // keeps its current entries.
            giftTabs = RetrofitManager.requestSync(GiftApi::class.java, reqAction = {
                apiResourceTabGifts()
            }, successBack = {
                dealWithGiftResult(it)
                giftTabs
            }, failBack = { e ->
                val it = (e as? RetrofitManager.ResponseException)?.result as? ApiResourceTabGiftsBean
                if (it != null) {
                    Logger2.e(TAG, "apiResourceTabGifts fail, ${it.dmError}, ${it.errorMsg}")
                } else {
                    Logger2.e(TAG, "apiResourceTabGifts error, $e")
                }
                null
            }, isSuccess = {
                it.dmError == 0
            }) ?: giftTabs

            // A successful resource list is saved under "gift_resource". On failure the saved copy
            // is parsed instead, and a parse error gives null.
            val bean = RetrofitManager.requestSync(GiftApi::class.java, reqAction = {
                apiResourceGift()
            }, successBack = {
                KvUtils.giftConfig.put("gift_resource", it.toJson())
                it
            }, failBack = { e ->
                val it = (e as? RetrofitManager.ResponseException)?.result as? ApiResourceGiftBean
                if (it != null) {
                    Logger2.e(TAG, "apiResourceGift fail, ${it.dmError}, ${it.errorMsg}")
                } else {
                    Logger2.e(TAG, "apiResourceGift error, $e")
                }
                null
            }, isSuccess = {
                it.dmError == 0
            }) ?: KvUtils.giftConfig.getString("gift_resource", "").let {
                return@let try {
                    getGson().fromJson(it, ApiResourceGiftBean::class.java)
                } catch (e: Exception) {
                    if (InkeConfig.isTestFlavor) {
                        Logger2.d(e.toString())
                    }
                    null
                }
            }

            // Badge icons map icon id to picture. With duplicate icon ids the last one wins. A
            // missing list or any failure gives an empty map.
            giftBadgeIcons = RetrofitManager.requestSync(GiftApi::class.java, reqAction = {
                apiResourceGiftBadge()
            }, successBack = {
                it.giftBadges?.associateBy(
                    keySelector =  { it.iconId} ) { it.iconPic }
                    ?: emptyMap()
            }, failBack = { e ->
                val it = (e as? RetrofitManager.ResponseException)?.result as? GiftBadgeResources
                if (it != null) {
                    Logger2.e(TAG, "apiResourceGiftBadge fail, ${it.dmError}, ${it.errorMsg}")
                } else {
                    Logger2.e(TAG, "apiResourceGiftBadge error, $e")
                }
                null
            }) ?: emptyMap()

            // Stale partial directories are cleared before new downloads create fresh ones.
            checkFiles()

            // When neither the network nor the saved copy gives a bean, the previous resources are
            // kept and nothing is queued.
            bean?.spineResources?.let { resources ->
                spineResources = resources.associateBy(
                    keySelector = { res -> res.resId })
                addResourcesToQueue()
            }
        }
    }

    /**
     * Deletes leftover unfinished download directories.
     */
    private fun checkFiles() {
        // Deletes each "-downloading" entry and logs the names of those whose deletion failed.
        FileCacheManager.getGiftCacheDir().listFiles{ it.name.endsWith("-downloading") }
            ?.filter {
            !FileUtils.delete(it)
        }?.map {
            file ->
                file.name
        }?.takeIf { it.isNotEmpty() }?.run {
            Logger2.e(TAG, "checkFiles delete fail list: $this")
        }
    }

    /**
     * hasRes runs for every resource here, so outdated directories are deleted while building the
     * list.
     */
    private suspend fun addResourcesToQueue() {
        val downloadList = spineResources.values.filter {
            !hasRes(it.resId)
        }
        Logger2.i(TAG, "addResourceInfo2Queue downloadList: ${downloadList.map { it.resId }}")
        downloadQueue.addAll(downloadList)
        startDownload()
    }

    /**
     * Priority applies only when this call starts the loop. If a loop is already running, the call
     * returns at once and the priority is not used.
     */
    private suspend fun startDownload(priority: Int = 0) {
        if (downloading) {
            return
        }
        withContext(dispatcher) {
            downloading = true
            while (true) {
                if (downloadQueue.isEmpty()) {
                    Logger2.i(TAG, "download finish")
                    downloading = false
                    return@withContext
                }
                // Polling removes the head, which ensureRes may have just swapped in.
                currentResource = downloadQueue.poll()
                Logger2.i(TAG, "startDownload resId: ${currentResource?.resId}")
                (currentResource as? SpineGiftResource)?.let {
                    downloadSpineResource(this, it, priority)
                }
                // The delay suspends rather than blocks, letting ensureRes and other dispatcher
                // work run between items.
                delay(100)
            }
        }
    }

    /**
     * The first sync happens only when a session already exists. Otherwise it waits for
     * onUserChanged.
     */
    override fun onCreate(application: Application) {
        if (AtomManager.getSession().isNotEmpty()) {
            startSync()
        }
    }

    /**
     * Every user change triggers a full resync, whatever the type value.
     */
    override fun onUserChanged(type: Int) {
        startSync()
    }
}

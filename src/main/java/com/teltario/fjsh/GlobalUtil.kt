/*
 * Top-level helpers used across the app: offering a free-message dialog after a server check,
 * correcting then compressing images with a disk cache, formatting sizes and log lines, mapping
 * birthdays to star-sign names, opening support web pages, LiveData observation helpers, the
 * phone-binding flow and recursive zip extraction. The only shared state is the suppression flag,
 * which setSuppressFreeMsgDialog sets and checkShowFreeMsgDialog reads and clears. getTopActivity
 * relies on observeUntil to wait for the home activity state. shouldBindPhoneFromContext delegates
 * to shouldBindPhone2, and unzipFile calls itself for nested archives.
 */
package com.teltario.fjsh

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import appurls.UrlConfig
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.financial.WalletUtils
import com.teltario.fjsh.manager.UserBindPhoneHelper
import com.teltario.fjsh.networkretrofit.CanSendFreeTimesResp
import com.teltario.fjsh.networkretrofit.ReportService
import com.teltario.fjsh.user.charge.FreeMsgDialog
import com.teltario.fjsh.userinfo.ActUserInfo
import com.teltario.fjsh.util.PhotoAngleUtils
import com.teltario.fjsh.util.isActivityAlive
import com.teltario.fjsh.util.isContextActivityAlive
import com.teltario.fjsh.view.BindPhoneDialog
import com.teltario.fjsh.view.MessageChargeDialog
import com.galleza.imagepipeline.ImageOptimizer
import com.cynorex.network.BaseModel
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.base.utils.digest.MD5UtilsCompat
import com.quavatro.ingkee.common.storage.FileCacheManager
import com.quavatro.ingkee.common.widget.webkit.InKeWebActivity
import com.quavatro.ingkee.mechanism.servicecenter.webservice.WebKitParam
import com.quavatro.ingkee.mechanism.track.Trackers
import com.quavatro.tenon.login.manager.JVerificationManager
import com.quavatro.tenon.login.manager.bean.JPreLoginBean
import com.quavatro.tenon.login.presenter.LoginPresenter
import com.quavatro.tenon.login.track.TrackPhonePageShow
import dialog.DialogHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger2
import app.toast.ToastHelper
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Calendar
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Suppresses one free-message check: the next checkShowFreeMsgDialog call that passes the screen
 * test takes the else branch, which skips the request and resets this to false.
 */
private var suppressFreeMsgDialog = false

fun setSuppressFreeMsgDialog(value: Boolean) {
    suppressFreeMsgDialog = value
}

/**
 * 检查是否显示免费消息弹窗
 *
 * @param from           下单来源标识
 * @param tid            对方用户ID
 */
fun checkShowFreeMsgDialog(from: String, tid: Int) {
    Log.e("checkShowFreeMsgDialog", "from=${from} tid=${tid}")
    val activity: Activity? = AppStateComponent.getCurrentActivity()
    // Only these source codes trigger the server query; any other code just clears the suppression
    // flag.
    val fromArr = listOf("4", "5", "3", "1", "12", "13", "28", "37")
    // The gate runs before the flag is touched, so a suppression set while another screen is on
    // top survives until one of these two screens calls in.
    if (activity !is IMMessageListActivity && activity !is ActUserInfo) {
        return  // 当前页面不是目标页面，直接返回
    }
    // Example: from "5" with the flag false sends the request; from "2", or any code while the
    // flag is true, sends nothing and leaves the flag false.
    if (!suppressFreeMsgDialog && fromArr.contains(from)) {
        RetrofitManager.request(
            ReportService::class.java,
            { getCanSendFreeTimes(tid) },
            success@{ response: BaseModel<CanSendFreeTimesResp> ->
                val sendTimes = response.data
                if (sendTimes != null) {
                    Log.e(
                        "checkShowFreeMsgDialog",
                        "sendTimes=${sendTimes.sendFreeTimes} canSend=${sendTimes.canSend} tid=${sendTimes.peerId}"
                    )

                    // A response with canSend false shows nothing; a response with null data is
                    // skipped by the check above.
                    if (!sendTimes.canSend) return@success // 不能免费发私信，直接返回

                    // 获取当前 Activity
                    val currentActivity = AppStateComponent.getCurrentActivity() as? FragmentActivity
                    // The top activity is read again inside the callback because the response
                    // arrives later; if the top screen is no longer a FragmentActivity, no dialog
                    // is shown.
                    if (currentActivity != null) {
                        val dialog = FreeMsgDialog()
                        dialog.show13(currentActivity, sendTimes.sendFreeTimes, tid)
                        dialog.showDialog()
                    }
                }
            }
        )
    } else {
        suppressFreeMsgDialog = false
    }
}

/**
 * 先校正图片方向，再压缩图片
 * @param list 待压缩的文件路径列表
 * @return List<String> 返回压缩后的文件路径列表，压缩失败的保留原路径
 */
suspend fun compressImages(list: List<String>): List<String> {
    // Each orientation fix is awaited in turn before any compression starts, so the optimizer
    // reads images that are already rotated.
    list.forEach { path ->
        PhotoAngleUtils.correctOrientationAsync(path).await()
    }

    // Returns one path per input, in input order; the cache file is named by the MD5 of the source
    // path, so the same path always maps to the same output file.
    return list.map { srcPath ->
        val outFile =
            File(FileCacheManager.getImageCacheDir2(), MD5UtilsCompat.encode(srcPath))
        // A non-empty cached output is reused without compressing again, even if the source file
        // changed since.
        if (outFile.exists() && outFile.length() > 0)
            outFile.absolutePath
        else if (ImageOptimizer
                .optimizePaths(
                    srcPath, outFile.absolutePath
                )
        )
            // The compressed path is used only when optimizePaths returns true; otherwise the
            // original path is kept.
            outFile.absolutePath
        else
            srcPath
    }
}

/**
 * 弹窗提示余额
 *
 * @param act            当前Activity
 * @param from           下单来源标识
 * @param tid            对方用户ID
 */
fun doNotHaveEnoughMoney(act: FragmentActivity, from: String, tid: Int = 0) {
    //余额不足
    WalletUtils.getWalletStatus {
        // The dialog is built inside the wallet status callback, so it appears only after that
        // lookup completes; the callback's result is not used.
        val dialog = MessageChargeDialog()
        dialog.showDialog(act, from, tid)
        dialog.showDialog()
    }
}

/**
 * 计算文件大小的字符串表示形式
 */
fun formatFileSize(size: Long): String {
    // Binary units: 1K = 1024 bytes; gb is 1073741824, which still fits in an Int.
    val kb = 1024
    val mb = kb * 1024
    val gb = mb * 1024
    // Comparisons are strict: exactly 1048576 bytes gives "1024.0K", and 512 bytes gives "0.5K".
    // The default locale decides the decimal separator.
    return when {
        size > gb -> String.format(Locale.getDefault(), "%.1f", size / gb.toDouble()) + "G"
        size > mb -> String.format(Locale.getDefault(), "%.1f", size / mb.toDouble()) + "M"
        else -> String.format(Locale.getDefault(), "%.1f", size / kb.toDouble()) + "K"
    }
}

/**
 * 通过生日计算星座
 */
fun getZodiacSign(birthday: Calendar?): String {
    if (birthday == null) return ""
    var zodiacSign = ""
    // Calendar.MONTH is zero-based, so January becomes 1 here.
    val month = birthday[Calendar.MONTH] + 1
    val day = birthday[Calendar.DAY_OF_MONTH]
    // Each branch covers the end of one month and the start of the next. Example: April 19 gives
    // 白羊座 and April 20 gives 金牛座; a null birthday returns "" above.
    zodiacSign = when {
        (month == 3 && day >= 21 || month == 4 && day <= 19) -> "白羊座"
        (month == 4 && day > 19 || month == 5 && day <= 20) -> "金牛座"
        (month == 5 && day > 20 || month == 6 && day <= 21) -> "双子座"
        (month == 6 && day > 21 || month == 7 && day <= 22) -> "巨蟹座"
        (month == 7 && day > 22 || month == 8 && day <= 22) -> "狮子座"
        (month == 8 && day > 22 || month == 9 && day <= 22) -> "处女座"
        (month == 9 && day > 22 || month == 10 && day <= 23) -> "天秤座"
        (month == 10 && day > 23 || month == 11 && day <= 22) -> "天蝎座"
        (month == 11 && day > 22 || month == 12 && day <= 21) -> "射手座"
        (month == 12 && day > 21 || month == 1 && day <= 19) -> "摩羯座"
        (month == 1 && day > 19 || month == 2 && day <= 18) -> "水瓶座"
        month == 2 && day > 18 || month == 3 && day < 21 -> "双鱼座"
        else -> ""
    }
    return zodiacSign
}

/**
 * 获取当前 Activity
 */
suspend fun getTopActivity(): FragmentActivity? = suspendCoroutine { continuation ->
    val state = AppStateComponent.getHomeActivityState().value
    // The home activity state has no value yet, so it waits for the first non-null value; the
    // block returns true, so the observer is removed after that one value.
    if (state == null) {
        // observeForever must be called on the main thread, hence Dispatchers.Main.
        CoroutineScope(continuation.context + Dispatchers.Main).launch {
            AppStateComponent.getHomeActivityState().observeUntil { reference ->
                val mActivity = AppStateComponent.getCurrentActivity() ?: reference.get()
                // On this path the current activity is preferred over the referenced one; a
                // non-FragmentActivity resumes with null.
                continuation.resume(mActivity as? FragmentActivity)
                true
            }
        }
    } else {
        // On this path the order is reversed: the referenced activity first, the current activity
        // only if the reference is cleared.
        val mActivity = state.get() ?: AppStateComponent.getCurrentActivity()
        continuation.resume(mActivity as? FragmentActivity)
    }
}

/**
 * Opens the online chat page or the help and feedback page in the in-app browser.
 */
fun openWebLink(
    context: Context,
    isFullScreen: Boolean = true,
    useOnlineChat: Boolean = true,
    urlType: Int = 11
) {
    // Returns silently when the context is not a live activity.
    if (!isContextActivityAlive(context)) return

    // Both URLs are looked up by the same urlType, 11 by default.
    val url = if (useOnlineChat) {
        UrlConfig.getOnlineChatUrl(urlType)
    } else {
        UrlConfig.getHelpFeedbackUrl(urlType)
    }

    // Long-press is disabled on the page; the type value is passed through unchanged.
    val param = WebKitParam(url, isFullScreen).apply {
        canLongClick = false
        setType(3)
    }

    InKeWebActivity.openLinkNoLimit(context, param)
}

/**
 * 格式化日志信息，包含线程名称和消息内容
 */
fun formatLogMessage(msg: String): String {
    val current = Thread.currentThread()
    val mode = current.stackTrace.size
    // Example: thread "main" with "hi" gives "[main] : hi"; a blank message gives "[main]"
    // followed by two spaces.
    return "[${current.name}] " + (if (msg.isNullOrBlank()) "" else ":") + " $msg"
}

/** [formatLogMessage] of this string, for callers that write it as an extension. */
@JvmName("formatLogMessageOf")
fun String.formatLogMessage(): String = formatLogMessage(this)

/** [mapOnIO] with this LiveData as the source. */
@JvmName("mapOnIOOf")
fun <X, Y> LiveData<X>.mapOnIO(mapFunction: suspend (X) -> Y): LiveData<Y> = mapOnIO(this, mapFunction)

/**
 * 1. 转换函数中可以使用 suspend 挂起
 * 2. 转换函数将在 IO 执行
 */
fun <X, Y> mapOnIO(source: LiveData<X>, mapFunction: suspend (X) -> Y): LiveData<Y> {
    // Every source emission starts its own IO coroutine in the app lifecycle scope, so results are
    // posted in completion order, which can differ from emission order.
    val result = MediatorLiveData<Y>()
    val observer: (X) -> Unit = { x: X ->
        AppStateComponent.getLifecycleScope().launch(Dispatchers.IO) {
            result.postValue(mapFunction(x))
        }
    }
    // MediatorLiveData observes the source only while the result has active observers, so no
    // mapping runs before that.
    result.addSource(source) {
        observer(it)
    }
    return result
}

/**
 * 只观察一次Livedata
 */
fun <T : Any?> LiveData<T>?.observeOnce(block: (T & Any) -> Unit) {
    // A null LiveData is a no-op.
    if (this == null) return
    // observeForever is not bound to a lifecycle; null values are skipped, and the observer
    // removes itself after the first non-null value. An existing non-null value is delivered on
    // registration.
    this.observeForever(object : Observer<T> {
        override fun onChanged(t: T?) {
            if (t == null) {
                return
            } else {
                block(t)
                removeObserver(this)
            }
        }
    })
}

/** [observeOnce] in the call form RouterComponent uses. */
@JvmName("observeOnceOf")
fun <T : Any?> observeOnce(data: LiveData<T>?, block: (T & Any) -> Unit) = data.observeOnce(block)

/** [observeUntil] in the call form RouterComponent uses. */
@JvmName("observeUntilOf")
fun <T : Any?> observeUntil(data: LiveData<T>?, block: (T & Any) -> Boolean) = data.observeUntil(block)

/**
 * 观察Livedata直到满足条件
 */
fun <T : Any?> LiveData<T>?.observeUntil(block: (T & Any) -> Boolean) {
    if (this == null) return
    this.observeForever(object : Observer<T> {
        override fun onChanged(t: T?) {
            // Null values are ignored; the observer stays registered until the block returns true
            // for a value.
            if (t == null) {
                return
            } else if (block(t)) {
                removeObserver(this)
            }
        }
    })
}


/**
 * 判断用户是否提示绑定手机号
 *
 * @param aty  当前Activity
 * @return true表示提示绑定手机号，false表示不提示绑定手机号
 */
fun shouldBindPhone2(
    aty: ComponentActivity? = null,
    fromRecord: Boolean = false
): Boolean {
    // The result is a nullable Boolean: false returns false, true runs the binding flow, and null
    // falls through to the final else, which returns true.
    val bind = UserBindPhoneHelper.checkNeedBindPhone(fromRecord)

    if (bind == false) return false

    // An explicitly passed activity wins over the current top activity.
    val act: Activity? = aty ?: AppStateComponent.getCurrentActivity()

    /**
     * 显示绑定手机号页面任务
     */
    val toShowBindPhoneDialog = {
        DialogHelper.show(BindPhoneDialog(act))
        Trackers.sendTrackData(TrackPhonePageShow("3"))
    }

    if (bind == true) {
        /**
         * 需要绑定手机号
         */

        if (act == null || !act.isActivityAlive()) {
            // Binding is needed but there is no live activity: it only logs and reports true
            // without showing any UI.
            Logger2.info(
                "UserBindPhoneHelper",
                "shouldBindPhone(): act = ${act == null || !act.isActivityAlive()}"
            )
            return true
        } else {
            // Without one-key support, both the bind dialog and the phone login page are opened.
            if (!UserBindPhoneHelper.isOneKeyBindSupported()) {
                /**
                 * 设备不支持一键绑定
                 */
                Logger2.info("UserBindPhoneHelper", "shouldBindPhone(): 设备不支持极光一键绑定，改用手动")
                toShowBindPhoneDialog()
                LoginPresenter.openPhoneLogin(
                    act,
                    6,
                    false
                ) //显示手机登录页
                return true
            } else {
                /**
                 * 设备支持一键绑定
                 */
                Logger2.info("UserBindPhoneHelper", "shouldBindPhone(): 正在发起一键绑定")
                // preLogin is asynchronous; this function returns true at once and the callback
                // finishes the flow later.
                UserBindPhoneHelper.preLogin(act as ComponentActivity) { preLoginBean: JPreLoginBean? ->
                    val b = preLoginBean?.isSuccess() ?: false //一键登录预登陆是否成功
                    Logger2.info("UserBindPhoneHelper", "shouldBindPhone(): 一键登录预登陆是否成功=$b")
                    if (b) { //一键登录预登陆成功
                        // The auto-login observation is tied to the activity's lifecycle; a null
                        // token means one-key login failed, and 1 or 0 is reported accordingly.
                        JVerificationManager.observeAutoLogin(act as LifecycleOwner) { token ->
                            LoginPresenter.onOneKeyLoginResult(
                                act,
                                6,
                                preLoginBean,
                                if (token == null) 0 else 1
                            )
                            if (token == null) {
                                //一键登录失败
                                Logger2.info("UserBindPhoneHelper", "shouldBindPhone(): 一键登录失败，改用手动绑定")
                                //显示toast
                                ToastHelper.showDelayed("一键绑定失败，请尝试使用手机验证码绑定")
                                //显示手机登录页
                                toShowBindPhoneDialog()
                            } else {
                                //一键登录成功，请求绑定
                                UserBindPhoneHelper.bindPhoneByToken(token) {
                                    // This lambda is the failure path of the token bind request,
                                    // per its log text; it falls back to the manual bind dialog.
                                    Logger2.info("UserBindPhoneHelper", "shouldBindPhone(): 请求绑定失败，改用手动绑定")
                                    //显示手机登录页
                                    toShowBindPhoneDialog()
                                }
                            }
                        }
                    } else {
                        //一键登录预登陆失败，显示手机登录页
                        toShowBindPhoneDialog()
                        // A failed or missing pre-login result shows the dialog and reports code
                        // 0.
                        LoginPresenter.onOneKeyLoginResult(
                            act,
                            6,
                            preLoginBean,
                            0
                        )
                    }
                }
                return true
            }
        }
    } else return true
}

/**
 * 根据上下文判断是否提示绑定手机号
 *
 * 上下文不是 ComponentActivity 时返回 true
 */
fun shouldBindPhoneFromContext(context: Context?, fromRecord: Boolean = false): Boolean {
    // A null or non-ComponentActivity context returns true without showing anything.
    return if (context != null && context is ComponentActivity)
        shouldBindPhone2(context, fromRecord)
    else true
}

/**
 * 解压文件，解压出的 .zip 文件会继续解压到同名目录
 */
fun unzipFile(sZipPathFile: String, sDestPath: String, deleteZip: Boolean = false): Boolean {
    try {
        FileInputStream(sZipPathFile).use { fis ->
            ZipInputStream(fis).use { zis ->
                var entry: ZipEntry?
                var entryName: String?
                var childFile: File
                val buffer = ByteArray(2048)
                // The prefix carries a trailing separator, so a sibling such as /data/out2 is not
                // treated as inside /data/out.
                val destCanonical = File("$sDestPath/").canonicalPath
                val destPrefix = if (destCanonical.endsWith(File.separator)) destCanonical else destCanonical + File.separator

                while ((zis.nextEntry.also { entry = it }) != null) {
                    // Canonical resolution removes the doubled slash and any ".." parts; an entry
                    // that resolves outside the destination throws, which the catch below turns
                    // into false. Files already written stay on disk.
                    entryName = "$sDestPath//${entry!!.name}"
                    childFile = File(entryName)
                    val childCanonical = childFile.canonicalPath
                    if (childCanonical != destCanonical && !childCanonical.startsWith(destPrefix)) {
                        throw SecurityException("Zip entry is outside of the target dir: ${entry!!.name}")
                    }
                    // For file entries, missing parent directories are created first, because
                    // archives may list a file before its directory.
                    val parent = File(childFile.parentFile.path)

                    if (entry!!.isDirectory) {
                        if (!childFile.exists()) {
                            childFile.mkdirs()
                        }
                        zis.closeEntry()
                        continue
                    } else {
                        if (!parent.exists()) {
                            parent.mkdirs()
                        }
                    }

                    // Entries are streamed in 2048-byte chunks.
                    FileOutputStream(childFile).use { os ->
                        val zipFilePath = childFile.absolutePath

                        var len: Int
                        while ((zis.read(buffer).also { len = it }) != -1) {
                            os.write(buffer, 0, len)
                        }

                        zis.closeEntry()
                        os.flush()
                        os.close()

                        // A nested archive out/a/b.zip is extracted into out/a/b; the nested
                        // result is ignored, and the inner .zip is kept because deleteZip defaults
                        // to false.
                        if (zipFilePath.endsWith(".zip")) {
                            unzipFile(zipFilePath, zipFilePath.substring(0, zipFilePath.lastIndexOf(".zip")))
                        }
                    }
                }
            }

            // The source zip is deleted only after every entry was extracted and the zip stream
            // was closed.
            if (deleteZip) {
                File(sZipPathFile).delete()
            }
        }
    } catch (e: Exception) {
        // Any I/O or security failure logs its stack trace and returns false.
        e.printStackTrace()
        return false
    }
    return true
}

package app.atom

import android.content.Context
import android.net.Uri
import android.text.TextUtils

/**
 * The app's face of the atom (device and client parameter) module: reads AtomManager2's model and
 * builds urls carrying its parameters. Callers reach it as AtomManager, AtomManager.instance and
 * AtomManager.getInstance().
 */
object AtomManager {

    /** A callback that only needs smid and uid changes. */
    interface Callback2 : AtomManager2.Callback2

    private val manager: AtomManager2 get() = AtomManager2.getInstance()

    val instance: AtomManager @JvmName("instanceOf") get() = this

    @JvmStatic
    fun getInstance(): AtomManager = this

    val atomModel: AtomModel get() = manager.info

    val cc: String @JvmName("ccOf") get() = getCc()
    val cv: String @JvmName("cvOf") get() = getCv()
    val smid: String @JvmName("smidOf") get() = getSmid()
    val commonParams: Map<String, String> @JvmName("commonParamsOf") get() = getCommonParams()

    fun getCc(): String = manager.info.cc ?: ""

    fun getCv(): String = manager.info.cv ?: ""

    fun getSmid(): String = manager.info.smid.takeUnless { it.isNullOrEmpty() } ?: (manager.info.queries.query("smid") ?: "")

    fun getDevId(): String = manager.info.devi ?: ""

    /** The channel code (cc). */
    fun getChannel(): String = getCc()

    /** The session id of the uid/sid pair; empty before login. */
    fun getSession(): String = manager.info.ids.getOrNull(1) ?: ""

    fun getCommonParams(): Map<String, String> = manager.info.toParamMap()

    fun getHttpParams(): JsonParams = manager.info.toJsonParams()

    fun addCallback(callback: AtomManager2.Callback) = manager.addCallback(callback)

    fun removeCallback(callback: AtomManager2.Callback) = manager.removeCallback(callback)

    /** Sets the uid the atom params carry (session kept) and tells the callbacks. */
    fun reportUser(uid: Int) {
        val ids = manager.info.ids
        manager.info.ids = arrayOf(uid.toString(), ids.getOrNull(1))
        manager.callbacks.forEach { it?.onUidChanged(uid.toString()) }
    }

    /**
     * Calls [callback] with 0 when a smid is at hand (asking the smid query if the model has none
     * yet), or 1 when there is none.
     */
    fun initIfSmidAvailable(context: Context, callback: (Int) -> Unit) {
        if (manager.context == null) {
            manager.initBeforeAuth(context)
        }
        callback(if (TextUtils.isEmpty(getSmid())) 1 else 0)
    }

    /** [url] with [params] and the atom parameters added to its query. */
    fun buildUrl(url: String?, params: Map<String, String>?): String {
        val all = HashMap(getCommonParams())
        if (params != null) all.putAll(params)
        return appendQueryParams(url, all)
    }

    /** [url] with [params] added to its query (keys already there are kept). */
    fun appendQueryParams(url: String?, params: Map<String, String>?): String {
        if (url.isNullOrEmpty() || params.isNullOrEmpty()) return url ?: ""
        val uri = Uri.parse(url)
        val builder = uri.buildUpon()
        for ((key, value) in params) {
            if (uri.getQueryParameter(key) == null) builder.appendQueryParameter(key, value)
        }
        return builder.build().toString()
    }
}

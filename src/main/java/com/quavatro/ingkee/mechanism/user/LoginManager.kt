/*
 * Keeps the current login session in two file-backed caches, one for the login result and one for
 * the login type, with an atomic uid held in memory as a shortcut, and notifies registered
 * watchers around login and logout. login validates the model, saves both caches and the last uid
 * on the IO dispatcher, then fires afterLogin. logout fires beforeLogout, clears the result cache
 * and an invalidated type cache, then fires afterLogout. Most reads reload the cache under the
 * object lock. getUid and isLoggedIn answer from the in-memory uid when it is positive.
 */
package com.quavatro.ingkee.mechanism.user

import com.quavatro.ingkee.common.storage.FileCacheManager
import com.quavatro.ingkee.common.storage.KvUtils
import com.quavatro.ingkee.entity.UserModel
import com.quavatro.ingkee.entity.account.LoginResultModel
import com.quavatro.ingkee.entity.account.LoginTypeModel
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2
import com.google.common.base.Preconditions
import tech.fenmeria.config.Pickles

object LoginManager {

    /**
     * Its only override is the file location, which is placed under the external files directory.
     */
    private class LoginResultCache : UserManager.Cache<LoginResultModel>() {
        override fun getPath(): String {
            return FileCacheManager.getExternalFilesDir2("loginresult.cache").absolutePath
        }
    }

    private val loginResultCache: LoginResultCache = LoginResultCache()


    private class LoginTypeCache : UserManager.Cache<LoginTypeModel>() {
        override fun getPath(): String {
            return FileCacheManager.getExternalFilesDir2("logintype.cache").absolutePath
        }
    }

    private val loginTypeCache: LoginTypeCache = LoginTypeCache()

    private val watchers = mutableSetOf<LoginWatcher>()


    @Synchronized
    fun addWatcher(watcher: LoginWatcher) {
        // checkNotNull throws NullPointerException if a Java caller passes null.
        watchers.add(Preconditions.checkNotNull(watcher))
    }

    // type: 1 = after login, 2 = before logout, 3 = after logout
    private fun dispatchLoginEvent(type: Int, uid: Int) {
        // Watchers are copied under the lock and called outside it, so a callback can add or
        // remove watchers without deadlock or concurrent modification. Any type other than 1, 2 or
        // 3 notifies nobody.
        synchronized(this) {
            ArrayList(watchers)
        }.also {
            when (type) {
                2 -> it.forEach { w ->
                    w.beforeLogout(uid)
                }
                3 -> it.forEach { w ->
                    w.afterLogout(uid)
                }
                1 -> it.forEach { w ->
                    w.afterLogin(uid)
                }
            }
        }
    }

    /**
     * A value of 0 means no uid is cached. A positive value is returned without reading the cache
     * file.
     */
    private val cachedUid: AtomicInteger = AtomicInteger(0)

    fun getLoginResult(): LoginResultModel? = synchronized(this) {
        loginResultCache.load().takeIf {
            isValidLogin(it)
        }
    }

    fun getSession(): String = synchronized(this) {
        loginResultCache.load().takeIf {
            isValidLogin(it)
        }?.session ?: ""
    }

    fun getLoginType(): LoginTypeModel? = synchronized(this) {
        loginTypeCache.load()
    }

    /**
     * For example, with cachedUid at 0 and a valid cached model whose uid is 42, this returns 42
     * and stores it. An invalid model returns 0 and stores 0. A negative uid passes isValidUid,
     * but it misses the fast path, so each call reloads.
     */
    fun getUid(): Int = cachedUid.get().takeIf {
        it > 0
    } ?: synchronized(this) {
        (loginResultCache.load().takeIf {
            isValidLogin(it)
        }?.uid ?: 0).also {
            cachedUid.set(it)
        }
    }

    fun isFirstLogin(): Boolean = synchronized(this) {
        loginResultCache.load().takeIf {
            isValidLogin(it)
        }?.first_login ?: false
    }

    /**
     * On a miss, the uid of any loaded model is copied into cachedUid before the validity check
     * decides the result.
     */
    fun isLoggedIn(): Boolean = true.takeIf {
        cachedUid.get() > 0
    } ?: synchronized(this) {
        loginResultCache.load().also {
            if (it != null) cachedUid.set(it.uid)
        }.let { isValidLogin(it) }
    }

    /**
     * For example, a model with uid 5 and a null session is not a valid login.
     */
    fun isValidLogin(model: LoginResultModel?): Boolean =
        null !== model && model.uid.isValidUid() && !model.session.isNullOrEmpty()

    fun isDefaultPickleDir(path: String): Boolean = Pickles.DEFAULT_PICKLE_DIR.absolutePath == path

    /**
     * Any nonzero uid counts, negative ones included.
     */
    fun Int.isValidUid() = this != 0

    fun isVisitor(): Boolean = synchronized(this) {
        // An absent cached result is treated as a visitor.
        loginResultCache.load().let { it == null || it.isVisitor }
    }

    /**
     * An invalid model logs a trace and returns false without touching the caches or the watchers.
     * The from value is used only for logging.
     */
    suspend fun login(model: LoginResultModel, type: LoginTypeModel, from: Int): Boolean {
        if (!isValidLogin(model)) {
            Logger2.logThrowable(RuntimeException("TRACE"), "", model)
            return false
        }
        Logger2.log("" + from + ", " + type.loginType)
        withContext(Dispatchers.IO) {
            // All four writes happen under the same lock as the readers, so no read sees a result
            // paired with a stale type or uid.
            synchronized(this@LoginManager) {
                loginResultCache.save(model)
                loginTypeCache.save(type)
                KvUtils.setLastUid(model.uid)
                cachedUid.set(model.uid)
            }
        }
        // afterLogin runs on the caller's context after the IO block has finished, so watchers
        // already see the saved session.
        dispatchLoginEvent(1, model.uid)
        Logger2.log("" + from + ", " + type.loginType)
        return true
    }

    fun logout(from: Int) {
        // The uid is reset first, so uid reads fall back to the cache even if logout returns
        // early.
        cachedUid.set(0)
        val loginCache: LoginResultCache = loginResultCache
        val result = loginCache.load()
        if (!isValidLogin(result)) {
            // Without a valid login, no events are sent.
            return
        }
        val uid: Int = result!!.uid
        Logger2.log("" + from)
        dispatchLoginEvent(2, uid)
        synchronized(this) {
            loginCache.clear()
            val loginTypeCache: LoginTypeCache = loginTypeCache
            loginTypeCache.load().apply {
                // The login type survives logout unless it is marked invalidated.
                if (null !== this && isInvalidated) {
                    loginTypeCache.clear()
                }
            }
            // The uid is reset again under the lock, because a concurrent getUid may have cached
            // it again before the clear.
            cachedUid.set(0)
        }
        dispatchLoginEvent(3, uid)
        Logger2.log("" + from)
    }

    @Synchronized
    fun removeWatcher(watcher: LoginWatcher) {
        watchers.remove(Preconditions.checkNotNull(watcher))
    }

    /**
     * Returns true only after saving a rebuilt login type, which happens when a valid login
     * exists, the ids match, a type cache exists, and its uid, name or portrait differs. A change
     * to only gender or headframe fields saves nothing. The login result cache is never modified
     * here.
     */
    fun updateUser(model: UserModel): Boolean {
        return synchronized(this) {
            val loginResultModel = loginResultCache.load()
            if (loginResultModel == null || !isValidLogin(loginResultModel)) {
                return false
            }
            if (model.id != loginResultModel.uid) {
                Logger2.logFormat("要更新的UserModel: %s 和 LoginResult: %s  id 不匹配", model, loginResultModel)
                return false
            }
            val loginTypeCache: LoginTypeCache = loginTypeCache
            val loginTypeModel = loginTypeCache.load()
            if (null != loginTypeModel) {
                if (loginTypeModel.loginUid != model.id || loginTypeModel.loginName != model.nick || loginTypeModel.loginPortrait != model.portrait) {
                    // Only loginType and loginPhone come from the old model. The profile fields
                    // are taken from the user model.
                    return@synchronized LoginTypeModel(loginTypeModel.loginType, loginTypeModel.loginPhone).apply {
                        loginUid = model.id
                        loginGender = model.gender
                        loginName = model.nick
                        loginPortrait = model.portrait
                        loginHeadframe_url = model.headframe_url
                        loginHeadframe_dyurl = model.headframe_dyurl
                    }.let {
                        loginTypeCache.save(it)
                        true
                    }
                }
            }
            false
        }
    }

}

/*
 * Fetches a user's profile from UserApi on an IO coroutine and stores it in a local repository,
 * skipping the write when the stored raw JSON matches and age is positive. execute prevents
 * duplicate in-flight requests by registering each request job under a key with putJob and
 * clearing it with cancelAndRemove. observer streams repository entities for one uid and starts a
 * refresh when subscribed. The companion refresh does the same fetch through a per-uid glue object
 * and reports the outcome to a callback instead of tracking jobs. Both paths sync detail info and
 * update the logged-in user when the uid is the current user.
 */
package com.teltario.fjsh.repository.user.strategy

import android.os.Bundle
import com.teltario.fjsh.http.UserApi
import com.teltario.fjsh.manager.UserDetailInfoManager
import com.teltario.fjsh.repository.entity.UserModelEntity
import com.teltario.fjsh.repository.user.UserModelRepository
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.util.gson
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.entity.UserInfo
import com.quavatro.ingkee.mechanism.user.LoginManager
import com.quavatro.ingkee.mechanism.user.UserManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import logging.Logger2
import app.user.mapper.toUserModel
import app.user.mapper.toUserModelEntity
import rx.Observable
import tech.fenmeria.config.InkeConfig

class UserModelStrategy(private val repository: UserModelRepository) : ObjectboxStrategy<UserModelEntity>() {

    /**
     * Returns true both when a job for key is already active and when a new request is started, so
     * the result does not tell the caller which case happened.
     */
    override fun execute(uid: Int, key: Int): Boolean {
        val isExist = isJobActive(key)

        Logger2.info("$tag, execute, $uid, $key, $isExist")
        if (isExist) return true

        RetrofitManager.request(
            UserApi::class.java, { getUserInfo(uid) }, {
                val data = it.data ?: return@request

                val userModelEntity = repository.get(uid)
                // An entity with age 0 is rewritten even if the raw data is unchanged; only a
                // matching rawString with a positive age counts as up to date.
                if (userModelEntity != null && userModelEntity.rawString == data && userModelEntity.age > 0)
                    return@request

                // A malformed payload becomes null instead of throwing, and its exception is
                // logged only in the test flavor.
                val userInfo = try {
                    gson.fromJson(data, UserInfo::class.java)
                } catch (e: Exception) {
                    if (InkeConfig.isTestFlavor) Logger2.error(e.toString())
                    null
                }

                if (userInfo == null) {
                    Logger2.info("$tag, apiUserInfo, $uid, $key, suc no data")
                    return@request
                }

                userInfo.toUserModelEntity().apply {
                    this.uid = uid
                    rawString = data
                    repository.add(this, 6)

                    UserDetailInfoManager.syncUserInfo(uid, userInfo)
                    // The login state is refreshed only when the fetched uid matches the signed-in
                    // user.
                    if (uid == UserManager.getInstance().uid) LoginManager.updateUser(this.toUserModel())

                    Logger2.info("$tag, apiUserInfo, $uid, $key, suc update")
                    cancelAndRemove(key)
                } ?: Logger2.info("$tag, apiUserInfo, $uid, $key, suc no data")
            }, {
                // A response whose errorCode is not 0 lands here, and its code and message are
                // stored as the error.
                handleError(uid, it.errorCode, it.errorMsg)
                cancelAndRemove(key)

            }, errorHandler = {
                handleError(uid, -1, null)

                cancelAndRemove(key)
            }, scope = CoroutineScope(Dispatchers.IO),
            successStrategy = { it.errorCode == 0 }).apply { putJob(key, this) }

        return true
    }

    override fun observer(uid: Int, args: Bundle): Observable<UserModelEntity> {
        // A uid of zero or below yields an error stream and starts no request.
        if (uid <= 0) return Observable.error(Throwable("observer uid must not <= 0.$uid"))

        // The deferred branch calls refresh(uid) at subscription time and emits nothing itself, so
        // values arrive only through repository.observer. Errors and unsubscription cancel the job
        // keyed by uid.
        return repository.observer()
                .filter { it.uid == uid }
                .mergeWith(Observable.defer { refresh(uid); Observable.empty<UserModelEntity>() })
            .doOnError { cancelAndRemove(uid) }
            .doOnUnsubscribe { cancelAndRemove(uid) }
    }

    private fun handleError(uid: Int, errorCode: Int, rawString: String?) {
        Logger2.error("$tag, fail or error: $errorCode, $rawString")
        // A null or empty message is replaced by a fixed network-retry text, so the repository
        // always receives a non-empty string.
        val errorString = if (rawString.isNullOrEmpty()) "网络不稳定，请重试" else rawString
        repository.error(uid, 1 shl 16, errorString)
    }
    companion object {
        /**
         * Calls callback once per request: with the cached entity when the data is missing,
         * unchanged or unparsable, with the new entity after a write, and with null on API failure
         * or error.
         */
        fun refresh(uid: Int, callback: (UserModelEntity?) -> Unit) {
            RetrofitManager.request(
                UserApi::class.java, {
                    getUserInfo(uid)
                }, {
                    Logger2.info("UserModelStrategy, Execute, $uid")
                    val glue = UserModelRepositoryGlue.getInstance(uid)
                    // The cached entity is read before the response is checked, so it can be
                    // returned when no write happens.
                    var userModelEntity = glue.getUser2()

                    val data = it.data ?: return@request callback(userModelEntity)

                    if (userModelEntity != null && userModelEntity.rawString == data && userModelEntity.age > 0)
                        return@request callback(userModelEntity)

                    val userInfo = try {
                        gson.fromJson(data, UserInfo::class.java)
                    } catch (e: Exception) {
                        if (InkeConfig.isTestFlavor) Logger2.error(e.toString())
                        null
                    }

                    if (userInfo == null) {
                        callback(userModelEntity)
                        return@request
                    }

                    userInfo.toUserModelEntity().let { _userModelEntity ->
                        userModelEntity = _userModelEntity.apply {
                            this.uid = uid
                            rawString = data
                        }

                        // Saved through the glue's repository, the same one the cached entity was
                        // read from.
                        glue.repository.add(_userModelEntity, 5)

                        UserDetailInfoManager.syncUserInfo(uid, userInfo)
                        if (uid == UserManager.getInstance().uid) LoginManager.updateUser(_userModelEntity.toUserModel())

                        callback(userModelEntity)
                        Logger2.info("UserModelStrategy, ApiUserInfo, $uid, suc update")
                    } ?: callback(userModelEntity)
                }, {
                    callback(null)
                    Logger2.info("UserModelStrategy, ApiUserInfo, $uid, fail, ${it.errorCode}")

                }, errorHandler = {
                    callback(null)
                    Logger2.info("UserModelStrategy, ApiUserInfo, $uid, error, $it")
                }, scope = CoroutineScope(Dispatchers.IO),
                successStrategy = {
                    it.errorCode == 0
                })
        }
    }
}

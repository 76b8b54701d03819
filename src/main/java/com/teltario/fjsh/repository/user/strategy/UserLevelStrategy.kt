/*
 * Fetches a user's wealth and charm levels over the network, merges them into one entity and
 * stores it in the repository. `observer` streams repository updates for one uid and, once
 * subscribed, starts `execute`. `execute` runs at most one request job per key. Success adds the
 * entity, and any failure reports an error. Every outcome removes the job.
 */
package com.teltario.fjsh.repository.user.strategy

import android.os.Bundle
import com.teltario.fjsh.bean.UserLevelBean
import com.teltario.fjsh.http.UserLevelApi
import com.teltario.fjsh.repository.entity.UserLevelEntity
import com.teltario.fjsh.repository.user.UserLevelRepository
import com.cynorex.network.BaseModel
import com.cynorex.network.RetrofitManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import rx.Observable
import logging.Logger2

class UserLevelStrategy(private val repository: UserLevelRepository) :
        ObjectboxStrategy<UserLevelEntity>() {
    override fun execute(uid: Int, key: Int): Boolean {
        // A job already active for this key makes the call return true without starting another,
        // so repeated triggers share one request.
        val alreadyRunning = isJobActive(key)
        Logger2.info("$tag, execute, $uid, $key, $alreadyRunning")
        if (alreadyRunning) {
            return true
        }
        val job = RetrofitManager.request(UserLevelApi::class.java, {
            // The wealth level is fetched first; the charm level only when that succeeded.
            val richModel = fetchLocalTycoonInfo(uid)
            var result: UserLevelEntity? = null
            val errorCode: Int
            val errorMsg: String?
            if (richModel.errorCode != 0 || richModel.data == null) {
                errorCode = richModel.errorCode
                errorMsg = "获取财富值失败 ${richModel.errorMsg}"
            } else {
                val charmModel = fetchCharmInfo(uid)
                if (charmModel.errorCode == 0 && charmModel.data != null) {
                    // `result` is set only when both calls succeed. The uid is stamped onto the
                    // entity so the uid filter in `observer` can match it.
                    result = fillLevels(
                            UserLevelEntity(),
                            richModel.data,
                            charmModel.data
                    ).apply { this.uid = uid }
                    errorCode = 0
                    errorMsg = null
                } else {
                    errorCode = charmModel.errorCode
                    errorMsg = "获取魅力值失败 ${charmModel.errorMsg}"
                }
            }
            BaseModel(errorCode, errorMsg, result)
        }, {
            it.data?.also {
                repository.add(it, 4)
            }
            // The job is removed on every path, including the error handler, so a later `execute`
            // for this key can start a fresh request.
            cancelAndRemove(key)
        }, {
            showErrorMessage(uid, it.errorMsg)
            cancelAndRemove(key)
        }, errorHandler = {
            showErrorMessage(uid, null)
            cancelAndRemove(key)
        }, scope = CoroutineScope(Dispatchers.IO))
        putJob(key, job)
        return true
    }

    override fun observer(uid: Int, args: Bundle): Observable<UserLevelEntity> {
        // A non-positive uid fails the stream at once, before the repository or network is
        // touched.
        if (uid <= 0) {
            return Observable.error(Throwable("observer uid must not <= 0.$uid"))
        }
        return repository.observer().filter {
            it.uid == uid
        }.mergeWith(Observable.defer { execute(uid); Observable.empty<UserLevelEntity>() }).doOnError {
            cancelAndRemove(uid)
        }.doOnUnsubscribe {
            cancelAndRemove(uid)
        }
    }

    /**
     * Either bean may be null, which leaves that group's fields unchanged. The wealth bean fills
     * the rich fields and the charm bean fills the charm fields. `base` is mutated and returned.
     */
    private fun fillLevels(base: UserLevelEntity, richLevelBean: UserLevelBean?, charmLevelBean: UserLevelBean?): UserLevelEntity {
        richLevelBean?.run {
            base.richCurrentValue = currentValue
            base.richLevel = level
            base.richNextDiff = nextDiff
            base.richCurrentLevelMax = currentLevelMax
            base.richTotal = total
            base.richLevelTitle = levelTitle
            base.richImage = image
        }
        charmLevelBean?.run {
            base.charmCurrentValue = currentValue
            base.charmLevel = level
            base.charmNextDiff = nextDiff
            base.charmCurrentLevelMax = currentLevelMax
            base.charmTotal = total
            base.charmLevelTitle = levelTitle
            base.charmImage = image
        }
        return base
    }

    private fun showErrorMessage(uid: Int, errorMsg: String?) {
        // A null or empty message is replaced by the fixed fallback text before being passed on
        // with the code.
        repository.error(uid, 65792, if (errorMsg.isNullOrEmpty()) {
            "网络不稳定，请重试"
        } else errorMsg)
    }
}

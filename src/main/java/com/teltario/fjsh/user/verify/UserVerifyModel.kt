/*
 * Holds verification state: the stage, plus portrait and verify values, which the upload step
 * turns from local paths into uploaded URLs.
 */
package com.teltario.fjsh.user.verify

import androidx.lifecycle.MutableLiveData
import com.teltario.fjsh.base.BaseViewModel

class UserVerifyModel : BaseViewModel() {

    val stage by lazy { MutableLiveData<Int>() }
    val portrait by lazy { MutableLiveData<String>() }
    val verify by lazy { MutableLiveData<String>() }

    var isReVerify = false     // 重新认证

    var isFromLogin = false
}

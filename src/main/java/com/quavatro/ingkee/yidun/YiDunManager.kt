/*
 * Wraps the HTProtect SDK calls for initialization, token fetching and setting the role uid.
 * Initialization registers the current user's uid, or the default uid "1" when nobody is logged
 * in, and later calls replace it.
 */
package com.quavatro.ingkee.yidun

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.quavatro.ingkee.mechanism.user.UserManager
import com.netease.htprotect.HTProtect
import com.netease.htprotect.HTProtectConfig
import com.netease.htprotect.callback.GetTokenCallback
import com.netease.htprotect.callback.HTPCallback

object YiDunManager {
    fun fetchToken(timeout: Int = 5000, callback: GetTokenCallback) {
        HTProtect.getTokenAsync(timeout, "YOUR_BUSINESS_ID", callback)
    }

    fun fetchTokenLiveData(timeout: Int): MutableLiveData<String> {
        // Returned empty at once; the token arrives later through setValue, which LiveData allows
        // only on the main thread.
        val resultObservable = MutableLiveData<String>()
        fetchToken(timeout) {
            resultObservable.value = it.token
        }
        return resultObservable
    }

    fun initHTProtect(context: Context, config: HTProtectConfig, callback: HTPCallback) {
        HTProtect.init(context, "YOUR_PRODUCT_ID", callback, config)
        // Falls back to 1, the same uid that setDefaultRole reports.
        var uid = 1
        if (UserManager.getInstance().isLoggedIn()) {
            uid = UserManager.getInstance().getUid()
        }
        HTProtect.setRoleInfo("YOUR_BUSINESS_ID", uid.toString(), null, null, null, -1, null)
        HTProtect.registerTouchEvent(-1, -1)
    }

    fun setRoleUid(uid: Int) {
        HTProtect.setRoleInfo("YOUR_BUSINESS_ID", uid.toString(), null, null, null, -1, null)
    }

    fun setDefaultRole() {
        HTProtect.setRoleInfo("YOUR_BUSINESS_ID", "1", null, null, null, -1, null)
    }
}

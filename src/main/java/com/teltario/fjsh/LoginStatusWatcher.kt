/*
 * After login, calls afterLogin on each stored fragment that implements IHomeFrag, walking the
 * SparseArray by index through its keys. Then it asks HomeActivity to refresh.
 */
package com.teltario.fjsh

import android.util.SparseArray
import com.quavatro.ingkee.mechanism.user.LoginWatcher as UserLoginListener

private class LoginStatusWatcher(val activity: HomeActivity):UserLoginListener(){
    override fun afterLogin(status: Int) {
        activity.fragments.run {
            for (i in 0 until this.size()) {
                (this[this.keyAt(i)] as? IHomeFrag)?.afterLogin()
            }
        }
        HomeActivity.refreshAfterLogin(activity)
    }
}

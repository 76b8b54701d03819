package com.quavatro.ingkee.mechanism.user

/**
 * Told by LoginManager about login and logout; each hook gets the uid concerned.
 */
abstract class LoginWatcher {
    open fun afterLogin(uid: Int) {}

    open fun beforeLogout(uid: Int) {}

    open fun afterLogout(uid: Int) {}
}

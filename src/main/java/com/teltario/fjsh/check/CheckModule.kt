/*
 * Base type for a named check step that receives the activity and an optional Uri, and reports its
 * result through nextFlag.
 */
package com.teltario.fjsh.check

import android.app.Activity
import android.net.Uri
import androidx.lifecycle.MutableLiveData

abstract class CheckModule {
    abstract val moduleName: String
    abstract fun check(
        activity: Activity,
        nextFlag: MutableLiveData<Boolean>,
        protocolUri: Uri?
    )
}

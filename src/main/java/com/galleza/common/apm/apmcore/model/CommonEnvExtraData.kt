/*
 * Moshi-serialised environment data whose defaults are looked up each time an instance is built
 * without them: a fixed SDK version string, the test-environment flag, the business host and the
 * app's package name.
 */
package com.galleza.common.apm.apmcore.model

import androidx.annotation.Keep
import com.galleza.common.apm.apmcore.IKApm
import com.galleza.common.apm.apmcore.managers.DomainManager
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class CommonEnvExtraData(
    val sdkVersion: String = "3.0.9",
    val isTestEnv: Boolean? = IKApm.instance.getInitData()?.isTestEnv(),
    val businessHost: String? = DomainManager.instance.businessHost,
    val bundleId: String? = IKApm.instance.getApplication()?.packageName,
)

/*
 * Builds environment snapshots for abnormal-event reports: createAbnormalEnv wraps the caller's
 * data with custom params, common info, buffered log lines and trace info. The values come from
 * the IKApm singleton, AppLifecycleManager and LogBuffer.shared, so each result reflects whatever
 * those hold at call time.
 */
package app.envinfo

import com.galleza.common.apm.apmcore.IKApm
import com.galleza.common.apm.apmcore.managers.AppLifecycleManager
import com.galleza.common.apm.apmcore.managers.LogBuffer
import com.galleza.common.apm.apmcore.model.env.AbnormalEnvExtraData
import com.galleza.common.apm.apmcore.model.env.EnvCommonInfo
import com.galleza.common.apm.apmcore.model.env.EnvTraceInfo
import com.galleza.common.apm.apmcore.utils.countOpenFileDescriptors
import com.galleza.common.apm.apmcore.utils.getAvailableStorage
import com.galleza.common.apm.apmcore.utils.getCpuAbiInfo
import com.galleza.common.apm.apmcore.utils.getOpenFileLimits
import com.galleza.common.apm.apmcore.utils.getSystemMemorySummary
import com.galleza.common.apm.apmcore.utils.getTimeSinceStart
import com.galleza.common.apm.apmcore.utils.isRooted

internal fun createAbnormalEnv(data: Any?) = AbnormalEnvExtraData(
    customInfo = getExtraParams(),
    commonInfo = createCommonEnv(),
    logs = getStackNames(),
    trackInfo = createTraceInfo(),
    abnormalInfo = data
)

internal fun createCommonEnv() = EnvCommonInfo(
    userTime = getTimeSinceStart(),
    cpuArch = getCpuAbiInfo()
)

internal fun getStackNames(): List<String> = LogBuffer.shared.snapshot()

/**
 * With no IKApm application, memory and disk fall back to empty strings. fd reads as count/limit,
 * for example 120/1024, and shows null after the slash when getOpenFileLimits returns null.
 */
internal fun createTraceInfo() = EnvTraceInfo(
    page = AppLifecycleManager.traceInfoList,
    memory = IKApm.instance.application?.getSystemMemorySummary() ?: "",
    disk = IKApm.instance.application?.getAvailableStorage() ?: "",
    root = isRooted(),
    fd = "${countOpenFileDescriptors()}/${getOpenFileLimits()?.first}"
)

/**
 * Falls back to an empty map when initData, its accessor or the custom params are null.
 */
internal fun getExtraParams(): Map<String, String> {
    return IKApm.instance.initData?.dataAccessor?.getCustomParams() ?: mapOf()
}

package app.envinfo

import com.galleza.common.apm.apmcore.IKApm
import com.galleza.common.apm.apmcore.managers.AppLifecycleManager
import com.galleza.common.apm.apmcore.managers.LogBuffer
import com.galleza.common.apm.apmcore.model.env.AbnormalEnvExtraData
import com.galleza.common.apm.apmcore.model.env.EnvCommonInfo
import com.galleza.common.apm.apmcore.model.env.EnvTraceInfo
import com.galleza.common.apm.apmcore.utils.DeviceInfo

/**
 * Collects custom params, common env, log buffer snapshot and trace info at call time; data is
 * attached as is.
 */
internal fun createAbnormalEnv(data: Any?) = AbnormalEnvExtraData(
    customParams = getExtraParams(),
    envCommonInfo = createCommonEnv(),
    stackNames = getStackNames(),
    traceInfo = createTraceInfo(),
    extraData = data
)

internal fun createCommonEnv() = EnvCommonInfo(
    timeSinceStart = DeviceInfo.getTimeSinceStart(),
    cPUABI = DeviceInfo.getCpuAbiInfo()
)

/**
 * A snapshot, so entries logged after this call are not included.
 */
internal fun getStackNames(): List<String> = LogBuffer.shared.snapshot()

internal fun createTraceInfo() = EnvTraceInfo(
    realActivityLifecycles = AppLifecycleManager.instance.getTraceInfoList().toList(),
    systemMemoryInfo = IKApm.instance.application?.let { DeviceInfo.getSystemMemorySummary(it) } ?: "",
    availableStroge = IKApm.instance.application?.let { DeviceInfo.getAvailableStorage(it) } ?: "",
    isRoot = DeviceInfo.isRooted(),
    openFD = "${DeviceInfo.countOpenFileDescriptors()}/${DeviceInfo.getOpenFileLimits()?.first}"
)

internal fun getExtraParams(): Map<String, String> {
    // Empty map when init data or its data accessor is missing.
    return IKApm.instance.initData?.dataAccessor?.customParams ?: mapOf()
}

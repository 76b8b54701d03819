package com.galleza.common.apm.apmlag.model

import androidx.annotation.Keep

/**
 * The extra data a lag report carries in its abnormal environment.
 */
@Keep
data class LagAbnormalInfo(val lagData: LagData)

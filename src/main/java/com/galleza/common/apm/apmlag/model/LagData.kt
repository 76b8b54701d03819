package com.galleza.common.apm.apmlag.model

import androidx.annotation.Keep

/**
 * One reported lag: the main thread's stack, formatted, taken while the slow message still ran.
 */
@Keep
data class LagData(val mainHandlerStackInfo: String)

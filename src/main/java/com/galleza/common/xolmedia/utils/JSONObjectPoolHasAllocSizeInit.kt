/*
 * Each call returns a new AtomicInteger that starts at zero.
 */
package com.galleza.common.xolmedia.utils

import java.util.concurrent.atomic.AtomicInteger

internal object JSONObjectPoolHasAllocSizeInit : () -> AtomicInteger {

    override fun invoke(): AtomicInteger = AtomicInteger(0)
}

package com.galleza.common.xolmedia.xolproxy.zego

/**
 * Private at top level means visible only in this file, so other files in the package can declare
 * their own TAG.
 */
private const val TAG = "BaseZegoMediaProxy"

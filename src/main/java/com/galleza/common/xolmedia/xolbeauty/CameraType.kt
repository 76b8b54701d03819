package com.galleza.common.xolmedia.xolbeauty

/**
 * Which camera a processed frame comes from.
 */
enum class CameraType { None, FromCamera, BackCamera }

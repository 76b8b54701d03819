package com.galleza.common.xolmedia.xolbeauty

/**
 * The GL texture kind of a processed frame: a 2D texture or an external OES texture.
 */
enum class GlTextureType { COMMON, OES }

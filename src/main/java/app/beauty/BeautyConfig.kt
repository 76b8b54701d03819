package app.beauty

import com.galleza.common.xolmedia.xolbeauty.BeautySettings

/**
 * The filters and face presets a beauty engine offers, and its current settings.
 */
data class BeautyConfig(
    val filterList: List<FilterItem>,
    val faceList: List<FaceItem>,
    val settings: BeautySettings,
)

/*
 * Holds fixed lists of filter and face presets and builds default settings from them. The lists
 * are created once, and each call returns the same instances.
 */
package com.galleza.common.xolmedia.xolbeauty.fu

import app.beauty.FaceItem
import app.beauty.FilterItem
import com.galleza.common.xolmedia.xolbeauty.BeautySettings

/**
 * The FaceUnity filters and face presets offered, and the settings used before the user changes
 * any. Index 0 of each list is the untouched look.
 */
object BeautyCatalog {
    /**
     * Each filter's first value equals its position in the list.
     */
    private val filterList = listOf(
        FilterItem(0, "origin", 0, "原图"),
        FilterItem(1, "ziran1", 0, "自然1"),
        FilterItem(2, "ziran2", 0, "自然2"),
        FilterItem(3, "fennen1", 0, "粉嫩1"),
        FilterItem(4, "bailiang1", 0, "白亮1"),
        FilterItem(5, "lengsediao1", 0, "冷色调1"),
    )

    /**
     * Preset 0 is all zeros, and each value in preset 2 is higher than the matching value in
     * preset 1.
     */
    private val faceList = listOf(
        FaceItem(0, 0.0, 0.0, 0.0, 0.0, 0.0),
        FaceItem(1, 0.3, 0.5, 0.2, 0.2, 0.1),
        FaceItem(2, 0.5, 0.7, 0.4, 0.4, 0.2),
    )

    fun filters(): List<FilterItem> = filterList

    fun faces(): List<FaceItem> = faceList

    /**
     * The defaults combine filter 1 at level 0.4 with the values of face preset 1, copied field by
     * field.
     */
    fun defaultSettings(): BeautySettings {
        val face = faceList[1]
        return BeautySettings(
            filterIndex = 1,
            filterLevel = 0.4,
            faceConfigIndex = face.level,
            colorLevel = face.colorLevel,
            blurLevel = face.blurLevel,
            eyeEnlarging = face.eyeEnlarging,
            cheekThinning = face.cheekThinning,
            smallFace = face.smallFace,
        )
    }
}

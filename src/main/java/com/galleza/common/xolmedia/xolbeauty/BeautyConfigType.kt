/*
 * Lists the adjustable beauty parameters, covering filter, skin, face, eye, nose, brow and mouth
 * shape settings, as plain constants with no values attached.
 */
package com.galleza.common.xolmedia.xolbeauty

/**
 * The beauty parameters a BeautyEngine accepts in setBeautyParam.
 */
enum class BeautyConfigType {
    FilterIndex, FilterValue, FaceIndex, Color, Blur, Eye, Thin, SmallFace, FaceShape, FaceShapeIntensity,
    FaceThree, CheekV, CheekShort, CheekNarrow, CheekBones, EyeBright, Canthus, EyeSpace, EyeRotate,
    EyeCircle, EyeLid, EyeHeight, LongNose, Nose, BrowHeight, BrowSpace, BrowThick, Mouth, Smile,
    LipThick, Red, Sharpen, Tooth, RemovePouch, RemoveLawPattern, LowerJaw, Chin, ForHead, Philtrum,
}

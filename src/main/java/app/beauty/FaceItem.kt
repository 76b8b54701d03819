/*
 * Immutable value describing one face-beauty preset: an Int level plus five required Double
 * strengths (colorLevel, blurLevel, eyeEnlarging, cheekThinning, smallFace), followed by many
 * optional per-feature strengths.
 */
package app.beauty

data class FaceItem(
    val level: Int,
    val colorLevel: Double,
    val blurLevel: Double,
    val eyeEnlarging: Double,
    val cheekThinning: Double,
    val smallFace: Double,
    val faceShape: Int? = null,
    val faceShapeIntensity: Double? = null,
    val faceThree: Double? = null,
    val cheekV: Double? = null,
    val cheekShort: Double? = null,
    val cheekNarrow: Double? = null,
    val cheekBones: Double? = null,
    val eyeBright: Double? = null,
    val canthus: Double? = null,
    val eyeSpace: Double? = null,
    val eyeRoute: Double? = null,
    val eyeCircle: Double? = null,
    val eyeLid: Double? = null,
    val eyeHeight: Double? = null,
    val longNose: Double? = null,
    val nose: Double? = null,
    val browHeight: Double? = null,
    val browSpace: Double? = null,
    val browThink: Double? = null,
    val mouth: Double? = null,
    val smile: Double? = null,
    val lipThick: Double? = null,
    val red: Double? = null,
    val sharpen: Double? = null,
    val tooth: Double? = null,
    val removePouch: Double? = null,
    val removeLawPattern: Double? = null,
    val lowerJaw: Double? = null,
    val chin: Double? = null,
    val forHead: Double? = null,
    val philthrum: Double? = null
)

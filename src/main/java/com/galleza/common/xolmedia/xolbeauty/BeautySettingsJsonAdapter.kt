/*
 * Converts BeautySettings to and from a JSON object with Moshi, keyed by the 39 property names
 * listed in options. fromJson collects each value into a local, and treats the first eight
 * properties as required and the rest as optional with constructor defaults. Two bit masks record
 * which optional properties actually appeared. When all of them appeared, the primary constructor
 * is called directly; otherwise a reflected defaults constructor, cached in constructorRef,
 * receives the masks so that only absent properties get defaults. toJson writes all 39 properties
 * back in the same order.
 */
package com.galleza.common.xolmedia.xolbeauty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only in the field initializers below, so every delegate adapter is
 * resolved once per adapter instance rather than on every read or write.
 */
class BeautySettingsJsonAdapter(moshi: Moshi) : JsonAdapter<BeautySettings>() {
    /**
     * selectName returns a position in this list, and fromJson maps that position to both a
     * property and a mask bit. Reordering or inserting a name here shifts every case in fromJson
     * and every bit test in the final mask comparison.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("filterIndex",
        "filterLevel", "faceConfigIndex", "colorLevel", "blurLevel", "eyeEnlarging", "cheekThinning",
        "smallFace", "faceShape", "faceShapeIntensity", "faceThree", "cheekV", "cheekShort",
        "cheekNarrow", "cheekBones", "eyeBright", "canthus", "eyeSpace", "eyeRoute", "eyeCircle",
        "eyeLid", "eyeHeight", "longNose", "nose", "browHeight", "browSpace", "browThick", "mouth",
        "smile", "lipThick", "red", "sharpen", "tooth", "removePouch", "removeLawPattern",
        "lowerJaw", "chin", "forHead", "philthrum")

    /**
     * This adapter has the primitive int type, so it yields non-null values and fails on JSON
     * null. It is shared by filterIndex and faceConfigIndex.
     */
    private val filterIndexAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "filterIndex")

    /**
     * This adapter is shared by the six required Double properties: filterLevel, colorLevel,
     * blurLevel, eyeEnlarging, cheekThinning and smallFace.
     */
    private val filterLevelAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
        emptySet(), "filterLevel")

    /**
     * Because this uses the boxed Integer type, a JSON null becomes a Kotlin null instead of an
     * error, and faceShape stays nullable.
     */
    private val faceShapeAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "faceShape")

    /**
     * This single boxed-Double adapter reads and writes every nullable Double property, from
     * faceShapeIntensity through philthrum.
     */
    private val faceShapeIntensityAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "faceShapeIntensity")

    @Volatile
    private var constructorRef: Constructor<BeautySettings>? = null

    /**
     * Reads one JSON object and fails if any of the eight required properties is missing or null.
     * Optional properties are either taken from the JSON, including an explicit null, or left to
     * the constructor's default.
     */
    override fun fromJson(reader: JsonReader): BeautySettings {
        reader.beginObject()
        // Each optional property that was read clears its bit, so the default
        // constructor only fills in the properties whose bits are still set.
        var mask0 = -1
        // mask1 covers option indices 32 to 38, which do not fit in the 32 bits of mask0. Its bits
        // 0 to 6 stand for tooth through philthrum.
        var mask1 = -1
        // A null local means the property has not been seen yet. For the required properties, that
        // state is what the missing-property checks after the loop test.
        var filterIndex: Int? = null
        var filterLevel: Double? = null
        var faceConfigIndex: Int? = null
        var colorLevel: Double? = null
        var blurLevel: Double? = null
        var eyeEnlarging: Double? = null
        var cheekThinning: Double? = null
        var smallFace: Double? = null
        var faceShape: Int? = null
        var faceShapeIntensity: Double? = null
        var faceThree: Double? = null
        var cheekV: Double? = null
        var cheekShort: Double? = null
        var cheekNarrow: Double? = null
        var cheekBones: Double? = null
        var eyeBright: Double? = null
        var canthus: Double? = null
        var eyeSpace: Double? = null
        var eyeRoute: Double? = null
        var eyeCircle: Double? = null
        var eyeLid: Double? = null
        var eyeHeight: Double? = null
        var longNose: Double? = null
        var nose: Double? = null
        var browHeight: Double? = null
        var browSpace: Double? = null
        var browThick: Double? = null
        var mouth: Double? = null
        var smile: Double? = null
        var lipThick: Double? = null
        var red: Double? = null
        var sharpen: Double? = null
        var tooth: Double? = null
        var removePouch: Double? = null
        var removeLawPattern: Double? = null
        var lowerJaw: Double? = null
        var chin: Double? = null
        var forHead: Double? = null
        var philthrum: Double? = null
        // When a name repeats, the later value overwrites the earlier one. Its mask bit was
        // already cleared and stays cleared.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // For a required property, an explicit JSON null fails here at once with the
                // reader's current path. Absence is only detected after the whole object has been
                // read.
                0 -> filterIndex = this.filterIndexAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filterIndex", "filterIndex", reader)
                1 -> filterLevel = this.filterLevelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filterLevel", "filterLevel", reader)
                2 -> faceConfigIndex = this.filterIndexAdapter.fromJson(reader) ?: throw Util.unexpectedNull("faceConfigIndex", "faceConfigIndex", reader)
                3 -> colorLevel = this.filterLevelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("colorLevel", "colorLevel", reader)
                4 -> blurLevel = this.filterLevelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("blurLevel", "blurLevel", reader)
                5 -> eyeEnlarging = this.filterLevelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eyeEnlarging", "eyeEnlarging", reader)
                6 -> cheekThinning = this.filterLevelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cheekThinning", "cheekThinning", reader)
                7 -> smallFace = this.filterLevelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("smallFace", "smallFace", reader)
                8 -> {
                    // Clearing the bit even when the value read is null keeps an explicit JSON
                    // null as null. Only a property absent from the JSON falls back to the
                    // constructor default.
                    faceShape = this.faceShapeAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    faceShapeIntensity = this.faceShapeIntensityAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    faceThree = this.faceShapeIntensityAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    cheekV = this.faceShapeIntensityAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    cheekShort = this.faceShapeIntensityAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }
                13 -> {
                    cheekNarrow = this.faceShapeIntensityAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }
                14 -> {
                    cheekBones = this.faceShapeIntensityAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 14).inv()
                }
                15 -> {
                    eyeBright = this.faceShapeIntensityAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 15).inv()
                }
                16 -> {
                    canthus = this.faceShapeIntensityAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 16).inv()
                }
                17 -> {
                    eyeSpace = this.faceShapeIntensityAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 17).inv()
                }
                18 -> {
                    eyeRoute = this.faceShapeIntensityAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 18).inv()
                }
                19 -> {
                    eyeCircle = this.faceShapeIntensityAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 19).inv()
                }
                20 -> {
                    eyeLid = this.faceShapeIntensityAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 20).inv()
                }
                21 -> {
                    eyeHeight = this.faceShapeIntensityAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 21).inv()
                }
                22 -> {
                    longNose = this.faceShapeIntensityAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 22).inv()
                }
                23 -> {
                    nose = this.faceShapeIntensityAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 23).inv()
                }
                24 -> {
                    browHeight = this.faceShapeIntensityAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 24).inv()
                }
                25 -> {
                    browSpace = this.faceShapeIntensityAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 25).inv()
                }
                26 -> {
                    browThick = this.faceShapeIntensityAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 26).inv()
                }
                27 -> {
                    mouth = this.faceShapeIntensityAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 27).inv()
                }
                28 -> {
                    smile = this.faceShapeIntensityAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 28).inv()
                }
                29 -> {
                    lipThick = this.faceShapeIntensityAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 29).inv()
                }
                30 -> {
                    red = this.faceShapeIntensityAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 30).inv()
                }
                31 -> {
                    sharpen = this.faceShapeIntensityAdapter.fromJson(reader)
                    // 1 shl 31 is Int.MIN_VALUE, the sign bit, so clearing it turns mask0 from
                    // negative to non-negative. For example, -1 becomes 0x7fffffff.
                    mask0 = mask0 and (1 shl 31).inv()
                }
                32 -> {
                    tooth = this.faceShapeIntensityAdapter.fromJson(reader)
                    // From here on, the bit is the option index minus 32. For example, tooth at
                    // index 32 clears bit 0 of mask1 and philthrum at index 38 clears bit 6.
                    mask1 = mask1 and (1 shl 0).inv()
                }
                33 -> {
                    removePouch = this.faceShapeIntensityAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 1).inv()
                }
                34 -> {
                    removeLawPattern = this.faceShapeIntensityAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 2).inv()
                }
                35 -> {
                    lowerJaw = this.faceShapeIntensityAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 3).inv()
                }
                36 -> {
                    chin = this.faceShapeIntensityAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 4).inv()
                }
                37 -> {
                    forHead = this.faceShapeIntensityAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 5).inv()
                }
                38 -> {
                    philthrum = this.faceShapeIntensityAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 6).inv()
                }
                -1 -> {
                    // Names not in options, selectName's -1, are skipped together with their
                    // values. Unknown keys are therefore ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object must be closed before building the result. Because of this, missing-property
        // errors below report the reader's position after the object.
        reader.endObject()
        // Bits 0 to 7 of mask0 are never cleared, because the required properties do not touch the
        // mask, so a fully read object leaves mask0 at 0x000000ff. Clearing bits 0 to 6 of mask1
        // leaves 0xffffff80. If only chin (index 36, mask1 bit 4) is missing, mask1 is 0xffffff90
        // and the defaults path below runs instead.
        if (mask0 == 0x000000ff && mask1 == 0xffffff80.toInt()) {
            // All optional properties were read, so no defaults are needed.
            return BeautySettings(filterIndex ?: throw Util.missingProperty("filterIndex",
                "filterIndex", reader), filterLevel ?: throw Util.missingProperty("filterLevel",
                "filterLevel", reader), faceConfigIndex ?: throw Util.missingProperty("faceConfigIndex",
                "faceConfigIndex", reader), colorLevel ?: throw Util.missingProperty("colorLevel",
                "colorLevel", reader), blurLevel ?: throw Util.missingProperty("blurLevel", "blurLevel",
                reader), eyeEnlarging ?: throw Util.missingProperty("eyeEnlarging", "eyeEnlarging",
                reader), cheekThinning ?: throw Util.missingProperty("cheekThinning", "cheekThinning",
                reader), smallFace ?: throw Util.missingProperty("smallFace", "smallFace", reader),
                faceShape, faceShapeIntensity, faceThree, cheekV, cheekShort, cheekNarrow, cheekBones,
                eyeBright, canthus, eyeSpace, eyeRoute, eyeCircle, eyeLid, eyeHeight, longNose, nose,
                browHeight, browSpace, browThick, mouth, smile, lipThick, red, sharpen, tooth,
                removePouch, removeLawPattern, lowerJaw, chin, forHead, philthrum)
        } else {
            // The parameter types must match the defaults constructor exactly. They are the eight
            // primitive required parameters, then boxed Integer for faceShape and boxed Double for
            // each remaining optional property, then two int masks and the marker type. If
            // BeautySettings changes its parameters, this lookup fails with NoSuchMethodException.
            val localConstructor: Constructor<BeautySettings> = this.constructorRef
                ?: BeautySettings::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType, Double::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType, Double::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType, Int::class.javaObjectType, Double::class.javaObjectType,
                    Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType,
                    Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType,
                    Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType,
                    Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType,
                    Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType,
                    Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType,
                    Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType,
                    Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType,
                    Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType,
                    Double::class.javaObjectType, Double::class.javaObjectType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // The arguments are positional and mirror the primary constructor, followed by mask0
            // and mask1 and a null marker. A set bit tells the constructor to ignore the passed
            // null and use that property's default. The required checks run left to right, so the
            // first missing property in filterIndex order is the one reported.
            return localConstructor.newInstance(
                filterIndex ?: throw Util.missingProperty("filterIndex", "filterIndex", reader),
                filterLevel ?: throw Util.missingProperty("filterLevel", "filterLevel", reader),
                faceConfigIndex ?: throw Util.missingProperty("faceConfigIndex", "faceConfigIndex",
                    reader),
                colorLevel ?: throw Util.missingProperty("colorLevel", "colorLevel", reader),
                blurLevel ?: throw Util.missingProperty("blurLevel", "blurLevel", reader),
                eyeEnlarging ?: throw Util.missingProperty("eyeEnlarging", "eyeEnlarging", reader),
                cheekThinning ?: throw Util.missingProperty("cheekThinning", "cheekThinning", reader),
                smallFace ?: throw Util.missingProperty("smallFace", "smallFace", reader),
                faceShape, faceShapeIntensity, faceThree, cheekV, cheekShort, cheekNarrow, cheekBones,
                eyeBright, canthus, eyeSpace, eyeRoute, eyeCircle, eyeLid, eyeHeight, longNose, nose,
                browHeight, browSpace, browThick, mouth, smile, lipThick, red, sharpen, tooth,
                removePouch, removeLawPattern, lowerJaw, chin, forHead, philthrum,
                mask0, mask1,
                null
            )
        }
    }

    /**
     * Receiving null is rejected with an exception rather than written as JSON null. Nullable
     * values must go through an adapter wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: BeautySettings?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Names are written in the same order as options. Each name is followed by its value from
        // the same delegate adapter that fromJson uses, so reading this output back selects the
        // same cases.
        writer.name("filterIndex")
        this.filterIndexAdapter.toJson(writer, value_.filterIndex)
        writer.name("filterLevel")
        this.filterLevelAdapter.toJson(writer, value_.filterLevel)
        writer.name("faceConfigIndex")
        this.filterIndexAdapter.toJson(writer, value_.faceConfigIndex)
        writer.name("colorLevel")
        this.filterLevelAdapter.toJson(writer, value_.colorLevel)
        writer.name("blurLevel")
        this.filterLevelAdapter.toJson(writer, value_.blurLevel)
        writer.name("eyeEnlarging")
        this.filterLevelAdapter.toJson(writer, value_.eyeEnlarging)
        writer.name("cheekThinning")
        this.filterLevelAdapter.toJson(writer, value_.cheekThinning)
        writer.name("smallFace")
        this.filterLevelAdapter.toJson(writer, value_.smallFace)
        writer.name("faceShape")
        // A null optional value is passed to the boxed adapter as null. If the writer has
        // serializeNulls turned off, Moshi drops this name and its value, so reading the output
        // back gives the constructor default instead of null.
        this.faceShapeAdapter.toJson(writer, value_.faceShape)
        writer.name("faceShapeIntensity")
        this.faceShapeIntensityAdapter.toJson(writer, value_.faceShapeIntensity)
        writer.name("faceThree")
        this.faceShapeIntensityAdapter.toJson(writer, value_.faceThree)
        writer.name("cheekV")
        this.faceShapeIntensityAdapter.toJson(writer, value_.cheekV)
        writer.name("cheekShort")
        this.faceShapeIntensityAdapter.toJson(writer, value_.cheekShort)
        writer.name("cheekNarrow")
        this.faceShapeIntensityAdapter.toJson(writer, value_.cheekNarrow)
        writer.name("cheekBones")
        this.faceShapeIntensityAdapter.toJson(writer, value_.cheekBones)
        writer.name("eyeBright")
        this.faceShapeIntensityAdapter.toJson(writer, value_.eyeBright)
        writer.name("canthus")
        this.faceShapeIntensityAdapter.toJson(writer, value_.canthus)
        writer.name("eyeSpace")
        this.faceShapeIntensityAdapter.toJson(writer, value_.eyeSpace)
        writer.name("eyeRoute")
        this.faceShapeIntensityAdapter.toJson(writer, value_.eyeRoute)
        writer.name("eyeCircle")
        this.faceShapeIntensityAdapter.toJson(writer, value_.eyeCircle)
        writer.name("eyeLid")
        this.faceShapeIntensityAdapter.toJson(writer, value_.eyeLid)
        writer.name("eyeHeight")
        this.faceShapeIntensityAdapter.toJson(writer, value_.eyeHeight)
        writer.name("longNose")
        this.faceShapeIntensityAdapter.toJson(writer, value_.longNose)
        writer.name("nose")
        this.faceShapeIntensityAdapter.toJson(writer, value_.nose)
        writer.name("browHeight")
        this.faceShapeIntensityAdapter.toJson(writer, value_.browHeight)
        writer.name("browSpace")
        this.faceShapeIntensityAdapter.toJson(writer, value_.browSpace)
        writer.name("browThick")
        this.faceShapeIntensityAdapter.toJson(writer, value_.browThick)
        writer.name("mouth")
        this.faceShapeIntensityAdapter.toJson(writer, value_.mouth)
        writer.name("smile")
        this.faceShapeIntensityAdapter.toJson(writer, value_.smile)
        writer.name("lipThick")
        this.faceShapeIntensityAdapter.toJson(writer, value_.lipThick)
        writer.name("red")
        this.faceShapeIntensityAdapter.toJson(writer, value_.red)
        writer.name("sharpen")
        this.faceShapeIntensityAdapter.toJson(writer, value_.sharpen)
        writer.name("tooth")
        this.faceShapeIntensityAdapter.toJson(writer, value_.tooth)
        writer.name("removePouch")
        this.faceShapeIntensityAdapter.toJson(writer, value_.removePouch)
        writer.name("removeLawPattern")
        this.faceShapeIntensityAdapter.toJson(writer, value_.removeLawPattern)
        writer.name("lowerJaw")
        this.faceShapeIntensityAdapter.toJson(writer, value_.lowerJaw)
        writer.name("chin")
        this.faceShapeIntensityAdapter.toJson(writer, value_.chin)
        writer.name("forHead")
        this.faceShapeIntensityAdapter.toJson(writer, value_.forHead)
        writer.name("philthrum")
        this.faceShapeIntensityAdapter.toJson(writer, value_.philthrum)
        writer.endObject()
    }

    /**
     * The capacity of 36 equals the 21, 14 and 1 characters appended below, so the builder never
     * needs to grow.
     */
    override fun toString(): String = buildString(capacity = 36) {
        append("GeneratedJsonAdapter(").append("BeautySettings").append(')')
    }
}

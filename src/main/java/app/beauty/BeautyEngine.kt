/*
 * Contract for a beauty-effect engine: it is set up with an Android Context, reports setup through
 * a listener, and turns each GL texture, given its size, texture type, camera type and degree,
 * into an Int result from processTexture.
 */
package app.beauty

import android.content.Context
import com.galleza.common.xolmedia.xolbeauty.BeautyConfigType
import com.galleza.common.xolmedia.xolbeauty.CameraType
import com.galleza.common.xolmedia.xolbeauty.GlTextureType

interface BeautyEngine {
    val config: BeautyConfig

    fun init(context: Context)

    /**
     * destroy, start and stop have empty default bodies, so implementations may leave them out.
     */
    fun destroy() {}

    fun setInitListener(listener: BeautyInitListener?)

    fun start() {}

    fun stop() {}

    fun processTexture(textureId: Int, width: Int, height: Int, textureType: GlTextureType, cameraType: CameraType, degree: Int): Int

    fun setBeautyParam(beautyConfigType: BeautyConfigType, value: Number)

    fun setEnabled(enable: Boolean)
}

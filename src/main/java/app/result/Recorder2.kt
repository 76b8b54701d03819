/*
 * Declares a local audio/video recorder: creating and destroying its engine, a preview on a
 * TextureView, camera choice and mirroring, microphone mute, headphone monitoring and capture
 * volume, and recording to a file with a record type, with observers for progress and recorder
 * events.
 */
package app.result

import android.view.TextureView
import app.beauty.BeautyEngine
import com.galleza.common.xolmedia.xolproxy.CameraMirrorMode
import com.galleza.common.xolmedia.xolrecorder.RecordType

/**
 * A local audio/video recorder: engine, preview, camera and microphone, and the recording itself.
 */
interface Recorder2 {
    fun createEngine()
    fun destroyEngine()
    fun enableCamera(enable: Boolean)
    fun enableHeadphoneMonitor(enable: Boolean)
    /**
     * The beauty engine is nullable, so callers check for null before applying filters or face
     * presets.
     */
    fun getBeautyProxy(): BeautyEngine?
    fun getCameraMirrorModel(): CameraMirrorMode
    fun isEnableCamera(): Boolean
    fun isEnableHeadphoneMonitor(enable: Boolean): Boolean
    fun isMuteMicrophone(): Boolean
    fun isRecording(): Boolean
    fun isUseFontCamera(): Boolean
    fun muteMicrophone(mute: Boolean)
    fun setCameraMirrorModel(cameraMirrorMode: CameraMirrorMode)
    fun setCaptureVolume(volume: Int)
    fun setRecordProgressObserver(observer: ((Long) -> Unit)?)
    fun setRecorderEventObserver(observer: ((LoadResult) -> Unit)?)
    fun startPreview(textureView: TextureView?)
    fun startRecorde(saveFile: String, recordType: RecordType)
    fun stopPreview()
    fun stopRecorde()
    fun useFontCamera(useFrontCamera: Boolean)
}

package app.result

import com.galleza.common.xolmedia.xolrecorder.RecordType

/**
 * Every hook is a no-op by default; override only what is needed.
 */
interface LifecycleHooks {
    fun onCreate() {}

    fun onStart() {}

    fun onResume() {}

    fun onPause() {}

    // Recorder link hooks: a recorder sharing the Zego engine brackets engine start and stop with them.
    fun beforeStartRecorderLink() {}

    fun afterStartRecorderLink() {}

    fun beforeStopRecorderLink() {}

    fun afterStopRecorderLink() {}

    fun isRecording(): Boolean

    fun startRecorde(saveFile: String, recordType: RecordType)

    fun stopRecorde()

    fun setRecordProgressObserver(observer: ((Long) -> Unit)?)

    fun setRecorderEventObserver(observer: ((LoadResult) -> Unit)?)
}

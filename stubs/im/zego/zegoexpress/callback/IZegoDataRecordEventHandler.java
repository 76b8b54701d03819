// Stand-in for the Zego Express SDK (im.zego:express-video), which no registry serves: captured-data recording events.
package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.constants.ZegoDataRecordState;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.entity.ZegoDataRecordConfig;
import im.zego.zegoexpress.entity.ZegoDataRecordProgress;

/**
 * No-op callbacks for captured-data recording state and progress, which the app overrides.
 */
public abstract class IZegoDataRecordEventHandler {
    public void onCapturedDataRecordStateUpdate(ZegoDataRecordState state, int errorCode, ZegoDataRecordConfig config,
                                                ZegoPublishChannel channel) {
    }

    public void onCapturedDataRecordProgressUpdate(ZegoDataRecordProgress progress, ZegoDataRecordConfig config,
                                                   ZegoPublishChannel channel) {
    }
}

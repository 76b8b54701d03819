// Stand-in for the Zego Express SDK (im.zego:express-video), which no registry serves: receives captured frames for custom processing (the stand-in engine captures none, so only onStart/onStop come).
package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.constants.ZegoPublishChannel;

public abstract class IZegoCustomVideoProcessHandler {
    public void onStart(ZegoPublishChannel channel) {
    }

    public void onStop(ZegoPublishChannel channel) {
    }

    public void onCapturedUnprocessedTextureData(int textureID, int width, int height, long referenceTimeMillisecond,
                                                 ZegoPublishChannel channel) {
    }
}

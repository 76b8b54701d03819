// Stand-in for the Zego Express SDK (im.zego:express-video), which no registry serves: audio encoder settings.
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoAudioCodecID;

public class ZegoAudioConfig {
    public int bitrate = 48;
    public ZegoAudioCodecID codecID = ZegoAudioCodecID.DEFAULT;
}

// Stand-in for the Zego Express SDK (im.zego:express-video), which no registry serves: quality figures of the published stream.
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoStreamQualityLevel;
import im.zego.zegoexpress.constants.ZegoVideoCodecID;

public class ZegoPublishStreamQuality {
    public double videoEncodeFPS;
    public double videoSendFPS;
    public double videoKBPS;
    public double audioSendFPS;
    public double audioKBPS;
    public int rtt;
    public double packetLostRate;
    public ZegoStreamQualityLevel level = ZegoStreamQualityLevel.EXCELLENT;
    public boolean isHardwareEncode;
    public ZegoVideoCodecID videoCodecID = ZegoVideoCodecID.DEFAULT;
}

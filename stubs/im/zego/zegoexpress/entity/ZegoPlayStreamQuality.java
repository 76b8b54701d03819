// Stand-in for the Zego Express SDK (im.zego:express-video), which no registry serves: quality figures of a played stream.
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoStreamQualityLevel;
import im.zego.zegoexpress.constants.ZegoVideoCodecID;

public class ZegoPlayStreamQuality {
    public double videoRecvFPS;
    public double videoBreakRate;
    public double videoKBPS;
    public double audioRecvFPS;
    public double audioBreakRate;
    public double audioKBPS;
    public int rtt;
    public double packetLostRate;
    public int peerToPeerDelay;
    public double peerToPeerPacketLostRate;
    public ZegoStreamQualityLevel level = ZegoStreamQualityLevel.EXCELLENT;
    public double mos;
    public boolean isHardwareDecode;
    public ZegoVideoCodecID videoCodecID = ZegoVideoCodecID.DEFAULT;
}

// Stand-in for the Zego Express SDK (im.zego:express-video), which no registry serves: video codec ids.
package im.zego.zegoexpress.constants;

public enum ZegoVideoCodecID {
    DEFAULT, SVC, VP8, H265
}

// Stand-in for the Zego Express SDK (im.zego:express-video), which no registry serves: audio codec ids (looked up by name from the cloud config).
package im.zego.zegoexpress.constants;

public enum ZegoAudioCodecID {
    DEFAULT, NORMAL, NORMAL2, NORMAL3, LOW, LOW2, LOW3
}

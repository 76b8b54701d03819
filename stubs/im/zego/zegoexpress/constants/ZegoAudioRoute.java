// Stand-in for the Zego Express SDK (im.zego:express-video), which no registry serves: audio routes.
package im.zego.zegoexpress.constants;

public enum ZegoAudioRoute {
    SPEAKER, HEADPHONE, BLUETOOTH, RECEIVER
}

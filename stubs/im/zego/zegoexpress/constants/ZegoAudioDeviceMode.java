// Stand-in for the Zego Express SDK (im.zego:express-video), which no registry serves: audio device modes.
package im.zego.zegoexpress.constants;

public enum ZegoAudioDeviceMode {
    COMMUNICATION, GENERAL, AUTO, COMMUNICATION2, COMMUNICATION3, GENERAL2, GENERAL3
}

// Stand-in for the Zego Express SDK (im.zego:express-video), which no registry serves: local device kinds.
package im.zego.zegoexpress.constants;

public enum ZegoDeviceType {
    UNKNOWN, CAMERA, MICROPHONE, SPEAKER
}

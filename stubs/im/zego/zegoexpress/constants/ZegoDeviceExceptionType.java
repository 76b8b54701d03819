// Stand-in for the Zego Express SDK (im.zego:express-video), which no registry serves: local device exception kinds.
package im.zego.zegoexpress.constants;

public enum ZegoDeviceExceptionType {
    UNKNOWN, GENERIC
}

// Stand-in for the Zego Express SDK (im.zego:express-video), which no registry serves: remote device states.
package im.zego.zegoexpress.constants;

public enum ZegoRemoteDeviceState {
    OPEN, DISABLE, MUTE
}

// Stand-in for the Zego Express SDK (im.zego:express-video), which no registry serves: room connection states.
package im.zego.zegoexpress.constants;

public enum ZegoRoomState {
    DISCONNECTED, CONNECTING, CONNECTED
}

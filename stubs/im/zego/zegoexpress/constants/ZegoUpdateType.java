// Stand-in for the Zego Express SDK (im.zego:express-video), which no registry serves: room user/stream update types.
package im.zego.zegoexpress.constants;

public enum ZegoUpdateType {
    ADD, DELETE
}

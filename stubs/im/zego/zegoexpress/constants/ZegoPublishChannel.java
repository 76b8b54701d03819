// Stand-in for the Zego Express SDK (im.zego:express-video), which no registry serves: publish channels.
package im.zego.zegoexpress.constants;

public enum ZegoPublishChannel {
    MAIN, AUX
}

// Stand-in for the Zego Express SDK (im.zego:express-video), which no registry serves: play resource modes.
package im.zego.zegoexpress.constants;

public enum ZegoStreamResourceMode {
    DEFAULT, ONLY_CDN, ONLY_L3, ONLY_RTC
}

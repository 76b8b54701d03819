// Stand-in for the Zego Express SDK (im.zego:express-video), which no registry serves: video codec backends.
package im.zego.zegoexpress.constants;

public enum ZegoVideoCodecBackend {
    ANY, SOFTWARE, HARDWARE
}

// Stand-in for the Zego Express SDK (im.zego:express-video), which no registry serves: traffic control flags (value() is a bit mask).
package im.zego.zegoexpress.constants;

public enum ZegoTrafficControlProperty {
    BASIC(0), ADAPTIVE_FPS(1), ADAPTIVE_RESOLUTION(1 << 1), ADAPTIVE_AUDIO_BITRATE(1 << 2);

    private final int value;

    ZegoTrafficControlProperty(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}

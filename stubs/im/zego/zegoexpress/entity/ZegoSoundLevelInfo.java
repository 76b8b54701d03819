// Stand-in for the Zego Express SDK (im.zego:express-video), which no registry serves: a sound level reading.
package im.zego.zegoexpress.entity;

public class ZegoSoundLevelInfo {
    /** 0..100. */
    public float soundLevel;
    public int vad;
}

// Stand-in for the Zego Express SDK (im.zego:express-video), which no registry serves: captured-data recording progress.
package im.zego.zegoexpress.entity;

public class ZegoDataRecordProgress {
    /** Milliseconds recorded so far. */
    public long duration;
    public long currentFileSize;
}

// Stand-in for the Zego Express SDK (im.zego:express-video), which no registry serves: captured-data recording types.
package im.zego.zegoexpress.constants;

public enum ZegoDataRecordType {
    DEFAULT, ONLY_AUDIO, ONLY_VIDEO, AUDIO_AND_VIDEO
}

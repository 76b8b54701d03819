// Stand-in for the Zego Express SDK (im.zego:express-video), which no registry serves: media player states.
package im.zego.zegoexpress.constants;

public enum ZegoMediaPlayerState {
    NO_PLAY, PLAYING, PAUSING, PLAY_ENDED
}

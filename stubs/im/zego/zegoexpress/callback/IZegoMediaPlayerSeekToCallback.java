// Stand-in for the Zego Express SDK (im.zego:express-video), which no registry serves: result of ZegoMediaPlayer.seekTo.
package im.zego.zegoexpress.callback;

public interface IZegoMediaPlayerSeekToCallback {
    void onSeekToTimeCallback(int errorCode);
}

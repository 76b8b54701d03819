// Stand-in for the Zego Express SDK (im.zego:express-video), which no registry serves: result of ZegoMediaPlayer.loadResource.
package im.zego.zegoexpress.callback;

public interface IZegoMediaPlayerLoadResourceCallback {
    void onLoadResourceCallback(int errorCode);
}

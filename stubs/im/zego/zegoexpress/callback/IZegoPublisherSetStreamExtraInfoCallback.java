// Stand-in for the Zego Express SDK (im.zego:express-video), which no registry serves: result of setStreamExtraInfo.
package im.zego.zegoexpress.callback;

public interface IZegoPublisherSetStreamExtraInfoCallback {
    void onPublisherSetStreamExtraInfoResult(int errorCode);
}

// Stand-in for the Zego Express SDK (im.zego:express-video), which no registry serves: result of addPublishCdnUrl.
package im.zego.zegoexpress.callback;

public interface IZegoPublisherUpdateCdnUrlCallback {
    void onPublisherUpdateCdnUrlResult(int errorCode);
}

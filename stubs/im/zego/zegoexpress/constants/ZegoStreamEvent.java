// Stand-in for the Zego Express SDK (im.zego:express-video), which no registry serves: publish/play stream events.
package im.zego.zegoexpress.constants;

public enum ZegoStreamEvent {
    PUBLISH_START, PUBLISH_SUCCESS, PUBLISH_FAIL, PLAY_START, PLAY_SUCCESS, PLAY_FAIL
}

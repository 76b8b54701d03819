// Stand-in for the Zego Express SDK (im.zego:express-video), which no registry serves: video capture and encoder settings.
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoVideoCodecID;

/**
 * Holds capture and encode size, frame rate, bitrate and codec, defaulting to 360x640 at 15 fps.
 */
public class ZegoVideoConfig {
    public int captureWidth = 360;
    public int captureHeight = 640;
    public int encodeWidth = 360;
    public int encodeHeight = 640;
    public int fps = 15;
    public int bitrate = 600;
    public ZegoVideoCodecID codecID = ZegoVideoCodecID.DEFAULT;

    public void setCaptureResolution(int width, int height) {
        captureWidth = width;
        captureHeight = height;
    }

    public void setEncodeResolution(int width, int height) {
        encodeWidth = width;
        encodeHeight = height;
    }

    public void setVideoFPS(int fps) {
        this.fps = fps;
    }

    public void setVideoBitrate(int bitrate) {
        this.bitrate = bitrate;
    }
}

// Stand-in for the Zego Express SDK (im.zego:express-video), which no registry serves: custom video buffer types.
package im.zego.zegoexpress.constants;

public enum ZegoVideoBufferType {
    RAW_DATA, GL_TEXTURE_2D
}

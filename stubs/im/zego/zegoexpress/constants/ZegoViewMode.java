// Stand-in for the Zego Express SDK (im.zego:express-video), which no registry serves: canvas view modes.
package im.zego.zegoexpress.constants;

public enum ZegoViewMode {
    ASPECT_FIT, ASPECT_FILL, SCALE_TO_FILL
}

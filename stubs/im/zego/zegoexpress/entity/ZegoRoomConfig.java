// Stand-in for the Zego Express SDK (im.zego:express-video), which no registry serves: room login settings.
package im.zego.zegoexpress.entity;

public class ZegoRoomConfig {
    public int maxMemberCount;
    public boolean isUserStatusNotify;
    public String token = "";
}

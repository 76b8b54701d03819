// Stand-in for the Zego Express SDK (im.zego:express-video), which no registry serves: a room extra-info entry.
package im.zego.zegoexpress.entity;

public class ZegoRoomExtraInfo {
    public String key;
    public String value;
    public ZegoUser updateUser;
    public long updateTime;
}

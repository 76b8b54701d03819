// Stand-in for the Zego Express SDK (im.zego:express-video), which no registry serves: a received room broadcast message.
package im.zego.zegoexpress.entity;

public class ZegoBroadcastMessageInfo {
    public String message;
    public long messageID;
    public long sendTime;
    public ZegoUser fromUser;
}

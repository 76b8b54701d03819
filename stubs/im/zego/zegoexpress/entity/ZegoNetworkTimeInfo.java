// Stand-in for the Zego Express SDK (im.zego:express-video), which no registry serves: the network (NTP) time the engine has synchronised.
package im.zego.zegoexpress.entity;

public class ZegoNetworkTimeInfo {
    public long timestamp;
    public int maxDeviation;
}

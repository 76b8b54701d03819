// Stand-in for the Zego Express SDK (im.zego:express-video), which no registry serves: log settings given before createEngine.
package im.zego.zegoexpress.entity;

public class ZegoLogConfig {
    public String logPath;
    public long logSize = 5 * 1024 * 1024;
}

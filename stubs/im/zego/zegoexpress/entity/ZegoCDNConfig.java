// Stand-in for the Zego Express SDK (im.zego:express-video), which no registry serves: CDN address for playing or publishing.
package im.zego.zegoexpress.entity;

public class ZegoCDNConfig {
    public String url;
    public String authParam;
}

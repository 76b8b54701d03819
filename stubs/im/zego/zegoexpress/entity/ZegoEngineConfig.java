// Stand-in for the Zego Express SDK (im.zego:express-video), which no registry serves: engine settings given before createEngine.
package im.zego.zegoexpress.entity;

import java.util.HashMap;

public class ZegoEngineConfig {
    public HashMap<String, String> advancedConfig = new HashMap<>();
}

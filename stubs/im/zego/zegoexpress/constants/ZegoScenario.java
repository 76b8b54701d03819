// Stand-in for the Zego Express SDK (im.zego:express-video), which no registry serves: engine scenarios.
package im.zego.zegoexpress.constants;

public enum ZegoScenario {
    GENERAL, COMMUNICATION, LIVE, DEFAULT
}

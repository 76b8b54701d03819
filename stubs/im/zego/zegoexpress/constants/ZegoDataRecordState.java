// Stand-in for the Zego Express SDK (im.zego:express-video), which no registry serves: captured-data recording states.
package im.zego.zegoexpress.constants;

public enum ZegoDataRecordState {
    NO_RECORD, RECORDING, SUCCESS
}

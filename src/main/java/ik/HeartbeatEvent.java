package ik;

/**
 * The "app_heartbeat" event: the time, the WebView user agent, whether the device is 64-bit
 * ("1"/"0"), and whether it was sent automatically.
 */
public class HeartbeatEvent {
    public String time;
    public String user_agent;
    public String is64bit;
    public boolean is_auto;
}

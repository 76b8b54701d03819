package ik;

/**
 * The "app_start" event: when the app came to the foreground, whether it is the first start ever
 * ("1"/"0"), whether it is this process's first report ("0") or a later one ("1"), and whether it
 * was sent automatically.
 */
public class AppStartEvent {
    public String start_time;
    public String first_start;
    public String mod;
    public boolean is_auto;
}

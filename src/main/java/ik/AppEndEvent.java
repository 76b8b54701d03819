package ik;

/**
 * The "app_end" event: when the app went to the background, and whether it was sent
 * automatically.
 */
public class AppEndEvent {
    public String end_time;
    public boolean is_auto;
}

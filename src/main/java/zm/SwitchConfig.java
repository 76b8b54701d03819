package zm;

/**
 * Whether the auto-track SDK waits for the first foreground to report app_start (on) or reports
 * it at init (off). On unless switched off.
 */
public class SwitchConfig {
    public static final SwitchConfig INSTANCE = new SwitchConfig();
    public volatile boolean enabled = true;

    public static SwitchConfig getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

package eb;

/**
 * A stage of the long connection that timed out: 0 handshake, 1 login, 2 subscribe.
 */
public class StateEvent {
    public static final int HANDSHAKE_TIMEOUT = 0;
    public static final int LOGIN_TIMEOUT = 1;
    public static final int SUBSCRIBE_TIMEOUT = 2;

    public final int state;

    public StateEvent(int state) {
        this.state = state;
    }
}

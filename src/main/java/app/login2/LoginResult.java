package app.login2;

import com.wellara.conn.core.uint.UInt16;

/** Posted as a user event when a login answer came. */
public class LoginResult {
    public final boolean success;
    public final UInt16 code;
    public final long cost;

    public LoginResult(boolean success, UInt16 code, long cost) {
        this.success = success;
        this.code = code;
        this.cost = cost;
    }

    @Override
    public String toString() {
        return "LoginResult{success=" + success + ", code=" + code + ", cost=" + cost + "}";
    }
}

/*
 * Keeps connection timeout settings in one private preferences file, one integer per key, each
 * with its own default and the shared 1..100 range check. Each TimeoutSetting gets the app context
 * from the facade when it is built, so that context must exist before this class is first loaded.
 * getValue falls back to the default for any stored value outside the range, setValue drops
 * out-of-range input, and applyTimeouts merges a batch of incoming values into the store.
 */
package app.connection;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import validation.ValueValidator;

import com.wellara.facade.InKeConnFacade;

public class ConnectionTimeouts {

    /**
     * Accepts 1 through 100 inclusive through isInRange; every setting below shares it, so each
     * default must lie in that range, as 100 for the read timeout does.
     */
    public static final ValueValidator<Integer> validTimeout = i -> isInRange(i);

    public static final TimeoutSetting connectTimeout = new TimeoutSetting("connect", 10, validTimeout);
    public static final TimeoutSetting handshakeTimeout = new TimeoutSetting("handshake", 10, validTimeout);
    public static final TimeoutSetting loginTimeout = new TimeoutSetting("login", 10, validTimeout);
    public static final TimeoutSetting heartbeatInterval = new TimeoutSetting("heartbeat-interval", 10, validTimeout);
    public static final TimeoutSetting subscribeTimeout = new TimeoutSetting("subscribe", 10, validTimeout);
    public static final TimeoutSetting httpBackConnTimeout = new TimeoutSetting("http_back_conn_timeout", 5, validTimeout);
    public static final TimeoutSetting httpBackReadTimeout = new TimeoutSetting("http_back_read_timeout", 100, validTimeout);

    /**
     * One named integer in the "Connection_Time" file; all instances open that same file and
     * differ only by key.
     */
    public static class TimeoutSetting {
        public final String key;
        public final int defaultValue;
        public final SharedPreferences prefs;
        public final ValueValidator<Integer> validator;

        public TimeoutSetting(String key, int defaultValue, ValueValidator<Integer> validator) {
            this.key = key;
            this.defaultValue = defaultValue;
            prefs = InKeConnFacade.getContext().getSharedPreferences("Connection_Time", Context.MODE_PRIVATE);
            this.validator = validator;
        }

        @SuppressLint("ApplySharedPref")
        public void clear() {
            // commit writes synchronously, and clearing empties the entire file, not just this
            // key.
            prefs.edit().clear().commit();
        }

        public int getValue() {
            // Example: a stored 0 or 250 fails the validator, so connectTimeout reads back its
            // default 10; a missing key gives the default directly.
            int value = prefs.getInt(key, defaultValue);
            if (!validator.test(value)) {
                value = defaultValue;
            }
            return value;
        }

        public void setValue(int timeout) {
            // Invalid input is dropped with no signal, e.g. setValue(150) keeps the old value;
            // valid input is written asynchronously with apply.
            if (!validator.test(timeout)) {
                return;
            }
            prefs.edit().putInt(key, timeout).apply();
        }
    }

    // 所有设置共用同一个 SharedPreferences 文件，清空一个即清空全部
    public static void clearAll() {
        connectTimeout.clear();
    }

    public static boolean isInRange(Integer timeout) {
        return timeout > 0 && timeout <= 100;
    }

    public static void applyTimeouts(
            int heartbeatInterval,
            int connectTimeout,
            int handshakeTimeout,
            int loginTimeout,
            int subscribeTimeout,
            int httpBackConnTimeout,
            int httpBackReadTimeout) {
        // Zero or negative means leave unchanged, and a value equal to the current one skips the
        // write. A value above 100 passes this test but setValue ignores it: 30 is stored, 0 and
        // 200 are not.
        if (heartbeatInterval > 0 && ConnectionTimeouts.heartbeatInterval.getValue() != heartbeatInterval) {
            ConnectionTimeouts.heartbeatInterval.setValue(heartbeatInterval);
        }
        if (connectTimeout > 0 && ConnectionTimeouts.connectTimeout.getValue() != connectTimeout) {
            ConnectionTimeouts.connectTimeout.setValue(connectTimeout);
        }
        if (handshakeTimeout > 0 && ConnectionTimeouts.handshakeTimeout.getValue() != handshakeTimeout) {
            ConnectionTimeouts.handshakeTimeout.setValue(handshakeTimeout);
        }
        if (loginTimeout > 0 && ConnectionTimeouts.loginTimeout.getValue() != loginTimeout) {
            ConnectionTimeouts.loginTimeout.setValue(loginTimeout);
        }
        if (subscribeTimeout > 0 && ConnectionTimeouts.subscribeTimeout.getValue() != subscribeTimeout) {
            ConnectionTimeouts.subscribeTimeout.setValue(subscribeTimeout);
        }
        if (httpBackConnTimeout > 0 && ConnectionTimeouts.httpBackConnTimeout.getValue() != httpBackConnTimeout) {
            ConnectionTimeouts.httpBackConnTimeout.setValue(httpBackConnTimeout);
        }
        if (httpBackReadTimeout > 0 && ConnectionTimeouts.httpBackReadTimeout.getValue() != httpBackReadTimeout) {
            ConnectionTimeouts.httpBackReadTimeout.setValue(httpBackReadTimeout);
        }
    }
}

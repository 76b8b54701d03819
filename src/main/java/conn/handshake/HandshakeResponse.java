/*
 * Parses the decrypted handshake reply, a JSON object whose string field "key" holds the session
 * key.
 */
package conn.handshake;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class HandshakeResponse {

    @NonNull
    public final String key;

    public HandshakeResponse(@NonNull final String key) {
        this.key = key;
    }

    @NonNull
    public static HandshakeResponse parse(@NonNull final String text) {
        try {
            final JSONObject jsonObject = new JSONObject(text);
            String key = jsonObject.getString("key");
            return new HandshakeResponse(key);
        } catch (final JSONException e) {
            throw new RuntimeException("impossible", e);
        }
    }

    @Override
    public String toString() {
        return "Response{" +
            "key='" + key + '\'' +
            '}';
    }
}

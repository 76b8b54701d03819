/*
 * Keeps the RSA public key in memory, loading it on first use from private SharedPreferences or,
 * when nothing is stored there, from a bundled asset, and encrypts bytes with it. updateKey
 * replaces the key both in memory and in preferences, so later encrypt calls and later process
 * starts use the new key.
 */
package crypto;

import android.content.Context;
import android.content.SharedPreferences;

import com.wellara.conn.core.crypto.RsaKey;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Holds the RSA public key the handshake request is encrypted with: the last key the server sent
 * (RsaKey.fromJson), else the bundled one in assets/conn_rsa_key.json.
 */
public class RsaManager {
    private static final String PREFS = "conn_rsa";
    private static final String KEY = "rsa_key";

    public final SharedPreferences prefs;
    public final Context context;
    /**
     * volatile, so a key set by updateKey on one thread is seen by getCurrentKey on another.
     */
    private volatile RsaKey currentKey;

    public RsaManager(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public RsaKey getCurrentKey() {
        RsaKey key = currentKey;
        if (key == null) {
            String saved = prefs.getString(KEY, "");
            // An empty stored value, which is the default when nothing was ever saved, falls back
            // to the asset.
            key = saved.isEmpty() ? readBundledKey() : RsaKey.fromJson(saved);
            currentKey = key;
        }
        return key;
    }

    public void updateKey(RsaKey key) {
        currentKey = key;
        prefs.edit().putString(KEY, key.toJson()).apply();
    }

    public byte[] encrypt(byte[] plainText) {
        try {
            return CipherUtils.rsaEncrypt(plainText, CipherUtils.parsePublicKey(getCurrentKey().publicKey));
        } catch (Exception e) {
            throw new IllegalStateException("rsa encrypt failed", e);
        }
    }

    private RsaKey readBundledKey() {
        try (InputStream in = context.getAssets().open("conn_rsa_key.json")) {
            byte[] buf = new byte[in.available()];
            int n = in.read(buf);
            // read returns -1 at end of stream; Math.max turns that into a zero-length string
            // rather than an exception.
            return RsaKey.fromJson(new String(buf, 0, Math.max(n, 0), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("no rsa key", e);
        }
    }
}

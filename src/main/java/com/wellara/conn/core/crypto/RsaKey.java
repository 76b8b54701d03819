package com.wellara.conn.core.crypto;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An RSA public key of the long connection: its id (sent in the handshake) and Base64 X.509 body.
 * JSON form: {"id":1,"key":"MIGf..."}.
 */
public class RsaKey {
    public final int publicId;
    public final String publicKey;

    public RsaKey(int publicId, String publicKey) {
        this.publicId = publicId;
        this.publicKey = publicKey;
    }

    public static RsaKey fromJson(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            return new RsaKey(obj.getInt("id"), obj.getString("key"));
        } catch (JSONException e) {
            throw new IllegalArgumentException("bad rsa key: " + json, e);
        }
    }

    public String toJson() {
        try {
            return new JSONObject().put("id", publicId).put("key", publicKey).toString();
        } catch (JSONException e) {
            throw new RuntimeException("impossible", e);
        }
    }
}

package cipher;

import util.ConnectionUtils;

/** Message bodies after the handshake: RC4 under the session key the server handed out. */
public class SessionCipher {
    public final byte[] key;

    public SessionCipher(String key) {
        this.key = ConnectionUtils.toBytes(key);
    }

    public byte[] encrypt(byte[] plainText) {
        return Rc4.apply(key, plainText);
    }

    public byte[] decrypt(byte[] cipherText) {
        return Rc4.apply(key, cipherText);
    }
}

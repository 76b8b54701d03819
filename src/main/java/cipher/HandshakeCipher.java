package cipher;

import util.ConnectionUtils;

/** The handshake response body is RC4 under the request's nonce. */
public final class HandshakeCipher {
    private HandshakeCipher() {
    }

    public static byte[] decrypt(byte[] cipherText, String nonce) {
        return Rc4.apply(ConnectionUtils.toBytes(nonce), cipherText);
    }
}

/*
 * Stand-in for the IM long-connection server's handshake crypto (not the product's server; see
 * ImServer). The project's cipher.HandshakeCipher, cipher.SessionCipher, crypto.RsaManager,
 * com.wellara.conn.core.crypto.RsaKey and packet.PublicIdInfo are missing from the tree, so this is
 * written from what conn.handshake.HandshakeRequest/HandshakeHandler do with them:
 *  - the request's secret part is RSA "RSA/ECB/PKCS1Padding" (crypto.CipherUtils#rsaEncrypt) with the
 *    public key that RsaManager names by publicId;
 *  - the time token is lowercase hex MD5 of (PacketEncoder.timestamp + SALT) (ConnectionUtils#hash);
 *  - HandshakeCipher is RC4 keyed by the 8-char nonce, SessionCipher is RC4 keyed by the "key" of the
 *    handshake response ("rc4 expired"); both start a fresh RC4 state on every call.
 * The RSA pair below is a test pair made for this stand-in; the client's RsaManager must hold
 * RSA_PUBLIC_ID and RSA_PUBLIC_KEY (Base64 X.509, what CipherUtils#parsePublicKey reads).
 */
package standin.im;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

public final class ImCrypto {
    /** Shared with the client's HandshakeRequest#buildTimeToken (a placeholder there too). */
    public static volatile String handshakeSalt = "::YOUR_HANDSHAKE_SALT";

    public static final int RSA_PUBLIC_ID = 1;
    public static final String RSA_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDzyyhbX9gr8dWYJthw4cGGzkW5V02M3sFIMWviFnKE2Om8J+XzKlm97gV6bzV/dRoq92hmyCE7qnSJBXsgYviudf+vSoXhONNVNXaZ4bukfnuGizsRym9w3r4fEZhJCV5WNyRzkBgBQB76SriUEYWhS2xploV33UVXATjL7K/p0wIDAQAB";
    static final String RSA_PRIVATE_KEY = "MIICdwIBADANBgkqhkiG9w0BAQEFAASCAmEwggJdAgEAAoGBAPPLKFtf2Cvx1Zgm2HDhwYbORblXTYzewUgxa+IWcoTY6bwn5fMqWb3uBXpvNX91Gir3aGbIITuqdIkFeyBi+K51/69KheE401U1dpnhu6R+e4aLOxHKb3Devh8RmEkJXlY3JHOQGAFAHvpKuJQRhaFLbGmWhXfdRVcBOMvsr+nTAgMBAAECgYEA5SyaMGNFy/GXD2Oc3WhrSzUGuDcIcJ9J5HqI5syhNJ7QAg8ji9XI7NEelzyJdtp3EeLnYo9JJlSTHedoGkbPayNQUSKSHdL0+MgiZauqgCnwwzLDHcnudHoXUHBpWBVoe9Q3HXB2xT0mZnq/rU2ZM1MiRKBGFcU1XV0jUZQzpUkCQQD7eNA6W7i2yWp6njaZ9osMfTTQlQ3Ar+dhXfjZMLiQFN2pLcMNtO1cSR7c0D9QQq03c9hNa4W7AOAlIBu+XSYVAkEA+C7zOskIeEDxhPDnwvv659cQGNMVKHODSaRet8jCtpfOl7/wkw64gWAWTmFNUvA/123LtCQJ/zdgbD1CxJFyRwJAf5RmiAT6rHl5NOZJq0jieJ6ZCe1lAcn8aHCFjKLkL+z2HBukZrLQ7U4Hg11/kZeSS5zRM04Glb42+X7VtHmLlQJAS/VCqClDGFr4EHIS3NB2OGLQIGjqPtkrw2w1ORaO0YegyT0LilalDaO08ARDwDCbuXl3MQkerifqsPYG61aAnQJBALriekUnitE2HMVguYRhu0aEqEz7gO65oKX8HLz8IscbsBS3+UVtdTO27zZw6bmlYt3OWoItIu9rIarRrwFcUWM=";

    private ImCrypto() {
    }

    public static byte[] rc4(byte[] key, byte[] data) {
        int[] s = new int[256];
        for (int i = 0; i < 256; i++) {
            s[i] = i;
        }
        for (int i = 0, j = 0; i < 256; i++) {
            j = (j + s[i] + (key[i % key.length] & 0xff)) & 0xff;
            int t = s[i]; s[i] = s[j]; s[j] = t;
        }
        byte[] out = new byte[data.length];
        for (int k = 0, i = 0, j = 0; k < data.length; k++) {
            i = (i + 1) & 0xff;
            j = (j + s[i]) & 0xff;
            int t = s[i]; s[i] = s[j]; s[j] = t;
            out[k] = (byte) (data[k] ^ s[(s[i] + s[j]) & 0xff]);
        }
        return out;
    }

    public static byte[] rc4(String key, byte[] data) {
        return rc4(key.getBytes(StandardCharsets.UTF_8), data);
    }

    public static String timeToken(long timestamp) {
        try {
            byte[] d = MessageDigest.getInstance("MD5")
                    .digest((timestamp + handshakeSalt).getBytes(StandardCharsets.UTF_8));
            char[] hex = new char[d.length * 2];
            for (int i = 0; i < d.length; i++) {
                hex[2 * i] = Character.forDigit((d[i] >> 4) & 0xf, 16);
                hex[2 * i + 1] = Character.forDigit(d[i] & 0xf, 16);
            }
            return new String(hex);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** PacketEncoder.timestamp is taken as Unix seconds (an hour either way) or millis (a minute). */
    public static boolean checkTimeToken(String token) {
        long nowMs = System.currentTimeMillis();
        long nowS = nowMs / 1000;
        for (long t = nowS - 3600; t <= nowS + 3600; t++) {
            if (timeToken(t).equals(token)) {
                return true;
            }
        }
        for (long t = nowMs - 60000; t <= nowMs + 60000; t++) {
            if (timeToken(t).equals(token)) {
                return true;
            }
        }
        return false;
    }

    public static byte[] rsaDecrypt(byte[] cipherText) throws Exception {
        PrivateKey key = KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(RSA_PRIVATE_KEY)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        return cipher.doFinal(cipherText);
    }
}

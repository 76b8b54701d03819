/*
 * Runs RC4 over a whole byte array in one call. The state is rebuilt from the key on every call,
 * so the same key always yields the same keystream.
 */
package cipher;

/** RC4 with a fresh state for every call (so encrypting and decrypting are the same). */
final class Rc4 {
    private Rc4() {
    }

    static byte[] apply(byte[] key, byte[] data) {
        int[] s = new int[256];
        for (int i = 0; i < 256; i++) {
            s[i] = i;
        }
        for (int i = 0, j = 0; i < 256; i++) {
            // Key bytes are masked to 0..255 and reused in a cycle. An empty key makes the modulo
            // throw ArithmeticException.
            j = (j + s[i] + (key[i % key.length] & 0xff)) & 0xff;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
        }
        byte[] out = new byte[data.length];
        for (int k = 0, i = 0, j = 0; k < data.length; k++) {
            i = (i + 1) & 0xff;
            j = (j + s[i]) & 0xff;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
            // Each output byte is the input byte XORed with the next keystream byte, so the output
            // has the same length as the input.
            out[k] = (byte) (data[k] ^ s[(s[i] + s[j]) & 0xff]);
        }
        return out;
    }
}

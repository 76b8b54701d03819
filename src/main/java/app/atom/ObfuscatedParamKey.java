/*
 * Holds a parameter name stored as bytes together with a string value. getKey decodes the bytes
 * once by adding one to each byte, reads the result as UTF-8 and caches the string.
 */
package app.atom;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Objects;

public class ObfuscatedParamKey {
  public String cachedKey;
  public String value;
  public final byte[] encoded;

  public ObfuscatedParamKey(byte[] encoded) {
    this.encoded = encoded;
  }

  /**
   * Every byte below 127, negative bytes included, is incremented; for example, 0x41 becomes 0x42.
   * 127 maps to Byte.MIN_VALUE (-128), the same result plain byte overflow would give.
   */
  public static byte[] shift(byte[] encoded) {
    byte[] bytes = new byte[encoded.length];
    for (int i = 0; i < encoded.length; i++) {
      int n = encoded[i];
      if (n < 127) {
        n++;
        bytes[i] = (byte) n;
      } else {
        bytes[i] = Byte.MIN_VALUE;
      }
    }
    return bytes;
  }


  public static String decode(byte[] encoded) {
    byte[] bytes = shift(encoded);
    return new String(bytes, StandardCharsets.UTF_8);
  }

  public String getKey() {
    // The cache is not synchronized, so concurrent callers may each decode, but they produce equal
    // strings.
    if (cachedKey != null) return cachedKey;
    cachedKey = decode(encoded);
    return cachedKey;
  }

  public String getValue() {
    // Null becomes "", so callers can test for emptiness without checking for null.
    return value == null ? "" : value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    ObfuscatedParamKey that = (ObfuscatedParamKey) o;
    // Equality compares the encoded bytes and the value; cachedKey is left out because it is
    // derived from encoded.
    if (Arrays.equals(encoded, that.encoded) && Objects.equals(value, that.value)) return true;
    return false;
  }

  @Override
  public int hashCode() {
    // 使用解码后的键，避免缓存状态影响哈希值
    return 31 * Objects.hash(getKey(), value) + Arrays.hashCode(encoded);
  }
}

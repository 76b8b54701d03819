package tech.fenmeria.ikrequestobfuscation;

public final class R$string {
  /**
   * Holds only id constants; the private constructor prevents instances.
   */
  public static final int ah_version_ikrequestobfuscation = 0x7f1200a5;

  private R$string() {}
}

package tech.fenmeria.json;

public final class R$string {
  public static final int ah_version_ikjson = 0x7f12009e;

  /**
   * app_name has the same id here as in tech.fenmeria.guava.
   */
  public static final int app_name = 0x7f1200ae;

  private R$string() {}
}

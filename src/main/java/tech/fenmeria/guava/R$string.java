package tech.fenmeria.guava;

public final class R$string {
  /**
   * app_name has the same id here as in tech.fenmeria.json.
   */
  public static final int ah_version_ikguava = 0x7f12009d;

  public static final int app_name = 0x7f1200ae;

  private R$string() {}
}

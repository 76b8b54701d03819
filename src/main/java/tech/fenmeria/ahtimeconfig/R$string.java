package tech.fenmeria.ahtimeconfig;

public final class R$string {
    /**
     * Resource id constant; it must match the packaged resource table entry.
     */
    public static final int ah_version_ahtimeconfig = 0x7f120096;

    private R$string() {
    }
}

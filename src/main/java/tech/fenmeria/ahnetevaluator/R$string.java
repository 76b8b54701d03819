package tech.fenmeria.ahnetevaluator;

public final class R$string {
    /**
     * Resource id constant; it must match the packaged resource table entry.
     */
    public static final int ah_version_iknetevaluator = 0x7f1200a2;

    private R$string() {
    }
}

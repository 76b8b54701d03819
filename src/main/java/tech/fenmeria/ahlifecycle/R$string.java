package tech.fenmeria.ahlifecycle;

public final class R$string {
    /**
     * Resource id constant; it must match the packaged resource table entry.
     */
    public static final int ah_version_iklifecycle = 0x7f12009f;

    private R$string() {
    }
}

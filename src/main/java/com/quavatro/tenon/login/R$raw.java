package com.quavatro.tenon.login;

/**
 * R-map containing resource IDs, used to access app's resources.
 */
public final class R$raw {
    // Resource for raw
    public  static final int login_video = 0x7f110000;

    /**
     * Holds only the static ID above; not instantiable.
     */
    private R$raw() {}
}

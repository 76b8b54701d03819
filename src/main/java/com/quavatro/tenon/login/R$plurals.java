package com.quavatro.tenon.login;

/**
 * R-map containing resource IDs, used to access app's resources.
 */
public final class R$plurals {
    // Resource for plural-files
    public  static final int mtrl_badge_content_description = 0x7f100002;
    /**
     * Holds only the static ID above; not instantiable.
     */
    private R$plurals() {}
}

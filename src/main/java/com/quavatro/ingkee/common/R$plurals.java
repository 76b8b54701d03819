package com.quavatro.ingkee.common;

public final class R$plurals {
    /**
     * Read this with getQuantityString, which picks the text form by count. Its ID is 0x7F100002.
     */
    public static final int mtrl_badge_content_description = 2131755010;

    private R$plurals() {
    }
}

package com.quavatro.ingkee.common;

/**
 * XML resource IDs with type byte 0x15: 2132082688 is 0x7F150000. Read them with Resources.getXml.
 * The values are copied into callers when they are built.
 */
public final class R$xml {
    public static final int nav_states = 2132082688;
    public static final int standalone_badge = 2132082690;
    public static final int standalone_badge_gravity_bottom_end = 2132082691;
    public static final int standalone_badge_gravity_bottom_start = 2132082692;
    public static final int standalone_badge_gravity_top_start = 2132082693;
    public static final int standalone_badge_offset = 2132082694;
    public static final int util_code_provider_paths = 2132082696;

    private R$xml() {
    }
}

package com.quavatro.tenon.login;

/**
 * R-map containing resource IDs, used to access app's resources.
 */
public final class R$xml {
    /**
     * All XML IDs share 0x7f15, and the numbering skips values, for example 0x7f150001.
     */
    public  static final int nav_states = 0x7f150000;
    public  static final int standalone_badge = 0x7f150002;
    public  static final int standalone_badge_gravity_bottom_end = 0x7f150003;
    public  static final int standalone_badge_gravity_bottom_start = 0x7f150004;
    public  static final int standalone_badge_gravity_top_start = 0x7f150005;
    public  static final int standalone_badge_offset = 0x7f150006;
    public  static final int util_code_provider_paths = 0x7f150008;
    /**
     * Not instantiable; static IDs only.
     */
    private R$xml() {}
}

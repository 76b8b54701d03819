package com.huawei.android.hms.openid2;

public final class R {
    private R() {
    }

    public static final class layout {
        public static final int activity_endisable_service = 2131558497;

        private layout() {
        }
    }

    public static final class color {
        public static final int emui_color_gray_1 = 2131099761;
        public static final int emui_color_gray_10 = 2131099762;
        public static final int emui_color_gray_7 = 2131099763;

        private color() {
        }
    }

    public static final class string {
        public static final int hms_apk_not_installed_hints = 2131886418;
        public static final int hms_bindfaildlg_message = 2131886419;
        public static final int hms_bindfaildlg_title = 2131886420;
        public static final int hms_confirm = 2131886425;
        public static final int hms_is_spoof = 2131886436;
        public static final int hms_spoof_hints = 2131886439;

        private string() {
        }
    }

    public static final class style {
        public static final int Base_Translucent = 2131951850;

        private style() {
        }
    }

    public static final class id {
        public static final int enable_service_text = 2131362249;

        private id() {
        }
    }
}

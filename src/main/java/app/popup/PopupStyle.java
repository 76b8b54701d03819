package app.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;

import com.lxj.xpopup.core.BasePopupView;

import com.lxj.xpopup.core.PopupInfo;

import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * Global, mutable defaults shared by every popup. A change here affects all popups created
 * afterward.
 */
public class PopupStyle {
    public static int darkColor = Color.parseColor("#121212");
    /**
     * Duration in milliseconds.
     */
    public static int animationDuration = 300;

    /**
     * ARGB: alpha 0x55 (85 of 255) over black.
     */
    public static int shadowColor = Color.parseColor("#55000000");

    /**
     * 0 is fully transparent in ARGB.
     */
    public static int statusBarColor = 0;

    /**
     * Alpha 0x7F (127 of 255), so roughly half-transparent black.
     */
    public static int overlayColor = Color.parseColor("#7F000000");

    public static int popupMargin = 0;

    public static int popupPadding = 0;

    /**
     * Stays null until something assigns it; readers must handle null.
     */
    public static PointF touchPoint = null;

    public static int getAnimationDuration() {
        return animationDuration;
    }

    public static int getStatusBarColor() {
        return statusBarColor;
    }

    public static int getDarkColor() {
        return darkColor;
    }

    public static int getOverlayColor() {
        return overlayColor;
    }

    public static int getShadowColor() {
        return shadowColor;
    }

    public static class Builder {
        public Context context;
        /**
         * A single config object per builder. Every setter writes into it directly.
         */
        public final PopupInfo config = new PopupInfo();

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Assigns this builder's config object itself, so views applied from the same builder
         * share one config. A later setter call changes all of them.
         */
        public BasePopupView apply(BasePopupView popupView) {
            popupView.popupInfo = config;
            return popupView;
        }

        /**
         * These setters take boxed Booleans, so a null can be stored.
         */
        public Builder setHasShadow(Boolean hasShadow) {
            config.hasShadow = hasShadow;
            return this;
        }

        public Builder setAutoOpenKeyboard(Boolean autoOpenKeyboard) {
            config.autoOpenKeyboard = autoOpenKeyboard;
            return this;
        }

        public Builder setAutoDismiss(Boolean autoDismiss) {
            config.autoDismiss = autoDismiss;
            return this;
        }

        public Builder setDismissOnTouchOutside(boolean dismissOnTouchOutside) {
            config.dismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        public Builder setFocusable(boolean focusable) {
            config.focusable = focusable;
            return this;
        }

        public Builder setListener(XPopupCallback listener) {
            // the listener is not stored
            return this;
        }
    }
}

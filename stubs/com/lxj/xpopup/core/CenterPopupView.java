/*
 * Stand-in for XPopup (com.lxj:xpopup), which no registry serves: a popup whose layout sits in
 * the middle of the screen. See BasePopupView.
 */
package com.lxj.xpopup.core;

import android.content.Context;

import androidx.annotation.NonNull;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(@NonNull Context context) {
        super(context);
    }

    /** Widest the popup's layout may be, in pixels; 0 or less: as wide as its layout says. */
    protected int getMaxWidth() {
        return 0;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        int maxWidth = getMaxWidth();
        if (maxWidth > 0 && popupImplView != null && popupImplView.getLayoutParams().width > maxWidth) {
            popupImplView.getLayoutParams().width = maxWidth;
        }
    }
}

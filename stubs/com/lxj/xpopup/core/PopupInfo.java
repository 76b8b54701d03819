/*
 * Stand-in for XPopup (com.lxj:xpopup), which no registry serves: the settings a popup is shown
 * with (BasePopupView.popupInfo). Fields are the ones the app's PopupStyle.Builder sets.
 */
package com.lxj.xpopup.core;

public class PopupInfo {
    /** Dimmed backdrop behind the popup. */
    public Boolean hasShadow = true;
    public Boolean autoOpenKeyboard = false;
    public Boolean autoDismiss = true;
    /** A tap on the backdrop dismisses the popup. */
    public Boolean dismissOnTouchOutside = true;
    public boolean focusable = true;
}

/*
 * Stand-in for XPopup (com.lxj:xpopup), which no registry serves: the popup listener type that
 * the app's builders accept (the app stores none and calls none of its methods).
 */
package com.lxj.xpopup.interfaces;

public interface XPopupCallback {
}

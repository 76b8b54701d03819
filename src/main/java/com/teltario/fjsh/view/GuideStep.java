package com.teltario.fjsh.view;

/**
 * A step run when a pick dialog closes (perform). It starts enabled; the dialog disables it once
 * something was picked, so perform can tell a plain close from a pick.
 * (Written by the views group in its smallest form; the top group owns this name.)
 */
public abstract class GuideStep {
    private boolean enabled = true;

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public abstract void perform();
}

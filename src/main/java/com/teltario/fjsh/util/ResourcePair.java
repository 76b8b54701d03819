/*
 * Pairs a string resource id with a drawable one; the constructor takes the string first.
 */
package com.teltario.fjsh.util;

public class ResourcePair {
    public int drawableResId;
    public int stringResId;

    public ResourcePair(int stringResId, int drawableResId) {
        this.stringResId = stringResId;
        this.drawableResId = drawableResId;
    }
}

/*
 * Stand-in for the R class of the MSA OAID SDK (com.bun.miitmdid), which no registry serves: the
 * view ids the app reads through it are the app's own ids of the same names.
 */
package com.bun.miitmdid;

public final class R {
    public static final class id {
        public static final int image = com.teltario.fjsh.R.id.image;
        public static final int start = com.teltario.fjsh.R.id.start;
    }
}

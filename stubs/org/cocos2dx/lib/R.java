// Stand-in for the R class of the cocos2d-x library module (org.cocos2dx.lib), which is not published anywhere. The
// app reads only its app_name string, which is the app's own string (the library module merged it from the app).
package org.cocos2dx.lib;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = com.teltario.fjsh.R.string.app_name;

        private string() {
        }
    }
}

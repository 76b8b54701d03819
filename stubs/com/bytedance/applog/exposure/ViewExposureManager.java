/*
 * Stand-in for ByteDance AppLog (com.bytedance.applog:RangersAppLog-Lite-cn), which no registry
 * serves: its view-exposure tracker, under the member names the app's ExposureChecker calls
 * (g(): the activity being watched, null when none; f(activity): check its views now). Nothing is
 * watched or reported here.
 */
package com.bytedance.applog.exposure;

import android.app.Activity;

public class ViewExposureManager {
    public Activity g() {
        return null;
    }

    public void f(Activity activity) {
    }
}

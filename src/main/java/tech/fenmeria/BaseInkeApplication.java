/*
 * Application base class that, while attaching its base context, records the start, installs
 * multidex and registers itself with utility helpers. It also offers a static gate that decides
 * whether an activity goes to the shared handler.
 */
package tech.fenmeria;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import activityhandler.ActivityHandler;

import app.device.AppContext;

import com.blankj.utilcode.util.Utils;
import com.galleza.common.apm.apmcore.baseplugins.startup.StartupHook;
import com.quavatro.ingkee.RomHelper;

public abstract class BaseInkeApplication extends Application {
    public static ActivityHandler sActivityHandler;
    public static boolean sAuthorized = false;

    public static boolean shouldHandleActivity(Activity activity, Bundle bundle, boolean z11) {
        // Passes when z11 is true. Otherwise sAuthorized must be true and either a bundle exists
        // or the ROM is EMUI. sActivityHandler must be set before any call gets past this check.
        if ((z11 || sAuthorized) && (z11 || bundle != null || RomHelper.INSTANCE.isEmui())) {
            return sActivityHandler.handleActivity(activity);
        }
        return false;
    }

    @Override
    public void attachBaseContext(Context context) {
        StartupHook.recordApplicationStart();
        super.attachBaseContext(context);
        // MultiDex is installed before the helpers below run, so classes they need from secondary
        // dex files can load.
        androidx.multidex.MultiDex.install(this);
        Utils.init(this);
        AppContext.setContext(this);
        AppContext.setApplication(this);
    }
}

/*
 * Ties Fresco setup to the app lifecycle. Initialization waits for privacy consent at create time,
 * and later hooks fill in if it has not happened yet. Restart or reload always reinitialize.
 */
package app.image;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.quavatro.ingkee.common.storage.KvUtils;

import app.device.AppContext;
import component.AppComponent;
import logging.Logger2;

public class ImageInitTask extends AppComponent {

    @Override
    public void onApplicationCreate(Application application) {
        // Any exception from setup is caught and logged by its message so app creation continues,
        // and the ready hook retries if Fresco is still uninitialized.
        try {
            if (KvUtils.INSTANCE.isPrivacyAgreed()) {
                FrescoConfig.initialize(application);
            }
        } catch (Exception e) {
            Logger2.log(e.getMessage());
        }
    }

    @Override
    public void onApplicationReady(Application application) {
        if (!Fresco.hasBeenInitialized()) {
            FrescoConfig.initialize(AppContext.getContext());
        }
    }

    @Override
    public void onUserDisAgreePrivacy() {
        // A refused privacy dialog opens Home as a visitor, without the ready phase.
        if (!Fresco.hasBeenInitialized()) {
            FrescoConfig.initialize(AppContext.getContext());
        }
    }

    @Override
    public void onRestart() {
        // This runs without the initialized check, so the pipeline is rebuilt with a new
        // configuration every time.
        FrescoConfig.initialize(AppContext.getContext());
    }

    @Override
    public void onReload() {
        FrescoConfig.initialize(AppContext.getContext());
    }
}

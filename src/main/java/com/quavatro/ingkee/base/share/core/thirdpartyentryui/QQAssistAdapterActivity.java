/*
 * Finishes the QQ SDK's assist activity when it resumes after being recreated from saved state and
 * has received neither a new intent nor an activity result, instead of leaving it on screen.
 * onActivityResult and onNewIntent set flags that onResume checks. A failing onCreate is printed
 * and ends the activity.
 */
package com.quavatro.ingkee.base.share.core.thirdpartyentryui;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.common.AssistActivity;

public class QQAssistAdapterActivity extends AssistActivity {

    public boolean resultReceived;

    public boolean restarted;

    public boolean newIntentReceived;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        resultReceived = true;
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            if (savedInstanceState != null) {
                restarted = savedInstanceState.getBoolean("RESTART_FLAG");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            this.finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        newIntentReceived = true;
        super.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // All four conditions must hold, so any result or intent that arrives after recreation
        // keeps the activity open.
        if (!newIntentReceived && !resultReceived && restarted && !this.isFinishing()) {
            finish();
        }
    }
}

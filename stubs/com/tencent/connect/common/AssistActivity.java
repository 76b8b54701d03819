/*
 * Stand-in for the QQ OpenSDK (com.tencent.tauth:qqopensdk), which no registry serves: the
 * activity that hands a QQ share or sign-in over to the QQ app. There is no QQ app to hand over
 * to, so it answers RESULT_CANCELED and closes. It marks its saved state with RESTART_FLAG, which
 * the app's subclass reads when it is recreated.
 */
package com.tencent.connect.common;

import android.app.Activity;
import android.os.Bundle;

public class AssistActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("RESTART_FLAG", true);
    }
}

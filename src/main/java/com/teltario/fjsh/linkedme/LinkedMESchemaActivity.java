/*
 * An activity that receives deep-link launches, passes the intent to LinkedMEProcessor and
 * finishes in onResume on every path. A fresh launch with a URL is handled at once only when the
 * user is logged in and component setup has finished. A launch without a URL goes to
 * handleCustomAction, and then the app's launch activity is started with the incoming intent's
 * flags.
 */
package com.teltario.fjsh.linkedme;

import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.teltario.fjsh.base.ComponentCenter;
import com.quavatro.ingkee.mechanism.user.UserManager;
import com.microquation.linkedme.android.LinkedME;

import logging.Logger2;

public class LinkedMESchemaActivity extends AppCompatActivity {

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger2.log("LinkedMESchemaActivity set");
        // Replaces the stored intent, so onResume reads the newest launch instead of the one that
        // created the activity.
        setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A launch brought back from recents skips link resolution and only turns immediate mode
        // on again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // 从最近任务列表里面, 直接打开
            Logger2.log("LinkedMESchemaActivity brought to front");
            LinkedME.getInstance().setImmediate(true);
        } else {
            Logger2.log("LinkedMESchemaActivity create");
            Intent originalIntent = getIntent();
            if (originalIntent != null) {
                LinkedMEProcessor processor = LinkedMEProcessor.INSTANCE;
                String openUrl = processor.resolveOpenUrl(originalIntent);
                Logger2.log("LinkedMESchemaActivity uri = " + openUrl);
                // With a URL but no login, or with setup unfinished, nothing more happens here
                // before finish.
                if (!TextUtils.isEmpty(openUrl)) {
                    Logger2.d("LinkedMESchemaActivity" + ", " + UserManager.getInstance().isLoggedIn() + ", " + ComponentCenter.isInitFinished());
                    if (UserManager.getInstance().isLoggedIn() && ComponentCenter.isInitFinished()) {
                        processor.handlePendingLink();
                    }
                } else {
                    Logger2.log("LinkedMESchemaActivity no uri data");
                    processor.handleCustomAction(originalIntent);

                    // 跳转到主页
                    Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                    // Copies the incoming flags so the launch activity opens with the same task
                    // behaviour.
                    intent.setFlags(getIntent().getFlags());
                    startActivity(intent);
                }
            } else {
                Logger2.log("LinkedMESchemaActivity no intent data");

                // 跳转到主页
                Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                intent.setFlags(getIntent().getFlags());
                startActivity(intent);
            }
        }

        // Runs after every branch, so this activity never stays on screen.
        finish();
    }
}

/*
 * BaseUpdater whose check is retried when the network may have come back. start registers a
 * connectivity receiver and an app foreground/background listener before starting the base
 * updater, and stop removes both before stopping it. Every trigger runs check only when needsCheck
 * is true and NetworkChecker reports a network. A check pending while offline therefore runs at
 * the next connectivity change or app state switch.
 */
package tech.fenmeria.timeconfig.core.update;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import qm.BaseUpdater;

import rm.NetworkChecker;

import yk.FileRequestBody;
import yk.ZegoVideoMediaControl;

/**
 * 根据网络状态恢复检测动作, 可保证只要有网络就可以执行一次检测动作
 */
public class NetworkRecoveryUpdater extends BaseUpdater {

    public final Context context;
    public final NetworkChangeReceiver networkReceiver;
    public final FileRequestBody appStateListener;

    public NetworkRecoveryUpdater(Context context, String tag) {
        super(tag);
        // Both callbacks are created once here, so start and stop pass the same instances when
        // registering and unregistering.
        this.appStateListener = createForegroundCallback();
        this.networkReceiver = new NetworkChangeReceiver();
        this.context = context;
        this.networkReceiver.setCallback(createNetworkCallback());
    }

    @Override
    public synchronized void start() {
        registerNetworkReceiver();
        registerForegroundCallback();
        super.start();
    }

    @Override
    public synchronized void stop() {
        unregisterNetworkReceiver();
        unregisterForegroundCallback();
        super.stop();
    }

    public final void unregisterForegroundCallback() {
        ZegoVideoMediaControl.getInstance().removeListener(appStateListener);
    }

    public final void unregisterNetworkReceiver() {
        // Unregistering a receiver that is not registered throws; catching it lets stop run even
        // if start never registered it.
        try {
            this.context.unregisterReceiver(this.networkReceiver);
        } catch (Throwable ignore) {
        }
    }

    public final void registerForegroundCallback() {
        ZegoVideoMediaControl.getInstance().addListener(appStateListener);
    }

    public final void registerNetworkReceiver() {
        try {
            IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            intentFilter.setPriority(Integer.MAX_VALUE);
            // Errors are swallowed, leaving the app-state listener as the only trigger.
            this.context.registerReceiver(this.networkReceiver, intentFilter);
        } catch (Throwable ignore) {
        }
    }

    public final FileRequestBody createForegroundCallback() {
        return new FileRequestBody() {
            @Override
            public void onBackground() {
                // Background and foreground switches run the same guarded check.
                if (NetworkRecoveryUpdater.this.needsCheck() && (NetworkChecker.isAvailable(context, true))) {
                    NetworkRecoveryUpdater.this.check();
                }
            }

            @Override
            public void onForeground() {
                if (NetworkRecoveryUpdater.this.needsCheck() && NetworkChecker.isAvailable(context, true)) {
                    NetworkRecoveryUpdater.this.check();
                }
            }
        };
    }

    public final NetworkChangeReceiver.NetworkChangeCallback createNetworkCallback() {
        return () -> retryIfNetworkReady();
    }

    private void retryIfNetworkReady() {
        if (needsCheck() && (NetworkChecker.isAvailable(context, true))) {
            check();
        }
    }
}

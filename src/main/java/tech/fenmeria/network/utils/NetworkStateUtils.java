/*
 * Reports whether the device has a usable connection, choosing the check by API level.
 */
package tech.fenmeria.network.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

public class NetworkStateUtils {
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        try {
            // From API 23 the active network must carry NET_CAPABILITY_VALIDATED, meaning the
            // system confirmed internet access. Older releases only need the active NetworkInfo to
            // be connected and available.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Network activeNetwork = cm.getActiveNetwork();
                NetworkCapabilities capabilities = activeNetwork != null ? cm.getNetworkCapabilities(activeNetwork) : null;
                return capabilities != null && (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED));
            } else {
                NetworkInfo ni = cm.getActiveNetworkInfo();
                return ni != null && ni.isConnected() && ni.isAvailable();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }
}

/*
 * Answers connection, proxy and VPN questions from ConnectivityManager and JVM system properties.
 * Each method is a stateless static check, and the two that query ConnectivityManager return false
 * on any exception.
 */
package deviceutil;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

/** Network checks: connected, an HTTP proxy set (app or system), a VPN in use. */
public final class NetworkHelper {
    private NetworkHelper() {
    }

    public static boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo can return null when no network is active, which counts as not
            // connected.
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    /** An HTTP proxy in the JVM's properties. */
    public static boolean hasProxy() {
        return !TextUtils.isEmpty(System.getProperty("http.proxyHost"));
    }

    /** An HTTPS proxy or a proxy port set for the whole system. */
    public static boolean hasSystemProxy() {
        String host = System.getProperty("https.proxyHost");
        String port = System.getProperty("http.proxyPort");
        // A port of "-1" counts as unset, so only a non-empty host or a real port makes this true.
        // For example, with the host unset and the port set to 8888, the result is true.
        return !TextUtils.isEmpty(host) || (!TextUtils.isEmpty(port) && !"-1".equals(port));
    }

    public static boolean isVpnActive(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetwork needs API 23 (M), so older devices always report no VPN.
            if (cm == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return false;
            }
            Network network = cm.getActiveNetwork();
            NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
            return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
        } catch (Exception e) {
            return false;
        }
    }
}

package util;

import android.content.Context;

import com.galleza.common.dynamicdomain.DomainUtils;

/** The atom "conn" value: the active network's type. */
public final class NetworkState {
    private NetworkState() {
    }

    public static String getConnectionType(Context context) {
        return DomainUtils.INSTANCE.getNetworkType(context);
    }
}

package net.telmelor;

import java.io.IOException;

import monitor.NetworkMonitor;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * {@link Interceptor} that reports each request to the network monitor before proceeding.
 */
public class NetworkTrackInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // The request is set before start, and both happen before proceed, so the tracked time
        // covers the whole call. Exceptions from proceed propagate to the caller.
        NetworkMonitor.getInstance().getTracker().setRequest(chain.request());

        NetworkMonitor.getInstance().getTracker().start();

        return chain.proceed(chain.request());
    }

}

package net.telmelor;

import java.io.IOException;

import app.download.chain.FetchInterceptor;

import monitor.NetworkMonitor;

import model.ConnectionModel;

import pipeline.InterceptorChain;

/**
 * {@link FetchInterceptor} that reports each request to the network monitor before proceeding.
 */
public class NetworkTrackInterceptor implements FetchInterceptor {
    @Override
    public ConnectionModel.ConnectionInfo intercept(InterceptorChain chain) throws IOException {
        // The request is set before start, and both happen before execute, so the tracked time
        // covers the whole call. Exceptions from execute propagate to the caller.
        NetworkMonitor.getInstance().getTracker().setRequest(chain.request());

        NetworkMonitor.getInstance().getTracker().start();

        return chain.call().execute();
    }

}

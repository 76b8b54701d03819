/*
 * Carries one parallel connection attempt's shared state back to the strategy when its Netty
 * connect future completes. The strategy creates one listener per address, and every listener of
 * one connect call gets the same connected flag, failure counter, failure list and futures list.
 * operationComplete forwards all fields plus the completed future to
 * ParallelConnectStrategy.runConnect.
 */
package app.connect;

import io.netty.channel.ChannelFuture;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import connection2.Connection;

import address.HostAddress;

import io.netty.util.concurrent.GenericFutureListener;
import io.netty.util.concurrent.Future;

public final class ParallelConnectListener implements GenericFutureListener {
    public final ParallelConnectStrategy strategy;
    /**
     * Shared by all listeners of one connect call; the first successful attempt to flip it wins.
     */
    public final AtomicBoolean connected;
    public final HostAddress address;
    public final List futures;
    public final ChannelFuture future;
    public final Connection callback;
    public final long startTime;
    public final AtomicInteger failureCount;
    public final List failures;
    /**
     * Number of distinct addresses tried; the failure callback fires only when failureCount
     * reaches it.
     */
    public final int addressCount;

    public ParallelConnectListener(ParallelConnectStrategy strategy, AtomicBoolean connected, HostAddress address,
                                   List futures, ChannelFuture future, Connection callback, long startTime,
                                   AtomicInteger failureCount, List failures, int addressCount) {
        this.strategy = strategy;
        this.connected = connected;
        this.address = address;
        this.futures = futures;
        this.future = future;
        this.callback = callback;
        this.startTime = startTime;
        this.failureCount = failureCount;
        this.failures = failures;
        this.addressCount = addressCount;
    }

    @Override
    public final void operationComplete(Future f) {
        ParallelConnectStrategy.runConnect(strategy, connected, address, futures, future, callback, startTime, failureCount, failures, addressCount, f);
    }
}

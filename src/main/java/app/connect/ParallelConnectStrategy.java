/*
 * Opens connections to several distinct addresses at once and reports either the first success or
 * one combined failure after every attempt has failed. connect picks up to maxAddresses addresses,
 * starts one Netty connect per address, and attaches a ParallelConnectListener that routes each
 * completion into handleConnectResult. The attempts share a winner flag, a failure counter and a
 * failure-message list, and the winner cancels and releases the other futures. The futures list is
 * kept in channels for getChannel, isConnecting and cancel.
 */
package app.connect;

import com.wellara.conn.core.InkeConnException;

import util.ConnectionUtils;
import logging.Logger2;

import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import connection2.Connection;

import address.HostAddress;

import io.netty.bootstrap.Bootstrap;

import io.netty.util.concurrent.Future;

/**
 * 并行建连：
 * 1. 支持并行连接最多N个地址
 * 2. 首次连接成功，就会通知
 * 3. 全部连接失败，才会通知
 */
public class ParallelConnectStrategy implements ConnectStrategy {

    /**
     * Starts as an empty list so getChannel, isConnecting and cancel work before the first
     * connect; connect replaces it.
     */
    public volatile List<ChannelFuture> channels = Collections.emptyList();

    /**
     * Static, so a change applies to later connect calls of every instance; it bounds how often
     * pickAddresses asks for an address.
     */
    public static volatile int maxAddresses = 4;

    public static void runConnect(ParallelConnectStrategy strategy, AtomicBoolean connected, HostAddress address, List futures, ChannelFuture future, Connection callback, long startTime, AtomicInteger failureCount, List failures, int addressCount, Future<?> f) {
        try {
            strategy.handleConnectResult(connected, address, futures, future, callback, startTime, failureCount, failures, addressCount, f);
        } catch (Throwable t) {
            // T is inferred as an unchecked type here, so a checked exception from
            // handleConnectResult leaves the listener without wrapping.
            throw sneakyThrow(t);
        }
    }

    private void handleConnectResult(AtomicBoolean connected, HostAddress address, List futures, ChannelFuture future, Connection callback, long startTime, AtomicInteger failureCount, List failures, int addressCount, Future<?> f) throws Exception {
        if (f.isSuccess()) {
            // Only the first success wins the flag; later successes release their own futures.
            if (connected.compareAndSet(false, true)) {
                Logger2.log("ParallelConnectStrategy", "first connection is Success -> " + address.host + ":" + address.port);
                synchronized (this) {
                    // Skips the winning future and cancels and releases the rest; those cancelled
                    // futures then complete as failures and reach the else branch below.
                    this.cancelOthers(futures, future);
                }
                callback.onConnectSuccess(address, ConnectionUtils.currentTime() - startTime);
            } else {
                Logger2.log("ParallelConnectStrategy", "some one has connect success earlier -> " + address.host + ":" + address.port);
                ConnectionUtils.release(future, "ParallelConnectStrategy");
            }
        } else {
            Logger2.log("ParallelConnectStrategy", "connection fail -> " + address.host + ":" + address.port + " Cause " + describeResult(f));
            synchronized (this) {
                int fc = failureCount.incrementAndGet();
                failures.add(describeResult(f));
                // A success never increments failureCount, so after a win at most addressCount - 1
                // failures are counted and no failure callback follows; with three addresses all
                // failing, the third failure reports a list of three messages.
                if (fc == addressCount) {
                    callback.onConnectFailed(new InkeConnException(failures.toString()), ConnectionUtils.currentTime() - startTime);
                }

            }
        }
    }

    @Override
    public Channel getChannel() {
        // Returns the channel of the first future whose channel exists and is active, or null if
        // none is.
        Iterator iterator = this.channels.iterator();
        ChannelFuture future;
        do {
            if (!iterator.hasNext()) {
                return null;
            }
            future = (ChannelFuture) iterator.next();
        } while (future.channel() == null || !future.channel().isActive());
        return future.channel();
    }

    @Override
    public synchronized void connect(Bootstrap config, Connection callback) {
        long startTime = ConnectionUtils.currentTime();
        callback.onIdle();
        // Without network the attempt fails at once with zero elapsed time and no connect is
        // started.
        if (!ConnectionUtils.isNetworkConnected()) {
            Logger2.log("ParallelConnectStrategy", "网络未连接");
            callback.onConnectFailed(new InkeConnException.NoNetWorkException(), 0L);
        } else {
            Set<HostAddress> addresses = this.pickAddresses(callback);
            if (addresses.isEmpty()) {
                callback.onConnectFailed(new InkeConnException.InvalidConnAddressException("address is empty"), ConnectionUtils.currentTime() - startTime);
            } else {
                int addressCount = addresses.size();
                AtomicBoolean connected = new AtomicBoolean(false);
                AtomicInteger failureCount = new AtomicInteger(0);
                List failures = new ArrayList();
                List<ChannelFuture> futures = new ArrayList();
                Iterator iterator = addresses.iterator();

                while (iterator.hasNext()) {
                    HostAddress address = (HostAddress) iterator.next();
                    Logger2.log("ParallelConnectStrategy", "start connect -> " + address.host + ":" + address.port);
                    ChannelFuture future = config.connect(address.host, address.port);
                    futures.add(future);
                    // Each listener gets the same shared objects, so the outcome is decided across
                    // all attempts of this call.
                    future.addListener(new ParallelConnectListener(this, connected, address, futures, future, callback, startTime, failureCount, failures, addressCount));
                }

                this.channels = futures;
            }
        }
    }

    @Override
    public synchronized void cancel() {
        // A null kept future matches none, so every pending future is cancelled and all are
        // released.
        this.cancelOthers(this.channels, null);
    }

    public final void cancelOthers(List<ChannelFuture> futures, ChannelFuture connected) {
        Iterator iterator = futures.iterator();

        while (iterator.hasNext()) {
            ChannelFuture future = (ChannelFuture) iterator.next();
            if (future != connected) {
                if (!future.isDone()) {
                    future.cancel(true);
                }

                ConnectionUtils.release(future, "ParallelConnectStrategy");
            }
        }

    }

    public final String describeResult(Future<?> f) {
        if (f.isSuccess()) {
            return "success, impossible";
        } else if (f.isCancelled()) {
            return "cancelled";
        } else {
            Throwable cause = f.cause();
            return cause != null ? cause.getMessage() : "unknown fail";
        }
    }

    // 尝试选择maxAddresses个不重复地址
    public final Set<HostAddress> pickAddresses(Connection callback) {
        // Repeats are dropped by HostAddress equality: if getDefaultAddress returns the same
        // address on all four calls, the set holds one entry and one connect starts. Invalid
        // addresses are skipped, so the set can be empty.
        Set<HostAddress> addresses = new HashSet();

        for (int i = 0; i < maxAddresses; ++i) {
            HostAddress address = callback.getDefaultAddress();
            if (HostAddress.isValid(address)) {
                addresses.add(address);
            }
        }

        return addresses;
    }

    @Override
    public synchronized boolean isConnecting() {
        // True as soon as any future is not yet done; false for an empty list or when all are
        // done.
        Iterator iterator = this.channels.iterator();

        ChannelFuture f;
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            f = (ChannelFuture) iterator.next();
        } while (f.isDone());

        return true;
    }

    // 以非受检方式重新抛出异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable is rethrown as is; the
        // RuntimeException return type lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }

}

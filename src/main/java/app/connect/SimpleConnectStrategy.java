/*
 * Connects to a single address taken from the Connection and reports success or failure through it
 * once the Netty connect future completes. connect stores the future under the lock, where the
 * synchronized cancel and isConnecting read it; getChannel reads it without locking.
 */
package app.connect;

import java.util.Optional;

import com.wellara.conn.core.InkeConnException;

import util.ConnectionUtils;
import logging.Logger2;

import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;

import connection2.Connection;

import address.HostAddress;

import io.netty.bootstrap.Bootstrap;

import io.netty.util.concurrent.Future;

/**
 * 简单建连：只连接一个地址，连接结束后通知结果
 */
public class SimpleConnectStrategy implements ConnectStrategy {

    public ChannelFuture future;

    public static void notifyResult(long startTime, Connection callback, HostAddress address, Future<?> f) throws Exception {
        // Elapsed time counts from the start of connect, so it includes the network and address
        // checks.
        long elapse = ConnectionUtils.currentTime() - startTime;
        if (f.isSuccess()) {
            callback.onConnectSuccess(address, elapse);
        } else {
            callback.onConnectFailed(f.cause(), elapse);
        }

    }

    @Override
    public Channel getChannel() {
        // Yields null when no connect has started, the channel is missing, or it is not active.
        return Optional.ofNullable(future).map(ChannelFuture::channel).filter(Channel::isActive).orElseGet(() -> {
            return null;
        });
    }

    @Override
    public void connect(Bootstrap config, Connection callback) {
        long startTime = ConnectionUtils.currentTime();
        callback.onIdle();
        if (!ConnectionUtils.isNetworkConnected()) {
            Logger2.log("SimpleConnectStrategy", "网络未连接");
            callback.onConnectFailed(new InkeConnException.NoNetWorkException(), 0L);
        } else {
            HostAddress address = callback.getDefaultAddress();
            if (!HostAddress.isValid(address)) {
                // Validity is checked before connecting; an invalid address fails with zero
                // elapsed time.
                callback.onConnectFailed(new InkeConnException.InvalidConnAddressException("host invalid"), 0L);
            } else {
                // The listener is attached before the future is stored, so the result may be
                // reported before the field is set.
                ChannelFuture f = config.connect(address.host, address.port).addListener((f1) -> {
                    notifyResult(startTime, callback, address, f1);
                });
                synchronized (this) {
                    this.future = f;
                }
            }
        }
    }

    @Override
    public synchronized void cancel() {
        if (this.future != null) {
            if (!this.future.isDone()) {
                // A finished future is not cancelled but is still released.
                this.future.cancel(true);
            }

            ConnectionUtils.release(this.future, "SimpleConnectStrategy");
        }
    }

    @Override
    public synchronized boolean isConnecting() {
        return this.future != null && !this.future.isDone();
    }
}

/*
 * Falls back to HTTP for one subscription while its long connection is down. When the channel goes
 * inactive a pass starts three seconds later. Each pass posts the encoded subscribe packet to a
 * random backup URI, decodes the reply into messages, drops duplicates and publishes the rest to
 * MsgCenter, then schedules the next pass three seconds on. Channel activation, a matching
 * ExtendedMsg event, connection shutdown or cancelSubscribe stop the loop. All instances share one
 * scheduler thread, so their passes and HTTP posts run one after another.
 */
package solronor;

import android.os.SystemClock;
import android.text.TextUtils;

import core.ConnectionListener;
import core.Message2;

import codec.BodyDecodeHandler;
import codec.ProtocolDecoder;
import codec.ProtocolEncoder;

import util.ConnectionUtils;
import logging.Logger2;

import connection2.Connection;

import app.msg.MsgCenter;

import message.ExtendedMsg;
import message.MsgHeader;

import java.util.function.Consumer;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.util.ReferenceCountUtil;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import reliable.MessageCache;
import reliable.ReliableSupportHandler;
import reliable.UniqueMessageHandler;

import subscribe.Subscriber;

public class SolroNor implements ConnectionListener {
    public final Connection connection;
    public final Subscriber subscribeInfo;
    public final ProtocolDecoder parser;
    public final BodyDecodeHandler messageHandler;
    public final UniqueMessageHandler validator;
    public final ProtocolEncoder encoder;
    public final ReliableSupportHandler packer;
    /**
     * Gates the loop: set only by activate and cleared by cancelSubscribe; each pass checks it
     * before posting and before rescheduling.
     */
    public volatile boolean active;
    public volatile Future<?> subscribeTask;
    public volatile Future<?> retryTask = null;

    /**
     * Single thread shared by every instance; a slow post delays the passes of all other
     * subscriptions.
     */
    public static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> new Thread(r, "SolroNor"));

    public SolroNor(Connection conn, Subscriber subscribeInfo) {
        this.active = false;
        this.connection = conn;
        this.subscribeInfo = subscribeInfo;
        MessageCache cache = connection.getMessageCache();
        this.parser = new ProtocolDecoder();
        this.messageHandler = new BodyDecodeHandler(connection);
        this.validator = new UniqueMessageHandler(cache);
        this.packer = new ReliableSupportHandler(cache);
        this.encoder = new ProtocolEncoder();
    }

    @Override
    public void onChannelInactive() {
        delaySubscribe();
    }

    @Override
    public void onChannelActive() {
        cancelSubscribe();
    }

    public final byte[] buildPacket() {
        // Builds a subscribe message with the current subscribe id, marks it reliable through the
        // shared message cache, and returns the encoded buffer's backing array.
        Message2 message = subscribeInfo.buildSubscribePacket(connection, Subscriber.SUBSCRIBE_ACTION, subscribeInfo.getSubscribeIdValue());
        packer.markReliable(message);
        return encoder.encode(message).array();
    }

    /**
     * Synchronized with the reschedule in subscribeLoop's finally block, so a cancel either
     * prevents the reschedule or cancels the task it just stored.
     */
    public synchronized void cancelSubscribe() {
        Logger2.debug("SolroNor", "cancelSubscribe, subscribeID = " + subscribeInfo.getSubscribeIdValue());
        active = false;
        ConnectionUtils.cancelFuture(subscribeTask);
        ConnectionUtils.cancelFuture(retryTask);
    }

    public void delaySubscribe() {
        Logger2.debug("SolroNor", "delaySubscribe, subscribeID = " + subscribeInfo.getSubscribeIdValue());
        // Cancelling first means repeated inactive events restart the three-second delay rather
        // than stacking starts.
        cancelSubscribe();
        subscribeTask = executor.schedule(this::activate, 3L, TimeUnit.SECONDS);
    }

    public final int handleResponse(byte[] body) {
        String subscribeID = subscribeInfo.getSubscribeIdValue();
        Logger2.i("SolroNor", String.format(Locale.US, "success = %d, subscribeID = %s", body.length, subscribeID));
        try {
            // Any exception from decoding is logged and yields a count of 0.
            return this.parseMessages(body, SolroNor::deliverBackup);
        } catch (Exception e) {
            Logger2.error("SolroNor", "解析回执消息失败, subscribeID = " + subscribeID, e);
            return 0;
        }
    }

    @Override
    public void onUserEvent(Object event) {
        if (!(event instanceof ExtendedMsg)) {
            return;
        }
        ExtendedMsg msg = (ExtendedMsg) event;
        if (!TextUtils.equals(msg.topic, subscribeInfo.getSubscribeIdValue())) {
            return;
        }
        // Only an event whose topic equals this subscribe id, whose sourceId differs from
        // UNSUBSCRIBE_ACTION and whose flag is set stops the fallback.
        if (msg.sourceId != Subscriber.UNSUBSCRIBE_ACTION && msg.flag) {
            cancelSubscribe();
        }
    }

    private void activate() {
        active = true;
        subscribeLoop();
    }

    public final void subscribeLoop() {
        long elapsed;
        String subscribeID = subscribeInfo.getSubscribeIdValue();
        // The cancel and shutdown exits schedule nothing, so the loop ends; no network or no
        // stored URI retries in three seconds without posting.
        if (!active) {
            Logger2.i("SolroNor", "is cancel, subscribeID = " + subscribeID);
            return;
        }
        if (connection.isShutdown()) {
            Logger2.i("SolroNor", "conn hasShutdown, subscribeID = " + subscribeID);
            return;
        }
        if (!ConnectionUtils.isNetworkAvailable()) {
            Logger2.i("SolroNor", "no network, subscribeID = " + subscribeID);
            this.retryTask = executor.schedule(this::subscribeLoop, 3L, TimeUnit.SECONDS);
            return;
        }
        String httpUrl = HttpBackManager.getRandomBackupUri();
        if (TextUtils.isEmpty(httpUrl)) {
            Logger2.warn("SolroNor", "single_backup_uri is empty, subscribeID = " + subscribeID);
            this.retryTask = executor.schedule(this::subscribeLoop, 3L, TimeUnit.SECONDS);
            return;
        }
        Logger2.i("SolroNor", String.format(Locale.US, "SolroNor -> single_backup_uri = %s, subscribeID = %s", httpUrl, subscribeID));
        byte[] packet;
        byte[] serverResponse;
        long now = 0;
        try {
            packet = buildPacket();
            now = SystemClock.elapsedRealtime();
            if (httpUrl != null) {
                serverResponse = HttpPoster.post(httpUrl, packet);
                elapsed = SystemClock.elapsedRealtime() - now;
                // A reply that arrives after cancel is dropped. The finally block then schedules
                // no further pass.
                if (serverResponse != null && active) {
                    int backNum = this.handleResponse(serverResponse);
                    // Reports success with the decoded count and the round-trip time in
                    // milliseconds, e.g. 3 frames in 420 ms give MsgHeader(true, 3, "", 420).
                    this.connection.postUserEvent(new MsgHeader(true, backNum, "", elapsed));
                }
            }

        } catch (Exception e) {
            elapsed = SystemClock.elapsedRealtime() - now;
            // Any failure, including a non-200 status from HttpPoster, is reported with a false
            // flag and zero count, and the loop keeps going.
            this.connection.postUserEvent(new MsgHeader(false, 0, e.getMessage(), elapsed));
            Logger2.warn("SolroNor", String.format(Locale.US, "http 备份失败 error = %s, subscribeID = %s", e.getMessage(), subscribeID));
        } finally {
            synchronized (this) {
                if (active) {
                    this.retryTask = executor.schedule(this::subscribeLoop, 3L, TimeUnit.SECONDS);
                }
            }
        }
    }

    public final int parseMessages(byte[] buf, Consumer<Message2> consumer) throws Exception {
        int count = 0;
        ByteBuf buffer = Unpooled.wrappedBuffer(buf);
        try {
            Message2 message;
            // Runs until the decoder returns null; every frame it returns is counted and
            // body-decoded before the duplicate check, so duplicates add to the count but are not
            // delivered.
            while ((message = parser.decode(null, buffer)) != null) {
                count++;
                messageHandler.decodeBody(message);
                if (validator.isDuplicate(message)) continue;
                Logger2.i("SolroNor", String.format("http备份成功, subscribeID = %s, msg = %s", subscribeInfo.getSubscribeIdValue(), message));
                consumer.accept(message);
            }
        } finally {
            // Released even when decoding throws.
            ReferenceCountUtil.release(buffer);
        }
        return count;
    }

    private static void deliverBackup(Message2 message) {
        // Passes acceptAll as the filter, which returns true for any JSON object.
        MsgCenter.getInstance().publish(message, SolroNor::acceptAll);
    }

    private static boolean acceptAll(JSONObject object) {
        return true;
    }
}

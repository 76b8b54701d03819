/*
 * Describes one send: route, JSON body, callback, reply id, timeout and retry settings. The
 * builder gives each request a fresh id from a process-wide counter, a NO_OP callback, a 3-second
 * timeout, retry off, and 3 retries 1 second apart if retry is turned on. Only the callback has a
 * setter; the other builder settings are public fields assigned directly.
 */
package conn.send;

import com.wellara.conn.core.uint.UInt16;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class SendRequest
{
    public final JSONObject json;

    public final UInt16 route;
    /**
     * Volatile and non-final because MsgSender.sendWithRetry replaces it with a retrying wrapper
     * that network and scheduler threads then read.
     */
    public volatile SendCallback callback;

    public final String msgId;
    public final int timeoutSec;
    public final boolean retry;
    public final int maxRetries;
    public final int retryIntervalSec;

    public SendRequest(UInt16 route, JSONObject json, SendCallback callback, String msgId, int timeoutSec, boolean retry, int maxRetries, int retryIntervalSec)
    {
        this.json = json;
        this.route = route;
        this.callback = callback;
        this.msgId = msgId;
        this.timeoutSec = timeoutSec;
        this.retry = retry;
        this.maxRetries = maxRetries;
        this.retryIntervalSec = retryIntervalSec;
    }

    public static Builder builder(UInt16 route, JSONObject json)
    {
        return new Builder(route, json);
    }

    public static class Builder
    {
        /**
         * Static and atomic so ids differ across builders and threads, counting from 0 in each
         * process: conn-msg-0, conn-msg-1, and so on until the int wraps.
         */
        public static final AtomicInteger ID_COUNTER = new AtomicInteger(0);

        public final UInt16 route;
        public final JSONObject json;

        public SendCallback callback;

        public boolean retry = false;
        public int maxRetries = 3;
        public int retryIntervalSec = 1;

        public int timeoutSec = 3;
        public String msgId;

        public Builder(UInt16 route, JSONObject json)
        {
            this.callback = SendCallback.NO_OP;
            // Set in the constructor, so a built request has an id, and with it reply matching and
            // a timeout, unless msgId is cleared before build.
            this.msgId = generateMsgId();

            this.route = route;
            this.json = json;
        }

        public Builder withCallback(SendCallback callback)
        {
            this.callback = callback;
            return this;
        }

        public SendRequest build()
        {
            return new SendRequest(route, json, callback, msgId, timeoutSec, retry, maxRetries, retryIntervalSec);
        }

        public final String generateMsgId()
        {
            return "conn-msg-" + ID_COUNTER.getAndIncrement();
        }
    }

}

/*
 * Static helpers for the long-connection code: time reads, UTF-8 byte and text conversion,
 * argument and state checks, closing channels and futures, JSON body parsing, a network check,
 * random strings, MD5 hex and increasing ids. The only shared state is the random source and the
 * atomic id counter.
 */
package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.wellara.facade.InKeConnFacade;

import core.Message2;

import constants.MessageConstants;

import io.netty.channel.ChannelFuture;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import logging.Logger2;
import java.util.function.Consumer;

/**
 * Helpers of the long-connection code (written here from its callers: the "base" helper had not
 * landed a ConnectionUtils when the IM part needed it).
 */
public final class ConnectionUtils {
    private static final SecureRandom RANDOM = new SecureRandom();
    /**
     * Starts at the wall-clock time in milliseconds when the class loads rather than at zero; each
     * generateId call adds one.
     */
    private static final AtomicLong ID = new AtomicLong(System.currentTimeMillis());
    /**
     * The 62 symbols randomString draws from, each with equal chance.
     */
    private static final String LETTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    private ConnectionUtils() {
    }

    public static <T> void forEach(Iterable<T> items, Consumer<T> action) {
        for (T item : items) {
            action.accept(item);
        }
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static boolean isSuccess(Message2 msg) {
        return MessageConstants.SUCCESS.equals(msg.code);
    }

    public static byte[] toBytes(String text) {
        // A null text gives an empty array rather than an exception, and bytesToString turns a
        // null array back into the empty text.
        return text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
    }

    public static byte[] encode(String text) {
        return toBytes(text);
    }

    public static String bytesToString(byte[] bytes) {
        return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8);
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkCondition(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    public static void checkState(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }

    public static void release(ChannelFuture future, String tag) {
        // Closes the channel only when the connect future succeeded and holds a channel; a failed
        // or null future is left alone.
        if (future != null && future.isSuccess() && future.channel() != null) {
            Logger2.debug(tag, "close channel " + future.channel());
            future.channel().close();
        }
    }

    public static void cancelFuture(java.util.concurrent.Future<?> future) {
        if (future != null && !future.isDone()) {
            // Passing true interrupts the task if it is running; an already finished future is
            // skipped.
            future.cancel(true);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }

    /** Each JSON object of a body holding one object or an array of them. */
    public static void forEachJsonObject(byte[] body, Consumer<JSONObject> action) {
        try {
            // nextValue reads just the first JSON value, so the body may be either an object or an
            // array; a bare string or number matches neither branch and is ignored.
            Object value = new JSONTokener(bytesToString(body)).nextValue();
            if (value instanceof JSONObject) {
                action.accept((JSONObject) value);
            } else if (value instanceof JSONArray) {
                JSONArray array = (JSONArray) value;
                for (int i = 0; i < array.length(); i++) {
                    // Array items that are not objects give null here and are skipped.
                    JSONObject item = array.optJSONObject(i);
                    if (item != null) {
                        action.accept(item);
                    }
                }
            }
        } catch (Exception e) {
            // Also catches exceptions thrown by action, which stops the loop over the remaining
            // array items.
            Logger2.error("ConnectionUtils", "bad json body", e);
        }
    }

    public static void parseBody(byte[] body, Consumer<JSONObject> action) {
        parseMessage(bytesToString(body), action);
    }

    /** Parses a JSON object text; a text that is empty or not an object is dropped. */
    public static void parseMessage(String text, Consumer<JSONObject> action) {
        if (text == null || text.isEmpty()) {
            return;
        }
        JSONObject json;
        try {
            json = new JSONObject(text);
        } catch (Exception e) {
            return;
        }
        // Called outside the try, so an exception from action reaches the caller instead of being
        // swallowed as a parse error.
        action.accept(json);
    }

    public static boolean isNetworkConnected() {
        Context context = InKeConnFacade.getContext();
        if (context == null) {
            // With no context to ask, the network is taken to be up, so callers go ahead and try.
            return true;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable() {
        return isNetworkConnected();
    }

    public static String randomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each character is picked independently; e.g. length 8 gives 62^8 possible strings,
            // and length 0 gives the empty text.
            sb.append(LETTERS.charAt(RANDOM.nextInt(LETTERS.length())));
        }
        return sb.toString();
    }

    /** Hex MD5 of the text. */
    public static String hash(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(toBytes(text));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                // Each byte becomes two lowercase hex digits, high nibble first; e.g. byte 0x0A
                // becomes "0a", so the 16-byte digest gives 32 characters.
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static long generateId() {
        return ID.incrementAndGet();
    }

    public static String clientId(long uid) {
        // For example uid 42 and counter value 1001 give "42_1001"; each call takes a new counter
        // value.
        return uid + "_" + generateId();
    }

    public static void recordShutdown(boolean shutdown) {
        Logger2.i("Connection", "shutdown: " + shutdown);
    }

}

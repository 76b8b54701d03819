package app.log.heartbeat;

import java.util.Arrays;

import logging.Logger2;

/**
 * Reports of shares (what was shared, where to, and how it ended); the reports go to the log.
 */
public class ShareUtil {
    public static void reportShare(String url, int type, String platform, String result, String reason, String extra) {
        Logger2.info("ShareUtil", "share " + Arrays.asList(url, type, platform, result, reason, extra));
    }

    public static void reportShare(String url, int type, String from, String ticker, String shareTo, String result,
                                   String source, String reason, String extra) {
        Logger2.info("ShareUtil", "share " + Arrays.asList(url, type, from, ticker, shareTo, result, source, reason, extra));
    }

    public static void reportResult(String url, int type, String platform, String result, String msg, String extra) {
        Logger2.info("ShareUtil", "result " + Arrays.asList(url, type, platform, result, msg, extra));
    }
}

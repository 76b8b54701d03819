package app.atom;

/**
 * Both methods have empty bodies, so their arguments are ignored.
 */
public final class Logs {

    public static void logError(AtomManager2.Callback2 errorCallback, String msg) {
    }

    public static void logDebug(AtomManager2.Callback2 errorCallback, String msg) {
    }
}

/*
 * IOException that tells the catcher two things: whether the failed redirect should be retried,
 * and whether the current redirect type should be switched off. The three constructors differ only
 * in passing a message, a cause, or both on to IOException.
 */
package tech.fenmeria.network.middle.preprocessretry;

import java.io.IOException;

public class RedirectFailedException extends IOException {
    public final boolean needRetry;
    public final boolean disableCurrentRedirectType;

    public RedirectFailedException(boolean needRetry, boolean disableCurrentRedirectType, String message, Throwable cause) {
        super(message, cause);
        this.needRetry = needRetry;
        this.disableCurrentRedirectType = disableCurrentRedirectType;
    }

    public RedirectFailedException(boolean needRetry, boolean disableCurrentRedirectType, String message) {
        super(message);
        this.needRetry = needRetry;
        this.disableCurrentRedirectType = disableCurrentRedirectType;
    }

    public RedirectFailedException(boolean needRetry, boolean disableCurrentRedirectType, Throwable cause) {
        super(cause);
        this.needRetry = needRetry;
        this.disableCurrentRedirectType = disableCurrentRedirectType;
    }
}

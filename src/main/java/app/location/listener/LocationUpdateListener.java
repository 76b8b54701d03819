package app.location.listener;

import app.location.model.LocationData;

/**
 * Result of one location request: the fix, or an error code and message.
 */
public interface LocationUpdateListener {
    void onSuccess(LocationData location);

    void onError(int errorCode, String errorMsg);
}

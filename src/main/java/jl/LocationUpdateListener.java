package jl;

import ll.LocationData;

/**
 * The answer to one location request: a fix, or an error code with its message.
 */
public interface LocationUpdateListener {
    void onSuccess(LocationData location);

    void onError(int errorCode, String errorMsg);
}

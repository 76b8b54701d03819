package el;

import android.content.Context;

import app.location.config.LocationOptions;
import app.location.listener.LocationUpdateListener;
import app.location.model.LocationData;

/**
 * A location kernel: started lazily with the options, then asked for fixes by scene name.
 */
public interface Locator {
    void init(Context context, LocationOptions config);

    boolean isInitialized();

    String getName();

    void requestLocation(String scene, LocationUpdateListener listener);

    LocationData getLastKnownLocation();
}

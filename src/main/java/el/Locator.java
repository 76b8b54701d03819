package el;

import android.content.Context;

import dl.LocationOptions;
import jl.LocationUpdateListener;
import ll.LocationData;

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

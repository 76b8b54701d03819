/*
 * Locates the device through the platform LocationManager. init stores the application context and
 * the manager. requestLocation and getLastKnownLocation both call chooseProvider first, then turn
 * a platform Location into LocationData with toData. Before init the manager is null, so both
 * report that no provider is available.
 */
package systemprovider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import app.location.config.LocationOptions;
import el.Locator;
import app.location.listener.LocationUpdateListener;
import app.location.model.LocationData;

/**
 * The platform's own location kernel ("system"): the network provider, else GPS, through
 * LocationManager. Coordinates only; no address.
 */
public class SystemLocationProvider implements Locator {
    public Context context;
    public LocationManager manager;

    @Override
    public void init(Context context, LocationOptions config) {
        // Prefers the application context so the provider does not hold an activity, and falls
        // back to the given context when that is null.
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        this.manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public boolean isInitialized() {
        return manager != null;
    }

    @Override
    public String getName() {
        return "system";
    }

    @SuppressLint("MissingPermission")
    @Override
    public void requestLocation(String scene, final LocationUpdateListener listener) {
        // Code 501 covers both a provider that is not yet initialised and a device with every
        // provider switched off.
        final String provider = chooseProvider();
        if (provider == null) {
            listener.onError(501, "no location provider enabled");
            return;
        }
        try {
            // Asks for a single fix delivered on the main looper, so onSuccess runs on the main
            // thread.
            manager.requestSingleUpdate(provider, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    listener.onSuccess(toData(location));
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            }, Looper.getMainLooper());
        } catch (SecurityException e) {
            // A missing location permission surfaces here as SecurityException and reaches the
            // listener as 403 instead of propagating.
            listener.onError(403, "no location permission");
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public LocationData getLastKnownLocation() {
        // Returns null alike when no provider is enabled, when there is no cached fix and when
        // permission is missing.
        String provider = chooseProvider();
        if (provider == null) {
            return null;
        }
        try {
            Location location = manager.getLastKnownLocation(provider);
            return location == null ? null : toData(location);
        } catch (SecurityException e) {
            return null;
        }
    }

    /**
     * Network wins over GPS when both are on; the result is null when neither is on or before
     * init.
     */
    public final String chooseProvider() {
        if (manager == null) {
            return null;
        }
        if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return LocationManager.NETWORK_PROVIDER;
        }
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        }
        return null;
    }

    public final LocationData toData(Location location) {
        LocationData data = new LocationData();
        // Coordinates are kept as decimal strings, e.g. latitude 39.9 becomes "39.9"; time is the
        // fix's own timestamp in milliseconds, not the time of this call.
        data.latitude = String.valueOf(location.getLatitude());
        data.longitude = String.valueOf(location.getLongitude());
        data.providerName = getName();
        data.time = location.getTime();
        return data;
    }
}

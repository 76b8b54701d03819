/*
 * Turns either a generic LocationData or a Tencent fix into a LocationResult, so callers handle
 * one type whatever the source.
 */
package il;

import android.content.Context;

import com.tencent.map.geolocation.TencentLocation;

import app.location.model.LocationData;

/**
 * A fix as a location kernel produced it; convert hands it on with providerName set to the
 * kernel's provider name.
 */
public class LocationResult extends LocationData {
    public static LocationResult convert(LocationData data) {
        LocationResult result = new LocationResult();
        result.latitude = data.latitude;
        result.longitude = data.longitude;
        result.country = data.country;
        result.province = data.province;
        result.city = data.city;
        result.district = data.district;
        result.adCode = data.adCode;
        result.cityCode = data.cityCode;
        result.time = data.time;
        result.originCountry = data.originCountry;
        // A non-empty provider wins over providerName. For example, provider "x" with providerName
        // "y" gives "x", while a null or empty provider carries "y" over. provider is then set to
        // the same value, so both fields agree.
        result.providerName = data.provider != null && !data.provider.isEmpty() ? data.provider : data.providerName;
        result.provider = result.providerName;
        return result;
    }

    public static LocationResult fromTencent(Context context, TencentLocation location) {
        LocationResult result = new LocationResult();
        // Coordinates are kept as decimal strings, so 39.9 becomes "39.9". adCode, originCountry
        // and the provider fields are not filled here.
        result.latitude = String.valueOf(location.getLatitude());
        result.longitude = String.valueOf(location.getLongitude());
        result.country = nonNull(location.getNation());
        result.province = nonNull(location.getProvince());
        result.city = nonNull(location.getCity());
        result.district = nonNull(location.getDistrict());
        result.cityCode = nonNull(location.getCityCode());
        result.time = location.getTime();
        return result;
    }

    /**
     * Maps a missing text field to an empty string, so readers need no null check.
     */
    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}

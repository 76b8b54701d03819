/*
 * Holds a user's location together with hex-encoded coordinates, and caches one instance for the
 * whole process. fromLocation builds an instance for the logged-in uid and encodes the latitude
 * and longitude. setLocation stores that instance for later reads through getLocation. isAvailable
 * and equals look at the uid and the place names, while the getters read straight through to the
 * wrapped LocationData.
 */
package com.quavatro.tenon

import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.mechanism.user.UserManager
import app.location.model.LocationData
import okio.ByteString.Companion.toByteString

data class SMLocation(
    val uid: Int,
    val location: LocationData,
    var encryptLatitude: String = "",
    var encryptLongitude: String = "",
) : ProguardKeep {
    companion object {

        /**
         * Once set it can only be replaced, never cleared, because setLocation ignores null.
         */
        private var location: SMLocation? = null

        @JvmStatic
        fun getLocation(): SMLocation? {
            return location
        }

        @JvmStatic
        fun setLocation(value: SMLocation?) {
            if (null == value) {
                return
            }
            location = value
        }

        fun fromLocation(location: LocationData): SMLocation {
            val smLocation = SMLocation(UserManager.getInstance().getUid(), location)
            // A value of exactly "0" or an empty string gives an empty encoding. Otherwise the
            // text is reversed and its UTF-8 bytes are written as lowercase hex, so "30.5" becomes
            // "5.03" and then "352e3033".
            smLocation.encryptLatitude = if (location.latitude == "0" || location.latitude.isEmpty()) {
                ""
            } else {
                location.latitude.reversed().toByteArray().toByteString().hex()
            }
            smLocation.encryptLongitude = if (location.longitude == "0" || location.longitude.isEmpty()) {
                ""
            } else {
                location.longitude.reversed().toByteArray().toByteString().hex()
            }

            return smLocation
        }
    }

    override fun equals(other: Any?): Boolean {
        // Equality ignores the coordinates and their encodings; two instances match when the uid,
        // country, province, city and district are all equal.
        if (other !is SMLocation) {
            return false
        }
        return uid == other.uid
                && location.originCountry == other.location.originCountry
                && location.province == other.location.province
                && location.city == other.location.city
                && location.district == other.location.district
    }

    override fun hashCode(): Int = uid * 31 + location.hashCode()
    fun isAvailable(): Boolean {
        // Requires a nonzero uid, neither coordinate equal to "200", and every name non-blank.
        // Because getProvince falls back to city, a blank province still passes when a city is
        // present.
        return uid != 0
                && location.latitude != "200"
                && location.longitude != "200"
                && getCountry().isNotBlank()
                && getProvince().isNotBlank()
                && getCity().isNotBlank()
                && getDistrict().isNotBlank()
    }

    fun getCountry(): String {
        return location.originCountry
    }

    fun getProvince(): String {
        return if (location.province.isNotBlank()) {
            location.province
        } else {
            location.city
        }
    }

    fun getCity(): String {
        return location.city
    }

    fun getDistrict(): String {
        return location.district
    }

    fun getAdCode(): String {
        return location.adCode
    }

    fun getCityCode(): String {
        return location.cityCode
    }

    fun getLatitude(): String {
        return location.latitude
    }

    fun getLongitude(): String {
        return location.longitude
    }

    override fun toString(): String {
        return "SMLocation(uid=$uid, location=$location)"
    }
}

package app.location.model;

/**
 * One location fix: coordinates as strings ("200" marks an unknown one), the address parts, and
 * the name of the provider that produced it. A new instance is the empty location.
 */
public class LocationData {
    public String latitude = "200";
    public String longitude = "200";
    public String originCountry = "";
    public String country = "";
    public String province = "";
    public String city = "";
    public String district = "";
    public String adCode = "";
    public String cityCode = "";
    public String provider = "";
    public String providerName = "";
    public long time;

    @Override
    public String toString() {
        return "LocationData(" + providerName + ": " + latitude + "," + longitude + " " + originCountry + " "
                + province + " " + city + " " + district + ")";
    }
}

package ll;

import java.io.Serializable;

/**
 * One location fix: coordinates (as text, "0" when unknown), the address parts, which provider
 * gave it and when (ms).
 */
public class LocationData implements Serializable {
    public String latitude = "0";
    public String longitude = "0";
    public String country = "";
    public String province = "";
    public String city = "";
    public String district = "";
    public String adCode = "";
    public String cityCode = "";
    public String providerName = "";
    public long time;

    public boolean isAvailable() {
        return !"0".equals(latitude) || !"0".equals(longitude);
    }
}

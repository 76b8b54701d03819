// Stand-in for the ByteDance AppLog (RangersAppLog) SDK's init config, which no registry serves
// (the code names it by its minified name r3.ConfigKey). Holds what ByteDanceSDK sets.
package r3;

public class ConfigKey {
    public final String appId;
    public final String channel;
    public int platform;
    public boolean debug;
    public boolean logEnabled;
    public boolean autoInit;
    public boolean allowPersonalized;

    public ConfigKey(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    public void setAutoInit(boolean autoInit) {
        this.autoInit = autoInit;
    }

    public void setAllowPersonalized(boolean allowPersonalized) {
        this.allowPersonalized = allowPersonalized;
    }
}

/*
 * Holds the values IKApm.init gathers once: app name and version, the environment flag, the data
 * accessor and two readings of the start time. Every field is final and has no setter, so an
 * instance does not change after construction.
 */
package com.galleza.common.apm.apmcore;

/**
 * What IKApm was started with: the app's name and version, the environment flag, the data accessor
 * and the start time (uptime and formatted wall time).
 */
public class ApmInitData {
    private final String appName;
    private final String appVersion;
    private final boolean testEnv;
    private final AppDataAccessor dataAccessor;
    /**
     * Filled from SystemClock.uptimeMillis() at init, so compare it only with other uptime
     * readings, not with wall-clock time. The wall time is kept separately, already formatted, in
     * startupTimeFormatString.
     */
    private final long startupUpTimestamp;
    private final String startupTimeFormatString;

    public ApmInitData(String appName, String appVersion, boolean testEnv, AppDataAccessor dataAccessor,
                       long startupUpTimestamp, String startupTimeFormatString) {
        this.appName = appName;
        this.appVersion = appVersion;
        this.testEnv = testEnv;
        this.dataAccessor = dataAccessor;
        this.startupUpTimestamp = startupUpTimestamp;
        this.startupTimeFormatString = startupTimeFormatString;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public boolean isTestEnv() {
        return testEnv;
    }

    public AppDataAccessor getDataAccessor() {
        return dataAccessor;
    }

    public long getStartupUpTimestamp() {
        return startupUpTimestamp;
    }

    public String getStartupTimeFormatString() {
        return startupTimeFormatString;
    }
}

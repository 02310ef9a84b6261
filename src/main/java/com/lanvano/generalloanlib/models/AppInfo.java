/*
 * Describes one installed app by name, package, version, install and update times and a system-app
 * flag, with a toString listing every field.
 */
package com.lanvano.generalloanlib.models;

public class AppInfo {

    public String appName;

    public String appPackage;

    public String appVersion;

    /**
     * Boxed Long, so an unknown install time stays null and prints as null, unlike lastUpdateTime,
     * which defaults to 0.
     */
    public Long firstInstallTime;

    public long lastUpdateTime;

    public boolean sysApp;

    @Override
    public String toString() {
        return "AppInfo{" +
                "appName='" + appName + '\'' +
                ", appPackage='" + appPackage + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", firstInstallTime=" + firstInstallTime +
                ", lastUpdateTime=" + lastUpdateTime +
                ", sysApp=" + sysApp +
                '}';
    }
}

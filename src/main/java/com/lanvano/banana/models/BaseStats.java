/*
 * Holds device and user context for statistics reports. Both constructors start every string field
 * as empty rather than null.
 */
package com.lanvano.banana.models;

public class BaseStats {

    public String mobile;
    public String userStatus;
    public String networkType;
    public String carrier;
    public String ip;
    public String longitude;
    public String latitude;
    public String model = "";
    public String os = "";
    public String version = "";

    public BaseStats() {
        mobile = "";
        userStatus = "";
        networkType = "";
        carrier = "";
        ip = "";
        longitude = "";
        latitude = "";
    }

    /**
     * Uses the same empty defaults, but mobile takes the given value, which may be null.
     */
    public BaseStats(String mobile) {
        userStatus = "";
        networkType = "";
        carrier = "";
        ip = "";
        longitude = "";
        latitude = "";
        this.mobile = mobile;
    }
}

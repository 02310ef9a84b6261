/*
 * Pairs device and user base stats with per-API stats. The constructor creates both, so neither
 * starts null.
 */
package com.lanvano.banana.models;

public class ApiStatisticsInfo {

    public BaseStats baseStats;
    public ApiStats apiStats;

    public ApiStatisticsInfo() {
        baseStats = new BaseStats();
        apiStats = new ApiStats();
    }
}

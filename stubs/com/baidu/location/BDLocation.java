// Stand-in for Baidu Location (com.baidu.location, a device/vendor location service, not served): a location
// result. The stand-in's client only ever reports TypeNone (no fix).
package com.baidu.location;

public class BDLocation {
    public static final int TypeNone = 0;
    public static final int TypeGpsLocation = 1;
    public static final int TypeNetWorkLocation = 2;
    public static final int TypeOffLineLocation = 3;

    private int locType = TypeNone;
    private double latitude;
    private double longitude;
    private String province;
    private String city;
    private String district;
    private String addrStr;

    /** The structured address; null, as the stand-in never has a fix. */
    public Address getAddress() {
        return null;
    }

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddrStr() {
        return addrStr;
    }
}

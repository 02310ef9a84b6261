/*
 * Holds a location's province, city, district, address and coordinates as strings; a constructor
 * fills them once, and code outside the class can only read them.
 */
package com.lanvano.generalloanlib.models

import com.baidu.location.BDLocation

/**
 * The no-argument constructor leaves every field null.
 */
class GpsVO() {
    var gpsProvince: String? = null
        private set

    var gpsCity: String? = null
        private set

    var gpsDistrict: String? = null
        private set

    var gpsAddress: String? = null
        private set

    var longitude: String? = null
        private set

    var latitude: String? = null
        private set

    /**
     * Copies the fields from a Baidu BDLocation, turning the numeric longitude and latitude into
     * their Double text, so 116.4 gives "116.4".
     */
    constructor(bdLocation: BDLocation) : this() {
        gpsProvince = bdLocation.province
        gpsCity = bdLocation.city
        gpsDistrict = bdLocation.district
        gpsAddress = bdLocation.addrStr
        longitude = bdLocation.longitude.toString()
        latitude = bdLocation.latitude.toString()
    }

    /**
     * Stores already-formatted values exactly as given, nulls included.
     */
    constructor(
        gpsProvince: String?,
        gpsCity: String?,
        gpsDistrict: String?,
        gpsAddress: String?,
        longitude: String?,
        latitude: String?
    ) : this() {
        this.gpsProvince = gpsProvince
        this.gpsCity = gpsCity
        this.gpsDistrict = gpsDistrict
        this.gpsAddress = gpsAddress
        this.longitude = longitude
        this.latitude = latitude
    }

}

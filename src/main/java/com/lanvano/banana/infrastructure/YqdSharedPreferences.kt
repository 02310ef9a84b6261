/*
 * Process-wide singleton of persisted settings. Each property hands its reads and writes to a
 * YqdPreferencesProperty delegate built from a storage key and a default value, and the default
 * also fixes the stored type. @JvmStatic on some properties lets Java callers use them as static
 * accessors.
 */
package com.lanvano.banana.infrastructure

import com.lanvano.generalloanlib.utils.YqdPreferencesProperty

object YqdSharedPreferences {

    /**
     * The storage key ("userTokenNew") differs from the property name. Renaming the property keeps
     * the saved data, but changing the key string loses access to values already stored under the
     * old key.
     */
    var userToken: String by YqdPreferencesProperty("userTokenNew", "")

    var personalInfo: String by YqdPreferencesProperty("personalInfo", "")

    @JvmStatic
    var areaInputGk: Boolean by YqdPreferencesProperty("areaInputTypeGk", false)

    @JvmStatic
    var modifyMobileNumberAutoFillSwitch: Boolean by YqdPreferencesProperty("modifyMobileNumberAutoFillSwitch", false)

    /**
     * Returns "V2" until a value has been written.
     */
    @JvmStatic
    var latestResponseHomeVersion: String by YqdPreferencesProperty("latestHomeVersion", "V2")

    @JvmStatic
    var latestResponseHomeRevisionVersion: String by YqdPreferencesProperty("latestHomeRevision", "")

    var refreshAuthConfigCloseTimestamp: Long by YqdPreferencesProperty("refreshAuthConfigCloseTimestamp", 0L)

    @JvmStatic
    var isHomeSetAsh: Boolean by YqdPreferencesProperty("isHomeSetAsh", false)

    @JvmStatic
    var isSelectCouponV2: Boolean by YqdPreferencesProperty("isSelectCouponV2", false)

    /**
     * This flag and the next default to true, while the other Boolean flags here default to false.
     */
    @JvmStatic
    var wbFaceVerifyGK: Boolean by YqdPreferencesProperty("wbFaceVerifyGK", true)

    /**
     * The stored key is "nonAuthTencentLivingInfo", not the property name.
     */
    @JvmStatic
    var wbNonAuthFaceVerifyGK: Boolean by YqdPreferencesProperty("nonAuthTencentLivingInfo", true)

    @JvmStatic
    var icpInfo: String by YqdPreferencesProperty("icpInfo", "")

    var aliRegisterProtocol: String by YqdPreferencesProperty("aliRegisterProtocol", "")

    var notificationEnable: String by YqdPreferencesProperty("notificationEnable", "")

    var idCardInfo: String by YqdPreferencesProperty("idCardInfo", "")

    var dnsMappingTable: String by YqdPreferencesProperty("dnsMappingTable", "")
}

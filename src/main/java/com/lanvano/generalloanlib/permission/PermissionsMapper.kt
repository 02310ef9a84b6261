/*
 * Translates between short internal permission names and the strings that are actually requested:
 * Android manifest permissions, SDK permissions from SdkPermissions and custom ones from
 * CustomPermissions. toSystemPermission and toInternalName are inverses over the same thirteen
 * names. Unknown input gives an empty string in both, and only toSystemPermission also reports it.
 * classifyPermissions sorts requested strings by prefix into a MixedPermissionData.
 */
package com.lanvano.generalloanlib.permission

import android.Manifest
import com.lanvano.generalloanlib.utils.AlmerixCrashReportUtils

object PermissionsMapper {
    /**
     * SMS has no case in either mapping function, so toSystemPermission reports it and returns an
     * empty string.
     */
    const val smsName = "SMS"
    const val contactsName = "CONTACTS"
    const val cameraName = "CAMERA"
    const val locationName = "LOCATION"
    const val readPhoneStateName = "READ_PHONE_STATE"
    const val homeAddressName = "HOME_ADDRESS"
    const val maritalStateName = "MARITAL_STATE"
    const val baiduMapName = "BAIDU_MAP"
    const val fraudmetrixName = "FRAUDMETRIX"
    const val appListName = "APP_LIST"
    const val microphoneName = "MICROPHONE"
    const val provideToDebtCollectionName = "PROVIDE_TO_DEBT_COLLECTION"
    const val writeCalendarName = "WRITE_CALENDAR"
    const val readCalendarName = "READ_CALENDAR"

    /**
     * Takes a nullable name, and null falls to the else branch. For example, "LOCATION" gives
     * Manifest.permission.ACCESS_FINE_LOCATION, while "GPS" is reported as an
     * IllegalArgumentException and yields "".
     */
    fun toSystemPermission(permission: String?): String {
        return when (permission) {
            readPhoneStateName -> {
                Manifest.permission.READ_PHONE_STATE
            }
            locationName -> {
                Manifest.permission.ACCESS_FINE_LOCATION
            }
            baiduMapName -> {
                SdkPermissions.baiduMap
            }
            fraudmetrixName -> {
                SdkPermissions.fraudmetrix
            }
            homeAddressName -> {
                CustomPermissions.homeAddress
            }
            maritalStateName -> {
                CustomPermissions.maritalState
            }
            contactsName -> {
                Manifest.permission.READ_CONTACTS
            }
            cameraName -> {
                Manifest.permission.CAMERA
            }
            microphoneName -> {
                Manifest.permission.RECORD_AUDIO
            }
            appListName -> {
                CustomPermissions.appList
            }
            writeCalendarName -> {
                Manifest.permission.WRITE_CALENDAR
            }
            readCalendarName -> {
                Manifest.permission.READ_CALENDAR
            }
            provideToDebtCollectionName -> {
                CustomPermissions.provideToDebtCollection
            }
            else -> {
                // Reports the unsupported name without throwing, so the caller still gets a string
                // back.
                AlmerixCrashReportUtils.reportException(IllegalArgumentException("不支持的权限申请: $permission"))
                ""
            }
        }
    }

    /**
     * Each of toSystemPermission's thirteen outputs maps back to the name it came from. Any other
     * string gives "" with no report; for example, Manifest.permission.ACCESS_COARSE_LOCATION has
     * no case here.
     */
    fun toInternalName(permission: String): String {
        return when (permission) {
            Manifest.permission.READ_PHONE_STATE -> {
                readPhoneStateName
            }
            Manifest.permission.ACCESS_FINE_LOCATION -> {
                locationName
            }
            SdkPermissions.fraudmetrix -> {
                fraudmetrixName
            }
            SdkPermissions.baiduMap -> {
                baiduMapName
            }
            Manifest.permission.CAMERA -> {
                cameraName
            }
            Manifest.permission.READ_CONTACTS -> {
                contactsName
            }
            CustomPermissions.homeAddress -> {
                homeAddressName
            }
            CustomPermissions.maritalState -> {
                maritalStateName
            }
            CustomPermissions.appList -> {
                appListName
            }
            Manifest.permission.RECORD_AUDIO -> {
                microphoneName
            }
            Manifest.permission.READ_CALENDAR -> {
                readCalendarName
            }
            Manifest.permission.WRITE_CALENDAR -> {
                writeCalendarName
            }
            CustomPermissions.provideToDebtCollection -> {
                provideToDebtCollectionName
            }
            else -> {
                ""
            }
        }
    }

    /**
     * For example, [CAMERA, "almerix.sdk.BAIDU_MAP", "almerix.permission.APP_LIST"] is split
     * into one system, one SDK and one custom entry. Any name without a known prefix counts as
     * system, including "".
     */
    fun classifyPermissions(permissions:List<String>) : MixedPermissionData {
        // Each list keeps the input order, and duplicates are kept as they appear.
        val systemPermissionList:MutableList<String> = mutableListOf()
        val sdkPermissionList:MutableList<String> = mutableListOf()
        val customPermissionList:MutableList<String> = mutableListOf()
        permissions.forEach {
            when {
                // The custom prefix is checked before the SDK prefix. The two prefixes differ
                // after "almerix.", so neither can match the other's names.
                it.startsWith(CustomPermissions.permissionPrefix) -> {
                    customPermissionList.add(it)
                }
                it.startsWith(SdkPermissions.sdkPrefix) -> {
                    sdkPermissionList.add(it)
                }
                else -> {
                    systemPermissionList.add(it)
                }
            }
        }
        return MixedPermissionData(systemPermissionList, sdkPermissionList, customPermissionList)
    }
}

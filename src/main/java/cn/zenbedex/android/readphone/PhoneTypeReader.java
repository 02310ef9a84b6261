/*
 * Exposes the device's telephony type from a TelephonyManager as a PhoneInfoValue. The int from
 * getPhoneType is autoboxed to an Integer on every getValue call.
 */
package cn.zenbedex.android.readphone;

import android.telephony.TelephonyManager;

/**
 * 描述 得到telephony设备的类型。
 */

final class PhoneTypeReader
        implements PhoneInfoSource.PhoneInfoValue {
    final TelephonyManager telephonyManager;

    /**
     * Instantiates a new Phone type reader.
     */
    PhoneTypeReader(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    @Override
    public Object getValue() {
        return telephonyManager.getPhoneType();
    }
}

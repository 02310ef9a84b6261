/*
 * Wraps a TelephonyManager so the country code of the currently registered network can be read as
 * a PhoneInfoValue. Each read queries the manager again, and nothing is cached.
 */
package cn.zenbedex.android.readphone;

import android.telephony.TelephonyManager;

/**
 * 描述 返回当前注册网络的国家ISO代码。
 */

final class NetworkCountryIsoReader
        implements PhoneInfoSource.PhoneInfoValue {
    /**
     * Must be non-null, because every read dereferences it directly.
     */
    final TelephonyManager telephonyManager;

    /**
     * Instantiates a new Network country iso reader.
     */
    NetworkCountryIsoReader(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    public String getStringValue() {
        return telephonyManager.getNetworkCountryIso();
    }

    @Override
    public Object getValue() {
        return getStringValue();
    }
}

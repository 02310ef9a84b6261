/*
 * Exposes the registered network operator's name through a TelephonyManager as a PhoneInfoValue.
 * Every getValue call goes through getStringValue and asks the manager again, with no caching.
 */
package cn.zenbedex.android.readphone;

import android.telephony.TelephonyManager;

/**
 * 描述 返回当前注册网络运营商的名称。
 */

final class NetworkOperatorNameReader
        implements PhoneInfoSource.PhoneInfoValue {
    final TelephonyManager telephonyManager;

    /**
     * Instantiates a new Network operator name reader.
     */
    NetworkOperatorNameReader(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    public String getStringValue() {
        return telephonyManager.getNetworkOperatorName();
    }

    @Override
    public Object getValue() {
        return getStringValue();
    }
}

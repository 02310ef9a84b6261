/*
 * Reports the numeric operator code of the currently registered network as a PhoneInfoValue.
 * getValue returns the same string as getStringValue, fetched from the TelephonyManager on each
 * call.
 */
package cn.zenbedex.android.readphone;

import android.telephony.TelephonyManager;

/**
 * 描述 返回MCC + MNC的数字形式，为当前注册的运营商。
 */

final class NetworkOperatorReader
        implements PhoneInfoSource.PhoneInfoValue {

    final TelephonyManager telephonyManager;

    /**
     * Instantiates a new Network operator reader.
     */
    NetworkOperatorReader(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    public String getStringValue() {
        return telephonyManager.getNetworkOperator();
    }

    @Override
    public Object getValue() {
        return getStringValue();
    }
}

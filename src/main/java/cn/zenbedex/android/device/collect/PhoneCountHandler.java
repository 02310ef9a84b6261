package cn.zenbedex.android.device.collect;

import android.telephony.TelephonyManager;

import cn.zenbedex.android.shell.inter.InvokeHandler;

final class PhoneCountHandler implements InvokeHandler {

    final TelephonyManager telephonyManager;

    PhoneCountHandler(TelephonyManager manager) {
        this.telephonyManager = manager;
    }

    @Override
    public Object invoke() {
        return phoneCount();
    }

    /**
     * getPhoneCount needs API level 23; the int result is boxed into an Integer.
     */
    public Integer phoneCount() {
        return telephonyManager.getPhoneCount();
    }
}

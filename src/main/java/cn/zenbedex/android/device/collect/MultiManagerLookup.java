package cn.zenbedex.android.device.collect;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import cn.zenbedex.android.device.collect.provider.ValueProvider;

/**
 * Fixes a Context and three system managers at creation so the query can later run with no
 * arguments.
 */
final class MultiManagerLookup implements ValueProvider {

    private final Context context;
    private final WifiManager wifiManager;
    private final ConnectivityManager connectivityManager;
    private final TelephonyManager telephonyManager;

    private MultiManagerLookup(Context context, WifiManager wifiManager, ConnectivityManager connectivityManager,
                               TelephonyManager telephonyManager) {
        this.context = context;
        this.wifiManager = wifiManager;
        this.connectivityManager = connectivityManager;
        this.telephonyManager = telephonyManager;
    }

    static MultiManagerLookup create(Context context, WifiManager wifiManager, ConnectivityManager connectivityManager,
                                     TelephonyManager telephonyManager) {
        return new MultiManagerLookup(context, wifiManager, connectivityManager, telephonyManager);
    }

    /**
     * All four values are passed on as given; this class never checks them for null.
     */
    @Override public Object get() {
        return DeviceQueries.collect(context, wifiManager, connectivityManager, telephonyManager);
    }
}

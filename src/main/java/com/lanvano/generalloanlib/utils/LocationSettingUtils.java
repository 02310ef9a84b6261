package com.lanvano.generalloanlib.utils;

import android.content.Context;
import android.location.LocationManager;
import android.widget.Toast;

import androidx.core.location.LocationManagerCompat;

import com.lanvano.supertoolkit.widgets.toastcompat.ToastCompat;

/**
 * 定位服务开关判断与定位相关提示
 */
public final class LocationSettingUtils {

    private LocationSettingUtils() {
    }

    /**
     * 系统定位服务（位置信息开关）是否打开
     */
    public static boolean isLocationServiceEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && LocationManagerCompat.isLocationEnabled(manager);
    }

    public static void showLocationPermissionDeniedTip(Context context) {
        showTip(context, "未开启定位权限，请在系统设置中允许本应用获取位置信息");
    }

    public static void showLocationServiceDisabledTip(Context context) {
        showTip(context, "定位服务未开启，请在系统设置中打开位置信息");
    }

    public static void showLocationFailedTip(Context context) {
        showTip(context, "定位失败，请稍后重试");
    }

    private static void showTip(Context context, String tip) {
        ToastCompat.makeText(context, tip, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Keeps one shared Baidu LocationClient and caches the latest accepted location for the whole app
 * in static fields. init builds the client with high-accuracy, GNSS and address options plus a
 * listener, then starts a CountDownTimer. startLocating, or the timer's tick, starts the client
 * and opens a Sentry transaction. When the listener gets a GPS, network or offline result,
 * onLocationUpdated spreads it to headers, Sentry, Sensors Data and the optional callback, then
 * the client is stopped and the transaction finished. init must have built the client before
 * startLocating does anything.
 */
package com.lanvano.generalloanlib.utils;

import android.content.Context;
import android.os.CountDownTimer;

import androidx.annotation.Nullable;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lanvano.generalloanlib.commons.YqdActivityStartCountHolder;
import com.lanvano.generalloanlib.infrastructure.YqdCommonSharedPreferences;
import com.lanvano.generalloanlib.module.sentry.SentryConfig;
import com.lanvano.supertoolkit.customtools.Logger;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 定位工具类
 */
public class LocationUtils {

    /**
     * Null until init builds it, and stays null if construction throws.
     */
    private static LocationClient locationClient;
    /**
     * Volatile so a location written by the listener through onLocationUpdated is visible to
     * getLocation callers on other threads.
     */
    private static volatile BDLocation location;
    private static CountDownTimer timer;
    @Nullable
    private static Function1<BDLocation, Unit> locationCallback;
    private static YqdActivityStartCountHolder activityStartCountHolder;

    /**
     * Open Sentry transaction between starting a request and the first accepted result; null when
     * none is open.
     */
    private static ISpan span;
    private static long lastLocationTime;

    /**
     * 重新定位
     */
    public static void startLocating() {
        // Before init, or after a failed construction, nothing starts and no monitor event or
        // transaction is recorded.
        if (locationClient == null) {
            return;
        }
        // A client that is already running is restarted instead of being started a second time.
        if (locationClient.isStarted()) {
            locationClient.restart();
        } else {
            locationClient.start();
        }

        ThirdPartEventUtils.reportMonitorOk("zebra_get_gps");
        // Replaces any earlier unfinished transaction; finishLocationSpan closes it when an
        // accepted result arrives.
        span = Sentry.startTransaction("zebra_get_gps_time_consuming", "monitor");
    }

    public static void init(Context context) {
        if (locationClient == null) {
            LocationClientOption locationOption = new LocationClientOption();
            // 使用高精度和返回地址信息
            locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            locationOption.setOpenGnss(true);
            locationOption.setIsNeedAddress(true);
            locationOption.setOpenAutoNotifyMode(10 * 1000, 1, 1);
            //实例化LocationClient类
            try {
                // The application context keeps this static client from holding on to an Activity.
                // On failure, the return also skips the timer setup below.
                locationClient = new LocationClient(context.getApplicationContext());
            }catch (Exception e){
                e.printStackTrace();
                return;
            }

            //注册监听函数
            locationClient.registerLocationListener(new YqdLocationListener());
            locationClient.setLocOption(locationOption);
        }

        // The timer is created only once; onFinish clears the field so a later init can create a
        // new one.
        if (timer == null) {
            // Both the run length and the tick interval are 5 * 60 * 1000 = 300 000 ms, which is
            // five minutes.
            timer = new CountDownTimer(5 * 60 * 1000, 5 * 60 * 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Skips when a request is already running. It also skips when the holder's
                    // start count is zero or below. The holder is only read when the client is not
                    // started, and it must be set by then.
                    if (getLocationClient().isStarted() || getActivityStartCountHolder().getStartCount() <= 0) {
                        return;
                    }
                    getLocationClient().start();
                    ThirdPartEventUtils.reportMonitorOk("zebra_get_gps");
                    setSpan(Sentry.startTransaction("zebra_get_gps_time_consuming", "monitor"));
                    // 现在只去等系统返回结果，没有做超时中断停止操作。
                }

                @Override
                public void onFinish() {
                    // Clears the field first so the next init builds a fresh timer, then stops any
                    // request still running.
                    setTimer(null);
                    getLocationClient().stop();
                }
            };
            timer.start();
        }
    }

    /**
     * The field stays non-null after cancel, so a later init will not create or start another
     * timer.
     */
    public static void cancelTimer(){
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * 在倒计时时只需要变更缓存的最近一次定位的结果
     * 若要发动定位请求,请使用 {@link #startLocating()}
     *
     */
    public static void onLocationUpdated(BDLocation bdLocation) {
        // bdLocation must be non-null, because every following step dereferences it. The cached
        // value is set before the other steps run.
        location = bdLocation;
        YqdHeaderUtils.saveLocation(location);
        SentryConfig.setGeoLocation(bdLocation.getProvince(), bdLocation.getCity(), bdLocation.getDistrict());

        SensorsDataAPI.sharedInstance().setGPSLocation(bdLocation.getLongitude(), bdLocation.getLatitude());
        if (locationCallback != null) {
            locationCallback.invoke(bdLocation);
        }
        Logger.getInstance().d("Location updated: [" + bdLocation.getLongitude() + ", " + bdLocation.getLatitude() + "]");
    }

    /**
     * Package-private accessors that let the anonymous timer and the nested listener reach the
     * static state.
     */
    static YqdActivityStartCountHolder getActivityStartCountHolder() {
        return activityStartCountHolder;
    }


    static LocationClient getLocationClient() {
        return locationClient;
    }

    static ISpan getSpan() {
        return span;
    }

    static void setSpan(ISpan span) {
        LocationUtils.span = span;
    }

    static void setTimer(CountDownTimer timer) {
        LocationUtils.timer = timer;
    }

    /**
     * 获取最近一次的定位的定位信息
     *
     */
    public static BDLocation getLocation() {
        return location;
    }

    /**
     * 设置每次定位更新后的回调
     * @param locationCallback
     */
    public static void setLocationCallback(@Nullable final Function1<BDLocation, Unit> locationCallback) {
        LocationUtils.locationCallback = locationCallback;
    }

    public static void setActivityStartCountHolder(YqdActivityStartCountHolder activityStartCountHolder) {
        LocationUtils.activityStartCountHolder = activityStartCountHolder;
    }

    /**
     * Result types other than GPS, network and offline are ignored. The client keeps running and
     * the transaction stays open.
     */
    private static class YqdLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // 此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的全部结果
            // 获取错误码，61 GPS定位结果
            if (bdLocation.getLocType() == BDLocation.TypeGpsLocation ||
                    // 161网络定位结果
                    bdLocation.getLocType() == BDLocation.TypeNetWorkLocation ||
                    //  66  离线定位结果
                    bdLocation.getLocType() == BDLocation.TypeOffLineLocation) {
                // An accepted result is cached and published first. The client is then stopped
                // until the next start, and the transaction is closed.
                onLocationUpdated(bdLocation);
                if (getLocationClient() != null) {
                    getLocationClient().stop();
                }
                finishLocationSpan();
            }

        }

        /**
         * Success events are sent only while the transaction is still open. The "finally" event
         * fires once after a stored failure flag and clears that flag. The transaction is then
         * finished with OK and cleared.
         */
        private static void finishLocationSpan() {
            if (getSpan() != null) {
                if (!getSpan().isFinished()) {
                    ThirdPartEventUtils.reportMonitorOk("zebra_get_gps_success");
                    if (YqdCommonSharedPreferences.INSTANCE.getGetLocationFailed()) {
                        YqdCommonSharedPreferences.INSTANCE.setGetLocationFailed(false);
                        ThirdPartEventUtils.reportMonitorOk("zebra_get_location_success_finally");
                    }
                }
                getSpan().finish(SpanStatus.OK);
                setSpan(null);
            }
        }

    }
}

/*
 * Holds a singleton that keeps fetching one location fix on a schedule. init must run first: it
 * stores the application context and LocationManager and sets started, and without it startTimer
 * and stopTimer do nothing. startTimer runs a Timer task 5 s later and every 10 minutes after
 * that. Each run posts requestLocation to the main thread, which registers a listener on GPS, or
 * on the network provider when GPS is off. The first fix is stored as latitude and longitude
 * strings and the listener is removed, while a 30 s delayed removal cuts off a search that finds
 * nothing. getLocationInfo returns the latest fix, or null before the first one.
 */
package com.lanvano.banana.utilities;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.lanvano.supertoolkit.customtools.Logger;

import java.util.Timer;
import java.util.TimerTask;

public class LocationHelper {

    /**
     * For example, with startTimer called at time 0, requests run at 5 s, then at 10 min 5 s, then
     * at 20 min 5 s, and so on.
     */
    private static final long TIMER_DELAY_MS = 5 * 1000;
    private static final long TIMER_PERIOD_MS = 10 * 60 * 1000;
    /**
     * 自动停止获取位置监听器
     */
    private static final long DELAY_STOP_MS = 30 * 1000;
    /**
     * Shared by requestLocation, the listener itself and the delayed removal, all of which run on
     * the main thread. It is set to null after a fix, so the next round creates a fresh listener.
     */
    private LocationListener locationListener;
    private Timer timer;
    private Context context;
    private LocationManager locationManager;
    private LocationInfo locationInfo;
    /**
     * Set only by init. It guards startTimer and stopTimer so that they never run with a null
     * locationManager.
     */
    private boolean started = false;

    private LocationHelper() {
    }

    /**
     * Any listener from the previous round is unregistered first, so at most one is registered at
     * a time. Updates are asked for at most every 1000 ms or 5 m. If neither provider is enabled,
     * nothing is requested and the old locationInfo stays. A SecurityException from missing
     * permission is caught and logged in the timer task.
     */
    private void requestLocation() throws SecurityException {
        removeListener(locationManager);
        initListener(locationManager);

        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1 * 1000, 5f, locationListener);
            scheduleListenerRemoval(locationManager);
        } else if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1 * 1000, 5f, locationListener);
            scheduleListenerRemoval(locationManager);
        }
    }

    /**
     * An existing listener, for example one left after the 30 s removal, is reused instead of
     * being replaced.
     */
    private void initListener(LocationManager locationManager) {

        if (locationListener != null) {
            return;
        }

        locationListener = new InnerDefaultLocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // A non-null fix is taken once. The listener then unregisters itself and clears
                // the field, so later updates are not received.
                if (location != null) {
                    String latitude = String.valueOf(location.getLatitude());
                    String longitude = String.valueOf(location.getLongitude());
                    updateLocation(latitude, longitude);

                    //移除监听器
                    removeListener(locationManager);
                    locationListener = null;
                }
            }
        };
    }

    /**
     * Exceptions here are only logged, so a failed removal never stops the caller.
     */
    private void removeListener(LocationManager locationManager) {
        try {
            if (locationManager != null && locationListener != null) {
                locationManager.removeUpdates(locationListener);
            }
        } catch (Exception e) {
            Logger.getInstance().d(Log.getStackTraceString(e));
        }
    }

    /**
     * The same LocationInfo object is updated in place, so a caller holding an earlier reference
     * sees the new coordinates.
     */
    private void updateLocation(String latitude, String longitude) {
        if (locationInfo == null) {
            locationInfo = new LocationInfo(latitude, longitude);
        } else {
            locationInfo.latitude = latitude;
            locationInfo.longitude = longitude;
        }
    }

    public LocationHelper init(@NonNull Context context) {
        // The application context is kept, so the singleton never holds on to an activity.
        this.context = context.getApplicationContext();
        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
        started = true;
        return this;
    }

    public void startTimer() {
        if (!started) {
            return;
        }

        // Calling startTimer again cancels the old schedule first, so only one Timer runs at a
        // time.
        if (timer != null) {
            timer.cancel();
        }

        TimerTask task = new TimerTask() {
            public void run() {
                // Timer runs on its own background thread. requestLocationUpdates without an
                // explicit Looper needs a Looper thread, so the work is posted to the main thread,
                // which also delivers the callbacks there.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        try {
                            requestLocation();
                        } catch (Exception e) {
                            Logger.getInstance().d(Log.getStackTraceString(e));
                        }
                    }
                });
            }
        };

        timer = new Timer();
        timer.schedule(task, TIMER_DELAY_MS, TIMER_PERIOD_MS);
    }

    public void stopTimer() {
        if (!started) {
            return;
        }

        // cancel() stops future runs but does not unregister a listener that is already active.
        // The reference is kept, and a later startTimer creates a new Timer.
        if (timer == null) {
            return;
        }

        timer.cancel();
    }

    /**
     * The runnable reads the locationListener field when it runs 30 s later. If a fix already
     * cleared the field, it does nothing. It unregisters without clearing the field.
     */
    private void scheduleListenerRemoval(final LocationManager locationManager) {
        if(locationManager == null){
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                removeListener(locationManager);
            }
        }, DELAY_STOP_MS);
    }


    public static LocationHelper getInstance() {
        return InnerHolderLocationHelper.getInstance();
    }

    /**
     * The instance is created when the holder class is first used, through getInstance.
     */
    private static class InnerHolderLocationHelper {
        private static LocationHelper instance = new LocationHelper();

        static LocationHelper getInstance() {
            return instance;
        }

    }

    public LocationInfo getLocationInfo() {
        return locationInfo;
    }

    /**
     * Gives empty bodies for all four LocationListener callbacks, so the anonymous listener only
     * overrides onLocationChanged.
     */
    class InnerDefaultLocationListener implements LocationListener {
        @Override
        public void onLocationChanged(@NonNull Location location) {

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    }

    /**
     * Coordinates are kept as decimal strings from String.valueOf. As a non-static inner class,
     * each instance holds a reference to the helper that created it.
     */
    public class LocationInfo {
        public String latitude;
        public String longitude;

        LocationInfo(String latitude, String longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        @NonNull
        @Override
        public String toString() {
            // The labels mLatitude and mLongitude in the output differ from the field names.
            return "LocationInfo{" +
                    "mLatitude='" + latitude + "'" +
                    ", mLongitude='" + longitude + "'" +
                    '}';
        }
    }
}

/*
 * Turns gyroscope angular velocity into accumulated rotation angles and shifts registered views by
 * translation in proportion to them, giving a tilt effect. start() registers for gyroscope events
 * at UI rate and schedules a main-thread task that zeroes the angles every 20 seconds; stop()
 * undoes both. Each sensor event adds rate times elapsed time to the angles, then hands the y and
 * x angles, in degrees, to every SensorAnimationHolder, which maps them through an interpolator
 * onto a bounded translation of its view.
 */
package com.lanvano.supertoolkit.sensortools;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.BaseInterpolator;

import io.sentry.android.core.SentryLogcatAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 本类作用： 封装视图动画。
 */
public class SensorAnimationUtil implements SensorEventListener {
    /**
     * After this many milliseconds the accumulated angles are zeroed, so integration error cannot
     * build up indefinitely.
     */
    private static final long RESET_INTERVAL_MS = 20 * 1000;
    /**
     * Sensor timestamps are in nanoseconds; multiplying by this gives seconds, e.g. 20 000 000 ns
     * becomes 0.02 s.
     */
    private static final float NANOS_TO_SECONDS = 1.0f / 1_000_000_000.0f;
    private final SensorManager sensorManager;
    private final Sensor gyroscope;
    /**
     * 0 means there is no previous sample, so the next event only records its timestamp and no
     * interval spans a stop/start gap.
     */
    private long lastTimestamp = 0;
    private float angleX = 0.0f;
    private float angleY = 0.0f;
    private float angleZ = 0.0f;
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself, so once started it keeps zeroing the angles each interval until stop()
     * removes it.
     */
    public Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            angleX = 0.0f;
            angleY = 0.0f;
            angleZ = 0.0f;
            handler.postDelayed(this, RESET_INTERVAL_MS);
        }
    };
    /**
     * Holders are held strongly and never removed; each holder refers to its view only weakly.
     */
    private List<SensorAnimationHolder> holders = new ArrayList<>();

    public SensorAnimationUtil(Context context) {
        // Get an instance of the SensorManager
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // getDefaultSensor returns null on devices without a gyroscope.
        gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
    }

    public void start() {
        sensorManager.registerListener(this, gyroscope, SensorManager.SENSOR_DELAY_UI);
        //周期性重置累计的角度。
        handler.removeCallbacks(resetRunnable);
        handler.postDelayed(resetRunnable, RESET_INTERVAL_MS);
    }

    public void stop() {
        sensorManager.unregisterListener(this, gyroscope);
        handler.removeCallbacks(resetRunnable);
        lastTimestamp = 0;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Worked case: events 20 ms apart with values[1] = 0.5 rad/s add 0.5 × 0.02 = 0.01 rad to
        // angleY.
        if (lastTimestamp != 0) {
            final float dT = (event.timestamp - lastTimestamp) * NANOS_TO_SECONDS;
            /**
             * 说明：角速度（弧度每秒）乘以时间间隔，累加得到绕各轴转过的角度（弧度）。
             * */
            angleX += event.values[0] * dT;
            angleY += event.values[1] * dT;
            angleZ += event.values[2] * dT;
            for (SensorAnimationHolder holder : holders) {
                //绕 y 轴的转角驱动水平平移，绕 x 轴的转角驱动垂直平移。
                holder.translate((int) Math.toDegrees(angleY), (int) Math.toDegrees(angleX));
            }
        }
        lastTimestamp = event.timestamp;
    }

    public void addHolder(SensorAnimationHolder holder) {
        holders.add(holder);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Maps an angle onto a translation of one view within ±radius of its layout position; angles
     * beyond maxDistance degrees leave the view where it last was.
     */
    public static class SensorAnimationHolder {
        public WeakReference<View> viewRef;
        private int originX;
        private int originY;
        private int maxX;
        private int minX;
        private int maxY;
        private int minY;
        private BaseInterpolator interpolator = new AccelerateInterpolator();
        private static final String TAG = "SENSOR";
        /**
         * Degree limit: larger magnitudes are ignored, and magnitudes up to it are divided by it
         * to give 0..1.
         */
        private int maxDistance = 50;

        /**
         * The origin is read from getLeft()/getTop() once, here; float radii are truncated when
         * the bounds are computed.
         */
        public SensorAnimationHolder(View v, float xRadius, float yRadius) {
            if (v == null) {
                throw new RuntimeException("view can not be null!");
            }
            viewRef = new WeakReference<>(v);
            //这里使用左上角形式的坐标。
            originX = v.getLeft();
            originY = v.getTop();
            minX = (int) (originX - xRadius);
            maxX = (int) (originX + xRadius);
            minY = (int) (originY - yRadius);
            maxY = (int) (originY + yRadius);
        }

        public SensorAnimationHolder(View v, int xRadius, int yRadius, BaseInterpolator interpolator) {
            if (v == null) {
                throw new RuntimeException("view can not be null!");
            }
            viewRef = new WeakReference<>(v);
            originX = v.getLeft();
            originY = v.getTop();
            minX = originX - xRadius;
            maxX = originX + xRadius;
            minY = originY - yRadius;
            maxY = originY + yRadius;
            this.interpolator = interpolator;
        }

        /**
         * Callers pass only |angle| ≤ maxDistance, so the input lies in 0..1; the default
         * AccelerateInterpolator squares it, so 25 gives 0.5, then 0.25.
         */
        private float interpolate(int angle) {
            return interpolator.getInterpolation((float) Math.abs(angle) / maxDistance);
        }

        private void log(String log) {
            SentryLogcatAdapter.e(TAG, log);
        }

        public boolean isViewReleased() {
            return viewRef.get() == null;
        }

        public void setInterpolator(BaseInterpolator interpolator) {
            this.interpolator = interpolator;
        }

        public void translate(int angleX, int angleY) {
            translateX(angleX);
            translateY(angleY);
        }

        /**
         * With xRadius 40, angle -25 gives rate 0.25 and newX = origin + 10, so translationX is
         * +10; angle 25 gives -10.
         */
        public void translateX(float angleX) {
            View v = viewRef.get();
            if (v == null) {
                return;
            }
            int intAngleX = (int) angleX;
            // Returns without resetting, so the previous translation stays.
            if (Math.abs(intAngleX) > maxDistance) {
                return;
            }
            float rate = interpolate(intAngleX);
            int newX;
            if (-intAngleX > 0) {
                newX = originX + (int) ((maxX - originX) * rate);
            } else {
                newX = originX - (int) ((originX - minX) * rate);
            }
            int o = newX - originX;
            v.setTranslationX(o);
        }

        /**
         * Same mapping as translateX on the vertical axis: negative angles move toward maxY,
         * others toward minY.
         */
        public void translateY(float angleY) {
            View v = viewRef.get();
            if (v == null) {
                return;
            }
            int intAngleY = (int) angleY;
            if (Math.abs(intAngleY) <= maxDistance) {
                float rate = interpolate(intAngleY);
                int newY;
                if (-intAngleY > 0) {
                    newY = originY + (int) ((maxY - originY) * rate);
                } else {
                    newY = originY - (int) ((originY - minY) * rate);
                }
                int o = newY - originY;
                v.setTranslationY(o);
            }
        }
    }
}

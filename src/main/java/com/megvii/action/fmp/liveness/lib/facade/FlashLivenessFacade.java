/*
 * Wraps one lazily created FlashDetectorJni in a process-wide singleton and exposes the flash
 * liveness calls on it. Frame detection, info extraction, frame processing and image retrieval are
 * passed straight to the wrapper. Configuration, white balance, bad-image types, start, stop,
 * reset and release instead call the native API directly with the stored handle. Each of those
 * direct calls locks on FlashDetectorJni.class and reads nativeHandle inside the lock, so a
 * release on one thread cannot free the handle between another thread's zero check and its native
 * call. Once releaseFlash zeroes the handle, nothing in this class sets it again, so the guarded
 * calls become silent no-ops.
 */
package com.megvii.action.fmp.liveness.lib.facade;

import com.megvii.action.fmp.liveness.lib.jni.FlashDetectorJni;
import com.megvii.action.fmp.liveness.lib.result.FlashDetectResult;

/**
 * 闪光活体检测外观类.
 */
public final class FlashLivenessFacade {

    /**
     * Created once in the private constructor and never replaced, so every caller of the singleton
     * shares this one detector and its native handle.
     */
    private FlashDetectorJni flashDetectorJni;

    private static FlashLivenessFacade instance;

    private FlashLivenessFacade() {
        flashDetectorJni = new FlashDetectorJni();
    }

    /**
     * Synchronized on the facade class so two threads arriving first cannot both see null and
     * build two detectors; the first call constructs the facade, and later calls return that same
     * object.
     */
    public static synchronized FlashLivenessFacade getInstance() {
        if (instance == null) {
            instance = new FlashLivenessFacade();
        }
        return instance;
    }

    /**
     * Unlike the configuration and lifecycle methods below, this takes no lock and does no handle
     * check before delegating.
     */
    public final FlashDetectResult detectFlashFrame(byte[] imageData, int width, int height, int rotation, boolean useOption, float factor, boolean useExtraOption) {
        return flashDetectorJni.detectFlashFrame(imageData, width, height, rotation, useOption, factor, useExtraOption);
    }

    public final String extractInfo(String key, boolean enabled, String firstText, String secondText, String thirdText, byte[] firstData, byte[] secondData) {
        return flashDetectorJni.extractInfo(key, enabled, firstText, secondText, thirdText, firstData, secondData);
    }

    public final void setFlashConfig(float configFloat1, float configFloat2, float configFloat3, float configFloat4, float configFloat5, float configFloat6, float configFloat7, float configFloat8, float configFloat9, float configFloat10, float configFloat11, float configFloat12, float configFloat13, int configInt1, int configInt2, boolean configFlag, float configFloat14) {
        FlashDetectorJni detector = this.flashDetectorJni;
        synchronized (FlashDetectorJni.class) {
            long handle = detector.nativeHandle;
            // A zero handle means the native detector is not created or already released.
            if (handle == 0L) {
                return;
            }
            detector.nativeApi.nativeFlashSetConfig(handle, configFloat1, configFloat2, configFloat3, configFloat4, configFloat5, configFloat6, configFloat7, configFloat8, configFloat9, configFloat10, configFloat11, configFloat12, configFloat13, configInt1, configInt2, configFlag, configFloat14);
        }
    }

    public final void enableWhiteBalance(boolean enable) {
        FlashDetectorJni detector = this.flashDetectorJni;
        synchronized (FlashDetectorJni.class) {
            long handle = detector.nativeHandle;
            if (handle == 0L) {
                return;
            }
            detector.nativeApi.nativeEnableWhiteBalance(handle, enable);
        }
    }

    /**
     * A null or empty array returns before the lock is taken, so this method never reaches
     * nativeSetBadImageTypes with an empty list; for example, new int[0] makes no native call at
     * all.
     */
    public final void setBadImageTypes(int[] types) {
        if (types != null && types.length > 0) {
            FlashDetectorJni detector = this.flashDetectorJni;
            synchronized (FlashDetectorJni.class) {
                long handle = detector.nativeHandle;
                if (handle == 0L) {
                    return;
                }
                detector.nativeApi.nativeSetBadImageTypes(handle, types);
            }
        }
    }

    public final boolean processFlashFrame(String id, int type, long firstTime, long secondTime, long thirdTime, float firstValue, String firstText, float secondValue, float thirdValue, String secondText, byte[] firstData, byte[] secondData, byte[] thirdData, int mode) {
        return flashDetectorJni.processFlashFrame(id, type, firstTime, secondTime, thirdTime, firstValue, firstText, secondValue, thirdValue, secondText, firstData, secondData, thirdData, mode);
    }

    public final void startFlashDetect() {
        FlashDetectorJni detector = this.flashDetectorJni;
        synchronized (FlashDetectorJni.class) {
            long handle = detector.nativeHandle;
            if (handle == 0L) {
                return;
            }
            detector.nativeApi.nativeStartFlashLiveDetect(handle);
        }
    }

    public final void stopFlashDetect() {
        FlashDetectorJni detector = this.flashDetectorJni;
        synchronized (FlashDetectorJni.class) {
            long handle = detector.nativeHandle;
            if (handle == 0L) {
                return;
            }
            detector.nativeApi.nativeStopFlashLiveDetect(handle);
        }
    }

    /**
     * Frees the native detector and zeroes the handle inside the same lock. A second call sees
     * zero and does nothing, and the zero also makes config, white balance, bad types, start, stop
     * and reset return early.
     */
    public final void releaseFlash() {
        FlashDetectorJni detector = this.flashDetectorJni;
        synchronized (FlashDetectorJni.class) {
            long handle = detector.nativeHandle;
            if (handle != 0L) {
                detector.nativeApi.nativeFlashRelease(handle);
                detector.nativeHandle = 0L;
            }
        }
    }

    public final void resetFlashDetect() {
        FlashDetectorJni detector = this.flashDetectorJni;
        synchronized (FlashDetectorJni.class) {
            long handle = detector.nativeHandle;
            if (handle == 0L) {
                return;
            }
            detector.nativeApi.nativeFlashDetectReset(handle);
        }
    }

    public final byte[] getImageData() {
        return flashDetectorJni.getImageData();
    }
}

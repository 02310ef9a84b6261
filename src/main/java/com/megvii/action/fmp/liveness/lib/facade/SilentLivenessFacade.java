/*
 * Keeps a single SilentDetectorJni behind a lazily built singleton and exposes the silent liveness
 * operations on it. Frame detection, info extraction, frame processing and image retrieval
 * delegate to the wrapper. Configuration, white balance, bad-image types and the start, stop,
 * reset and release steps call the native API themselves, guarded by the stored handle. Those
 * guarded calls synchronize on SilentDetectorJni.class, a different monitor from the flash facade,
 * so silent and flash calls here do not contend for the same lock. Release zeroes the handle, and
 * this class never assigns a new one.
 */
package com.megvii.action.fmp.liveness.lib.facade;

import com.megvii.action.fmp.liveness.lib.jni.SilentDetectorJni;
import com.megvii.action.fmp.liveness.lib.result.SilentDetectResult;

/**
 * 静默活体检测外观类.
 */
public final class SilentLivenessFacade {

    /**
     * The only detector this facade uses; it is assigned once in the constructor, so its handle is
     * shared by all callers of getInstance.
     */
    private SilentDetectorJni silentDetectorJni;

    private static SilentLivenessFacade instance;

    private SilentLivenessFacade() {
        silentDetectorJni = new SilentDetectorJni();
    }

    /**
     * The synchronized check-then-create keeps two concurrent first callers from each building a
     * facade and its own native wrapper.
     */
    public static synchronized SilentLivenessFacade getInstance() {
        if (instance == null) {
            instance = new SilentLivenessFacade();
        }
        return instance;
    }

    /**
     * Delegates directly with no lock or zero-handle check at this level.
     */
    public final SilentDetectResult detectSilentFrame(byte[] imageData, int width, int height, int rotation) {
        return silentDetectorJni.detectSilentFrame(imageData, width, height, rotation);
    }

    public final String extractInfo(String key, boolean enabled, String firstText, String secondText, String thirdText, byte[] firstData, byte[] secondData) {
        return silentDetectorJni.extractInfo(key, enabled, firstText, secondText, thirdText, firstData, secondData);
    }

    public final void setSilentConfig(float configFloat1, float configFloat2, float configFloat3, float configFloat4, float configFloat5, float configFloat6, float configFloat7, float configFloat8, float configFloat9, float configFloat10, float configFloat11, float configFloat12, float configFloat13, int configInt1, int configInt2, boolean configFlag, float configFloat14) {
        SilentDetectorJni detector = this.silentDetectorJni;
        synchronized (SilentDetectorJni.class) {
            long handle = detector.nativeHandle;
            // A zero handle means the native detector is not created or already released.
            if (handle == 0L) {
                return;
            }
            detector.nativeApi.nativeSilentSetConfig(handle, configFloat1, configFloat2, configFloat3, configFloat4, configFloat5, configFloat6, configFloat7, configFloat8, configFloat9, configFloat10, configFloat11, configFloat12, configFloat13, configInt1, configInt2, configFlag, configFloat14);
        }
    }

    public final void enableWhiteBalance(boolean enable) {
        SilentDetectorJni detector = this.silentDetectorJni;
        synchronized (SilentDetectorJni.class) {
            long handle = detector.nativeHandle;
            if (handle == 0L) {
                return;
            }
            detector.nativeApi.nativeEnableWhiteBalance(handle, enable);
        }
    }

    /**
     * Skips everything for a null or zero-length array, so for example an empty int[] never
     * reaches the native setter.
     */
    public final void setBadImageTypes(int[] types) {
        if (types != null && types.length > 0) {
            SilentDetectorJni detector = this.silentDetectorJni;
            synchronized (SilentDetectorJni.class) {
                long handle = detector.nativeHandle;
                if (handle == 0L) {
                    return;
                }
                detector.nativeApi.nativeSetBadImageTypes(handle, types);
            }
        }
    }

    /**
     * Like detectSilentFrame, this hands its arguments through unchanged and adds no locking of
     * its own.
     */
    public final boolean processSilentFrame(String id, int type, long timestamp, byte[] firstData, byte[] secondData, byte[] thirdData) {
        return silentDetectorJni.processSilentFrame(id, type, timestamp, firstData, secondData, thirdData);
    }

    public final void startSilentDetect() {
        SilentDetectorJni detector = this.silentDetectorJni;
        synchronized (SilentDetectorJni.class) {
            long handle = detector.nativeHandle;
            if (handle == 0L) {
                return;
            }
            detector.nativeApi.nativeStartSilentLiveDetect(handle);
        }
    }

    public final void stopSilentDetect() {
        SilentDetectorJni detector = this.silentDetectorJni;
        synchronized (SilentDetectorJni.class) {
            long handle = detector.nativeHandle;
            if (handle == 0L) {
                return;
            }
            detector.nativeApi.nativeStopSilentLiveDetect(handle);
        }
    }

    /**
     * Calls nativeSilentRelease and sets the handle to 0 under one lock, so a repeated release
     * finds zero and skips the native call. After that, every guarded method in this class returns
     * without doing anything.
     */
    public final void releaseSilent() {
        SilentDetectorJni detector = this.silentDetectorJni;
        synchronized (SilentDetectorJni.class) {
            long handle = detector.nativeHandle;
            if (handle != 0L) {
                detector.nativeApi.nativeSilentRelease(handle);
                detector.nativeHandle = 0L;
            }
        }
    }

    public final void resetSilentDetect() {
        SilentDetectorJni detector = this.silentDetectorJni;
        synchronized (SilentDetectorJni.class) {
            long handle = detector.nativeHandle;
            if (handle == 0L) {
                return;
            }
            detector.nativeApi.nativeSilentDetectReset(handle);
        }
    }

    public final byte[] getImageData() {
        return silentDetectorJni.getImageData();
    }
}

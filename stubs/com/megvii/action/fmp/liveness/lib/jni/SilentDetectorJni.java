// Stand-in for Megvii's silent liveness detector JNI (com.megvii.action.fmp, a native library with the camera, not
// served): a plain stand-in. No native detector is created (nativeHandle stays 0, so the facade's native calls are
// skipped); frames detect nothing, processing reports false, there is no image data.
package com.megvii.action.fmp.liveness.lib.jni;

import com.megvii.action.fmp.liveness.lib.result.SilentDetectResult;

public class SilentDetectorJni {
    public long nativeHandle;
    public final NativeApi nativeApi = new NativeApi();

    public SilentDetectResult detectSilentFrame(byte[] imageData, int width, int height, int rotation) {
        return new SilentDetectResult();
    }

    public String extractInfo(String key, boolean enabled, String firstText, String secondText, String thirdText,
                              byte[] firstData, byte[] secondData) {
        return "";
    }

    public boolean processSilentFrame(String id, int type, long timestamp, byte[] firstData, byte[] secondData, byte[] thirdData) {
        return false;
    }

    public byte[] getImageData() {
        return null;
    }

    /** The native entry points; no library is loaded here, so they do nothing. */
    public static class NativeApi {
        public void nativeSilentSetConfig(long handle, float f1, float f2, float f3, float f4, float f5, float f6, float f7,
                                       float f8, float f9, float f10, float f11, float f12, float f13, int i1, int i2,
                                       boolean flag, float f14) {
        }

        public void nativeEnableWhiteBalance(long handle, boolean enable) {
        }

        public void nativeSetBadImageTypes(long handle, int[] types) {
        }

        public void nativeStartSilentLiveDetect(long handle) {
        }

        public void nativeStopSilentLiveDetect(long handle) {
        }

        public void nativeSilentRelease(long handle) {
        }

        public void nativeSilentDetectReset(long handle) {
        }
    }
}

// Stand-in for Megvii's flash liveness detector JNI (com.megvii.action.fmp, a native library with the camera, not
// served): a plain stand-in. No native detector is created (nativeHandle stays 0, so the facade's native calls are
// skipped); frames detect nothing, processing reports false, there is no image data.
package com.megvii.action.fmp.liveness.lib.jni;

import com.megvii.action.fmp.liveness.lib.result.FlashDetectResult;

public class FlashDetectorJni {
    public long nativeHandle;
    public final NativeApi nativeApi = new NativeApi();

    public FlashDetectResult detectFlashFrame(byte[] imageData, int width, int height, int rotation, boolean useOption, float factor, boolean useExtraOption) {
        return new FlashDetectResult();
    }

    public String extractInfo(String key, boolean enabled, String firstText, String secondText, String thirdText,
                              byte[] firstData, byte[] secondData) {
        return "";
    }

    public boolean processFlashFrame(String id, int type, long firstTime, long secondTime, long thirdTime, float firstValue, String firstText, float secondValue, float thirdValue, String secondText, byte[] firstData, byte[] secondData, byte[] thirdData, int mode) {
        return false;
    }

    public byte[] getImageData() {
        return null;
    }

    /** The native entry points; no library is loaded here, so they do nothing. */
    public static class NativeApi {
        public void nativeFlashSetConfig(long handle, float f1, float f2, float f3, float f4, float f5, float f6, float f7,
                                       float f8, float f9, float f10, float f11, float f12, float f13, int i1, int i2,
                                       boolean flag, float f14) {
        }

        public void nativeEnableWhiteBalance(long handle, boolean enable) {
        }

        public void nativeSetBadImageTypes(long handle, int[] types) {
        }

        public void nativeStartFlashLiveDetect(long handle) {
        }

        public void nativeStopFlashLiveDetect(long handle) {
        }

        public void nativeFlashRelease(long handle) {
        }

        public void nativeFlashDetectReset(long handle) {
        }
    }
}

// Stand-in for Megvii MegLive: the end of a liveness check (token, code, message, image data, delta data).
package com.megvii.meglive_sdk.listener;

public interface DetectCallback {
    void onDetectFinish(String token, int errorCode, String errorMessage, String imageData, String deltaData);
}

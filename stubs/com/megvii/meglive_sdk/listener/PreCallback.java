// Stand-in for Megvii MegLive (com.megvii.meglive_sdk, camera liveness plus Megvii's cloud, not served): progress
// of the preparation before a liveness check (errorCode 1000 = ready).
package com.megvii.meglive_sdk.listener;

public interface PreCallback {
    void onPreStart();

    void onPreFinish(String token, int errorCode, String errorMessage);
}

// Stand-in for Megvii MegLive (com.megvii.meglive_sdk: the camera and Megvii's liveness cloud, not served): a plain
// stand-in. Preparation fails (errorCode -1, never the 1000 that means ready), so no check starts; a check
// started anyway ends with -1; there are no liveness files (code -1, none listed).
package com.megvii.meglive_sdk.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.megvii.meglive_sdk.listener.DetectCallback;
import com.megvii.meglive_sdk.listener.PreCallback;
import com.megvii.meglive_sdk.result.LivenessFile;
import com.megvii.meglive_sdk.result.LivenessFileResult;

public class MegLiveManager {
    private static final MegLiveManager INSTANCE = new MegLiveManager();
    private static final String UNAVAILABLE = "liveness detection is not available";
    private final Handler main = new Handler(Looper.getMainLooper());

    public static MegLiveManager getInstance() {
        return INSTANCE;
    }

    public void preDetect(Context context, String bizToken, String language, String host, String modelPath,
                          PreCallback callback) {
        callback.onPreStart();
        main.post(() -> callback.onPreFinish(bizToken, -1, UNAVAILABLE));
    }

    public void startDetectForLivenessFile(DetectCallback callback) {
        main.post(() -> callback.onDetectFinish(null, -1, UNAVAILABLE, null, null));
    }

    public LivenessFileResult getLivenessFiles(String filePath, String key) {
        return new LivenessFileResult(-1, new LivenessFile[0]);
    }
}

// Stand-in for Megvii MegLive (com.megvii.meglive_sdk: the front camera and Megvii's liveness cloud, not served).
// There is no camera or face model here: a check "captures" a fixed number of plain frames and reports them as
// the SDK does, so that the app's server, not this device, decides the result. Preparation needs the server's
// bizToken; the check hands back a liveness package (imageData: "MEGLIVE|bizToken|capturedAt|frames", which the
// app sends Base64 as megliveData) and the directory of the captured frames (deltaData); the frames can be read
// only with the key the server answers for a package it accepted.
package com.megvii.meglive_sdk.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.megvii.meglive_sdk.listener.DetectCallback;
import com.megvii.meglive_sdk.listener.PreCallback;
import com.megvii.meglive_sdk.result.LivenessFile;
import com.megvii.meglive_sdk.result.LivenessFileResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class MegLiveManager {
    /** MegLive's codes: ready / finished, and the ones for a failure. */
    private static final int OK = 1000;
    private static final int NOT_PREPARED = 1001;
    private static final int NO_KEY = 3000;
    private static final int CAPTURE_FAILED = 4200;
    /** Frames the stand-in camera records per check (one per action). */
    private static final int FRAMES = 3;

    private static final MegLiveManager INSTANCE = new MegLiveManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;
    private String preparedToken;

    public static MegLiveManager getInstance() {
        return INSTANCE;
    }

    public void preDetect(Context context, String bizToken, String language, String host, String modelPath,
                          PreCallback callback) {
        callback.onPreStart();
        this.context = context.getApplicationContext();
        if (bizToken == null || bizToken.isEmpty()) {
            preparedToken = null;
            main.post(() -> callback.onPreFinish(bizToken, NOT_PREPARED, "bizToken is empty"));
            return;
        }
        preparedToken = bizToken;
        main.post(() -> callback.onPreFinish(bizToken, OK, ""));
    }

    public void startDetectForLivenessFile(DetectCallback callback) {
        final String token = preparedToken;
        preparedToken = null;
        if (token == null || context == null) {
            main.post(() -> callback.onDetectFinish(token, NOT_PREPARED, "not prepared", null, null));
            return;
        }
        File dir = new File(context.getCacheDir(), "meglive_" + System.currentTimeMillis());
        try {
            capture(dir);
        } catch (IOException e) {
            main.post(() -> callback.onDetectFinish(token, CAPTURE_FAILED, "camera capture failed", null, null));
            return;
        }
        String livenessPackage = "MEGLIVE|" + token + "|" + System.currentTimeMillis() + "|" + FRAMES;
        main.post(() -> callback.onDetectFinish(token, OK, "", livenessPackage, dir.getAbsolutePath()));
    }

    /** Records the frames: plain grey JPEG pictures, one per action. */
    private static void capture(File dir) throws IOException {
        if (!dir.mkdirs() && !dir.isDirectory()) {
            throw new IOException("cannot create " + dir);
        }
        Bitmap frame = Bitmap.createBitmap(48, 64, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GRAY);
        for (int i = 1; i <= FRAMES; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, "action" + i + ".jpg"))) {
                frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
    }

    public LivenessFileResult getLivenessFiles(String filePath, String key) {
        if (key == null || key.isEmpty() || filePath == null) {
            return new LivenessFileResult(NO_KEY, new LivenessFile[0]);
        }
        File[] files = new File(filePath).listFiles();
        if (files == null || files.length == 0) {
            return new LivenessFileResult(CAPTURE_FAILED, new LivenessFile[0]);
        }
        Arrays.sort(files);
        LivenessFile[] result = new LivenessFile[files.length];
        for (int i = 0; i < files.length; i++) {
            result[i] = new LivenessFile(files[i].getAbsolutePath());
        }
        return new LivenessFileResult(OK, result);
    }
}

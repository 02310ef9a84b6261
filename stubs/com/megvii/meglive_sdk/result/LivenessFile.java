// Stand-in for Megvii MegLive: one file a liveness check left (its path).
package com.megvii.meglive_sdk.result;

public class LivenessFile {
    private final String path;

    public LivenessFile(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}

// Stand-in for Megvii MegLive: the files of a liveness check and a result code.
package com.megvii.meglive_sdk.result;

public class LivenessFileResult {
    private final int resultCode;
    private final LivenessFile[] livenessFiles;

    public LivenessFileResult(int resultCode, LivenessFile[] livenessFiles) {
        this.resultCode = resultCode;
        this.livenessFiles = livenessFiles;
    }

    public int getResultCode() {
        return resultCode;
    }

    public LivenessFile[] getLivenessFiles() {
        return livenessFiles;
    }
}

// Stand-in for Tencent Huiyan face verification (com.tencent.cloud.huiyansdkface, camera plus vendor cloud, not
// served): verification modes.
package com.tencent.cloud.huiyansdkface.facelight.process;

public class FaceVerifyStatus {
    public enum Mode {
        REFLECTION, ACT, NUM, GRADE
    }
}

// Stand-in for Megvii's flash liveness detector (com.megvii.action.fmp, native code, not served): a frame's result.
package com.megvii.action.fmp.liveness.lib.result;

public class FlashDetectResult {
    /** False: no live face was detected. */
    public boolean detected;
}

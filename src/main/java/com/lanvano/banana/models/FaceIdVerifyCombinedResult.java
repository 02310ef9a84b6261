/*
 * Pairs a face verification server response with the liveness SDK's file result, so both travel
 * together as one value.
 */
package com.lanvano.banana.models;

import com.lanvano.generalloanlib.models.FaceIdVerifyResponse;
import com.megvii.meglive_sdk.result.LivenessFileResult;

public class FaceIdVerifyCombinedResult {

    public FaceIdVerifyResponse verifyResponse;
    public LivenessFileResult livenessFileResult;

    public FaceIdVerifyCombinedResult(FaceIdVerifyResponse verifyResponse, LivenessFileResult livenessFileResult) {
        this.verifyResponse = verifyResponse;
        this.livenessFileResult = livenessFileResult;
    }
}

/*
 * Pairs a FaceIdMktVerifyResponse with the meglive SDK's LivenessFileResult so both travel as one
 * value; the constructor only stores the two references it is given.
 */
package com.lanvano.generalloanlib.models;

import com.megvii.meglive_sdk.result.LivenessFileResult;

public class FaceIdMktVerifyCombinedResult {
    public FaceIdMktVerifyResponse verifyResponse;
    public LivenessFileResult livenessFileResult;

    public FaceIdMktVerifyCombinedResult(FaceIdMktVerifyResponse verifyResponse, LivenessFileResult livenessFileResult) {
        this.verifyResponse = verifyResponse;
        this.livenessFileResult = livenessFileResult;
    }
}

/*
 * Groups a model path, a bizToken and a sign so they can be passed as one argument; the
 * constructor only assigns the three public, mutable fields.
 */
package com.lanvano.generalloanlib.models;

public class FaceIdPreDetectParam {
    public String modelPath ;
    public String bizToken;
    public String sign;

    public FaceIdPreDetectParam(String modelPath, String bizToken, String sign) {
        this.modelPath = modelPath;
        this.bizToken = bizToken;
        this.sign = sign;
    }
}

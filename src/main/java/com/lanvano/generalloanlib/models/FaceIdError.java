/*
 * Checked exception whose only payload is an integer code, read through the public errorCode
 * field.
 */
package com.lanvano.generalloanlib.models;

public class FaceIdError extends Exception {
    public int errorCode;

    public FaceIdError(int errorCode) {
        this.errorCode = errorCode;
    }
}

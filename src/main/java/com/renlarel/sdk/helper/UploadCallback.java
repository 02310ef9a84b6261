/*
 * Receives the outcome of a multipart POST made by CardImageHelper.
 */
package com.renlarel.sdk.helper;

public interface UploadCallback {
    void onFailure(int statusCode, byte[] errorContent);

    void onSuccess(String response);
}

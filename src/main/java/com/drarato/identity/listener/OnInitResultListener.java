/*
 * Callback for SDK initialization, reporting either success or failure with an integer code.
 */
package com.drarato.identity.listener;

import androidx.annotation.Keep;

@Keep
public interface OnInitResultListener {
    void onSuccess();
    void onFailed(int failCode);
}

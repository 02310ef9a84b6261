/*
 * Callbacks for an identity card result view; subclasses must handle confirmed image data and load
 * failures, while the close callback is optional.
 */
package com.drarato.identity.listener;

import com.drarato.identity.compund.entity.IdentityImageData;

/**
 * 身份证识别结果事件监听器
 */
public abstract class OnResultViewEventListener {

    public static int HasEmptyData = 1;

    public static int CompoundError = 2;

    public abstract void onConfirmMessage(IdentityImageData identityImageData);

    public abstract void onViewLoadFailed(int notice, String msg);

    public void onResultViewClosed() {

    }
}

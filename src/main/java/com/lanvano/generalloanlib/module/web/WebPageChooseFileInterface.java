/*
 * Defines the contract for a helper that handles web-page file-input requests. openFileChooser
 * covers the older single-Uri callback, and showFileChooser covers the Lollipop-and-later
 * Uri-array callback. onActivityResult receives the result of whatever picker the helper launched.
 */
package com.lanvano.generalloanlib.module.web;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public interface WebPageChooseFileInterface {

    void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture);

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    boolean showFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback
            , WebChromeClient.FileChooserParams fileChooserParams);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}

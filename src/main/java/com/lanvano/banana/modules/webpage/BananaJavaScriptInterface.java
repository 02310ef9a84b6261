/*
 * Declares the native actions a web page can trigger through BananaJsBridgeHandler. Methods taking
 * a CallBackFunction can answer the page through it. The others return nothing to the page, except
 * the two boolean queries, which the handler turns into "true"/"false" strings.
 */
package com.lanvano.banana.modules.webpage;

import com.github.lzyzsd.jsbridge.CallBackFunction;

public interface BananaJavaScriptInterface {
    void saveToAlbum(String picUrl, CallBackFunction retCallback);

    void openCleanData(String param, CallBackFunction retCallback);

    /**
     * 证据采集
     */
    void collectEvidence(String url, CallBackFunction retCallback);

    void setToolbarStyle(String data);

    void setLoanProductId(String userHandleProductId);

    void startBankCardDetect(String param, CallBackFunction retCallback);

    void bankCardNfcSdkEnable(CallBackFunction retCallback);

    void onLoadComplete();

    void createOrder();

    /**
     * Answered synchronously; the handler sends the result to the page as the string "true" or
     * "false".
     */
    boolean checkFloatingWindowPermission();

    void saveOriginPic(String param);

    void markLoanPageNeedRefresh();

    boolean getNfcSupported();

    void initDraraToIdentityCardManager(CallBackFunction retCallback);

    void startDraraToIdentityCardRecognition(CallBackFunction retCallback);

    void requestPermissionAndUploadInfo(String param, CallBackFunction retCallback);

    void refreshHome(String param);

    void setNavigationBarOverlay(String param);

    void getAppNavigationBarConfig(CallBackFunction retCallback);

    void backToConfirmLoanPage();

    void setSwipeRefreshEnable(boolean enable);

    void setLoanPageRequestParams(String params);

    void retryLoan(String params);

    void retrialAndContinueBorrowing(String params);

    void refreshLoanRange(String params);

    void waitForOnLoadCompleteCallback();
}

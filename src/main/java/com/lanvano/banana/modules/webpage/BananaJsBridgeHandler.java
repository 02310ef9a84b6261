/*
 * Connects named JavaScript bridge calls from a web page to native behaviour in
 * BananaJavaScriptInterface. registerHandlers first lets the base handler register its own names,
 * then binds each name below on the shared webViewProxy. A name is bound either straight to an
 * interface method whose parameters already match (page data, callback) or to a private adapter.
 * The adapters change the shape of the call: some drop the page data, some drop the callback so
 * the page gets no reply, and the boolean queries answer through the callback as "true" or
 * "false".
 */
package com.lanvano.banana.modules.webpage;

import android.text.TextUtils;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.lanvano.generalloanlib.module.web.jsbridge.YqdJsBridgeHandler;

import tech.almerix.android.browser.webview.BridgeWebViewProxy;

/**
 * Maps the bridge names that web pages call onto BananaJavaScriptInterface. Each private handler
 * is named after the bridge name it is registered for and forwards to the interface call in its
 * body.
 */
public class BananaJsBridgeHandler extends YqdJsBridgeHandler {
    /**
     * Bridge names the page's script calls. Each string must match the script's name exactly, so
     * renaming one silently breaks that call even though the Java still compiles.
     */
    private static final String ON_LOAD_COMPLETE = "onLoadComplete";
    private static final String SAVE_TO_ALBUM = "saveToAlbum";
    private static final String OPEN_CLEAN_DATA = "openCleanData";
    private static final String COLLECT_EVIDENCE = "collectEvidence";
    /**
     * The bridge name is spelled setToolBarStyle while the interface method is setToolbarStyle;
     * the page must use this spelling.
     */
    private static final String SET_TOOL_BAR_STYLE = "setToolBarStyle";
    private static final String SET_LOAN_PRODUCT_ID = "setLoanProductId";
    private final static String START_BANK_CARD_DETECT = "startBankCardDetect";
    private final static String START_READ_BANK_CARD = "startReadBankCard";
    private final static String BANK_CARD_NFC_SDK_ENABLE = "bankCardNfcSdkEnable";
    private final static String CREATE_ORDER = "createOrder";
    /**
     * Protected rather than private, so subclasses can refer to these bridge names.
     */
    protected static final String CHECK_FLOAT_WINDOW_PERMISSION = "checkFloatWindowPermission";
    protected static final String SAVE_ORIGIN_PIC = "saveOriginPic";
    protected static final String MARK_LOAN_PAGE_NEED_REFRESH = "markLoanPageNeedRefresh";
    protected static final String GET_NFC_SUPPORTED = "getNfcSupported";
    protected static final String INIT_TOKEN_CLOUD_IDENTITY_CARD_MANAGER = "initDraraToIdentityCardManager";
    protected static final String START_TOKEN_CLOUD_IDENTITY_CARD_RECOGNITION = "startDraraToIdentityCardRecognition";
    protected static final String REQUEST_PERMISSION_AND_UPLOAD_INFO = "requestPermissionAndUploadInfo";
    protected static final String REFRESH_HOME = "refreshHome";
    protected static final String SET_NAVIGATION_BAR_OVERLAY = "setNavigationBarOverlay";
    protected static final String GET_APP_NAVIGATION_BAR_CONFIG = "getAppNavigationBarConfig";
    private static final String BACK_TO_CONFIRM_LOAN_PAGE = "backToConfirmLoanPage";
    private static final String SET_SWIPE_REFRESH_ENABLE = "setSwipeRefreshEnable";
    private static final String SET_LOAN_PAGE_REQUEST_PARAMS = "setLoanPageRequestParams";
    private static final String RETRY_LOAN = "retryLoan";
    private static final String RETRIAL_AND_CONTINUE_BORROWING = "retrialAndContinueBorrowing";
    private static final String REFRESH_LOAN_RANGE = "refreshLoanRange";
    private static final String WAIT_FOR_ON_LOAD_COMPLETE_CALLBACK = "waitForOnLoadCompleteCallback";

    /**
     * The same object passed to super, kept under the narrower type so the adapters can reach the
     * Banana-specific methods.
     */
    private final BananaJavaScriptInterface bananaJsInterface;

    /**
     * The same object serves as the base interface and as bananaJsInterface, so
     * JavaScriptInterfaceImpl must implement BananaJavaScriptInterface.
     */
    BananaJsBridgeHandler(BridgeWebViewProxy webViewProxy, JavaScriptInterfaceImpl webNativeInterface) {
        super(webViewProxy, webNativeInterface);
        this.bananaJsInterface = webNativeInterface;
    }

    @Override
    public void registerHandlers() {
        // Runs before the registrations below so the base handler's names are set up first on the
        // same webViewProxy.
        super.registerHandlers();
        webViewProxy.registerHandler(SET_SWIPE_REFRESH_ENABLE, this::handleSetSwipeRefreshEnable);
        webViewProxy.registerHandler(SET_LOAN_PAGE_REQUEST_PARAMS, this::handleSetLoanPageRequestParams);
        webViewProxy.registerHandler(RETRY_LOAN, this::handleRetryLoan);
        webViewProxy.registerHandler(RETRIAL_AND_CONTINUE_BORROWING, this::handleRetrialAndContinueBorrowing);
        webViewProxy.registerHandler(REFRESH_LOAN_RANGE, this::handleRefreshLoanRange);
        webViewProxy.registerHandler(WAIT_FOR_ON_LOAD_COMPLETE_CALLBACK, this::handleWaitForOnLoadCompleteCallback);
        webViewProxy.registerHandler(ON_LOAD_COMPLETE, this::handleOnLoadComplete);
        webViewProxy.registerHandler(BACK_TO_CONFIRM_LOAN_PAGE, this::handleBackToConfirmLoanPage);
        // Method references work here because these interface methods already take (String,
        // CallBackFunction); the page's data and callback reach them unchanged.
        webViewProxy.registerHandler(SAVE_TO_ALBUM, bananaJsInterface::saveToAlbum);
        webViewProxy.registerHandler(OPEN_CLEAN_DATA, bananaJsInterface::openCleanData);
        webViewProxy.registerHandler(COLLECT_EVIDENCE, bananaJsInterface::collectEvidence);
        // Routed through an adapter because setToolbarStyle takes no callback, unlike the direct
        // bindings above.
        webViewProxy.registerHandler(SET_TOOL_BAR_STYLE, this::handleSetToolBarStyle);
        webViewProxy.registerHandler(SET_LOAN_PRODUCT_ID, this::handleSetLoanProductId);
        webViewProxy.registerHandler(START_BANK_CARD_DETECT, bananaJsInterface::startBankCardDetect);
        webViewProxy.registerHandler(BANK_CARD_NFC_SDK_ENABLE, this::handleBankCardNfcSdkEnable);
        webViewProxy.registerHandler(CREATE_ORDER, this::handleCreateOrder);
        webViewProxy.registerHandler(CHECK_FLOAT_WINDOW_PERMISSION, this::handleCheckFloatWindowPermission);
        webViewProxy.registerHandler(SAVE_ORIGIN_PIC, this::handleSaveOriginPic);
        webViewProxy.registerHandler(MARK_LOAN_PAGE_NEED_REFRESH, this::handleMarkLoanPageNeedRefresh);
        webViewProxy.registerHandler(GET_NFC_SUPPORTED, this::handleGetNfcSupported);
        webViewProxy.registerHandler(INIT_TOKEN_CLOUD_IDENTITY_CARD_MANAGER, this::handleInitDraraToIdentityCardManager);
        webViewProxy.registerHandler(START_TOKEN_CLOUD_IDENTITY_CARD_RECOGNITION, this::handleStartDraraToIdentityCardRecognition);
        webViewProxy.registerHandler(REQUEST_PERMISSION_AND_UPLOAD_INFO, bananaJsInterface::requestPermissionAndUploadInfo);
        webViewProxy.registerHandler(REFRESH_HOME, this::handleRefreshHome);
        webViewProxy.registerHandler(SET_NAVIGATION_BAR_OVERLAY, this::handleSetNavigationBarOverlay);
        webViewProxy.registerHandler(GET_APP_NAVIGATION_BAR_CONFIG, this::handleGetAppNavigationBarConfig);
    }

    /**
     * The page's data is ignored; only the callback is forwarded, and the interface method decides
     * what to send back.
     */
    private void handleGetAppNavigationBarConfig(String data, CallBackFunction callBackFunction) {
        bananaJsInterface.getAppNavigationBarConfig(callBackFunction);
    }

    /**
     * The callback is not used, so the page receives no reply from this call; the raw data string
     * is forwarded as is.
     */
    private void handleRetrialAndContinueBorrowing(String data, CallBackFunction callBackFunction) {
        bananaJsInterface.retrialAndContinueBorrowing(data);
    }

    private void handleRefreshLoanRange(String data, CallBackFunction callBackFunction) {
        bananaJsInterface.refreshLoanRange(data);
    }

    private void handleWaitForOnLoadCompleteCallback(String data, CallBackFunction callBackFunction) {
        bananaJsInterface.waitForOnLoadCompleteCallback();
    }

    private void handleSetSwipeRefreshEnable(String data, CallBackFunction callBackFunction) {
        // Missing or empty data means enable. Otherwise Boolean.parseBoolean applies: "true" or
        // "TRUE" gives true, while "false", "1" or "yes" all give false.
        bananaJsInterface.setSwipeRefreshEnable(TextUtils.isEmpty(data) ? true : Boolean.parseBoolean(data));
    }

    private void handleSetLoanPageRequestParams(String data, CallBackFunction callBackFunction) {
        bananaJsInterface.setLoanPageRequestParams(data);
    }

    private void handleBankCardNfcSdkEnable(String data, CallBackFunction callBackFunction) {
        bananaJsInterface.bankCardNfcSdkEnable(callBackFunction);
    }

    /**
     * Neither the page's data nor the callback is used; the call only triggers order creation
     * natively.
     */
    private void handleCreateOrder(String data, CallBackFunction callBackFunction) {

        bananaJsInterface.createOrder();
    }

    private void handleCheckFloatWindowPermission(String data, CallBackFunction callBackFunction) {
        // The boolean is sent back as the text "true" or "false", because the callback carries
        // strings.
        callBackFunction.onCallBack(bananaJsInterface.checkFloatingWindowPermission() ? "true" : "false");
    }

    /**
     * No reply is sent, so a page awaiting a response to onLoadComplete will not receive one from
     * here.
     */
    private void handleOnLoadComplete(String data, CallBackFunction callBackFunction) {
        bananaJsInterface.onLoadComplete();
    }

    private void handleSaveOriginPic(String data, CallBackFunction callBackFunction) {
        bananaJsInterface.saveOriginPic(data);
    }

    private void handleMarkLoanPageNeedRefresh(String data, CallBackFunction callBackFunction) {
        bananaJsInterface.markLoanPageNeedRefresh();
    }

    private void handleGetNfcSupported(String data, CallBackFunction callBackFunction) {
        // Same string reply as the float-window check: "true" when NFC is reported supported,
        // otherwise "false".
        callBackFunction.onCallBack(bananaJsInterface.getNfcSupported() ? "true" : "false");
    }

    private void handleInitDraraToIdentityCardManager(String data, CallBackFunction callBackFunction) {
        // Only the callback is passed on, so any results of initialisation reach the page through
        // it; the page's data is dropped.
        bananaJsInterface.initDraraToIdentityCardManager(callBackFunction);
    }

    private void handleStartDraraToIdentityCardRecognition(String data, CallBackFunction callBackFunction) {
        bananaJsInterface.startDraraToIdentityCardRecognition(callBackFunction);
    }

    /**
     * 刷新首页调用的方法
     */
    private void handleRefreshHome(String text, CallBackFunction callBackFunction) {
        // The text from the page is passed through unparsed; refreshHome interprets it.
        bananaJsInterface.refreshHome(text);
    }

    private void handleBackToConfirmLoanPage(String data, CallBackFunction callBackFunction) {
        bananaJsInterface.backToConfirmLoanPage();
    }

    private void handleSetNavigationBarOverlay(String data, CallBackFunction callBackFunction) {
        bananaJsInterface.setNavigationBarOverlay(data);
    }

    private void handleSetToolBarStyle(String text, CallBackFunction callBackFunction) {
        bananaJsInterface.setToolbarStyle(text);
    }

    /**
     * The parameter is named url, but it is forwarded unchanged as the retryLoan params string.
     */
    private void handleRetryLoan(String url, CallBackFunction callBackFunction) {
        bananaJsInterface.retryLoan(url);
    }

    private void handleSetLoanProductId(String data, CallBackFunction callBackFunction) {
        // The page's string becomes the product id as is, with no empty or null check here.
        bananaJsInterface.setLoanProductId(data);
    }
}

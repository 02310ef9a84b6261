package com.lanvano.banana.modules.webpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import androidx.fragment.app.Fragment;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.JsonObject;
import com.lanvano.banana.activities.BananaHelpActivity;
import com.lanvano.banana.activities.YqdWebPageActivity;
import com.lanvano.generalloanlib.module.arouter.UriHandler;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import standin.backend.Json;
import standin.backend.WebEndpoints;
import start.AppHarness;
import start.Backend;
import start.LogIn;

/** Pages open in the app's web page (or as a dialog), and what they call on it is answered. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    private static final String BASE = System.getProperty("banana.server");

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void tearDown() {
        AppHarness.reset();
    }

    /** Opens the link the way the app does (UriHandler) and lets the page load. */
    static YqdWebPageActivity open(String url) {
        UriHandler.navigate(RuntimeEnvironment.getApplication(), url);
        AppHarness.settle();
        return AppHarness.open(AppHarness.nextStarted());
    }

    static BridgeWebView webView(YqdWebPageActivity page) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof YqdWebPageFragment) {
                return ((YqdWebPageFragment) f).getWebView();
            }
        }
        throw new AssertionError("no web page fragment");
    }

    static ShadowWebView system(BridgeWebView webView) {
        return shadowOf((android.webkit.WebView) webView.getView());
    }

    /**
     * What a page's WebViewJavascriptBridge.callHandler(name, data, callback) sends: the message
     * queue in a "yy://return/" navigation; returns the answer the callback gets.
     */
    static String call(BridgeWebView webView, String name, String data) throws Exception {
        JSONObject message = new JSONObject().put("handlerName", name).put("data", data).put("callbackId", "cb_1");
        webView.getWebViewClient().shouldOverrideUrlLoading(webView,
                "yy://return/" + Uri.encode(new JSONArray().put(message).toString()));
        String prefix = "WebViewJavascriptBridge._reply(\"cb_1\",";
        assertTrue(name + " gave no answer", AppHarness.await(() -> {
            String js = system(webView).getLastEvaluatedJavascript();
            return js != null && js.startsWith(prefix);
        }));
        String js = system(webView).getLastEvaluatedJavascript();
        return (String) new JSONTokener(js.substring(prefix.length(), js.length() - 1)).nextValue();
    }

    /** An http link opens in the in-app web page, which loads it. */
    @Test
    public void httpLinkOpensInTheWebPage() {
        String url = BASE + "v2/cash-loan/faq";
        String loaded = system(webView(open(url))).getLastLoadedUrl();
        assertNotNull(loaded);
        assertTrue(loaded, loaded.startsWith(url));
    }

    /** A page's sendRequest goes to the server and the page gets the server's answer. */
    @Test
    public void bridgeSendRequestAnswersWithTheServersReply() throws Exception {
        BridgeWebView webView = webView(open(BASE + "v2/cash-loan/faq"));
        String answer = call(webView, "sendRequest",
                new JSONObject().put("url", BASE + "api/web/faq/list").put("method", "GET").toString());
        JSONObject response = new JSONObject(answer).getJSONObject("response");
        assertEquals(200, response.getInt("httpStatusCode"));
        JSONObject body = new JSONObject(response.getString("body"));
        assertTrue(body.toString(), body.getJSONObject("body").getJSONArray("list").length() > 0);
    }

    /** A page's POST sendRequest with no body still reaches the server. */
    @Test
    public void bridgeSendRequestPostsWithoutABody() throws Exception {
        BridgeWebView webView = webView(open(BASE + "v2/cash-loan/faq"));
        String answer = call(webView, "sendRequest",
                new JSONObject().put("url", BASE + "api/web/faq/list").put("method", "POST").toString());
        assertTrue(answer, new JSONObject(answer).has("response"));
    }

    /** A page's refreshCommonParameters is answered with the user's group once the page has its host. */
    @Test
    public void refreshCommonParametersIsAnswered() throws Exception {
        BridgeWebView webView = webView(open(BASE + "v2/cash-loan/faq"));
        assertNotNull(call(webView, "refreshCommonParameters", null));
    }

    /** An older page's window.JavaScriptInterface.jumpToFaq() opens the help centre. */
    @Test
    public void olderPageOpensTheHelpCentre() throws Exception {
        BridgeWebView webView = webView(open(BASE + "v2/cash-loan/faq"));
        Object bridge = system(webView).getJavascriptInterface("JavaScriptInterface");
        bridge.getClass().getMethod("jumpToFaq").invoke(bridge);
        AppHarness.settle();
        Intent started = AppHarness.nextStarted();
        assertEquals(BananaHelpActivity.class.getName(), started.getComponent().getClassName());
    }

    /** An APK a page offers is downloaded in the app by the download manager. */
    @Test
    public void apkLinkIsDownloadedInTheApp() {
        BridgeWebView webView = webView(open(BASE + "v2/cash-loan/faq"));
        String apk = BASE + "download/banana.apk";
        DownloadListener listener = system(webView).getDownloadListener();
        listener.onDownloadStart(apk, "", "", "application/vnd.android.package-archive", 1024);
        AppHarness.settle();
        DownloadManager manager = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(Uri.parse(apk), shadowOf(shadowOf(manager).getRequest(0)).getUri());
    }

    /** A page's shareCommonActivity shows the share sheet with the page's title and text. */
    @Test
    public void pageShareShowsTheShareSheet() throws Exception {
        BridgeWebView webView = webView(open(BASE + "v2/cash-loan/faq"));
        JSONObject message = new JSONObject().put("handlerName", "shareCommonActivity")
                .put("data", new JSONObject().put("title", "邀请好友").put("desc", "一起来借款").put("link", BASE).toString());
        webView.getWebViewClient().shouldOverrideUrlLoading(webView,
                "yy://return/" + Uri.encode(new JSONArray().put(message).toString()));
        AppHarness.settle();
        String texts = AppHarness.texts(AppHarness.dialog().getWindow().getDecorView());
        assertTrue(texts, texts.contains("邀请好友"));
        assertTrue(texts, texts.contains("一起来借款"));
    }

    /** A page's file input opens the chooser, and cancelling it answers the page with nothing. */
    @Test
    public void fileInputOpensTheChooserAndCancelAnswersThePage() {
        BridgeWebView webView = webView(open(BASE + "v2/cash-loan/faq"));
        Uri[] answer = {Uri.EMPTY};
        boolean[] answered = {false};
        webView.getWebChromeClient().openFileChooser(uri -> {
            answered[0] = true;
            answer[0] = uri;
        }, "image/*", "");
        AppHarness.settle();
        android.app.Dialog chooser = AppHarness.dialog();
        assertNotNull(chooser);
        assertEquals(android.view.View.VISIBLE, chooser.findViewById(com.lanvano.banana.R.id.tv_camera).getVisibility());
        assertEquals(android.view.View.GONE, chooser.findViewById(com.lanvano.banana.R.id.tv_video).getVisibility());
        AppHarness.tap(chooser.getWindow().getDecorView(), "取消");
        assertTrue(answered[0]);
        assertEquals(null, answer[0]);
    }

    /** An image picked from the album after 从相册选择 reaches the page's single-file callback. */
    @Test
    public void albumPickAnswersTheSingleFileInput() {
        YqdWebPageActivity page = open(BASE + "v2/cash-loan/faq");
        Uri[] answer = {null};
        webView(page).getWebChromeClient().openFileChooser(uri -> answer[0] = uri, "image/*", "");
        AppHarness.settle();
        AppHarness.tap(AppHarness.dialog().getWindow().getDecorView(), "从相册选择");
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent,
                android.app.Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, answer[0]);
    }

    /** Backing out of the in-app recorder answers the page with nothing, so it can ask again. */
    @Test
    public void backingOutOfTheRecorderAnswersThePage() {
        YqdWebPageActivity page = open(BASE + "v2/cash-loan/faq");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        boolean[] answered = {false};
        webView(page).getWebChromeClient().openFileChooser(uri -> answered[0] = true, "video/*", "");
        AppHarness.settle();
        AppHarness.tap(AppHarness.dialog().getWindow().getDecorView(), "录像");
        AppHarness.settle();
        Intent recorder = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals("com.lanvano.generalloanlib.module.auth.MediaRecorderActivity", recorder.getComponent().getClassName());
        shadowOf(page).receiveResult(recorder, android.app.Activity.RESULT_CANCELED, null);
        assertTrue(answered[0]);
    }

    /** A page shown as a dialog gets the data the dialog was loaded with when it asks. */
    @Test
    public void dialogPageGetsItsDialogData() throws Exception {
        YqdWebPageActivity host = open(BASE + "v2/cash-loan/faq");
        String url = BASE + "v2/cash-loan/faq?dialog=1";
        YqdWebDialogFragment dialog = YqdWebDialogFragment.create(url);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, dialog).commitNow();
        dialog.loadDialog("{\"popupId\":\"p1\"}", url);
        AppHarness.settle();
        assertEquals("{\"popupId\":\"p1\"}", call(dialog.getWebView(), "getDialogData", null));
    }

    /** Leaving a page that asked for the recommendation offers the server's products, each with its interest. */
    @Test
    public void recommendDialogShowsEachProductsInterest() throws Exception {
        LogIn.as("13900001101");
        List<JsonObject> products = WebEndpoints.web(Backend.start().state()).dialogProducts;
        JsonObject product = Json.obj("productId", "mkt-103", "name", "安心借", "maxAmount", "30000",
                "minAmount", "1000", "dateRange", "3-12期", "interestDesc", "年化利率18%起");
        products.add(0, product);
        try {
            YqdWebPageActivity page = open(BASE + "v2/cash-loan/faq");
            Object bridge = system(webView(page)).getJavascriptInterface("JavaScriptInterface");
            bridge.getClass().getMethod("setDisplayRecommendDialog").invoke(bridge);
            AppHarness.settle();
            page.onBackPressed();
            AppHarness.settle();
            String texts = AppHarness.texts(AppHarness.dialog().getWindow().getDecorView());
            assertTrue(texts, texts.contains("安心借") && texts.contains("年化利率18%起"));
        } finally {
            products.remove(product);
            LogIn.out();
        }
    }
}

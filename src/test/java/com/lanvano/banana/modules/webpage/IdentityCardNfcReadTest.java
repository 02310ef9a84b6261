package com.lanvano.banana.modules.webpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.widget.PopupWindow;

import com.drarato.identity.ui.ReadIdentityCardActivity;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNfcAdapter;

import start.AppHarness;
import start.Backend;

/** A page has the identity card read by NFC and hears the outcome of the read. */
@RunWith(RobolectricTestRunner.class)
public class IdentityCardNfcReadTest {

    private static final String BASE = System.getProperty("banana.server");

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void tearDown() {
        AppHarness.reset();
    }

    /**
     * On a phone with NFC on, the reader refuses the app's id (its licence check), so a card laid
     * on the phone is not read; after the third try the user picks another way, and the page's
     * callback gets the failed read.
     */
    @Test
    public void cardThatCannotBeReadAnswersThePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        BridgeWebView webView = WebPageTest.webView(WebPageTest.open(BASE + "v2/cash-loan/faq"));
        assertEquals("false", WebPageTest.call(webView, "initDraraToIdentityCardManager", null));

        JSONObject message = new JSONObject().put("handlerName", "startDraraToIdentityCardRecognition")
                .put("callbackId", "cb_read");
        webView.getWebViewClient().shouldOverrideUrlLoading(webView,
                "yy://return/" + Uri.encode(new JSONArray().put(message).toString()));
        AppHarness.settle();
        ReadIdentityCardActivity reader = AppHarness.open(AppHarness.nextStarted());
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(AppHarness.texts(popup.getContentView()).contains("已准备好读取"));

        Intent card = new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, ShadowNfcAdapter.createMockTag());
        for (int i = 0; i < 3; i++) {
            reader.onNewIntent(card);
            AppHarness.settle();
        }
        assertTrue(AppHarness.texts(popup.getContentView()).contains("未能读取成功"));
        AppHarness.tap(popup.getContentView(), "尝试其他方式");

        String prefix = "WebViewJavascriptBridge._reply(\"cb_read\",";
        assertTrue(AppHarness.await(() -> {
            String js = WebPageTest.system(webView).getLastEvaluatedJavascript();
            return js != null && js.startsWith(prefix);
        }));
        String js = WebPageTest.system(webView).getLastEvaluatedJavascript();
        JSONObject answer = new JSONObject((String) new JSONTokener(js.substring(prefix.length(), js.length() - 1)).nextValue());
        assertFalse(answer.getBoolean("success"));
        assertEquals(10002, answer.getInt("code"));
        assertEquals("读卡失败", answer.getString("message"));
    }
}

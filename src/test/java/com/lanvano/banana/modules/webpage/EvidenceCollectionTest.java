package com.lanvano.banana.modules.webpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.lanvano.banana.activities.ThirdPartEvidenceActivity;
import com.lanvano.banana.activities.YqdWebPageActivity;
import com.privovel.evidenceSdk.EvidenceSdk;
import com.privovel.evidenceSdk.callback.model.DegreeValidResult;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import standin.backend.AuthBook;
import standin.backend.State;
import start.AppHarness;
import start.LogIn;

/** A page's collectEvidence runs the evidence screen, whose upload reaches the server, and the page hears "true". */
@RunWith(RobolectricTestRunner.class)
public class EvidenceCollectionTest {

    @After
    public void tearDown() {
        AppHarness.reset();
    }

    @Test
    public void collectedDegreeIsUploadedAndThePageHearsTrue() throws Exception {
        State.User user = LogIn.as("13800000012");
        YqdWebPageActivity page = WebPageTest.open(System.getProperty("banana.server") + "v2/cash-loan/faq");
        BridgeWebView webView = WebPageTest.webView(page);
        JSONObject message = new JSONObject().put("handlerName", "collectEvidence").put("callbackId", "cb_1")
                .put("data", "https://evidence/?type=EDUCATION&taskCode=T1&requestFloatingPermission=false");
        webView.getWebViewClient().shouldOverrideUrlLoading(webView,
                "yy://return/" + Uri.encode(new JSONArray().put(message).toString()));
        AppHarness.settle();
        Intent started = AppHarness.nextStarted();
        ActivityController<ThirdPartEvidenceActivity> evidence =
                Robolectric.buildActivity(ThirdPartEvidenceActivity.class, started).setup();
        AppHarness.settle();

        // the screen-recording consent the recognition asked for is given
        ShadowActivity screen = shadowOf(evidence.get());
        ShadowActivity.IntentForResult consent = screen.getNextStartedActivityForResult();
        assertEquals(10086, consent.requestCode);
        screen.receiveResult(consent.intent, Activity.RESULT_OK, new Intent());
        AppHarness.settle();
        DegreeValidResult degree = new DegreeValidResult();
        degree.setDegree("学士");
        EvidenceSdk.getInstance().deliver(degree);
        evidence.pause().stop().restart().start().resume();
        AppHarness.settle();

        assertTrue(evidence.get().isFinishing());
        shadowOf(page).receiveResult(started, shadowOf(evidence.get()).getResultCode(), null);
        AppHarness.settle();
        assertTrue(WebPageTest.system(webView).getLastEvaluatedJavascript(),
                WebPageTest.system(webView).getLastEvaluatedJavascript().startsWith("WebViewJavascriptBridge._reply(\"cb_1\",\"true\""));
        String uploaded = AuthBook.of(user).evidence.get(0);
        assertTrue(uploaded, uploaded.contains("EDUCATION") && uploaded.contains("学士"));
    }
}

package com.lanvano.banana.modules.webpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lanvano.banana.R;
import com.lanvano.banana.activities.YqdWebPageActivity;
import com.megvii.idcardlib.BankCardDetectActivity;
import com.megvii.idcardlib.model.OcrDetectConfig;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import start.AppHarness;
import start.Backend;
import start.LogIn;

/** A page's startBankCardDetect; the card picture the camera screen delivers, read by the server, answers the page. */
@RunWith(RobolectricTestRunner.class)
public class BankCardDetectTest {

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
     * The card-quality SDK's licence stays refused, so the page opens no camera itself; the camera
     * screen, opened as the page opens it, has its detector refused too and takes the card from the
     * album: the number printed on the card goes back to the page that asked.
     */
    @Test
    public void cardPictureIsReadAndTheNumberGoesBackToThePage() throws Exception {
        LogIn.as("13900001001");
        JSONObject answer = new JSONObject(scan(card("6222020200112233446")));
        assertEquals(200, answer.getInt("httpCode"));
        JSONObject read = new JSONObject(answer.getString("content")).getJSONArray("bank_cards").getJSONObject(0);
        assertEquals("6222020200112233446", read.getString("number"));
        assertEquals("工商银行", read.getString("bank"));
    }

    /** A picture with no card in it is refused: the page is told so. */
    @Test
    public void pictureWithoutCardIsRefused() throws Exception {
        LogIn.as("13900001002");
        Bitmap blank = Bitmap.createBitmap(640, 400, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        JSONObject answer = new JSONObject(scan(blank));
        assertEquals(400, answer.getInt("httpCode"));
        assertTrue(answer.getString("content"), answer.getString("content").contains("BANK_CARD_NOT_FOUND"));
    }

    /** Calls startBankCardDetect as a page does, delivers the picture through the camera screen; the page's answer. */
    private static String scan(Bitmap picture) throws Exception {
        YqdWebPageActivity page = WebPageTest.open(BASE + "v2/cash-loan/faq");
        BridgeWebView webView = WebPageTest.webView(page);
        JSONObject message = new JSONObject().put("handlerName", "startBankCardDetect")
                .put("data", new JSONObject().put("isTargetCard", 0.6).toString()).put("callbackId", "cb_1");
        webView.getWebViewClient().shouldOverrideUrlLoading(webView,
                "yy://return/" + Uri.encode(new JSONArray().put(message).toString()));
        AppHarness.settle();
        assertEquals("联网授权失败,请重试", ShadowToast.getTextOfLatestToast());
        assertNull(AppHarness.nextStarted());

        BankCardDetectActivity camera = AppHarness.open(new Intent(page, BankCardDetectActivity.class)
                .putExtra(BankCardDetectActivity.BANK_CARD_DETECT_CONFIG, new OcrDetectConfig()));
        camera.findViewById(R.id.tv_right_menu).performClick();
        File file = new File(camera.getCacheDir(), "card.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowActivity.IntentForResult album = shadowOf(camera).getNextStartedActivityForResult();
        shadowOf(camera).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        AppHarness.settle();

        String prefix = "WebViewJavascriptBridge._reply(\"cb_1\",";
        assertTrue("the page got no answer", AppHarness.await(() -> {
            String js = WebPageTest.system(webView).getLastEvaluatedJavascript();
            return js != null && js.startsWith(prefix);
        }));
        String js = WebPageTest.system(webView).getLastEvaluatedJavascript();
        return (String) new JSONTokener(js.substring(prefix.length(), js.length() - 1)).nextValue();
    }

    /** A stand-in bank card: its number in the code printed on its face. */
    private static Bitmap card(String number) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(number, BarcodeFormat.QR_CODE, 400, 400);
        Bitmap card = Bitmap.createBitmap(640, 400, Bitmap.Config.ARGB_8888);
        card.eraseColor(Color.WHITE);
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 400; y++) {
                if (code.get(x, y)) {
                    card.setPixel(120 + x, y, Color.BLACK);
                }
            }
        }
        return card;
    }
}

package com.lanvano.banana.loanmarket.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lanvano.banana.models.FaceIdCard;
import com.lanvano.banana.modules.loanmkt.LoanMktFaceLivenessHelper;
import com.lanvano.generalloanlib.models.FaceIdDetectResult;
import com.megvii.meglive_sdk.listener.PreCallback;
import com.megvii.meglive_sdk.manager.MegLiveManager;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.MarketBook;
import standin.backend.UploadEndpoints;
import start.AppHarness;
import start.Backend;

/** The review of the card and liveness read for a market product (/market/idCardResult). */
@RunWith(RobolectricTestRunner.class)
public class LoanmktIdCardResultActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void tearDown() {
        AppHarness.reset();
    }

    /** Confirmed, the liveness is verified, the photos go through Qiniu to the server and the identity is on file. */
    @Test
    public void confirmedIdentityIsUploadedAndGoesOnFile() throws IOException {
        MarketBook book = MarketBook.of(MarketUser.signIn());
        Activity page = confirm(book, "biz-h1");

        assertEquals("11010119900307803X", book.idNo);
        UploadEndpoints.Store store = UploadEndpoints.store(Backend.start().state());
        assertTrue(store.has(book.frontImage) && store.has(book.backImage) && store.has(book.livingImages.get(0)));
        assertTrue(book.certified.get(3001).contains("ID_LIVING"));
        assertEquals(2001, shadowOf(page).getResultCode());
    }

    /** A liveness check made with another token than the one sent is refused: the page fails, nothing goes on file. */
    @Test
    public void livenessOfAnotherTokenIsRefused() throws IOException {
        MarketBook book = MarketBook.of(MarketUser.signIn());
        Activity page = confirm(book, "biz-other");

        assertEquals(2002, shadowOf(page).getResultCode());
        assertNull(book.idNo);
    }

    /**
     * Opens the page as the preview page does after its liveness check (run with checkToken) for
     * the token the server issued, and confirms the read card.
     */
    private static Activity confirm(MarketBook book, String checkToken) throws IOException {
        book.bizTokens.put("biz-h1", System.currentTimeMillis());
        String[] check = new String[2];
        MegLiveManager.getInstance().preDetect(RuntimeEnvironment.getApplication(), checkToken, "zh", null, null, new PreCallback() {
            @Override
            public void onPreStart() {
            }

            @Override
            public void onPreFinish(String token, int code, String message) {
            }
        });
        MegLiveManager.getInstance().startDetectForLivenessFile((token, code, message, liveData, dir) -> {
            check[0] = liveData;
            check[1] = dir;
        });
        AppHarness.settle();
        // As the preview page does on a finished check: the living info of an earlier attempt is dropped.
        LoanMktFaceLivenessHelper.getInstance().clear();
        FaceIdCard card = new FaceIdCard();
        card.name = "张三";
        card.number = "11010119900307803X";
        card.issuer = "北京市公安局东城分局";
        card.validDate = "2020.01.01-2040.01.01";
        card.frontImagePath = photo();
        card.backImagePath = photo();

        Activity page = AppHarness.open(new Intent(RuntimeEnvironment.getApplication(), LoanmktIdCardResultActivity.class)
                .putExtra("idCardRecognized", card).putExtra("productId", "3001")
                .putExtra("livenessRecognized", new FaceIdDetectResult(check[0], check[1], "biz-h1", null)));
        AppHarness.tap(page.getWindow().getDecorView(), "确认");
        assertTrue(AppHarness.await(page::isFinishing));
        return page;
    }

    private static String photo() throws IOException {
        File file = File.createTempFile("card", ".jpg");
        Files.write(file.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        return file.getAbsolutePath();
    }
}

package com.lanvano.banana.authentication.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvano.banana.R;
import com.lanvano.banana.infrastructure.YqdBaseActivity;
import com.lanvano.generalloanlib.models.AuthStepResponse;
import com.megvii.idcardlib.model.IDCardDetectedEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.AuthBook;
import standin.backend.AuthFiles;
import standin.backend.UploadEndpoints;
import start.AppHarness;
import start.Backend;
import start.LogIn;
import start.QiniuZone;

/** E2: the identity card photographed on both sides, read by the server's OCR, and submitted. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = QiniuZone.class)
public class BananaIdentityCardPreviewActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void tearDown() {
        AppHarness.reset();
    }

    /** The card's side offers camera or album; both sides shot: the read name and number show; submitted, the identity goes on file and the face check opens. */
    @Test
    public void photographedCardIsReadAndGoesOnFile() {
        AuthBook book = AuthBook.of(LogIn.as("13900000201"));
        Activity page = AppHarness.open(firstStep());
        TextView number = page.findViewById(R.id.tv_id_number);
        page.findViewById(R.id.cl_id_card_front).performClick();
        AppHarness.settle();
        Dialog menu = showing("拍照识别");
        assertNotNull("no photo source menu", menu);
        assertTrue(AppHarness.texts(menu.getWindow().getDecorView()).contains("从相册选择"));
        AppHarness.tap(menu.getWindow().getDecorView(), "取消");

        shoot(IdCardPhotos.FRONT, true);
        shoot(IdCardPhotos.BACK, false);
        AppHarness.await(() -> page.findViewById(R.id.btn_next_step).isEnabled());

        assertEquals("张三", ((EditText) page.findViewById(R.id.et_id_name)).getText().toString());
        assertEquals("110101 19900307 803X", number.getText().toString());
        page.findViewById(R.id.cb_protocol).performClick();
        page.findViewById(R.id.btn_next_step).performClick();
        AppHarness.await(() -> book.idNo != null && page.isFinishing());

        assertEquals("11010119900307803X", book.idNo);
        assertEquals("20400101", book.validEnd);
        assertTrue(UploadEndpoints.store(Backend.start().state()).has(book.frontImage));
        assertNotNull("the face check did not open", started(BananaLivenessRecognitionPreviewV2Activity.class));
    }

    /** The identity asked for before credit (the supplement flow) goes on file and the flow goes on to its face check. */
    @Test
    public void preCreditIdentityContinuesTheSupplementFlow() {
        AuthBook book = AuthBook.of(LogIn.as("13900000204"));
        Activity page = AppHarness.open(new Intent(RuntimeEnvironment.getApplication(), BananaPreCreditIdentityVerifyActivity.class)
                .putExtra("source", "PRE_CREDIT_SUPPLEMENT"));

        shoot(IdCardPhotos.FRONT.replace("11010119900307803X", "110105198805120026"), true);
        shoot(IdCardPhotos.BACK, false);
        page.findViewById(R.id.cb_protocol).performClick();
        page.findViewById(R.id.btn_next_step).performClick();
        AppHarness.await(page::isFinishing);

        assertEquals("110105198805120026", book.idNo);
        assertNotNull("the face check did not open", started(BananaLivenessRecognitionPreviewV2Activity.class));
    }

    /**
     * A photo without a card is not taken (the next step stays closed); an expired card, and then a
     * card another account verified, are read but refused by the server (the latter offering to
     * move that account to this phone). Nothing goes on file.
     */
    @Test
    public void photoWithoutCardExpiredCardAndCardOfAnotherAccountAreRefused() {
        String idNo = "440305195506126018";
        AuthFiles.identityAndFace(Backend.start().state().users.register("13900000203"), "张三", idNo);
        AuthBook book = AuthBook.of(LogIn.as("13900000202"));
        Activity page = AppHarness.open(new Intent(RuntimeEnvironment.getApplication(), BananaIdentityCardVerifyActivity.class));

        shoot("{\"side\":\"FRONT\"", true);
        assertEquals("图片中没有找到身份证", ShadowToast.getTextOfLatestToast());
        assertFalse(page.findViewById(R.id.btn_next_step).isEnabled());

        shoot(IdCardPhotos.FRONT.replace("11010119900307803X", idNo), true);
        shoot(IdCardPhotos.BACK.replace("20400101", "20210101"), false);
        page.findViewById(R.id.cb_protocol).performClick();
        page.findViewById(R.id.btn_next_step).performClick();
        AppHarness.await(() -> "身份证已过期，请使用有效期内的身份证".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("身份证已过期，请使用有效期内的身份证", ShadowToast.getTextOfLatestToast());

        shoot(IdCardPhotos.BACK, false);
        page.findViewById(R.id.btn_next_step).performClick();
        AppHarness.await(() -> showing("更换手机号") != null);
        assertNotNull("no offer to move the account", showing("该身份证已被手机号 139****0203 认证，是否将登录手机号更换为当前手机号？"));
        assertNull(book.idNo);
    }

    /** The verification flow started as the main page starts it (the server's open steps, then startAuth): its first step. */
    private static Intent firstStep() {
        YqdBaseActivity host = AppHarness.open(new Intent(RuntimeEnvironment.getApplication(), BananaIdentityCardInputActivity.class));
        host.apiHelper.getRetrofitApiHelper().fetchAuthStep().subscribe(response -> {
            AuthStepResponse steps = response.body();
            host.authHelper.get().setAuthTipInfo(steps.body.tipInfo);
            host.authHelper.get().setAuthStepList(steps.body.authSteps);
            host.authHelper.get().startAuth(host);
        });
        AppHarness.settle();
        return started(BananaIdentityCardPreviewActivity.class);
    }

    /** The dialog on screen showing this text, or null. */
    private static Dialog showing(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && AppHarness.texts(dialog.getWindow().getDecorView()).contains(text)) {
                return dialog;
            }
        }
        return null;
    }

    /** The first started activity of this class, skipping the others the app started meanwhile. */
    private static Intent started(Class<?> type) {
        for (Intent next = AppHarness.nextStarted(); next != null; next = AppHarness.nextStarted()) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    /** The camera screen's result: the shot of one side. */
    private static void shoot(String face, boolean front) {
        byte[] png = IdCardPhotos.png(face);
        EventBus.getDefault().post(new IDCardDetectedEvent(BitmapFactory.decodeByteArray(png, 0, png.length), front));
        AppHarness.settle();
    }
}

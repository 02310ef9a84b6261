package com.lanvano.banana.authentication.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.lanvano.banana.R;
import com.lanvano.banana.infrastructure.YqdBaseActivity;
import com.lanvano.generalloanlib.models.AuthStepResponse;
import com.lanvano.generalloanlib.utils.FilePathUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.AuthBook;
import standin.backend.AuthFiles;
import standin.backend.UploadEndpoints;
import start.AppHarness;
import start.Backend;
import start.LogIn;

/** The identity card photographed on both sides, read by the server's OCR, and submitted. */
@RunWith(RobolectricTestRunner.class)
public class BananaIdentityCardPreviewActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        AppHarness.reset();
        // The FileProvider keeps the directories it resolved, and each test has its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Both sides photographed: the read name and number show; submitted, the identity goes on file and the face check opens. */
    @Test
    public void photographedCardIsReadAndGoesOnFile() {
        AuthBook book = AuthBook.of(LogIn.as("13900000201"));
        Activity page = AppHarness.open(firstStep());
        TextView number = page.findViewById(R.id.tv_id_number);
        photograph(page, R.id.cl_id_card_front, IdCardPhotos.FRONT);
        photograph(page, R.id.cl_id_card_back, IdCardPhotos.BACK);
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

        photograph(page, R.id.cl_id_card_front, IdCardPhotos.FRONT.replace("11010119900307803X", "110105198805120026"));
        photograph(page, R.id.cl_id_card_back, IdCardPhotos.BACK);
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

        photograph(page, R.id.cl_id_card_front, "{\"side\":\"FRONT\"");
        assertEquals("图片中没有找到身份证", ShadowToast.getTextOfLatestToast());
        assertFalse(page.findViewById(R.id.btn_next_step).isEnabled());

        photograph(page, R.id.cl_id_card_front, IdCardPhotos.FRONT.replace("11010119900307803X", idNo));
        photograph(page, R.id.cl_id_card_back, IdCardPhotos.BACK.replace("20400101", "20210101"));
        page.findViewById(R.id.cb_protocol).performClick();
        page.findViewById(R.id.btn_next_step).performClick();
        AppHarness.await(() -> "身份证已过期，请使用有效期内的身份证".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("身份证已过期，请使用有效期内的身份证", ShadowToast.getTextOfLatestToast());

        photograph(page, R.id.cl_id_card_back, IdCardPhotos.BACK);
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

    /** The side tapped, the camera chosen: the camera app writes its photo where the page asked and returns. */
    private static void photograph(Activity page, int side, String face) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page.findViewById(side).performClick();
        AppHarness.settle();
        AppHarness.tap(showing("拍照识别").getWindow().getDecorView(), "拍照识别");
        ShadowActivity.IntentForResult camera = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The shared photo is a file of the app's temporary directory, named as the last part of its address.
        try {
            Files.write(new File(FilePathUtils.getTempFileDir(page), photo.getLastPathSegment()).toPath(), IdCardPhotos.png(face));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        shadowOf(page).receiveResult(camera.intent, Activity.RESULT_OK, null);
        AppHarness.settle();
    }
}

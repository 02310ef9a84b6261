package com.lanvano.banana.authentication.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.widget.TextView;

import com.lanvano.banana.R;
import com.lanvano.generalloanlib.infrastructure.YqdCommonSharedPreferences;
import com.lanvano.generalloanlib.models.FaceIdDetectResult;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import standin.backend.AuthBook;
import standin.backend.AuthFiles;
import standin.backend.State;
import start.AppHarness;
import start.Backend;
import start.LogIn;

/** The face check of the verification step, decided by the server. */
@RunWith(RobolectricTestRunner.class)
public class BananaLivenessRecognitionPreviewV2ActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void tearDown() {
        LogIn.out();
        AppHarness.reset();
    }

    /**
     * From the main page's 立即认证, the flow opens the face check for a user whose identity is on
     * file; the check runs with the face service the server's configuration names and with the
     * server's token, the result screen sends the face to the server, which records it, and the
     * contact step follows.
     */
    @Test
    public void passedFaceCheckGoesOnFileAndTheNextStepOpens() {
        State.User user = LogIn.as("13900000601");
        AuthFiles.identity(user, "张三", "11010119900307803X");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(Camera.CameraInfo.CAMERA_FACING_FRONT, front);
        YqdCommonSharedPreferences.setAgreePrivacy(true);
        Activity main = AppHarness.route("/base/mainPage");
        AppHarness.tap(main.getWindow().getDecorView(), "立即认证");

        Activity preview = AppHarness.open(AppHarness.started(BananaLivenessRecognitionPreviewV2Activity.class.getName()));
        preview.findViewById(R.id.btn_start_recognition).performClick();
        AppHarness.settle();
        AppHarness.tap(AppHarness.dialog().getWindow().getDecorView(), "同意");
        Activity result = AppHarness.open(AppHarness.started(BananaLivenessRecognitionResultV2Activity.class.getName()));

        assertEquals("人脸识别成功", ((TextView) result.findViewById(R.id.tv_result)).getText().toString());
        assertTrue(AuthBook.of(user).livenessPassed.containsKey("AUTH_LIVEINESS"));
        assertNotNull("the contact step was not opened", AppHarness.started(BananaContactInfoActivity.class.getName()));
    }

    /** A check made with a token the server never issued is refused: the page fails and nothing goes on file. */
    @Test
    public void checkWithAnUnknownTokenFails() {
        State.User user = LogIn.as("13900000602");
        AuthFiles.identity(user, "张三", "11010119900307803X");
        FaceIdDetectResult check = new FaceIdDetectResult("MEGLIVE|biz_forged|" + System.currentTimeMillis() + "|3",
                RuntimeEnvironment.getApplication().getCacheDir().getAbsolutePath(), "biz_forged", "0000");
        Activity result = AppHarness.open(new Intent(RuntimeEnvironment.getApplication(), BananaLivenessRecognitionResultV2Activity.class)
                .putExtra("faceIdDetectRes", check).putExtra("scene", "AUTH_LIVEINESS"));

        assertEquals("认证失败", ((TextView) result.findViewById(R.id.tv_result)).getText().toString());
        assertEquals("人脸识别已失效，请重新识别", ShadowToast.getTextOfLatestToast());
        assertTrue(result.isFinishing());
        assertFalse(AuthBook.of(user).livenessPassed.containsKey("AUTH_LIVEINESS"));
    }
}

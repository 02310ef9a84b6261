package com.lanvano.banana.authentication.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import start.LogIn;
import com.lanvano.banana.authentication.activities.BananaContactInfoActivity;
import com.lanvano.banana.authentication.activities.BananaIdentityCardInputActivity;
import com.lanvano.banana.authentication.activities.BananaIdentityCardVerifyActivity;
import com.lanvano.banana.infrastructure.YqdBaseActivity;
import com.lanvano.generalloanlib.models.AuthStepResponse;

import java.util.Arrays;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.AuthFiles;
import standin.backend.State;
import start.AppHarness;
import start.Backend;

/** The verification steps, opened in the order the server lists what the user still has to do. */
@RunWith(RobolectricTestRunner.class)
public class AuthRouterTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void tearDown() {
        AppHarness.reset();
    }

    /**
     * Started as the main page starts it (the server's open steps, then startAuth), the flow takes
     * a user whose identity and face are on file to the contact step; leaving it asks whether to
     * stay.
     */
    @Test
    public void firstOpenStepOpensAndLeavingItAsksToStay() {
        State.User user = LogIn.as("13900000101");
        AuthFiles.identityAndFace(user, "张三", "11010119900307803X");
        YqdBaseActivity host = AppHarness.open(new Intent(RuntimeEnvironment.getApplication(), BananaIdentityCardInputActivity.class));

        host.apiHelper.getRetrofitApiHelper().fetchAuthStep().subscribe(response -> {
            AuthStepResponse steps = response.body();
            host.authHelper.get().setAuthTipInfo(steps.body.tipInfo);
            host.authHelper.get().setAuthStepList(steps.body.authSteps);
            host.authHelper.get().startAuth(host);
        });
        AppHarness.settle();

        Intent step = AppHarness.started(BananaContactInfoActivity.class.getName());
        assertNotNull("the contact step was not opened", step);
        Activity contacts = AppHarness.open(step);
        contacts.onBackPressed();
        AppHarness.settle();
        Dialog stay = AppHarness.dialog();
        assertNotNull(stay);
        String texts = AppHarness.texts(stay.getWindow().getDecorView());
        assertTrue(texts, texts.contains("继续填写"));
        AppHarness.tap(stay.getWindow().getDecorView(), "继续填写");
        assertEquals(false, contacts.isFinishing());
    }

    /**
     * A web page's steps that refresh the verification first, then ask for the identity card: once
     * the refresh succeeds the card step opens and the loading shown for the refresh is gone, so
     * the page is usable when the user comes back to it.
     */
    @Test
    public void refreshThenNextStepLeavesNoLoading() {
        State.User user = LogIn.as("13900000102");
        AuthFiles.identityAndFace(user, "张三", "11010119900307803X");
        YqdBaseActivity host = AppHarness.open(new Intent(RuntimeEnvironment.getApplication(), BananaIdentityCardInputActivity.class));

        host.authHelper.get().setAuthStepIds(Arrays.asList(AuthRouter.AuthSteps.REFRESH_AUTH, AuthRouter.AuthSteps.ID_CARD_VERIFY));
        host.authHelper.get().startAuth(host);
        AppHarness.settle();

        assertNotNull("the card step was not opened", AppHarness.started(BananaIdentityCardVerifyActivity.class.getName()));
        assertNull("the loading dialog is still shown", AppHarness.dialog());
    }
}

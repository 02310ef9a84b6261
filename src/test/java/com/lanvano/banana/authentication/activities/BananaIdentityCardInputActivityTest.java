package com.lanvano.banana.authentication.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lanvano.banana.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import start.LogIn;

import standin.backend.AuthBook;
import standin.backend.State;
import start.AppHarness;
import start.Backend;

/** The identity typed by hand (name and number), checked by the page and by the server. */
@RunWith(RobolectricTestRunner.class)
public class BananaIdentityCardInputActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void tearDown() {
        AppHarness.reset();
    }

    /** A valid name and number, with the protocol ticked, go on file as the user's identity. */
    @Test
    public void typedIdentityGoesOnFile() {
        State.User user = LogIn.as("13900000301");
        Activity page = type("张三", "11010119900307803X", true);

        AppHarness.tap(page.getWindow().getDecorView(), "下一步");

        AuthBook book = AuthBook.of(user);
        assertEquals("张三", book.name);
        assertEquals("11010119900307803X", book.idNo);
        assertEquals("MANUAL", book.identitySource);
    }

    /**
     * The page refuses a number whose check digit is wrong and an unticked protocol; the server
     * refuses a valid number of someone under 16. Nothing goes on file.
     */
    @Test
    public void wrongNumberUnderageAndUntickedProtocolAreRefused() {
        State.User user = LogIn.as("13900000302");
        Activity page = type("张三", "110101199003078031", true);
        AppHarness.tap(page.getWindow().getDecorView(), "下一步");
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());

        page = type("张三", "11010119900307803X", false);
        AppHarness.tap(page.getWindow().getDecorView(), "下一步");
        assertEquals("请先同意并勾选协议", ShadowToast.getTextOfLatestToast());

        page = type("李四", "110101201503078036", true);
        AppHarness.tap(page.getWindow().getDecorView(), "下一步");
        assertEquals("未满16周岁，暂不支持认证", ShadowToast.getTextOfLatestToast());
        assertNull(AuthBook.of(user).idNo);
    }

    private static Activity type(String name, String idNo, boolean agreed) {
        Activity page = AppHarness.open(new Intent(RuntimeEnvironment.getApplication(), BananaIdentityCardInputActivity.class));
        ((EditText) page.findViewById(R.id.et_name)).setText(name);
        ((EditText) page.findViewById(R.id.et_id_card_number)).setText(idNo);
        ((CheckBox) page.findViewById(R.id.cb_protocol)).setChecked(agreed);
        return page;
    }
}

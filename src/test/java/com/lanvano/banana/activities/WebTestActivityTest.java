package com.lanvano.banana.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lanvano.banana.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AppHarness;
import start.Backend;

/** M1: the debug tools' web-test page opens a typed address in the app's web page. */
@RunWith(RobolectricTestRunner.class)
public class WebTestActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void tearDown() {
        AppHarness.reset();
    }

    @Test
    public void theTypedAddressOpensInTheWebPage() {
        WebTestActivity page = AppHarness.open(new Intent(RuntimeEnvironment.getApplication(), WebTestActivity.class));
        View screen = page.getWindow().getDecorView();
        AppHarness.tap(screen, "打开");
        assertNull(AppHarness.nextStarted());

        ((EditText) page.findViewById(R.id.et_input_url)).setText("https://h5.app.example/help");
        AppHarness.tap(screen, "打开");

        Intent web = AppHarness.nextStarted();
        assertEquals("https://h5.app.example/help", web.getStringExtra("actionUrl"));
    }
}

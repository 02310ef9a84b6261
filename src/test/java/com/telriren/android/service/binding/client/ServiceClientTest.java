package com.telriren.android.service.binding.client;

import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.telriren.android.service.binding.ReportSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServiceClientTest {

    /** A bind the system refuses with an error still tells the caller that this source is done. */
    @Test
    public void bindErrorCompletesTheCallback() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setThrowInBindService(new SecurityException("not allowed to bind"));
        ReportSource[] completed = new ReportSource[1];
        ServiceClient client = new ServiceClient(app, source -> completed[0] = source);

        client.attach(null);

        assertSame(client, completed[0]);
    }
}

package org.dranetix.openid.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The client side of the OEM OpenID service (an identifier service of the phone maker): once
 * bound, the connection hands its client the service's interface and wakes the thread waiting
 * for it; calls then go across the binder.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenIdServiceConnectionTest {

    /** The phone's OpenID service: answers getOpenId (transaction 1) from its three arguments. */
    private static final Binder OEM_SERVICE = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            data.enforceInterface("com.heytap.openid.IOpenID");
            String answer = "id:" + data.readString() + "/" + data.readString() + "/" + data.readString();
            reply.writeNoException();
            reply.writeString(answer);
            return true;
        }
    };

    @Test
    public void theBoundServiceWakesTheWaitingClientAndAnswersIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName oem = new ComponentName("com.heytap.openid", "com.heytap.openid.IdentifyService");
        shadowOf(app).setComponentNameAndServiceForBindService(oem, OEM_SERVICE);
        OpenIdClient client = new OpenIdClient();
        OpenIdServiceConnection connection = new OpenIdServiceConnection(client);
        Thread waiting = new Thread(() -> {
            synchronized (client.lock) {
                try {
                    client.lock.wait(10_000);
                } catch (InterruptedException ignored) {
                }
            }
        });
        waiting.start();
        while (waiting.getState() != Thread.State.TIMED_WAITING) {
            Thread.sleep(10);
        }

        app.bindService(new Intent().setComponent(oem), connection, Context.BIND_AUTO_CREATE);
        shadowOf(Looper.getMainLooper()).idle();
        waiting.join(2_000);

        assertFalse(waiting.isAlive());
        assertEquals("id:s/g/" + app.getPackageName(), client.openId.getOpenId("s", "g", app.getPackageName()));
        connection.onServiceDisconnected(oem);
        assertNull(client.openId);
    }
}

package org.dranetix.openid.connection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import org.dranetix.openid.aidl.OpenIdInterface;

/**
 * Service connection that hands the bound IOpenID binder to its client and wakes up the waiting thread.
 */
public class OpenIdServiceConnection implements ServiceConnection {

    public final  OpenIdClient owner;

    public OpenIdServiceConnection(OpenIdClient owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The interface is stored before notify, so a thread woken on owner.lock finds openId
        // already set.
        owner.openId = OpenIdInterface.Stub.asInterface(service);
        synchronized (owner.lock){
            owner.lock.notify();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Only clears the reference. Threads waiting on owner.lock are not notified here.
        owner.openId = null;
    }
}

package org.dranetix.openid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Android Interface definition for a basic IOpenID service.
 */
public interface OpenIdInterface extends IInterface {
    /**
     * Requests an id string from the remote IOpenID service.
     *
     * @return the id returned by the service
     * @throws RemoteException
     */
    String getOpenId(String securityStr,String signature,String packageName) throws RemoteException;

    /**
     * Abstract class defining the IOpenID Binder implementation that will be passed to Android service clients.
     */
    abstract class Stub extends Binder implements OpenIdInterface {
        /**
         * Returns an IOpenID interface for the given service binder.
         */
        public static OpenIdInterface asInterface(IBinder service) {
            if (service == null) {
                return null;
            }

            IInterface localInterface = service.queryLocalInterface("com.heytap.openid.IOpenID");
            return (localInterface != null && localInterface instanceof OpenIdInterface)
                    ? (OpenIdInterface) localInterface
                    : new Proxy(service);
        }

        /**
         * Client-side proxy. Each call marshals its arguments into a Parcel and sends them across
         * the binder as transaction code 1.
         */
        public static class Proxy implements OpenIdInterface{
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public String getOpenId(String securityStr,String signature,String packageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The remote side checks this token before reading arguments. The three
                    // strings must then be written in the declared parameter order.
                    data.writeInterfaceToken("com.heytap.openid.IOpenID");
                    data.writeString(securityStr);
                    data.writeString(signature);
                    data.writeString(packageName);
                    remote.transact(1, data, reply, 0);
                    // Rethrows any exception the service wrote into the reply, before the result
                    // string is read.
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Both parcels come from the shared pool, so they are returned here even when
                    // transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}

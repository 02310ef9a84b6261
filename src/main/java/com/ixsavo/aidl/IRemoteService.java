/*
 * Declares a six-method remote interface together with its Binder plumbing. On the service side,
 * onTransact unpacks each incoming transaction by code, calls the matching method on the concrete
 * subclass and writes the result into the reply. On the client side, the proxy writes an interface
 * token and the arguments, sends them through transact and reads the reply back. asInterface
 * chooses between an object in the same process and a new proxy. Both sides must agree on the
 * codes (1 fetchConfig, 2 getValueFor, 3 queryName, 4 resolveUrl, 5 isEnabled, 6 getValue) and on
 * the parcel layout.
 */
package com.ixsavo.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRemoteService extends IInterface {


    String getValue() throws RemoteException;

    String getValueFor(String input) throws RemoteException;

    String queryName(String input) throws RemoteException;

    String fetchConfig(String input) throws RemoteException;

    boolean isEnabled() throws RemoteException;

    String resolveUrl(String input) throws RemoteException;

    /**
     * A service extends this class and implements the six methods; onTransact routes each incoming
     * code to one of them.
     */
    abstract class RemoteServiceStub extends Binder implements IRemoteService {
        private static final String DESCRIPTOR = decodeString("",37);

        /**
         * Returns the fallback the proxy methods use when transact reports false; it stays null
         * until something assigns RemoteServiceProxy.defaultImpl.
         */
        public static IRemoteService getDefaultImpl() {
            return RemoteServiceProxy.defaultImpl;
        }

        /**
         * A null binder gives null. Otherwise queryLocalInterface returns the object registered
         * under the descriptor when the binder lives in this process, so calls skip parceling.
         * Every other case, including a binder from another process, gets a fresh proxy on each
         * call.
         */
        public static IRemoteService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(decodeString("",81));
                return iin != null && iin instanceof IRemoteService ? (IRemoteService) iin : new RemoteServiceProxy(obj);
            }
        }

        // Rebuilds bytes from pairs of alphabet indices, then undoes a chained XOR keyed by the given value.
        private static String decodeString(String enc, int key) {
            String chars = "";
            try {
                // Two input characters make one byte, so an odd trailing character is ignored by
                // the integer division.
                int realLength = enc.length() / 2;
                char[] strCharArray = enc.toCharArray();
                byte[] bytes = new byte[realLength];
                for (int i = 0; i < realLength; i++) {
                    // The first character's index in the alphabet becomes the high nibble and the
                    // second's the low nibble, so indices 4 and 10 give 0x4A, which is 74.
                    int bitPairAsInt = chars.indexOf(strCharArray[i * 2]) << 4;
                    bitPairAsInt |= chars.indexOf(strCharArray[i * 2 + 1]);
                    bytes[i] = (byte) bitPairAsInt;
                }
                // The first byte is only XORed with 3; each later byte is then chained onto the
                // byte decoded before it, so every output byte depends on all earlier ones.
                byte firstByte = (byte) (bytes[0] ^ 3);
                bytes[0] = firstByte;
                // The caller's key is folded into one byte, so 37 gives 37 ^ 52 = 17.
                byte keyByte = (byte) (key ^ 52);
                for (int i = 1; i < realLength; i++) {
                    // New byte = previous decoded byte ^ current encoded byte ^ keyByte, which
                    // means the loop must run front to back.
                    firstByte = (byte) (firstByte ^ bytes[i] ^ keyByte);
                    bytes[i] = firstByte;
                }
                String decrypt = new String(bytes, "");
                return decrypt;
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Rebuilt on every transaction instead of read from DESCRIPTOR; enforceInterface
            // throws SecurityException when the caller's token differs from it.
            String descriptor = decodeString("",66);
            switch (code) {
                // Equals IBinder.INTERFACE_TRANSACTION, a query for the interface name. It is
                // answered with the descriptor alone, without a token check or a method call.
                case 1598968902:
                    reply.writeString(descriptor);
                    return true;
                case 1: {
                    data.enforceInterface(descriptor);
                    String input = data.readString();
                    String _result = this.fetchConfig(input);
                    // This header has to come before the value because the proxy calls
                    // readException before it reads the result.
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case 2: {
                    data.enforceInterface(descriptor);
                    String input = data.readString();
                    String _result = this.getValueFor(input);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case 3: {
                    data.enforceInterface(descriptor);
                    String input = data.readString();
                    String _result = this.queryName(input);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case 4: {
                    data.enforceInterface(descriptor);
                    String input = data.readString();
                    String _result = this.resolveUrl(input);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case 5: {
                    data.enforceInterface(descriptor);
                    boolean _result = this.isEnabled();
                    reply.writeNoException();
                    // A boolean travels as an int, 1 or 0; the proxy treats any non-zero value as
                    // true.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case 6: {
                    data.enforceInterface(descriptor);

                    // getValue takes no arguments, so only the token is consumed from the parcel.
                    String _result = this.getValue();

                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }

                // Codes not listed here go to Binder.onTransact, which handles the standard system
                // codes and returns false for the rest.
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class RemoteServiceProxy implements IRemoteService {
            private IBinder remote;
            /**
             * Shared by every proxy instance; it is consulted only when transact returns false.
             */
            public static IRemoteService defaultImpl;

            RemoteServiceProxy(IBinder obj) {
                this.remote = obj;
            }

            // Same scheme as the stub's decoder, with different XOR constants.
            private static String decodeString(String enc, int key) {
                String chars = "";
                try {
                    int realLength = enc.length() / 2;
                    char[] strCharArray = enc.toCharArray();
                    byte[] bytes = new byte[realLength];
                    for (int i = 0; i < realLength; i++) {
                        int bitPairAsInt = chars.indexOf(strCharArray[i * 2]) << 4;
                        bitPairAsInt |= chars.indexOf(strCharArray[i * 2 + 1]);
                        bytes[i] = (byte) bitPairAsInt;
                    }

                    // Same chaining as the stub's decoder, but with 31 for the first byte and 49
                    // for folding the key, so key 93 gives 93 ^ 49 = 108.
                    byte firstByte = (byte) (bytes[0] ^ 31);
                    bytes[0] = firstByte;
                    byte keyByte = (byte) (key ^ 49);

                    for (int i = 1; i < realLength; i++) {
                        firstByte = (byte) (firstByte ^ bytes[i] ^ keyByte);
                        bytes[i] = firstByte;
                    }

                    String decrypt = new String(bytes, "");
                    return decrypt;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached only after an exception, because the try block returns directly.
                return "";
            }

            @Override
            public IBinder asBinder() {
                // Returns the wrapped binder itself, so asInterface on this result yields another
                // proxy for the same remote object.
                return this.remote;
            }

            @Override
            public String getValue() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(decodeString("",93));
                    // Flags 0 make this a blocking call that waits for the reply. A false result
                    // means the far side did not handle the code.
                    boolean _status = this.remote.transact(6, _data, _reply, 0);
                    if (!_status && RemoteServiceStub.getDefaultImpl() != null) {
                        // Returning inside try still runs finally, so both parcels are recycled on
                        // the fallback path too.
                        return RemoteServiceStub.getDefaultImpl().getValue();
                    }

                    // Rethrows an exception that the far side recorded in the reply; it must run
                    // before the value is read so that the reply is read in the same order the
                    // stub wrote it.
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getValueFor(String input) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                String _result;
                try {
                    _data.writeInterfaceToken(decodeString("",83));
                    // The argument follows the token, matching the order in which the stub's case
                    // 2 reads them.
                    _data.writeString(input);
                    boolean _status = this.remote.transact(2, _data, _reply, 0);
                    if (!_status && RemoteServiceStub.getDefaultImpl() != null) {
                        return RemoteServiceStub.getDefaultImpl().getValueFor(input);
                    }

                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public String queryName(String input) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                String _result;
                try {
                    _data.writeInterfaceToken(decodeString("",120));
                    _data.writeString(input);
                    // Code 3 must stay paired with queryName in onTransact; a mismatch would
                    // silently call a different method.
                    boolean _status = this.remote.transact(3, _data, _reply, 0);
                    if (!_status && RemoteServiceStub.getDefaultImpl() != null) {
                        return RemoteServiceStub.getDefaultImpl().queryName(input);
                    }

                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public String fetchConfig(String input) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                String _result;
                try {
                    _data.writeInterfaceToken(decodeString("",34));
                    _data.writeString(input);
                    // Codes do not follow declaration order: fetchConfig uses 1 while getValue
                    // uses 6.
                    boolean _status = this.remote.transact(1, _data, _reply, 0);
                    if (!_status && RemoteServiceStub.getDefaultImpl() != null) {
                        return RemoteServiceStub.getDefaultImpl().fetchConfig(input);
                    }

                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public boolean isEnabled() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(decodeString("",87));
                    boolean _status = this.remote.transact(5, _data, _reply, 0);
                    if (!_status && RemoteServiceStub.getDefaultImpl() != null) {
                        return RemoteServiceStub.getDefaultImpl().isEnabled();
                    }

                    _reply.readException();
                    // Read inside try so that finally still recycles both parcels after the int is
                    // decoded.
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String resolveUrl(String input) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                String _result;
                try {
                    _data.writeInterfaceToken(decodeString("",105));
                    _data.writeString(input);
                    // Code 4 maps to resolveUrl on the stub side; the single string argument goes
                    // out after the token.
                    boolean _status = this.remote.transact(4, _data, _reply, 0);
                    if (!_status && RemoteServiceStub.getDefaultImpl() != null) {
                        return RemoteServiceStub.getDefaultImpl().resolveUrl(input);
                    }

                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }
        }
    }
}

/*
 * Binder interface for a remote service that returns an identifier string from three string
 * arguments. asInterface returns the same-process implementation when the binder has one, and
 * otherwise wraps the binder in OpenIdProxy. The proxy marshals each call into a Parcel
 * transaction.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IOpenID extends IInterface {

    String getIdentifier(String first, String second, String third) throws RemoteException;

    abstract class OpenIdStub extends Binder implements IOpenID {

        public static IOpenID asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.heytap.openid.IOpenID");
                // queryLocalInterface only yields an object in the owning process; everywhere else
                // the proxy is used.
                return (IOpenID) ((iin instanceof IOpenID) ? (IOpenID) iin : new OpenIdStub.OpenIdProxy(obj));
            }
        }

        static class OpenIdProxy implements IOpenID {
            public IBinder remote;

            public OpenIdProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public String getIdentifier(String first, String second, String third) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result;
                try {
                    // The interface token must come first so the receiving stub can check the
                    // caller's descriptor before reading the three strings.
                    data.writeInterfaceToken("com.heytap.openid.IOpenID");
                    data.writeString(first);
                    data.writeString(second);
                    data.writeString(third);
                    // Transaction code 1 identifies getIdentifier, and flags 0 make the call
                    // synchronous, so this blocks until the reply arrives.
                    this.remote.transact(1, data, reply, 0);
                    // Rethrows any exception the remote side wrote into the reply before the
                    // result string is read.
                    reply.readException();
                    result = reply.readString();
                } finally {
                    // Both parcels return to the pool even if the transaction throws.
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }
        }
    }
}

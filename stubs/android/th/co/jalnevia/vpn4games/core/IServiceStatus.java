/*
 * Stand-in for the VPN engine (the real one is outside code no registry serves), written from the
 * app's callers (activities/LaunchVPN); the tunnel is a device, so nothing here opens one. No AIDL
 * compiler here: a plain interface whose Stub serves an in-process binder.
 */
package th.co.jalnevia.vpn4games.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** The engine's status service: takes a password for a profile for the next connection. */
public interface IServiceStatus extends IInterface {

    void setCachedPassword(String uuid, int type, String password) throws RemoteException;

    abstract class Stub extends Binder implements IServiceStatus {
        private static final String DESCRIPTOR = "th.co.jalnevia.vpn4games.core.IServiceStatus";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The service's interface from the binder of a bind in this process; null otherwise. */
        public static IServiceStatus asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IServiceStatus ? (IServiceStatus) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

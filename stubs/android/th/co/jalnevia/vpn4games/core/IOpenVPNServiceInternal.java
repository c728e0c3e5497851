/*
 * Stand-in for the VPN engine (the real one is outside code no registry serves), written from the
 * app's callers (activities/DashboardActivity, DisconnectVPN); the tunnel is a device, so nothing
 * here opens one. No AIDL compiler here: a plain interface whose Stub serves an in-process binder.
 */
package th.co.jalnevia.vpn4games.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** What OpenVPNService answers to a bind with its START_SERVICE action. */
public interface IOpenVPNServiceInternal extends IInterface {

    /** Ends the running connection; false when none was running. */
    boolean stopVPN(boolean replaceConnection) throws RemoteException;

    abstract class Stub extends Binder implements IOpenVPNServiceInternal {
        private static final String DESCRIPTOR = "th.co.jalnevia.vpn4games.core.IOpenVPNServiceInternal";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The service's interface from the binder of a bind in this process; null otherwise. */
        public static IOpenVPNServiceInternal asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IOpenVPNServiceInternal ? (IOpenVPNServiceInternal) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

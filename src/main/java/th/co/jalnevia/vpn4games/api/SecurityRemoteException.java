/*
 * RemoteException subtype that adds nothing beyond its fixed serialVersionUID.
 */
package th.co.jalnevia.vpn4games.api;

import android.os.RemoteException;

public class SecurityRemoteException extends RemoteException {
    private static final long serialVersionUID = 1L;
}

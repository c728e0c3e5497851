/*
 * Stand-in for the VPN engine (the real one is outside code no registry serves), written from the
 * app's callers (activities/LaunchVPN); the tunnel is a device, so nothing here opens one.
 */
package th.co.jalnevia.vpn4games.core;

import android.content.Context;
import android.content.SharedPreferences;

/** The engine's settings (clearlogconnect, showlogwindow, useCM9Fix, loadTunModule, ...). */
public final class Preferences {
    private Preferences() {
    }

    public static SharedPreferences getDefaultSharedPreferences(Context c) {
        return c.getSharedPreferences(c.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}

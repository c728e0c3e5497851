/*
 * Stand-in for the VPN engine (the real one is outside code no registry serves), written from the
 * app's callers (activities/LaunchVPN); the tunnel is a device, so nothing here opens one.
 */
package th.co.jalnevia.vpn4games.core;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import th.co.jalnevia.vpn4games.VpnProfile;

public final class VPNLaunchHelper {
    private VPNLaunchHelper() {
    }

    /** Starts OpenVPNService with the profile; the service reports the connection through VpnStatus. */
    public static void startOpenVpn(VpnProfile startprofile, Context context) {
        Intent startVPN = new Intent(context, OpenVPNService.class);
        startVPN.putExtra(OpenVPNService.EXTRA_PROFILE_UUID, startprofile.getUuidString());
        ContextCompat.startForegroundService(context, startVPN);
    }
}

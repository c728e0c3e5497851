/*
 * Stand-in for the VPN engine's service (the real engine is outside code no registry serves),
 * written from the app's callers (VPNLaunchHelper, DashboardActivity, DisconnectVPN). The tunnel is
 * a device: this service opens no tunnel and routes no traffic. It walks a started profile through
 * the states a connection goes through up to CONNECTED and reports them through VpnStatus.
 */
package th.co.jalnevia.vpn4games.core;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.VpnService;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import th.co.jalnevia.vpn4games.R;
import th.co.jalnevia.vpn4games.VpnProfile;
import th.co.jalnevia.vpn4games.activities.DisconnectVPN;

public class OpenVPNService extends VpnService {
    public static final String START_SERVICE = "th.co.jalnevia.vpn4games.START_SERVICE";
    public static final String EXTRA_PROFILE_UUID = "th.co.jalnevia.vpn4games.profileUUID";
    private static final String CHANNEL_STATUS = "openvpn_newstat";
    /** Apart from the app's other notifications (push 0, time reminder 2). */
    private static final int NOTIFICATION_ID = 3;

    /** The states of a connection, in order, with their texts; the last one is CONNECTED. */
    private static final String[] STATES = {"VPN_GENERATE_CONFIG", "WAIT", "AUTH", "GET_CONFIG", "ASSIGN_IP", "CONNECTED"};
    private static final int[] STATE_TEXTS = {R.string.engine_state_vpn_generate_config, R.string.engine_state_wait,
            R.string.engine_state_auth, R.string.engine_state_get_config, R.string.engine_state_assign_ip,
            R.string.engine_state_connected};

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /** The profile being connected or connected; null when none runs. */
    private VpnProfile mProfile;

    private final IOpenVPNServiceInternal.Stub mBinder = new IOpenVPNServiceInternal.Stub() {
        @Override
        public boolean stopVPN(boolean replaceConnection) {
            return OpenVPNService.this.stopVPN(replaceConnection);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        if (intent != null && START_SERVICE.equals(intent.getAction())) return mBinder;
        return super.onBind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without an intent the system restarted the service: resume the profile the user left connected.
        VpnProfile profile = intent == null ? ProfileManager.getLastConnectedProfile(this)
                : ProfileManager.get(this, intent.getStringExtra(EXTRA_PROFILE_UUID));
        if (profile == null) {
            if (intent != null) VpnStatus.logError(R.string.shortcut_profile_notfound);
            if (mProfile == null) stopSelf(startId);
            return START_NOT_STICKY;
        }
        // A new start replaces the running connection.
        mHandler.removeCallbacksAndMessages(null);
        mProfile = profile;
        VpnStatus.setConnectedVPN(profile.getUuidString());
        ProfileManager.setConnectedVpnProfile(this, profile);
        startForeground(NOTIFICATION_ID, notification(profile, STATE_TEXTS[0]));
        mHandler.post(() -> nextState(profile, 0));
        return START_STICKY;
    }

    private void nextState(VpnProfile profile, int step) {
        if (mProfile != profile) return;
        String msg = "";
        if (STATES[step].equals("WAIT")) {
            VpnStatus.logInfo(R.string.engine_log_stand_in);
            String proto = profile.mUseUdp ? "udp" : "tcp";
            if (profile.mProxyName != null) {
                VpnStatus.logInfo(R.string.engine_log_connecting_proxy, profile.mServerName, profile.mServerPort, proto,
                        profile.mProxyName, profile.mProxyPort);
                msg = profile.mProxyName + "," + profile.mProxyPort;
            } else {
                VpnStatus.logInfo(R.string.engine_log_connecting, profile.mServerName, profile.mServerPort, proto);
                msg = profile.mServerName + "," + profile.mServerPort;
            }
        } else if (STATES[step].equals("CONNECTED")) {
            msg = profile.mServerName + "," + profile.mServerPort;
        }
        boolean last = step == STATES.length - 1;
        VpnStatus.updateStateString(STATES[step], msg, STATE_TEXTS[step],
                last ? ConnectionStatus.LEVEL_CONNECTED : ConnectionStatus.LEVEL_CONNECTING);
        getSystemService(NotificationManager.class).notify(NOTIFICATION_ID, notification(profile, STATE_TEXTS[step]));
        if (!last) mHandler.post(() -> nextState(profile, step + 1));
    }

    /** Ends the running connection and reports it; false when none runs. */
    boolean stopVPN(boolean replaceConnection) {
        VpnProfile profile = mProfile;
        if (profile == null) return false;
        mProfile = null;
        mHandler.removeCallbacksAndMessages(null);
        VpnStatus.logInfo(R.string.engine_log_disconnected, profile.mServerName, profile.mServerPort);
        VpnStatus.updateStateString("DISCONNECTED", "", R.string.engine_state_disconnected,
                ConnectionStatus.LEVEL_NOTCONNECTED);
        // Replacing: a new start follows, which keeps the service in the foreground.
        if (!replaceConnection) {
            stopForeground(STOP_FOREGROUND_REMOVE);
            stopSelf();
            VpnStatus.updateStateString("NOPROCESS", "", R.string.engine_state_noprocess,
                    ConnectionStatus.LEVEL_NOTCONNECTED);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        stopVPN(false);
        super.onDestroy();
    }

    /** The ongoing notification: the server and the state; a tap opens the disconnect dialog. */
    private Notification notification(VpnProfile profile, int stateText) {
        PendingIntent disconnect = PendingIntent.getActivity(this, 0, new Intent(this, DisconnectVPN.class),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        return new NotificationCompat.Builder(this, CHANNEL_STATUS)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(profile.mAlias != null ? profile.mAlias : profile.getName())
                .setContentText(getString(stateText))
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setContentIntent(disconnect)
                .build();
    }
}

/*
 * Stand-in for the VPN engine (the real one is outside code no registry serves), written from the
 * app's callers (core/VPNApplication); the tunnel is a device, so nothing here opens one.
 */
package th.co.jalnevia.vpn4games.core;

import android.content.Context;
import android.util.Log;

/** Started with the app: gives the engine a fresh status for this process and copies its log to logcat. */
public class StatusListener implements VpnStatus.LogListener {
    private static final String TAG = "VpnStatus";
    private Context mContext;

    public void init(Context c) {
        mContext = c;
        // A new process: no connection has run in it yet.
        VpnStatus.reset();
        VpnStatus.addLogListener(this);
    }

    @Override
    public void newLog(LogItem logItem) {
        int priority = logItem.level == LogItem.LogLevel.ERROR ? Log.ERROR : Log.INFO;
        Log.println(priority, TAG, logItem.getString(mContext));
    }
}

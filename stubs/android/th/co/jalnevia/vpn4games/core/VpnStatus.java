/*
 * Stand-in for the VPN engine (the real one is outside code no registry serves), written from the
 * app's callers (DashboardActivity, LaunchVPN, DisconnectVPN, LogsFragment, the view models); the
 * tunnel is a device, so nothing here opens one.
 */
package th.co.jalnevia.vpn4games.core;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayDeque;
import java.util.concurrent.CopyOnWriteArrayList;

import th.co.jalnevia.vpn4games.R;

/** The engine's log buffer and connection state, with their listeners. */
public final class VpnStatus {
    private static final int MAX_LOG_ENTRIES = 1000;

    public interface StateListener {
        void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level, Intent intent);

        void setConnectedVPN(String uuid);
    }

    public interface LogListener {
        void newLog(LogItem logItem);
    }

    private static final ArrayDeque<LogItem> logbuffer = new ArrayDeque<>();
    private static final CopyOnWriteArrayList<LogListener> logListeners = new CopyOnWriteArrayList<>();
    private static final CopyOnWriteArrayList<StateListener> stateListeners = new CopyOnWriteArrayList<>();

    private static String mLaststate;
    private static String mLaststatemsg;
    private static int mLastStateresid;
    private static ConnectionStatus mLastLevel;
    private static Intent mLastIntent;
    private static String mLastConnectedVPNUUID;

    static {
        reset();
    }

    private VpnStatus() {
    }

    /** The state of a process where no connection has run yet: no listeners, an empty log. */
    static synchronized void reset() {
        logbuffer.clear();
        logListeners.clear();
        stateListeners.clear();
        mLaststate = "NOPROCESS";
        mLaststatemsg = "";
        mLastStateresid = R.string.engine_state_noprocess;
        mLastLevel = ConnectionStatus.LEVEL_NOTCONNECTED;
        mLastIntent = null;
        mLastConnectedVPNUUID = null;
    }

    /** A connection is being made or is up. */
    public static synchronized boolean isVPNActive() {
        return mLastLevel == ConnectionStatus.LEVEL_CONNECTING || mLastLevel == ConnectionStatus.LEVEL_CONNECTED;
    }

    public static synchronized ConnectionStatus getLastConnectionStatus() {
        return mLastLevel;
    }

    /** The UUID of the profile the service started last; null before any start. */
    public static synchronized String getLastConnectedVPNProfile() {
        return mLastConnectedVPNUUID;
    }

    static void setConnectedVPN(String uuid) {
        synchronized (VpnStatus.class) {
            mLastConnectedVPNUUID = uuid;
        }
        for (StateListener sl : stateListeners) sl.setConnectedVPN(uuid);
    }

    /** The last state as a user reads it: its text, then the detail the engine gave with it. */
    public static String getLastCleanLogMessage(Context c) {
        String state;
        String msg;
        int resid;
        synchronized (VpnStatus.class) {
            state = mLaststate;
            msg = mLaststatemsg;
            resid = mLastStateresid;
        }
        String text = (c != null && resid != 0) ? c.getString(resid) : state;
        return msg.isEmpty() ? text : text + ": " + msg;
    }

    public static void updateStateString(String state, String msg, int resid, ConnectionStatus level) {
        updateStateString(state, msg, resid, level, null);
    }

    public static void updateStateString(String state, String msg, int resid, ConnectionStatus level, Intent intent) {
        String message = msg == null ? "" : msg;
        synchronized (VpnStatus.class) {
            mLaststate = state;
            mLaststatemsg = message;
            mLastStateresid = resid;
            mLastLevel = level;
            mLastIntent = intent;
        }
        for (StateListener sl : stateListeners) sl.updateState(state, message, resid, level, intent);
    }

    /** Adds the listener and tells it the current state at once. */
    public static void addStateListener(StateListener sl) {
        if (!stateListeners.addIfAbsent(sl)) return;
        String state;
        String msg;
        int resid;
        ConnectionStatus level;
        Intent intent;
        synchronized (VpnStatus.class) {
            state = mLaststate;
            msg = mLaststatemsg;
            resid = mLastStateresid;
            level = mLastLevel;
            intent = mLastIntent;
        }
        sl.updateState(state, msg, resid, level, intent);
    }

    public static void removeStateListener(StateListener sl) {
        stateListeners.remove(sl);
    }

    public static void addLogListener(LogListener ll) {
        logListeners.addIfAbsent(ll);
    }

    public static void removeLogListener(LogListener ll) {
        logListeners.remove(ll);
    }

    public static synchronized LogItem[] getlogbuffer() {
        return logbuffer.toArray(new LogItem[0]);
    }

    public static synchronized void clearLog() {
        logbuffer.clear();
    }

    public static void logInfo(int resourceId, Object... args) {
        newLogItem(new LogItem(LogItem.LogLevel.INFO, 1, resourceId, args));
    }

    public static void logError(int resourceId) {
        newLogItem(new LogItem(LogItem.LogLevel.ERROR, 1, resourceId));
    }

    public static void logException(Exception e) {
        logException(null, e);
    }

    public static void logException(String context, Exception e) {
        String text = e.getClass().getSimpleName() + ": " + e.getMessage();
        newLogItem(new LogItem(LogItem.LogLevel.ERROR, 1, context == null ? text : context + ": " + text));
    }

    private static void newLogItem(LogItem item) {
        synchronized (VpnStatus.class) {
            logbuffer.addLast(item);
            while (logbuffer.size() > MAX_LOG_ENTRIES) logbuffer.removeFirst();
        }
        for (LogListener ll : logListeners) ll.newLog(item);
    }
}

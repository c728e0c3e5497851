/*
 * Stand-in for the VPN engine (the real one is outside code no registry serves), written from the
 * app's callers (fragments/LogsFragment); the tunnel is a device, so nothing here opens one.
 */
package th.co.jalnevia.vpn4games.core;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

/** One line of the engine's log: a string resource with its arguments, or a plain text. */
public class LogItem implements Parcelable {
    public enum LogLevel { INFO, ERROR }

    /** When it was logged, in milliseconds since the epoch. */
    public final long logtime;
    /** How detailed the line is: 1 for what a user should see, higher for more detail. */
    public final int verbosityLevel;
    public final LogLevel level;
    private final String mMessage;
    private final int mResourceId;
    private final String[] mArgs;

    LogItem(LogLevel level, int verbosityLevel, int resourceId, Object... args) {
        this(level, verbosityLevel, null, resourceId, toStrings(args), System.currentTimeMillis());
    }

    LogItem(LogLevel level, int verbosityLevel, String message) {
        this(level, verbosityLevel, message, 0, new String[0], System.currentTimeMillis());
    }

    private LogItem(LogLevel level, int verbosityLevel, String message, int resourceId, String[] args,
                    long logtime) {
        this.level = level;
        this.verbosityLevel = verbosityLevel;
        this.mMessage = message;
        this.mResourceId = resourceId;
        this.mArgs = args;
        this.logtime = logtime;
    }

    private static String[] toStrings(Object[] args) {
        String[] s = new String[args.length];
        for (int i = 0; i < args.length; i++) s[i] = String.valueOf(args[i]);
        return s;
    }

    /** The text of the line; a resource line needs a context to be read. */
    public String getString(Context c) {
        if (mMessage != null) return mMessage;
        if (c == null) return "#" + mResourceId + (mArgs.length > 0 ? " " + String.join(" ", mArgs) : "");
        return c.getString(mResourceId, (Object[]) mArgs);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(level.name());
        dest.writeInt(verbosityLevel);
        dest.writeString(mMessage);
        dest.writeInt(mResourceId);
        dest.writeStringArray(mArgs);
        dest.writeLong(logtime);
    }

    public static final Creator<LogItem> CREATOR = new Creator<LogItem>() {
        @Override
        public LogItem createFromParcel(Parcel in) {
            return new LogItem(LogLevel.valueOf(in.readString()), in.readInt(), in.readString(), in.readInt(),
                    in.createStringArray(), in.readLong());
        }

        @Override
        public LogItem[] newArray(int size) {
            return new LogItem[size];
        }
    };
}

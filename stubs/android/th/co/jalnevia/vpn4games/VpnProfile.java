/*
 * Stand-in for the VPN engine's profile (the real engine is outside code no registry serves),
 * written from the app's callers (repositories/ConfigRepository, activities/LaunchVPN,
 * DashboardActivity); the tunnel is a device, so nothing here opens one.
 */
package th.co.jalnevia.vpn4games;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

/** One connection: the server, how to reach it, and the account to sign in with. */
public class VpnProfile {
    public static final int TYPE_CERTIFICATES = 0;
    public static final int TYPE_USERPASS = 1;

    private UUID mUuid = UUID.randomUUID();
    public String mName;
    public String mAlias;
    /** The remote host. */
    public String mServerName;
    public String mServerPort = "1194";
    public boolean mUseUdp = true;
    public String mProxyName;
    public String mProxyPort;
    public String mProxyAuthUser;
    public String mProxyAuthPassword;
    public int mAuthenticationType = TYPE_CERTIFICATES;
    public String mUsername;
    public String mPassword;
    public String mIPv4Address;
    public int mVersion;
    public boolean mBlockUnusedAddressFamilies;
    public boolean mAllowAppVpnBypass;
    /** The config's other directives, as text. */
    public String mCustomConfigOptions = "";
    /** When it was last started, in milliseconds since the epoch. */
    public long mLastUsed;

    public UUID getUuid() {
        return mUuid;
    }

    public String getUuidString() {
        return mUuid.toString();
    }

    public String getName() {
        return mName;
    }

    /** R.string.no_error_found when the profile can connect, else the message id of what it lacks. */
    public int checkProfile(Context context) {
        if (TextUtils.isEmpty(mServerName)) return R.string.engine_no_remote;
        if (mAuthenticationType == TYPE_USERPASS && (TextUtils.isEmpty(mUsername) || TextUtils.isEmpty(mPassword)))
            return R.string.engine_no_credentials;
        return R.string.no_error_found;
    }
}

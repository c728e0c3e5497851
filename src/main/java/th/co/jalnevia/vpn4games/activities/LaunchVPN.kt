/*
 * Starts a stored VPN profile from a shortcut intent. It finds the profile by the UUID extra,
 * falling back to the name extra, checks its configuration, optionally runs root commands for the
 * tun device, and asks for Android VPN permission. The system permission result and the
 * already-granted case both go through onActivityResult with START_VPN_PROFILE. There, OK starts
 * OpenVPN and cancel records the refusal, and either way the activity finishes. A service
 * connection can first hand cached passwords to a status service and then join the same OK path.
 */
package th.co.jalnevia.vpn4games.activities

import android.annotation.TargetApi
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.net.VpnService
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import android.util.Log
import androidx.appcompat.app.AlertDialog
import java.io.IOException
import th.co.jalnevia.vpn4games.R
import th.co.jalnevia.vpn4games.VpnProfile
import th.co.jalnevia.vpn4games.core.ConnectionStatus
import th.co.jalnevia.vpn4games.core.IServiceStatus
import th.co.jalnevia.vpn4games.core.Preferences
import th.co.jalnevia.vpn4games.core.ProfileManager
import th.co.jalnevia.vpn4games.core.VPNLaunchHelper
import th.co.jalnevia.vpn4games.core.VpnStatus

/**
 * LaunchVPN is called with shortcut
 */
class LaunchVPN : Activity() {
    /**
     * Set in startVpnFromIntent; later steps use !! on it, so they must run only after a profile
     * was found.
     */
    private var mSelectedProfile: VpnProfile? = null
    /**
     * Taken from EXTRA_HIDELOG; when true the profile is kept out of the recently used list.
     */
    private var mhideLog = false
    /**
     * Per instance, so a new activity runs the chown again.
     */
    private var mCmfixed = false
    private var mTransientAuthPW: String? = null
    private var mTransientCertOrPCKS12PW: String? = null

    private val mConnection = object : ServiceConnection {
        // The binding is one-shot: it stores any transient passwords under the profile's UUID,
        // then continues as if permission had been granted.
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            val statusService = IServiceStatus.Stub.asInterface(service)
            try {
                if (mTransientAuthPW != null) {
                    // 3: cached auth password
                    statusService.setCachedPassword(
                        mSelectedProfile!!.uuidString,
                        3,
                        mTransientAuthPW
                    )
                }
                if (mTransientCertOrPCKS12PW != null) {
                    // 2: cached certificate / PKCS12 password
                    statusService.setCachedPassword(
                        mSelectedProfile!!.uuidString,
                        2,
                        mTransientCertOrPCKS12PW
                    )
                }
                // Reuses the OK branch of onActivityResult, so the VPN is started through a single
                // path.
                onActivityResult(START_VPN_PROFILE, Activity.RESULT_OK, Intent())
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
            // Runs even after a RemoteException, which skips the launch but still releases the
            // binding.
            unbindService(this)
        }

        override fun onServiceDisconnected(name: ComponentName) {}
    }

    override fun onCreate(icicle: Bundle?) {
        super.onCreate(icicle)
        setContentView(R.layout.activity_launch_vpn)
        startVpnFromIntent()
    }

    protected fun startVpnFromIntent() {
        val startIntent = intent
        val action = startIntent.action
        // Any other action starts nothing and leaves the activity open on its layout.
        if (Intent.ACTION_MAIN == action) {
            // Check if we need to clear the log
            var preferences = Preferences
                .getDefaultSharedPreferences(this)
            // The log is cleared unless the preference has been set to false.
            if (preferences.getBoolean(CLEARLOG, true)) {
                VpnStatus.clearLog()
            }

            // Extract information from shortcutProfileUUID
            val shortcutUUID = startIntent.getStringExtra(EXTRA_KEY)
            val shortcutName = startIntent.getStringExtra(EXTRA_NAME)
            mhideLog = startIntent.getBooleanExtra(EXTRA_HIDELOG, false)
            val vp = ProfileManager[this, shortcutUUID]
            Log.d("launchVPN", "call this")
            Log.d("launchVPN", "$shortcutUUID $shortcutName")

            // Fall back to looking the profile up by its name
            if (shortcutName != null && vp == null) {
                val profileManager = ProfileManager
                    .getInstance(this)
                mSelectedProfile = profileManager.getProfileByName(shortcutName)
            } else
                mSelectedProfile = vp
            // No setResult is called here, so the caller gets the activity's default canceled
            // result.
            if (mSelectedProfile == null) {
                Log.d("launchVPN", "profile not found")
                VpnStatus.logError(R.string.shortcut_profile_notfound)
                finish()
            } else {
                Log.d("launchVPN", "username " + mSelectedProfile!!.mUsername)
                Log.d("launchVPN", "auth type " + mSelectedProfile!!.mAuthenticationType)
                Log.d("launchVPN", "profile found started...")
                launchVPN()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes are ignored.
        if (requestCode == START_VPN_PROFILE) {
            when (resultCode) {
                RESULT_CANCELED -> {
                    VpnStatus.updateStateString(
                        "USER_VPN_PERMISSION_CANCELLED", "",
                        R.string.app_name, ConnectionStatus.LEVEL_NOTCONNECTED
                    )
                    // On Android 7 and later a further warning is logged alongside the state
                    // change.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) VpnStatus.logError(R.string.nought_alwayson_warning)
                    // User does not want us to start, so we just vanish
                    setResult(Activity.RESULT_CANCELED)
                    finish() // close this
                }
                RESULT_OK -> {
                    // We already asked for permission, so start the profile
                    var preferences = Preferences
                        .getDefaultSharedPreferences(this)
                    val showLogWindow = preferences
                        .getBoolean("showlogwindow", true)
                    // Only update the recently used list when the log is not hidden
                    if (!mhideLog && showLogWindow) {
                        ProfileManager.updateLRU(this, mSelectedProfile)
                    }
                    VPNLaunchHelper.startOpenVpn(mSelectedProfile, baseContext)
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }

    //! Show the Log Window
    fun showLogWindow() {
        val logWindowIntent = Intent()
        // The class name is built from packageName, so it resolves to LogWindow only when the
        // package name matches the code's package prefix.
        logWindowIntent.component = ComponentName(
            this,
            packageName + ".activities.LogWindow"
        )
        /* Bring an existing log window to the front */
        logWindowIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        startActivity(logWindowIntent)
    }

    //! Called when a config error is detected
    fun showConfigErrorDialog(checkResult: Int) {
        // Create a new AlertDialog Builder
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.config_error_found)
        // checkResult is a string resource ID, so the builder's Int overload shows that string.
        builder.setMessage(checkResult)
        builder.setPositiveButton(
            android.R.string.ok
        ) { dialog, which -> finish() }
        // Pressing OK, cancelling and dismissing all finish the activity.
        builder.setOnCancelListener { finish() }
        // The dismiss listener is set through a method annotated for API 22, and only behind this
        // version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            setOnDismissListener(builder)
        }
        builder.show()
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    private fun setOnDismissListener(builder: AlertDialog.Builder) {
        builder.setOnDismissListener { dialog -> finish() }
    }


    fun launchVPN() {
        // checkProfile returns a string resource ID; anything other than no_error_found is treated
        // as a configuration error.
        val checkResult = mSelectedProfile!!.checkProfile(this)
        if (checkResult != R.string.no_error_found) {
            showConfigErrorDialog(checkResult)
            return
        }
        // Returns null when VPN permission is already held, otherwise an intent for the system
        // consent dialog.
        val intent = VpnService.prepare(this)
        // Check if we want to fix /dev/tun
        var preferences = Preferences
            .getDefaultSharedPreferences(this)
        val usecm9Fix = preferences.getBoolean("useCM9Fix", false)
        val loadTunModule = preferences
            .getBoolean("loadTunModule", false)

        // These root commands run synchronously before the permission request, blocking until su
        // exits.
        if (loadTunModule)
            executeSUcmd("insmod /system/lib/modules/tun.ko")
        // mCmfixed is set once the chown has exited with status 0 in this instance, which then
        // skips it.
        if (usecm9Fix && !mCmfixed)
            // Becomes true only on exit status 0, so a failed chown is attempted again on the next
            // launch in this instance.
            mCmfixed = executeSUcmd("chown system /dev/tun")
        if (intent != null) {
            VpnStatus.updateStateString(
                "USER_VPN_PERMISSION", "",
                R.string.state_user_vpn_permission, ConnectionStatus.LEVEL_WAITING_FOR_USER_INPUT
            )
            try {
                // Start the query
                startActivityForResult(intent, START_VPN_PROFILE)
            } catch (ane: ActivityNotFoundException) {
                // The system image offers no VPN permission dialog
                VpnStatus.logError(R.string.no_vpn_support_image)
                // The activity is not finished here; the log window opens on top of it.
                showLogWindow()
            }
        } else {
            // Permission is already held, so go straight to the OK branch.
            onActivityResult(START_VPN_PROFILE, Activity.RESULT_OK, Intent())
        }
    }

    /**
     * True when the command exits with status 0.
     */
    private fun executeSUcmd(command: String): Boolean {
        try {
            // Runs the command through su -c; true only when the process exits with status 0.
            val process = ProcessBuilder("su", "-c", command).start()
            return process.waitFor() == 0
        } catch (e: InterruptedException) {
            VpnStatus.logException("SU command", e)
        } catch (e: IOException) {
            VpnStatus.logException("SU command", e)
        }
        // Reached after a logged exception; a nonzero exit also yields false.
        return false
    }

    companion object {
        //! Extra name of the shortcut name
        const val EXTRA_NAME = "th.co.jalnevia.vpn4games.shortcutProfileName"
        //! UUID or the profile to start
        const val EXTRA_KEY = "th.co.jalnevia.vpn4games.shortcutProfileUUID"
        //! Extra hide the log window to speed up things
        const val EXTRA_HIDELOG = "th.co.jalnevia.vpn4games.showNoLogWindow"
        /**
         * Request code that only matches the permission result back to this activity.
         */
        private const val START_VPN_PROFILE = 70
        /**
         * Preference key read in startVpnFromIntent, where a missing value means the log is
         * cleared.
         */
        const val CLEARLOG = "clearlogconnect"
    }
}

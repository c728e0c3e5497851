/*
 * Asks the user to confirm disconnecting the VPN. The activity binds to OpenVPNService on every
 * resume and unbinds on every pause, so mService is only set while that binding is live. The
 * dialog's yes button marks the connected profile as disconnected and asks the service to stop.
 * Reconnect launches LaunchVPN, no does nothing, and cancel closes the dialog. Every outcome
 * finishes the activity.
 */
package th.co.jalnevia.vpn4games.activities

import android.app.AlertDialog
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import androidx.appcompat.app.AppCompatActivity
import th.co.jalnevia.vpn4games.R
import th.co.jalnevia.vpn4games.core.IOpenVPNServiceInternal
import th.co.jalnevia.vpn4games.core.OpenVPNService
import th.co.jalnevia.vpn4games.core.ProfileManager
import th.co.jalnevia.vpn4games.core.VpnStatus

class DisconnectVPN : AppCompatActivity(), DialogInterface.OnClickListener,
    DialogInterface.OnCancelListener {

    private var mService: IOpenVPNServiceInternal? = null

    private val mConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            // Binding completes asynchronously after bindService. If yes is tapped before this
            // runs, only the profile is marked disconnected and stopVPN is not called.
            mService = IOpenVPNServiceInternal.Stub.asInterface(service)
        }

        override fun onServiceDisconnected(name: ComponentName) {
            mService = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_disconnect)
    }

    override fun onResume() {
        super.onResume()

        val startservice = Intent(this, OpenVPNService::class.java)
        startservice.action = "th.co.jalnevia.vpn4games.START_SERVICE"
        // BIND_AUTO_CREATE creates the service if it is not already running.
        bindService(startservice, mConnection, BIND_AUTO_CREATE)
        // A new dialog is built on each resume, not just on first creation.
        showDisconnectDialog()
    }

    override fun onPause() {
        super.onPause()
        // This pairs with the bindService call in onResume. The connection is released whenever
        // the activity leaves the foreground.
        unbindService(mConnection)
    }

    private fun showDisconnectDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.title_cancel)
        builder.setMessage(R.string.cancel_connection_query)
        builder.setNegativeButton(android.R.string.no, this)
        builder.setPositiveButton(android.R.string.yes, this)
        builder.setNeutralButton(R.string.reconnect, this)
        builder.setOnCancelListener(this)
        builder.show()
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            DialogInterface.BUTTON_NEUTRAL -> {
                val connectVPN = Intent(this, LaunchVPN::class.java)
                // The value passed is whatever VpnStatus reports as the last connected profile,
                // under the shortcut profile key that LaunchVPN is started with.
                connectVPN.putExtra(
                    "th.co.jalnevia.vpn4games.shortcutProfileUUID",
                    VpnStatus.getLastConnectedVPNProfile()
                )
                connectVPN.action = Intent.ACTION_MAIN
                startActivity(connectVPN)
            }

            DialogInterface.BUTTON_POSITIVE -> {
                ProfileManager.setConntectedVpnProfileDisconnected(this)
                if (mService != null) {
                    try {
                        mService!!.stopVPN(false)
                    } catch (e: RemoteException) {
                        // A remote failure is only logged. Control still falls through to finish.
                        VpnStatus.logException(e)
                    }
                }
            }

            DialogInterface.BUTTON_NEGATIVE -> {}
        }
        // This runs after every button, including no, so the activity never outlives its dialog.
        finish()
    }

    override fun onCancel(dialog: DialogInterface) {
        finish()
    }
}

/*
 * Shows a short toast for an error code sent in a broadcast's extras, picking a banned, deleted or
 * default message; nothing happens when there is no context or no extras.
 */
package th.co.jalnevia.vpn4games.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast
import th.co.jalnevia.vpn4games.R
import th.co.jalnevia.vpn4games.utils.ResponseError

class VPNMessageBroadcast: BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null) return
        val bundle = intent?.extras
        if (bundle != null) {
            // Bundle.getInt yields 0 when the key is absent, so such a broadcast falls to the
            // default message unless a listed code equals 0.
            val errorCode = bundle.getInt(KEY_ERROR_CODE)
            val message = when(errorCode) {
                ResponseError.MEMBER_BANNED -> context.getString(R.string.error_ban)
                ResponseError.MEMBER_DELETED -> context.getString(R.string.error_delete)
                else -> context.getString(R.string.error_default)
            }
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        const val ACTION = "send_message"
        const val KEY_ERROR_CODE = "key_error_code"
    }
}

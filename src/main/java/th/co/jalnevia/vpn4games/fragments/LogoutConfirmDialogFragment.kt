/*
 * Shows a logout confirm/cancel dialog from a custom layout and reports the choice to the hosting
 * Activity, which must implement OnLogoutAction. The host is captured on attach and dropped on
 * detach, and each button click is passed to it before the dialog is dismissed.
 */
package th.co.jalnevia.vpn4games.fragments

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import th.co.jalnevia.vpn4games.R

class LogoutConfirmDialogFragment : DialogFragment(), View.OnClickListener {

    interface OnLogoutAction {
        fun onLogoutConfirm()
        fun onLogoutCancel()
    }

    private var listener: OnLogoutAction? = null

    override fun onClick(v: View?) {
        // A click from any other view, or a null view, calls neither callback but still dismisses
        // the dialog.
        when (v?.id) {
            R.id.dashboard_logout_confirm -> listener?.onLogoutConfirm()
            R.id.dashboard_logout_cancel -> listener?.onLogoutCancel()
        }
        dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnLogoutAction) {
            listener = context
        } else {
            // A host without the interface makes attach throw rather than leave listener null.
            throw RuntimeException("context not implements OnLogoutAction")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The return inside let exits with the built AlertDialog, so the super fallback runs only
        // when activity is null.
        activity?.let { fragmentActivity ->
            return AlertDialog.Builder(fragmentActivity).apply {
                setView(
                    LayoutInflater.from(activity).inflate(R.layout.dialog_logout, null, false)
                        .apply {
                            findViewById<Button>(R.id.dashboard_logout_confirm)?.setOnClickListener(
                                this@LogoutConfirmDialogFragment
                            )
                            findViewById<Button>(R.id.dashboard_logout_cancel)?.setOnClickListener(
                                this@LogoutConfirmDialogFragment
                            )
                        }
                )
            }.create().apply {
                // A transparent window background keeps the default dialog backdrop from showing
                // behind the layout.
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
        return super.onCreateDialog(savedInstanceState)
    }

}

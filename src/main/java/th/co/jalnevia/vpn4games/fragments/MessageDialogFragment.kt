package th.co.jalnevia.vpn4games.fragments

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import kotlin.jvm.JvmStatic

import th.co.jalnevia.vpn4games.R

/**
 * Bundle keys shared by newInstance and onCreate; both must use the same names.
 */
private const val ARG_MESSAGE = "message"

private const val ARG_TITLE = "title"

/**
 * A [DialogFragment] to display a message with a title and a close button
 *
 * Use the [MessageDialogFragment.newInstance] factory method to create an instance.
 */
class MessageDialogFragment : DialogFragment(), View.OnClickListener {
    private var message: String? = null
    private var title: String? = null


    /**
     * Only the close button dismisses; clicks with any other id are ignored.
     */
    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.btn_close -> {
                dismiss()
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, message and title stay null.
        arguments?.let { arg ->
            message = arg.getString(ARG_MESSAGE)
            title = arg.getString(ARG_TITLE)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val fragmentDialog = activity?.let { fragmentActivity ->
            AlertDialog.Builder(fragmentActivity).apply {
                setView(
                    LayoutInflater.from(activity).inflate(R.layout.fragment_message_dialog, null, false)
                        .apply {

                            val messageTextView = findViewById<TextView>(R.id.tv_message)
                            val titleTextView = findViewById<TextView>(R.id.tv_title)
                            findViewById<Button>(R.id.btn_close)?.setOnClickListener(
                                this@MessageDialogFragment
                            )

                            // A null title leaves the layout's own title text in place.
                            if (title != null) titleTextView?.text = title

                            // The message is applied whenever the view exists; a null message
                            // leaves the view empty.
                            if (messageTextView != null) messageTextView.text = message
                        }
                )
            }.create().apply {
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }

        // With no activity, the base dialog is returned, without this layout or the close button.
        return fragmentDialog ?: super.onCreateDialog(savedInstanceState)
    }




    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @param message The message to display.
         * @param title The title of the message.
         * @return A new instance of fragment MessageDialogFragment.
         */
        @JvmStatic
        fun newInstance(message: String, title: String) =
            MessageDialogFragment().apply {
                // Kept in arguments so the values survive recreation and are read back in
                // onCreate.
                arguments = Bundle().apply {
                    putString(ARG_MESSAGE, message)
                    putString(ARG_TITLE, title)
                }
            }
    }
}

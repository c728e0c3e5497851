/*
 * Shows a reward info layout inside an AlertDialog with a transparent window background. Its Done
 * button dismisses the dialog.
 */
package th.co.jalnevia.vpn4games.fragments

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import th.co.jalnevia.vpn4games.databinding.FragmentRewardInfoDialogBinding

class RewardInfoDialogFragment : DialogFragment() {

    private lateinit var binding: FragmentRewardInfoDialogBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an attached activity there is no context for the builder, so the default dialog
        // from the superclass is returned instead.
        activity?.let {
            val builder = AlertDialog.Builder(it)

            // Get the layout inflater
            binding = FragmentRewardInfoDialogBinding.inflate((layoutInflater))

            builder.setView(binding.root)

            binding.btnDone.setOnClickListener {
                dismiss()
            }

            val dialog = builder.create()
            // Clears the default window background so it is not drawn behind the inflated layout.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            return dialog
        }
        return super.onCreateDialog(savedInstanceState)
    }

}

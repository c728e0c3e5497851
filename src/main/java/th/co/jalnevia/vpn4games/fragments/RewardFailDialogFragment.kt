/*
 * Builds an AlertDialog around its own layout, whose cancel button dismisses it.
 */
package th.co.jalnevia.vpn4games.fragments

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import th.co.jalnevia.vpn4games.databinding.FragmentRewardFailDialogBinding

/**
 * Shown by RewardFragment when an ad was closed before its reward: no time or connection is added.
 */
class RewardFailDialogFragment : DialogFragment() {

    private lateinit var binding: FragmentRewardFailDialogBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no attached activity there is nothing to build on, so the base class's plain dialog
        // is returned without this layout.
        activity?.let {
            val builder = AlertDialog.Builder(it)
            binding = FragmentRewardFailDialogBinding.inflate(layoutInflater)
            builder.setView(binding.root)

            binding.rewardBtnCancel.setOnClickListener {
                dismiss()
            }

            val dialog = builder.create()
            // The window background is made transparent so only the layout's own drawing shows,
            // not the dialog's default frame.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            return dialog
        }
        return super.onCreateDialog(savedInstanceState)
    }
}

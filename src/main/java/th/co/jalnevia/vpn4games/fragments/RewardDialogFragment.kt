/*
 * Shows a reward result dialog with a message and a remaining-time text, both passed in through
 * newInstance arguments. onCreate copies the arguments into fields before onCreateDialog binds
 * them to the layout. The done button only dismisses the dialog.
 */
package th.co.jalnevia.vpn4games.fragments

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import th.co.jalnevia.vpn4games.databinding.FragmentRewardDialogBinding
import th.co.jalnevia.vpn4games.viewmodels.RewardViewModel

@AndroidEntryPoint(DialogFragment::class)
class RewardDialogFragment : Hilt_RewardDialogFragment() {

    private val mRewardViewModel: RewardViewModel by activityViewModels()

    private lateinit var binding: FragmentRewardDialogBinding

    /**
     * message is a string resource id passed straight to getString, so callers must supply a valid
     * resource id; remain is displayed as given.
     */
    private var message: Int = 0
    private var remain: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // When the remain key is absent, the empty-string default leaves the remaining-time
            // view blank.
            message = it.getInt(KEY_MESSAGE)
            remain = it.getString(KEY_REMAIN, "")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Without a host activity, it returns the default dialog, so the message and remaining
        // time are not shown.
        return activity?.let {
            val builder = AlertDialog.Builder(it)
            binding = FragmentRewardDialogBinding.inflate(layoutInflater)
            builder.setView(binding.root).apply {
                binding.tvMessage.text = getString(message)
                binding.rewardTvRemainTime.text = remain
                binding.rewardBtnDone.setOnClickListener {
                    dismiss()
                }
            }
            builder.create().apply {
                this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }  ?: super.onCreateDialog(savedInstanceState)
    }

    companion object {
        const val TAG:String = "RewardDialogFragment"
        private const val KEY_MESSAGE = "key_message"
        private const val KEY_REMAIN = "key_remain"

        /**
         * The values go into the arguments bundle, which the fragment framework restores on
         * recreation, so onCreate reads them again. For example, newInstance(someStringRes,
         * "01:30") shows that string and "01:30".
         */
        fun newInstance(message: Int, remain: String) = RewardDialogFragment().apply {
            arguments = Bundle().apply {
                putInt(KEY_MESSAGE, message)
                putString(KEY_REMAIN, remain)
            }
        }
    }
}

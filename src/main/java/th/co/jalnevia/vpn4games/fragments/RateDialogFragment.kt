/*
 * Shows a rating prompt with three buttons: later only dismisses, sad opens the feedback screen
 * and dismisses, and happy asks the Play in-app review API for review info and then launches the
 * review flow with it. The two review steps are asynchronous and chained: requestReviewFlow must
 * succeed before showPlayRatingDialog can call launchReviewFlow. The isRequesting flag spans both
 * steps, so repeated happy taps do not start parallel requests. It is cleared when the request
 * fails or after the launched flow completes.
 */
package th.co.jalnevia.vpn4games.fragments

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import dagger.hilt.android.AndroidEntryPoint
import th.co.jalnevia.vpn4games.UserPreferences
import th.co.jalnevia.vpn4games.activities.FeedbackActivity
import th.co.jalnevia.vpn4games.databinding.DialogRatingBinding

@AndroidEntryPoint(DialogFragment::class)
class RateDialogFragment : Hilt_RateDialogFragment() {
    private val classTag: String = "RateDialogFragment"

    private lateinit var binding: DialogRatingBinding

    // rate us
    private var isRequesting: Boolean = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // If the fragment has no host activity yet, it falls back to the default DialogFragment
        // dialog without the rating layout.
        return activity?.let {
            val builder = AlertDialog.Builder(it)
            binding = DialogRatingBinding.inflate(layoutInflater)
            builder.setView(binding.root).apply {
                binding.rateBtnLater.setOnClickListener {
                    dismiss()
                }

                binding.rateBtnHappy.setOnClickListener {
                    // Taps made while a request or launched flow is still pending are ignored.
                    if (!isRequesting) {
                        openRateUsDialog()
                    }
                }

                binding.rateBtnSad.setOnClickListener {
                    openFeedback()
                    dismiss()
                }
            }
            builder.create().apply {
                this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        } ?: super.onCreateDialog(savedInstanceState)
    }

    private fun openRateUsDialog() {
        val manager = ReviewManagerFactory.create(requireContext())
        val request = manager.requestReviewFlow()
        isRequesting = true
        request.addOnCompleteListener { task ->
            if (task.isSuccessful && task.result != null) {
                showPlayRatingDialog(manager, task.result)
            } else {
                // Clearing the flag on failure lets the user tap happy again to retry.
                isRequesting = false
                Toast.makeText(
                    requireContext(),
                    "failed to open review dialog",
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        }
    }

    private fun updateRateUsFlag() {
        UserPreferences.setIsUserReview(true)
    }

    private fun showPlayRatingDialog(manager: ReviewManager, reviewInfo: ReviewInfo) {
        val flow = manager.launchReviewFlow(requireActivity(), reviewInfo)
        // The completion task is ignored, so the review flag and the success toast follow any
        // completion of the launched flow.
        flow.addOnCompleteListener { _ ->
            try {
                updateRateUsFlag()
                Toast.makeText(
                    requireContext(),
                    "review success",
                    Toast.LENGTH_SHORT
                )
                    .show()
            } finally {
                // Runs in finally, so even if saving the flag or showing the toast throws, the
                // guard is released and the dialog closes.
                isRequesting = false
                dismiss()
            }
        }
    }

    private fun openFeedback() {
        startActivity(Intent(activity, FeedbackActivity::class.java))
    }
}

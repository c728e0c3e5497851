/*
 * Collects a written feedback message with the rating passed in through the intent, submits both
 * through the view model, and on success records that the user has reviewed. A send tap validates
 * the message, then observes the result returned by submitFeedback. Failure shows a toast and
 * keeps the screen open for another try. Success shows a thank-you dialog whose OK button, handled
 * by onClick, closes the activity.
 */
package th.co.jalnevia.vpn4games.activities

import android.content.DialogInterface
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import dagger.hilt.android.AndroidEntryPoint
import th.co.jalnevia.vpn4games.R
import th.co.jalnevia.vpn4games.UserPreferences
import th.co.jalnevia.vpn4games.databinding.ActivityFeedbackBinding
import th.co.jalnevia.vpn4games.viewmodels.FeedbackViewModel

/**
 * Hilt generates Hilt_FeedbackActivity as a subclass of BaseActivity, so extending the generated
 * class keeps BaseActivity behaviour.
 */
@AndroidEntryPoint(BaseActivity::class)
class FeedbackActivity : Hilt_FeedbackActivity(), DialogInterface.OnClickListener {

    private val binding: ActivityFeedbackBinding by lazy {
        ActivityFeedbackBinding.inflate(layoutInflater)
    }

    /**
     * Stays 0 when the caller sends no RatingParams extra, and is passed unchanged to
     * submitFeedback.
     */
    private var rating: Int = 0
    private val feedbackViewModel: FeedbackViewModel by viewModels()

    companion object {
        const val RatingParams = "th.co.jalnevia.vpn4games.activities.ratingParams"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initActionBar()
        binding.feedbackBtnSend.setOnClickListener { sendFeedback() }
        rating = intent.getIntExtra(RatingParams, 0)
    }

    private fun initActionBar() {
        setTitle(R.string.rate_us)
        setSupportActionBar(binding.feedbackToolbar)
        supportActionBar?.let { bar ->
            bar.setDisplayShowTitleEnabled(false)
            bar.setDisplayHomeAsUpEnabled(true)
            bar.setDisplayShowHomeEnabled(true)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    private fun sendFeedback() {
        // Only emptiness is checked, so a message of just spaces is sent.
        var msg: String = binding.feedbackEdtMessage.text.toString()
        // Validate message
        if (msg.isEmpty()) {
            Toast.makeText(this, R.string.message_required, Toast.LENGTH_SHORT).show()
            return
        }
        // Each tap submits again and adds a new observer bound to this activity's lifecycle.
        feedbackViewModel.submitFeedback(msg, rating)
            .observe(this) {
                // A null result, an error flag or a false result all get the same generic message.
                if (it == null || it.isError || it.result == false) {
                    Toast.makeText(baseContext, R.string.error_default, Toast.LENGTH_SHORT).show()
                    return@observe
                }
                onSendFeedbackSuccess()
            }
    }

    private fun onSendFeedbackSuccess() {
        // Recorded before the dialog shows, so leaving without pressing OK still counts as
        // reviewed.
        UserPreferences.setIsUserReview(true)
        var dialog = AlertDialog.Builder(this)
            .setTitle(getString(R.string.rate_us))
            .setMessage(getString(R.string.thanks_for_feedback))
            .setNeutralButton(R.string.ok, this)
            .create()
        dialog.show()
    }

    /**
     * Only the dialog's neutral button is wired to this listener.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        finish()
    }

}

/*
 * Wires the account layout to the activity-scoped AccountViewModel. The back button closes the
 * screen and the delete button asks the view model to delete the account. Three LiveData streams
 * drive the progress bar, short toasts and opening a URL in an outside app. The view model's timer
 * is started in onResume and stopped in onPause, so it runs only while the screen is in the
 * foreground.
 */
package th.co.jalnevia.vpn4games.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import dagger.hilt.android.AndroidEntryPoint
import th.co.jalnevia.vpn4games.R
import th.co.jalnevia.vpn4games.databinding.ActivityAccountBinding
import th.co.jalnevia.vpn4games.viewmodels.AccountViewModel

/**
 * The account screen: AccountFragment (placed by the layout) shows the user, which the shared
 * AccountViewModel refreshes from the server and recalculates every minute while shown.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class AccountActivity : Hilt_AccountActivity() {

    private val accountViewModel: AccountViewModel by viewModels()
    private val binding by lazy { ActivityAccountBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.btnBack.setOnClickListener { finish() }
        binding.btnDeleteAccount.setOnClickListener { accountViewModel.deleteAccount() }

        accountViewModel.showProgressBar.observe(this) { binding.progressBar.isVisible = it }
        accountViewModel.showMessage.observe(this) {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
        // The URL goes to whatever app handles ACTION_VIEW; if none is installed, startActivity
        // throws ActivityNotFoundException and a toast is shown instead.
        accountViewModel.showWebView.observe(this) { url ->
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(this, R.string.error_no_browser, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        accountViewModel.startTimer()
    }

    override fun onPause() {
        super.onPause()
        accountViewModel.stopTimer()
    }
}

package th.co.jalnevia.vpn4games.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import th.co.jalnevia.vpn4games.R
import th.co.jalnevia.vpn4games.api.Analytics
import th.co.jalnevia.vpn4games.ui.theme.RegisterScreen
import th.co.jalnevia.vpn4games.ui.theme.V4GAppTheme
import th.co.jalnevia.vpn4games.viewmodels.RegisterViewModel

/**
 * Shows the Compose register screen. A registration that signs the new user in ends with
 * RESULT_OK, which makes the splash screen open the dashboard.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class RegisterActivity : Hilt_RegisterActivity() {

    private val registerViewModel: RegisterViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen is transparent with light text, drawn over the app's background (as the
        // country screen is).
        window.setBackgroundDrawableResource(R.drawable.main_bg)
        setContent {
            V4GAppTheme {
                RegisterScreen(
                    viewModel = registerViewModel,
                    sendAnalytics = { Analytics.sendAnalytics(application, Analytics.Category.AUTHEN, it) },
                    onBackButtonClick = ::finish,
                    onRegisterSuccess = {
                        setResult(RESULT_OK)
                        finish()
                    }
                )
            }
        }
    }
}

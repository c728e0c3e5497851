/*
 * Puts LoginFragment in as the whole content and reacts to LoginViewModel's flows. A login success
 * sends an analytics event and closes with RESULT_OK. A failure sends the event and toasts its
 * message while the screen stays open. Any other message is toasted.
 */
package th.co.jalnevia.vpn4games.activities

import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import th.co.jalnevia.vpn4games.api.Analytics
import th.co.jalnevia.vpn4games.fragments.LoginFragment
import th.co.jalnevia.vpn4games.ui.model.LoginState
import th.co.jalnevia.vpn4games.viewmodels.LoginViewModel

/**
 * Hosts LoginFragment under the action bar (its menu opens the API-domain screen). A successful
 * login ends with RESULT_OK, which makes the splash screen open the dashboard.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class LoginActivity : Hilt_LoginActivity() {

    private val loginViewModel: LoginViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation, because after a recreation the fragment manager restores
        // LoginFragment itself and replacing it again would rebuild it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, LoginFragment()).commit()
        }

        // Collected in lifecycleScope, so it keeps running until the activity is destroyed,
        // including while it is in the background.
        lifecycleScope.launch {
            loginViewModel.loginState.collect { state ->
                when (state) {
                    is LoginState.LoginSuccess -> {
                        Analytics.sendAnalytics(application, Analytics.Category.AUTHEN, state.action)
                        // The result must be set before finish so the caller receives RESULT_OK.
                        setResult(RESULT_OK)
                        finish()
                    }
                    is LoginState.LoginFailed -> {
                        Analytics.sendAnalytics(application, Analytics.Category.AUTHEN, state.action)
                        Toast.makeText(this@LoginActivity, state.message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

        lifecycleScope.launch {
            loginViewModel.showMessage.collect { message ->
                Toast.makeText(this@LoginActivity, message, Toast.LENGTH_SHORT).show()
            }
        }
    }
}

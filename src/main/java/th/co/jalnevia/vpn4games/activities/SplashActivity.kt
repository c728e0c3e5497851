/*
 * Startup screen that asks for notification permission on Android 13 and later, or skips that step
 * on older versions, then tells SplashViewModel the permission step is finished. It then reacts to
 * each splash state: any analytics event is sent first, then the state routes to login,
 * registration, the dashboard, or a loading fragment. A successful login or registration result
 * opens the dashboard. A separate flow cancels NotificationWorker whenever it emits true.
 */
package th.co.jalnevia.vpn4games.activities

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import th.co.jalnevia.vpn4games.api.Analytics
import th.co.jalnevia.vpn4games.databinding.ActivitySplashBinding
import th.co.jalnevia.vpn4games.fragments.SplashLoadingFragment
import th.co.jalnevia.vpn4games.utils.Logger
import th.co.jalnevia.vpn4games.viewmodels.SplashViewModel
import th.co.jalnevia.vpn4games.worker.NotificationWorker

@AndroidEntryPoint(AppCompatActivity::class)
class SplashActivity : Hilt_SplashActivity() {
    private val classTag = "SplashActivity"
    private val mSplashViewModel: SplashViewModel by viewModels()
    private val binding by lazy {
        ActivitySplashBinding.inflate(layoutInflater)
    }

    /**
     * Launchers are created as fields because they must be registered before the activity is
     * started. Only RESULT_OK moves on to the dashboard; a cancelled login or registration leaves
     * the splash screen up.
     */
    private val authLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            startDashboard()
        }
    }

    private val notificationPermissionRequest = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        Logger.d(classTag, "notification permission: $isGranted")
        // Runs whether the permission was granted or denied, so a denial still lets startup
        // continue.
        mSplashViewModel.updateUserAndCheckPermissionFinish(checkPermission = true)
    }

    private fun startDashboard() {
        val intent = Intent(this, DashboardActivity::class.java)
        // Together with finish(), this keeps the splash screen off the back stack.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            notificationPermissionRequest.launch("android.permission.POST_NOTIFICATIONS")
        } else {
            mSplashViewModel.updateUserAndCheckPermissionFinish(checkPermission = true)
        }

        lifecycleScope.launch {
            mSplashViewModel.splashState.collect { state ->
                state.analytics?.let {
                    Analytics.sendAnalytics(application, Analytics.Category.AUTHEN, it)
                }
                state.apply {
                    // when takes the first flag that is true, so a state with several flags set
                    // goes to login before register, dashboard or loading.
                    when {
                        startLoginScreen -> loginRequest()
                        startRegisterScreen -> registerRequest()
                        startDashboardScreen -> startDashboard()
                        showLoading -> {
                            // Lets the replace commit without throwing even after the state has
                            // been saved.
                            supportFragmentManager.beginTransaction().replace(binding.splashFrameMain.id, SplashLoadingFragment()).commitAllowingStateLoss()
                        }
                    }
                }
            }
        }

        // Needs its own coroutine because collect suspends, so code placed after the first collect
        // would never run.
        lifecycleScope.launch {
            mSplashViewModel.cancelNotification.collect { cancelNotification ->
                if (cancelNotification) {
                    NotificationWorker.cancel(this@SplashActivity)
                }
            }
        }
    }

    private fun registerRequest() {
        Logger.d(classTag, "registerRequest called")
        authLauncher.launch(Intent(this, RegisterActivity::class.java))
    }

    private fun loginRequest() {
        Logger.d(classTag, "loginRequest called")
        authLauncher.launch(Intent(this, LoginActivity::class.java))
    }
}

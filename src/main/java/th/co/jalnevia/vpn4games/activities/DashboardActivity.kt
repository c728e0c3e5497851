/*
 * Runs the main dashboard screen of the VPN client: it turns the view models' LiveData and flows
 * into tunnel start and stop, toasts, rating prompts, ad visibility and logout. The control path
 * for a connection runs from a DashboardState.StartVPN event through doStartOpenVPN and the config
 * sync to a LaunchVPN event, then launchVPN, then onActivityResult, which starts the connect
 * timer. While the activity is resumed it binds to OpenVPNService and listens to VpnStatus,
 * forwarding each state string to DashboardViewModel. mService is set only while bound, so every
 * stop request must tolerate it being null.
 */
package th.co.jalnevia.vpn4games.activities

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.messaging.FirebaseMessaging
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import javax.inject.Inject
import th.co.jalnevia.vpn4games.R
import th.co.jalnevia.vpn4games.UserPreferences
import th.co.jalnevia.vpn4games.VpnProfile
import th.co.jalnevia.vpn4games.api.Analytics
import th.co.jalnevia.vpn4games.api.User
import th.co.jalnevia.vpn4games.broadcast.VPNMessageBroadcast
import th.co.jalnevia.vpn4games.core.ConnectionStatus
import th.co.jalnevia.vpn4games.core.IOpenVPNServiceInternal
import th.co.jalnevia.vpn4games.core.OpenVPNService
import th.co.jalnevia.vpn4games.core.ProfileManager
import th.co.jalnevia.vpn4games.core.VpnStatus
import th.co.jalnevia.vpn4games.databinding.ActivityDashboardBinding
import th.co.jalnevia.vpn4games.fragments.AdsBannerFragment
import th.co.jalnevia.vpn4games.fragments.LogoutConfirmDialogFragment
import th.co.jalnevia.vpn4games.models.ConfigViewModel
import th.co.jalnevia.vpn4games.models.ConnectState
import th.co.jalnevia.vpn4games.models.SessionManager
import th.co.jalnevia.vpn4games.ui.NavigationDrawer
import th.co.jalnevia.vpn4games.ui.model.DashboardState
import th.co.jalnevia.vpn4games.ui.theme.V4GAppTheme
import th.co.jalnevia.vpn4games.utils.APIUtil
import th.co.jalnevia.vpn4games.utils.Logger
import th.co.jalnevia.vpn4games.viewmodels.DashboardViewModel
import th.co.jalnevia.vpn4games.viewmodels.UserViewModel
import th.co.jalnevia.vpn4games.worker.NotificationWorker

/**
 * Implements VpnStatus.StateListener so the VPN core can push state changes, and
 * LogoutConfirmDialogFragment.OnLogoutAction so the logout dialog can report the user's choice
 * back here; sessionManager is supplied by Hilt injection.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class DashboardActivity : Hilt_DashboardActivity(), VpnStatus.StateListener, LogoutConfirmDialogFragment.OnLogoutAction {

    private lateinit var actionBarDrawerToggle: ActionBarDrawerToggle
    private lateinit var mReviewManager: ReviewManager
    /**
     * Stays null until prepareRateUsDialog's request succeeds; while it is null, startRating does
     * nothing.
     */
    private var mReviewInfo: ReviewInfo? = null
    private var lastAuthenFailed: Boolean = false
    /**
     * Assigned in onServiceConnected and cleared in onServiceDisconnected, so it is null before
     * the first bind completes and after the service goes away.
     */
    internal var mService: IOpenVPNServiceInternal? = null
    @Inject
    lateinit var sessionManager: SessionManager
    private val mUserViewModel: UserViewModel by viewModels()
    private val mDashboardViewModel: DashboardViewModel by viewModels()

    private val mConfigViewModel: ConfigViewModel by viewModels()
    private val classTag = "DashboardActivity"
    /**
     * Inflated on first access, which is setContentView in onCreate; every observer below then
     * works on this same view tree.
     */
    private val binding: ActivityDashboardBinding by lazy { ActivityDashboardBinding.inflate(layoutInflater) }

    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired,
     * because unregistering a receiver that was never registered throws.
     */
    private val vpnMessageBroadcast = VPNMessageBroadcast()

    /**
     * RECONNECT reloads config and starts again; DISCONNECT stops the tunnel, then resets the
     * state to NO_CONNECT, so the value left in the LiveData is no longer DISCONNECT. All other
     * states are ignored.
     */
    private val connectStateObserver = Observer<ConnectState> { state ->
        when (state) {
            ConnectState.RECONNECT -> {
                doStartOpenVPN()
            }

            ConnectState.DISCONNECT -> {
                stopVpn()
                resetConnectState()
            }

            else -> {}
        }
    }

    /**
     * A null user leaves the current visibility unchanged. The tag lookup stops a second banner
     * fragment from being added on each later user emission, and commitAllowingStateLoss lets the
     * transaction run even after the state has been saved.
     */
    private val allowShowAds = Observer<User?> { user ->
        if (user == null) return@Observer

        if (mUserViewModel.shouldAllowAds) {
            if (supportFragmentManager.findFragmentByTag("ads-banner") == null) {
                val adsFragment = AdsBannerFragment()
                supportFragmentManager.beginTransaction()
                    .replace(binding.dbAdsBanner.id, adsFragment, "ads-banner")
                    .commitAllowingStateLoss()
            }
            if (binding.dbAdsBanner.visibility == View.GONE) {
                binding.dbAdsBanner.visibility = View.VISIBLE
            }
            binding.dbBtnReward.visibility = View.VISIBLE
            binding.imageReward.visibility = View.VISIBLE
        } else {
            binding.dbAdsBanner.visibility = View.GONE
            binding.dbBtnReward.visibility = View.GONE
            binding.imageReward.visibility = View.GONE
        }

    }

    /**
     * The default argument is read from the view model at each call. Each call observes a new
     * LiveData from loadDataSync, with this activity as its owner, and hands every result to
     * handleDataSyncResult.
     */
    private fun doStartOpenVPN(isHardReset: Boolean = mDashboardViewModel.clearConfigPool) {
        Logger.d(classTag, "start openvpn called")
        val dataSyncLiveData = mConfigViewModel.loadDataSync(isHardReset)
        dataSyncLiveData.observe(this) { result ->
            mDashboardViewModel.handleDataSyncResult(result)
        }
    }

    /**
     * CLEAR_TOP together with finish() keeps Back from returning to a dashboard whose session was
     * just cleared.
     */
    private fun logoutToSplash() {
        sessionManager.clearSession(applicationContext)
        val intent = Intent(this, SplashActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }

    /**
     * With the VPN active, this branch stops the tunnel but does not leave the screen; navigation
     * to the splash screen then happens only when the view model emits DashboardState.Logout.
     * Otherwise the log is cleared and the activity logs out at once.
     */
    override fun onLogoutConfirm() {
        sendAnalyticsEvent(Analytics.Category.USER, Analytics.Action.LOGOUT)
        NotificationWorker.cancel(this)
        if (VpnStatus.isVPNActive()) {
            stopVpn()
            mDashboardViewModel.logout()
        } else {
            mDashboardViewModel.clearLog()
            logoutToSplash()
        }
    }

    override fun onLogoutCancel() {
        // do nothing
    }

    /**
     * Shows the review prompt at most once per user, as long as the persisted flag is unset and
     * the review info was prefetched in onCreate.
     */
    private fun startRating() {
        if (!UserPreferences.isUserReview()) {
            if (mReviewInfo != null) {
                showPlayRatingDialog(mReviewManager, mReviewInfo!!)
            }
        }
    }

    /**
     * The request is asynchronous. A failed or empty result leaves mReviewInfo null, so a later
     * StartRating event is then ignored.
     */
    private fun prepareRateUsDialog() {
        val request = mReviewManager.requestReviewFlow()
        request.addOnCompleteListener { requestTask ->
            if (requestTask.isSuccessful && requestTask.result != null) {
                mReviewInfo = requestTask.result
            }
        }
    }

    private fun updateRateUsFlag() {
        UserPreferences.setIsUserReview(true)
    }

    /**
     * The flag is set before the flow is launched, so the prompt is not offered again, whatever
     * the flow's outcome.
     */
    private fun showPlayRatingDialog(manager: ReviewManager, reviewInfo: ReviewInfo) {
        updateRateUsFlag()
        val flow = manager.launchReviewFlow(this, reviewInfo)
        flow.addOnCompleteListener {
            // nothing to do here, the review flag is already set
        }
    }

    private fun startSettingActivity() {
        startActivity(Intent(this, SettingsActivity::class.java))
    }

    override fun setConnectedVPN(uuid: String) {
        // do nothing
    }

    /**
     * All observers are bound to this activity's lifecycle. The drawer and toolbar are set up
     * after setContentView so that the views they reference are attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        Logger.d(classTag, "started")
        mDashboardViewModel.connectState.observe(this, connectStateObserver)
        // An expiry stops the tunnel and moves the connect state to DISCONNECT; a false value does
        // nothing.
        mUserViewModel.isExpired().observe(this, mExpiredObserver)
        mUserViewModel.user.observe(this, allowShowAds)
        initToolbarAndNavigationDrawer()
        binding.dbBtnLogs.setOnClickListener {
            startLogsActivity()
        }

        initSubscribeTopics()

        mReviewManager = ReviewManagerFactory.create(this)
        // Review info is prefetched only when the view model allows it; otherwise mReviewInfo
        // stays null and rating events have no effect.
        if (mDashboardViewModel.isUserCanReview) {
            prepareRateUsDialog()
        }
        binding.dbBtnReward.setOnClickListener {
            startRewardActivity()
        }
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // it toggles.
        mDashboardViewModel.showBtnLog.observe(this) { isShow ->
            binding.dbBtnLogs.visibility = if (isShow) {
                View.VISIBLE
            } else View.INVISIBLE
        }

        mDashboardViewModel.showLoading.observe(this) { show ->
            // show progress dialog
            binding.dbLoadingContainer.visibility = if (show) View.VISIBLE else View.GONE
            // The main container becomes INVISIBLE rather than GONE, keeping its size while the
            // loading view covers it.
            binding.dbMainContainer.visibility = if (show) View.INVISIBLE else View.VISIBLE
        }

        mDashboardViewModel.showLogoutLoading.observe(this) { show ->
            // show progress dialog
            if (show) {
                binding.pgLogoutLoading.visibility = View.VISIBLE
            } else {
                binding.pgLogoutLoading.visibility = View.GONE
            }

            // FLAG_NOT_TOUCHABLE blocks all touch input to the window during logout. It has to be
            // cleared when show turns false, or the screen stays unresponsive.
            if (show) {
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                )
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            }
        }

        // observe dashboard state events
        lifecycleScope.launch {
            // lifecycleScope keeps collecting until the activity is destroyed, including while it
            // is stopped, so events arriving in the background are acted on immediately.
            mDashboardViewModel.dashboardState.collect { state ->
                when(state) {
                    DashboardState.StopVPN -> {
                        stopVpn()
                    }
                    DashboardState.StartRating -> {
                        startRating()
                    }
                    is DashboardState.StartVPN -> {
                        // The event's own clearConfigPool overrides the default that
                        // doStartOpenVPN would otherwise read from the view model.
                        doStartOpenVPN(state.clearConfigPool)
                    }
                    is DashboardState.ToastMessage -> {
                        Toast.makeText(this@DashboardActivity, state.text, Toast.LENGTH_SHORT)
                            .show()
                    }
                    is DashboardState.LaunchVPN -> {
                        // The profile carried by the event goes to the LaunchVPN screen; its
                        // result comes back through onActivityResult.
                        launchVPN(state.vpnProfile)
                    }
                    DashboardState.StartRewardActivity -> {
                        startRewardActivity()
                    }
                    DashboardState.Logout -> {
                        logoutToSplash()
                    }
                    else -> {}
                }
            }
        }

        // start show toast observer
        lifecycleScope.launch {
            // Each emitted string becomes a short toast; this runs independently of the
            // dashboardState collector.
            mDashboardViewModel.strToast.collect { error ->
                Toast.makeText(this@DashboardActivity, error, Toast.LENGTH_SHORT).show()
            }
        }

        // Registered as not exported, so other apps cannot deliver "send_message" broadcasts to
        // this receiver.
        ContextCompat.registerReceiver(
            this,
            vpnMessageBroadcast,
            IntentFilter("send_message"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(vpnMessageBroadcast)
    }

    private fun initToolbarAndNavigationDrawer() {
        val drawerLayout = binding.dbDrawerLayout
        // Each drawer item is bound to one of this activity's navigation methods; the trailing
        // lambda gives the drawer a way to close the DrawerLayout.
        binding.dbDrawerSlider.setContent {
            V4GAppTheme {
                NavigationDrawer(
                    userViewModel = mUserViewModel,
                    version = "8.1",
                    onViewProfileClick = ::startAccountActivity,
                    onCheckIpClick =  ::startCheckIP,
                    onLogsClick = ::startLogsActivity,
                    onSettingClick = ::startSettingActivity,
                    onAboutClick = ::startContactUsActivity,
                    onLogoutClick = ::logout,
                    onUpgradeClick = ::startUpgradeActivity,
                    onRewardClick = ::startRewardActivity,
                ) { drawerLayout.closeDrawers() }
            }
        }
        setSupportActionBar(binding.dbToolbarNavigation)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // The toggle ties the toolbar's navigation icon to the drawer. It is added as a drawer
        // listener before syncState() so that the icon matches the drawer's current open or closed
        // state.
        actionBarDrawerToggle = ActionBarDrawerToggle(
            this,
            drawerLayout,
            binding.dbToolbarNavigation,
            R.string.drawer_open,
            R.string.drawer_close
        )
        drawerLayout.addDrawerListener(actionBarDrawerToggle)
        actionBarDrawerToggle.isDrawerIndicatorEnabled = true
        actionBarDrawerToggle.syncState()
    }

    private fun startUpgradeActivity() {
        startActivity(Intent(this, UpgradeActivity::class.java))
    }

    private fun startCheckIP() {
        // The page address comes from APIUtil using the R.string.url_check_ip resource and is
        // opened by whatever app handles ACTION_VIEW.
        val urlStr = APIUtil.getWebUrl(this, R.string.url_check_ip, true)
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(urlStr)))
    }

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the activity reaches STARTED. The result code and data are ignored, so any return from the
     * reward screen triggers reselectServer.
     */
    private val rewardLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        mDashboardViewModel.reselectServer()
    }

    private fun startRewardActivity() {
        val intent = Intent(this, RewardActivity::class.java)
        rewardLauncher.launch(intent)
    }

    private val mExpiredObserver = Observer<Boolean> { isExpired ->
        if (isExpired) {
            Logger.d(classTag, "countdown clear on expired")
            stopVpn()
            mDashboardViewModel.setConnectState(ConnectState.DISCONNECT)
        }
    }

    /**
     * Sets NO_CONNECT, the neutral state that connectStateObserver ignores.
     */
    private fun resetConnectState() {
        mDashboardViewModel.setConnectState(ConnectState.NO_CONNECT)
    }

    /**
     * The connected profile is marked disconnected before the service call, even when mService is
     * null. An exception from the remote stop, such as when the service process has died, is
     * logged and swallowed. No caller here passes true for replaceConnection.
     */
    private fun stopVpn(replaceConnection: Boolean = false) {
        ProfileManager.setConntectedVpnProfileDisconnected(this)
        try {
            mService?.stopVPN(replaceConnection)
            Logger.d(classTag, "stop vpn called")
        } catch (e: Exception) {
            Logger.d(classTag, "stop vpn remote exception error")
        }
    }

    private fun startLogsActivity() {
        startActivity(Intent(this, LogsActivity::class.java))
    }

    private fun startContactUsActivity() {
        startActivity(Intent(this, ContactUsActivity::class.java))
    }

    private fun startAccountActivity() {
        startActivity(Intent(this, AccountActivity::class.java))
    }

    /**
     * Only shows the confirmation dialog; the outcome arrives through onLogoutConfirm or
     * onLogoutCancel.
     */
    private fun logout() {
        val dialog = LogoutConfirmDialogFragment()
        dialog.show(supportFragmentManager, "confirmLogout")
    }

    /**
     * Wraps the raw binder in the AIDL interface so that stopVpn can call into the service.
     */
    private val mConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName,
                                        service: IBinder) {
            mService = IOpenVPNServiceInternal.Stub.asInterface(service)
        }

        override fun onServiceDisconnected(name: ComponentName) {
            mService = null
        }
    }

    /**
     * Binds on every resume and unbinds in onPause, so mService is usable only while the activity
     * is in the foreground; the state listener follows the same window.
     */
    override fun onResume() {
        super.onResume()
        Logger.d(classTag, "onResume called")
        val intent = Intent(this, OpenVPNService::class.java)
        intent.action = "th.co.jalnevia.vpn4games.START_SERVICE"
        bindService(intent, mConnection, Context.BIND_AUTO_CREATE)
        VpnStatus.addStateListener(this)
    }

    /**
     * Undoes both registrations made in onResume; any exception from them is ignored.
     */
    override fun onPause() {
        super.onPause()
        try {
            unbindService(mConnection)
            VpnStatus.removeStateListener(this)
        } catch (e: Exception) {
            // do nothing
        }
    }

    /**
     * Only the state string is forwarded; the message, resource id, level and intent are not used.
     */
    override fun updateState(
        state: String,
        logmessage: String,
        localizedResId: Int,
        level: ConnectionStatus,
        intent: Intent?
    ) {
        mDashboardViewModel.updateState(state)
    }

    /**
     * Drops the event and logs an error when application is null, rather than calling Analytics
     * with null.
     */
    private fun sendAnalyticsEvent(category: Analytics.Category, action: Analytics.Action) {
        val app: Application? = application
        if (app != null) {
            Analytics.sendAnalytics(app, category, action)
        } else {
            Logger.e(classTag, "Application is null. cannot send analytics event")
        }
    }

    /**
     * Only an OK result for the request started in launchVPN starts the connect timer; a
     * cancellation or any other request code leaves it idle.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQ_START_OPEN_VPN_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                mDashboardViewModel.startConnectTimer()
            }
        }
    }

    /**
     * Runs on every onCreate; subscribing to the same topic again is harmless. Failures are not
     * logged.
     */
    private fun initSubscribeTopics() {
        val messaging = FirebaseMessaging.getInstance()
        messaging.subscribeToTopic("promotion").addOnCompleteListener { task ->
            if (task.isSuccessful) {
                Logger.d("notification", "subscribe topics success")
            }
        }
    }

    /**
     * The profile is passed as its UUID and name in extras under package-prefixed keys. The
     * deprecated startActivityForResult is used so that the result arrives in onActivityResult
     * under REQ_START_OPEN_VPN_CODE.
     */
    private fun launchVPN(vpnProfile: VpnProfile) {
        val vpnIntent = Intent(this, LaunchVPN::class.java)
        vpnIntent.putExtra("th.co.jalnevia.vpn4games.shortcutProfileUUID", vpnProfile.uuid.toString())
        vpnIntent.putExtra("th.co.jalnevia.vpn4games.shortcutProfileName", vpnProfile.name.toString())
        vpnIntent.action = Intent.ACTION_MAIN
        @Suppress("DEPRECATION")
        startActivityForResult(vpnIntent, REQ_START_OPEN_VPN_CODE)
    }

    companion object {
        /**
         * Request code shared by launchVPN and onActivityResult; both must use the same value for
         * the connect timer to start.
         */
        const val REQ_START_OPEN_VPN_CODE = 1001
    }
}

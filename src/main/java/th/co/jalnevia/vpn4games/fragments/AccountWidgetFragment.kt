/*
 * Shows the signed-in user's name, premium and ban badges, and a remaining-time label in a small
 * widget. The name and badges follow the user LiveData of the activity-scoped UserViewModel. The
 * remaining time is refreshed by a Timer that runs every 30 seconds between onResume and onPause.
 * Timer ticks run on a background thread, so each one posts updateRemainingTime to mHandler. That
 * method recalculates the current user's remaining time, publishes the expired flag to the view
 * model, repaints the label and stores the remaining days, hours and minutes in UserPreferences.
 */
package th.co.jalnevia.vpn4games.fragments

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import java.util.Timer
import java.util.TimerTask
import th.co.jalnevia.vpn4games.R
import th.co.jalnevia.vpn4games.UserPreferences
import th.co.jalnevia.vpn4games.api.User
import th.co.jalnevia.vpn4games.databinding.FragmentAccountWidgetBinding
import th.co.jalnevia.vpn4games.utils.AccountUtils
import th.co.jalnevia.vpn4games.utils.Logger
import th.co.jalnevia.vpn4games.utils.ResourcesUtils
import th.co.jalnevia.vpn4games.viewmodels.UserViewModel

@AndroidEntryPoint(Fragment::class)
class AccountWidgetFragment : Hilt_AccountWidgetFragment() {

    private val mUserViewModel by activityViewModels<UserViewModel>()
    private val classTag = "AccountWidgetFragment"
    private lateinit var binding: FragmentAccountWidgetBinding
    private var mTimer: Timer? = null
    private lateinit var mTimerTask: TimerTask
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, and
     * timer ticks go through it so that view updates leave the timer thread.
     */
    internal val mHandler = Handler()

    private fun updateUserInfo(user: User) {
        // The premium badge shows only for a premium user who is also active, so a premium but
        // inactive user gets the ban badge instead.
        binding.accWidgetPremium.visibility =
            if (user.isPremium) {
                if (user.isActive) View.VISIBLE
                else View.GONE
            } else View.GONE
        binding.accWidgetBan.visibility = if (user.isActive) View.GONE else View.VISIBLE
        binding.accWidgetTvUsername.text = user.username
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        binding = FragmentAccountWidgetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mUserViewModel.user.observe(viewLifecycleOwner) {
            if (activity == null) return@observe
            if (it != null)
                updateUserInfo(it)
        }

    }

    /**
     * A cancelled Timer and an already scheduled TimerTask cannot be scheduled again, so each
     * resume builds both afresh; a delay of 0 runs the first tick at once, then every 30000 ms.
     */
    private fun startTimer() {
        //set a new Timer
        mTimer = Timer()

        initTimerTask()

        mTimer?.schedule(mTimerTask, 0, 30000)

    }

    private fun stopTimer() {
        if (mTimer != null) {
            mTimer!!.cancel()
            mTimer = null
        }
    }


    private fun updateRemainingTime() {
        Logger.d(classTag, "updateRemainingTime called")
        // Bails out when no activity is attached, as a tick posted to the handler can still run
        // after the fragment has left its activity.
        val mContext = activity ?: return

        mUserViewModel.updateUserFromPreference()

        val currentUser = mUserViewModel.currentUser ?: return


        currentUser.calculateRemaining()

        mUserViewModel.setIsExpired(currentUser.isExpired)


        // expire tv color
        val tvColor: Int =
            if (currentUser.isExpired) {
                ResourcesUtils.getColor(R.color.danger, resources, activity?.theme)
            } else {
                ResourcesUtils.getColor(R.color.tv_color, resources, activity?.theme)
            }
        binding.accWidgetTvExpired.apply {
            setTextColor(tvColor)
            text = ResourcesUtils.getHtmlSpan("<strong>${AccountUtils.getUserRemainingCompact(mContext, currentUser)}</strong>")

        }

        UserPreferences.remainDays = currentUser.remainDay
        UserPreferences.remainMinutes = currentUser.remainMin
        UserPreferences.remainHours = currentUser.remainHour
    }

    private fun initTimerTask() {

        mTimerTask = object : TimerTask() {
            override fun run() {

                mHandler.post { updateRemainingTime() }

            }
        }
    }

    override fun onResume() {
        super.onResume()

        Logger.d(classTag, "onResume called")

        startTimer()
        updateRemainingTime()
    }


    override fun onPause() {
        super.onPause()

        stopTimer()
    }

}

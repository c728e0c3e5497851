/*
 * Shows the signed-in user's account details and keeps them current by observing the
 * activity-scoped AccountViewModel. The binding is inflated in onCreateView, and the observer set
 * in onViewCreated fills it in on each user emission, tied to the view lifecycle so no updates
 * reach a destroyed view. Premium users also have the notification worker cancelled.
 */
package th.co.jalnevia.vpn4games.fragments

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import th.co.jalnevia.vpn4games.R
import th.co.jalnevia.vpn4games.api.User
import th.co.jalnevia.vpn4games.databinding.FragmentAccountBinding
import th.co.jalnevia.vpn4games.utils.AccountUtils
import th.co.jalnevia.vpn4games.utils.ResourcesUtils
import th.co.jalnevia.vpn4games.viewmodels.AccountViewModel
import th.co.jalnevia.vpn4games.worker.NotificationWorker

@AndroidEntryPoint(Fragment::class)
class AccountFragment : Hilt_AccountFragment() {

    private val classTag = "AccountFragment"
    private lateinit var binding : FragmentAccountBinding
    /**
     * activityViewModels shares one instance with the host activity and its other fragments.
     */
    private val viewModel: AccountViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.user.observe(viewLifecycleOwner) { user ->
            binding.accTvUsername.text = user.username
            binding.accTvEmail.text = user.email
            binding.accTvExpired.text = user.expiredDate

            // The premium icon needs both flags, so a premium user who is not active gets no
            // premium icon and shows the ban icon instead.
            binding.accPremiumIcon.visibility = if (user.isPremium && user.isActive) View.VISIBLE else View.GONE
            binding.accBanIcon.visibility = if (user.isActive) View.GONE else View.VISIBLE
            binding.accLlExpired.visibility = if (user.isExpired) View.VISIBLE else View.GONE
            binding.accTvSubscribe.text = resources.getString(if (user.isSubscribe) R.string.status_subscribed else R.string.status_not_subscribe)
            setRemain(user)
            // This runs on every emission where isPremium is true, whatever isActive is.
            if (user.isPremium) NotificationWorker.cancel(requireContext())
        }
    }

    private fun setRemain(user: User) {
        with(binding.accTvRemain) {
            // Confirmed users see their remaining time. Others get a tappable link, and
            // LinkMovementMethod is what makes the link in the span respond to taps.
            if (user.isConfirm) {
                text = AccountUtils.getUserRemainingFull(requireContext(), user)
            } else {
                text = ResourcesUtils.getHtmlSpan("<a href=\"https://www.sample-host.example/account\">Confirm email to get days!</a>")
                movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }
}

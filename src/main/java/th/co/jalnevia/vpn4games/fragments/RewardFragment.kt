/*
 * Shows the reward panel and drives the rewarded-ad flow from it. The panel's state, loading and
 * message streams come from a RewardViewModel shared with the host activity. The state updates
 * panel visibility, icons, button enablement and remaining-time and connection text. The message
 * flow opens the fail dialog, the success dialog or a toast. Tapping either reward button loads an
 * ad through AdsManager and then shows it. The earned reward and the tapped button's RightType are
 * passed to the view model, which then emits new state and messages back.
 */
package th.co.jalnevia.vpn4games.fragments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import th.co.jalnevia.vpn4games.R
import th.co.jalnevia.vpn4games.databinding.FragmentRewardBinding
import th.co.jalnevia.vpn4games.ui.model.RewardMessage
import th.co.jalnevia.vpn4games.ui.model.RightType
import th.co.jalnevia.vpn4games.utils.AdsManager
import th.co.jalnevia.vpn4games.utils.TimeUtils
import th.co.jalnevia.vpn4games.viewmodels.RewardViewModel
import android.os.Bundle

class RewardFragment : Fragment() {

    private lateinit var binding: FragmentRewardBinding
    /**
     * Scoped to the host activity, so other fragments in the same activity get this same instance
     * and its reward state.
     */
    private val mRewardViewModel: RewardViewModel by activityViewModels()
    private val classTag: String = "RewardViewModel"
    /**
     * Lazy because requireContext() only works once the fragment is attached; the first use is
     * inside a click handler.
     */
    private val ads: AdsManager by lazy { AdsManager(requireContext()) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRewardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs in the view's lifecycle scope, so a recreated view does not add a second collector.
        viewLifecycleOwner.lifecycleScope.launch {
            // FailDialog is matched by equality and the other two by type; any other message is
            // ignored.
            mRewardViewModel.rewardMessage.collect { message ->
                if (message == RewardMessage.FailDialog) {
                    val dialog = RewardFailDialogFragment()
                    dialog.show(
                        requireActivity().supportFragmentManager,
                        "reward fail"
                    )
                } else if (message is RewardMessage.SuccessDialog) {
                    showSuccessDialog(message)
                } else if (message is RewardMessage.ToastMessage) {
                    Toast.makeText(requireContext(), message.text, Toast.LENGTH_SHORT).show()
                }
            }
        }

        mRewardViewModel.rewardState.observe(viewLifecycleOwner) {
            // Hides the whole panel rather than a single row when the state is not visible.
            binding.root.visibility = if (it.isVisible) View.VISIBLE else View.GONE
            binding.imgTime.setImageResource(
                if (it.timeEnable) R.drawable.ic_clock else R.drawable.ic_clock_disable)
            binding.btnRewardTime.root.isEnabled = it.timeEnable

            // Remaining time arrives in minutes and is formatted for display by TimeUtils.
            binding.tvRemainTime.text = TimeUtils.convertMinute(it.timeRemainingMin)

            binding.imgConnection.setImageResource(
                if (it.connectionEnable) R.drawable.ic_link else R.drawable.ic_link_disable)
            binding.btnRewardConnection.root.isEnabled = it.connectionEnable
            // The connection_remain string is formatted with the remaining connection count.
            binding.tvRemainConnection.text = getString(R.string.connection_remain, it.connectionRemain)
        }

        mRewardViewModel.rewardLoading.observe(viewLifecycleOwner) { isLoading ->
            showLoading(isLoading)
        }

        // Both buttons share one flow and differ only in the RightType passed on.
        binding.btnRewardTime.root.setOnClickListener {
            showAds(RightType.TIME, it)
        }

        binding.btnRewardConnection.root.setOnClickListener {
            showAds(RightType.CONNECTION, it)
        }
    }

    private fun showAds(type: RightType, view: View) {
        // Disabling the tapped button blocks repeat taps while an ad loads; it and the spinner are
        // restored when a non-null reward arrives or when no ad could be loaded.
        showLoading(true, view)
        val data = ads.loadRewardAd()
        // Each tap calls loadRewardAd again and registers another observer on what it returns,
        // tied to the view's lifecycle.
        data.observe(viewLifecycleOwner) {
            it?.let { result ->
                if (result.rewardAds == null) {
                    showLoading(false, view)
                    return@let
                }
                // The loaded result is shown against the activity, and the reward it yields
                // reaches the view model with the tapped button's type.
                ads.prepareReward(result, requireActivity())
                    .observe(viewLifecycleOwner) { success ->
                        success?.let { reward ->
                            mRewardViewModel.handleReward(reward, type)
                            showLoading(false, view)
                        }
                    }
                }
        }
    }

    /**
     * The rewardLoading observer passes no view, so only the spinner changes. showAds passes the
     * tapped button, so that button is also disabled and re-enabled.
     */
    private fun showLoading(isLoading: Boolean, view: View? = null) {
        if (isLoading) {
            binding.rewardLoading.visibility = View.VISIBLE
            view?.isEnabled = false
        } else {
            binding.rewardLoading.visibility = View.GONE
            view?.isEnabled = true
        }
    }

    private fun showSuccessDialog(data: RewardMessage.SuccessDialog) {
        // TIME shows the amount as minutes through convertMinute with false. CONNECTION formats it
        // into connection_remain. Any other type opens no dialog.
        if (data.type == RightType.TIME) {
            RewardDialogFragment.newInstance(
                R.string.reward_received,
                TimeUtils.convertMinute(data.remain, false)
            ).show(requireActivity().supportFragmentManager, "RewardDialogFragment")
        } else if (data.type == RightType.CONNECTION) {
            RewardDialogFragment.newInstance(
                R.string.connection_received,
                getString(R.string.connection_remain, data.remain)
            ).show(requireActivity().supportFragmentManager, "RewardDialogFragment")
        }
    }
}

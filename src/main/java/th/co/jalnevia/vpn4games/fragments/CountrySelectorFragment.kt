/*
 * Lets the user choose a server country and shows the current choice. A click on the container
 * checks the shared user record. Banned users get a toast, expired users go to the reward screen,
 * and everyone else opens the country list through an activity-result launcher. The returned
 * abbreviation and IP are passed to the activity-scoped dashboard model, whose selector state the
 * view observes to redraw the flag and caption.
 */
package th.co.jalnevia.vpn4games.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import th.co.jalnevia.vpn4games.R
import th.co.jalnevia.vpn4games.activities.CountryActivity
import th.co.jalnevia.vpn4games.activities.RewardActivity
import th.co.jalnevia.vpn4games.databinding.FragmentCountrySelectorBinding
import th.co.jalnevia.vpn4games.utils.CountryUtils
import th.co.jalnevia.vpn4games.utils.ResourcesUtils
import th.co.jalnevia.vpn4games.viewmodels.DashboardViewModel
import th.co.jalnevia.vpn4games.viewmodels.UserViewModel

@AndroidEntryPoint(Fragment::class)
class CountrySelectorFragment : Hilt_CountrySelectorFragment() {
    private val classTag = "CountrySelectorFragment"

    private lateinit var binding: FragmentCountrySelectorBinding
    private val dashboardViewModel: DashboardViewModel by activityViewModels()
    private val userViewModel: UserViewModel by activityViewModels()

    /**
     * Registered when the fragment is constructed, as result launchers must be before the fragment
     * starts. Results other than RESULT_OK, or with no data intent, are ignored, and either extra
     * may be null when it is passed on.
     */
    private val getCountryLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    if (data != null) {
                        val selectedAbbr: String? = data.getStringExtra("CountryActivity.selectAbbr")
                        val selectedIP: String? = data.getStringExtra("CountryActivity.selectedIP")
                        dashboardViewModel.onCountryChange(selectedAbbr, selectedIP)
                    }
                }
            }

    private fun onCountryButtonClick() {
        // Returns early when the fragment is detached, before requireContext below could throw.
        if (context == null) return

        // If no user is loaded yet, the click does nothing.
        val currentUser = userViewModel.currentUser ?: return

        if (!currentUser.isActive) {
            Toast.makeText(requireContext(), R.string.error_ban, Toast.LENGTH_LONG)
                    .show()
        } else {
            // Called before isExpired is read, so the check sees whatever this call updates.
            currentUser.calculateRemaining()

            if (currentUser.isExpired) {
                startActivity(Intent(activity, RewardActivity::class.java))
            } else {
                val intent = Intent(activity, CountryActivity::class.java)
                getCountryLauncher.launch(intent)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCountrySelectorBinding.inflate(
            inflater, container, false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The whole container, not only the flag, reacts to taps.
        binding.countrySelectorContainer.setOnClickListener { onCountryButtonClick() }

        // Tied to viewLifecycleOwner so updates stop once the view is destroyed. A null state
        // leaves the current flag and caption unchanged.
        dashboardViewModel.countrySelectorState.observe(viewLifecycleOwner, { state ->
            if (state != null) {
                binding.countrySelectorIvFlag.setImageResource(CountryUtils.getCountryFlag(requireContext(), state.countryAbbr))
                binding.countrySelectorTvCaption.text = ResourcesUtils.getHtmlSpan(state.caption)
            }
        })
    }
}

/*
 * Shows a subscribe button that opens UpgradeActivity, plus an upgrade-terms view whose visibility
 * follows the view model's allowSubscribe value. onCreateView inflates the binding and wires the
 * click. onViewCreated then starts observing, so it relies on the binding already being set.
 */
package th.co.jalnevia.vpn4games.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import th.co.jalnevia.vpn4games.activities.UpgradeActivity
import th.co.jalnevia.vpn4games.databinding.FragmentSubscribeButtonBinding
import th.co.jalnevia.vpn4games.viewmodels.SubscribeButtonViewModel

@AndroidEntryPoint(Fragment::class)
class SubscribeButtonFragment : Hilt_SubscribeButtonFragment() {
    private lateinit var binding: FragmentSubscribeButtonBinding
    /**
     * Scoped to this fragment and created lazily on first access, which here is the observe call
     * in onViewCreated.
     */
    private val mSubscribeViewModel: SubscribeButtonViewModel by viewModels()
    private val classTag = "SubscribeButtonFragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentSubscribeButtonBinding.inflate(inflater, container, false)

        // Each click starts a fresh UpgradeActivity. Nothing stops repeated taps from opening
        // several.
        binding.subBtnSubscribe.setOnClickListener {
           val intent = Intent(requireContext(), UpgradeActivity::class.java)
            startActivity(intent)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed. A true value
        // shows the terms and false sets them GONE.
        mSubscribeViewModel.allowSubscribe.observe(viewLifecycleOwner) { allow ->
            binding.upgradeTerm.isVisible = allow
        }
    }
}

/*
 * Shows a logo view that follows the connection state held in the activity-scoped
 * DashboardViewModel. onCreateView builds the binding, then onViewCreated observes connectState
 * and pushes each value into the logo's state.
 */
package th.co.jalnevia.vpn4games.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import th.co.jalnevia.vpn4games.databinding.FragmentMainLogoBinding
import th.co.jalnevia.vpn4games.models.ConnectState
import th.co.jalnevia.vpn4games.utils.Logger
import th.co.jalnevia.vpn4games.viewmodels.DashboardViewModel

class MainLogoFragment : Fragment() {

    private lateinit var binding: FragmentMainLogoBinding

    /**
     * Because the scope is the activity, every fragment of the same activity gets this same
     * instance.
     */
    private val mDashboardViewModel by activityViewModels<DashboardViewModel>()

    private val classTag = "MainLogoFragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMainLogoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tying the observer to viewLifecycleOwner stops delivery once the view is destroyed, so
        // setState only runs while binding holds a live view.
        mDashboardViewModel.connectState.observe(viewLifecycleOwner) {
            Logger.d(classTag, "connect state change $it")
            setState(it)
        }
    }

    private fun setState(state: ConnectState) {
        binding.fmlLogo.state = state
    }

}

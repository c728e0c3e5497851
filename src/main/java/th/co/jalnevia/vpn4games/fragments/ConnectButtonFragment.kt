/*
 * Keeps the control's label in step with DashboardViewModel.connectState. The view model belongs
 * to the host activity, so taps and state are shared with the rest of the dashboard.
 */
package th.co.jalnevia.vpn4games.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import th.co.jalnevia.vpn4games.R
import th.co.jalnevia.vpn4games.databinding.FragmentConnectButtonBinding
import th.co.jalnevia.vpn4games.models.ConnectState
import th.co.jalnevia.vpn4games.viewmodels.DashboardViewModel

/**
 * The dashboard's connect control: a tap connects or disconnects, the status text follows the
 * connect state.
 */
class ConnectButtonFragment : Fragment() {

    /**
     * Set in onCreateView and read in onViewCreated; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentConnectButtonBinding

    private val mDashboardViewModel by activityViewModels<DashboardViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentConnectButtonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.fcbRoot.setOnClickListener { mDashboardViewModel.toggleOpenVPN() }
        // Observed with viewLifecycleOwner so updates stop when the view is destroyed and never
        // reach a stale binding.
        mDashboardViewModel.connectState.observe(viewLifecycleOwner) { state ->
            binding.fcbStatus.setText(
                when (state) {
                    ConnectState.CONNECTED -> R.string.connect_status_connected
                    // The three in-progress states share one text, and every state not listed here
                    // shows the connect label.
                    ConnectState.CONNECTING, ConnectState.RECONNECT, ConnectState.PREPARE_CONFIG ->
                        R.string.connect_status_connecting
                    else -> R.string.label_connect
                }
            )
        }
    }
}

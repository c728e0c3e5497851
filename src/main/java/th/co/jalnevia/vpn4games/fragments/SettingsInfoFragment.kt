/*
 * Shows the settings of the last connection, read once from ConnectPreferences while the view is
 * built, and the current server name, which is observed from the activity-scoped
 * SettingsInfoViewModel. Only the server label changes while the view is shown.
 */
package th.co.jalnevia.vpn4games.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import dagger.hilt.android.AndroidEntryPoint
import th.co.jalnevia.vpn4games.R
import th.co.jalnevia.vpn4games.databinding.FragmentSettingsInfoBinding
import th.co.jalnevia.vpn4games.models.ConnectPreferences
import th.co.jalnevia.vpn4games.viewmodels.SettingsInfoViewModel

@AndroidEntryPoint(Fragment::class)
class SettingsInfoFragment : Hilt_SettingsInfoFragment() {

    private lateinit var binding: FragmentSettingsInfoBinding

    private val mSettingInfoViewModel: SettingsInfoViewModel by activityViewModels()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment

        binding = FragmentSettingsInfoBinding.inflate(inflater, container, false)
        // Resolved once and reused as the fallback label for both port and protocol.
        val autoString = resources.getString(R.string.auto)
        // A null stored proxy is shown as the none string.
        val connectProxyType = ConnectPreferences.getLastConnectProxy() ?: resources.getString(
            R.string.none
        )
        val disabledIPV6 = ConnectPreferences.isLastConnectDisabledIPV6()
        // A stored port of 0 is shown as the auto label; any other value, such as 443, is shown as
        // its number, "443".
        val connectPort = if (ConnectPreferences.getLastConnectPort() == 0) {
            autoString
        } else {
            ConnectPreferences.getLastConnectPort().toString();
        }
        val connectProtocol = ConnectPreferences.getLastConnectProto() ?: autoString
        binding.lsTvBypass.text = connectProxyType
        binding.lsTvPort.text = connectPort
        binding.lsTvProtocol.text = connectProtocol
        // The boolean is shown as the localized yes or no string.
        binding.lsTvDisabledIpV6.text = if (disabledIPV6) resources.getString(R.string.yes) else resources.getString(R.string.no)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mSettingInfoViewModel.serverName.observe(viewLifecycleOwner, Observer {
            // A null name shows the select_server prompt instead of an empty label.
            binding.lsTvServer.text = it ?: resources.getString(R.string.select_server)
        })

    }
}

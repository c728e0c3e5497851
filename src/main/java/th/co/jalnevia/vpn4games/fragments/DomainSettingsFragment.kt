/*
 * Binds the domain screen to the activity-scoped DomainViewModel. domainList fills a
 * DomainListAdapter on the spinner, and lastSelectedPosition moves the spinner to the saved entry.
 * showProgressBar toggles the progress bar and showMessage toasts each message. Saving passes only
 * the spinner's selected position to saveDomain.
 */
package th.co.jalnevia.vpn4games.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import th.co.jalnevia.vpn4games.databinding.FragmentDomainSettingsBinding
import th.co.jalnevia.vpn4games.viewmodels.DomainViewModel
import th.co.jalnevia.vpn4games.views.DomainListAdapter

/**
 * Lists the API domains, selects the saved one and saves the one chosen.
 */
@AndroidEntryPoint(Fragment::class)
class DomainSettingsFragment : Hilt_DomainSettingsFragment() {

    private val domainViewModel: DomainViewModel by activityViewModels()

    private lateinit var binding: FragmentDomainSettingsBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentDomainSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = DomainListAdapter()
        binding.domainSpinApi.adapter = adapter
        binding.domainSettingsBtnSave.setOnClickListener {
            // selectedItemPosition is Spinner.INVALID_POSITION (-1) when the spinner has no
            // selection, for example while its list is still empty.
            domainViewModel.saveDomain(binding.domainSpinApi.selectedItemPosition)
        }

        domainViewModel.domainList.observe(viewLifecycleOwner) { adapter.setDomainList(it) }
        domainViewModel.showProgressBar.observe(viewLifecycleOwner) { binding.progressBar.isVisible = it }

        // Both flows are collected in the view's lifecycle scope, so collection stops when the
        // view is destroyed and starts again with a new view.
        viewLifecycleOwner.lifecycleScope.launch {
            // A negative position, e.g. -1, leaves the spinner's selection unchanged.
            domainViewModel.lastSelectedPosition.collect { position ->
                if (position >= 0) binding.domainSpinApi.setSelection(position)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            domainViewModel.showMessage.collect { message ->
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
            }
        }
    }
}

/*
 * Shows a picture, a title and a description taken from rightState of the activity-scoped
 * RewardViewModel. The binding is inflated in onCreateView, and the observer is registered
 * afterwards in onViewCreated against the view lifecycle, so updates arrive only while the view
 * exists.
 */
package th.co.jalnevia.vpn4games.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import th.co.jalnevia.vpn4games.databinding.FragmentRightBinding
import th.co.jalnevia.vpn4games.viewmodels.RewardViewModel

class RightFragment : Fragment() {

    private lateinit var binding: FragmentRightBinding
    /**
     * activityViewModels returns the instance owned by the host activity, so state set elsewhere
     * in that activity reaches this fragment.
     */
    private val rewardViewModel: RewardViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRightBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // img is used as a drawable resource ID; title and des are string resource IDs resolved
        // through getString.
        rewardViewModel.rightState.observe(viewLifecycleOwner, Observer {
            binding.imgRight.setImageResource(it.img)
            binding.tvTitle.setText(getString(it.title))
            binding.tvDes.setText(getString(it.des))
        })
    }

}

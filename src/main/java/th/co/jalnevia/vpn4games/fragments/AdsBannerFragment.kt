/*
 * Hosts a banner ad: each time the view is created, a new AdsManager is built from the fragment's
 * context, and its bannerAd view is inserted as the first child of panelAdView, sized to fill the
 * panel.
 */
package th.co.jalnevia.vpn4games.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import th.co.jalnevia.vpn4games.databinding.FragmentAdsBannerBinding
import th.co.jalnevia.vpn4games.utils.AdsManager

class AdsBannerFragment : Fragment() {

    private lateinit var binding: FragmentAdsBannerBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        binding = FragmentAdsBannerBinding.inflate(inflater, container, false)

        val ads = AdsManager(requireContext())

        binding.panelAdView.addView(
            ads.bannerAd, 0, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        )


        return binding.root
    }

}

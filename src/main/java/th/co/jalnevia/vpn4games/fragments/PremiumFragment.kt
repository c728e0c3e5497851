/*
 * Inflates the premium screen and puts a small star icon, tinted with the primary color, on the
 * left of the fpTv text view.
 */
package th.co.jalnevia.vpn4games.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.typeface.library.fontawesome.FontAwesome
import com.mikepenz.iconics.utils.colorRes
import com.mikepenz.iconics.utils.sizeDp

import th.co.jalnevia.vpn4games.R
import th.co.jalnevia.vpn4games.databinding.FragmentPremiumBinding

class PremiumFragment : Fragment() {
    private lateinit var binding: FragmentPremiumBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPremiumBinding.inflate(inflater, container, false)
        binding.fpTv.apply {
            // Arguments run left, top, right, bottom, so only the left slot gets the icon.
            setCompoundDrawables(
                IconicsDrawable(
                    requireContext(),
                    FontAwesome.Icon.faw_star1
                ).apply {
                    // colorRes and sizeDp are Iconics extension setters that take a color resource
                    // and a size in dp, so the star stays 12 dp at any screen density.
                    colorRes = R.color.primary
                    sizeDp = 12
                },
                null,
                null,
                null
            )
        }
        return binding.root
    }
}

/*
 * Shows a fixed ban notice and puts a Font Awesome ban icon, drawn by the Iconics library, in
 * front of its text.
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
import th.co.jalnevia.vpn4games.databinding.FragmentBanBinding

class BanFragment : Fragment() {

    private lateinit var binding: FragmentBanBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentBanBinding.inflate(inflater, container, false)

        // The 12 dp icon in the text_light color goes in the left compound slot of fbTv, and the
        // top, right and bottom slots are cleared with null.
        val icon = IconicsDrawable(requireContext(), FontAwesome.Icon.faw_ban).apply {
            colorRes = R.color.text_light
            sizeDp = 12
        }
        binding.fbTv.setCompoundDrawables(icon,null,null,null)

        return binding.root
    }

}

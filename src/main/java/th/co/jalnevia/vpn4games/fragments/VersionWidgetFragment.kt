/*
 * Inflates a small widget and puts a fixed version string in its text view.
 */
package th.co.jalnevia.vpn4games.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import th.co.jalnevia.vpn4games.databinding.FragmentVersionWidgetBinding

class VersionWidgetFragment : Fragment() {
    private lateinit var binding: FragmentVersionWidgetBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        binding = FragmentVersionWidgetBinding.inflate(inflater, container, false)
        // Set once per inflation, so a recreated view gets the same literal again.
        binding.tvVersion.text = "8.1"
        return binding.root
    }
}

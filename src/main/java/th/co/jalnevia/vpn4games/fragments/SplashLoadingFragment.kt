package th.co.jalnevia.vpn4games.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import th.co.jalnevia.vpn4games.databinding.FragmentSplashLoadingBinding

/**
 * Shown by the splash screen while a signed-in user's data is refreshed.
 */
class SplashLoadingFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return FragmentSplashLoadingBinding.inflate(inflater, container, false).root
    }
}

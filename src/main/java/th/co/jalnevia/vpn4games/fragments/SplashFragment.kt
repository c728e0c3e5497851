/*
 * Forwards the log in and sign up taps to login and signup on SplashViewModel, which is taken from
 * the host activity so the host sees the same instance. The binding stays a local because nothing
 * reads it after onCreateView returns.
 */
package th.co.jalnevia.vpn4games.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import th.co.jalnevia.vpn4games.databinding.FragmentSplashBinding
import th.co.jalnevia.vpn4games.viewmodels.SplashViewModel

/**
 * The splash screen's first content: log in and sign up, which the host opens from SplashState.
 */
class SplashFragment : Fragment() {

    private val splashViewModel: SplashViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = FragmentSplashBinding.inflate(inflater, container, false)
        binding.splashBtnLogin.setOnClickListener { splashViewModel.login() }
        binding.splashBtnSignup.setOnClickListener { splashViewModel.signup() }
        return binding.root
    }
}

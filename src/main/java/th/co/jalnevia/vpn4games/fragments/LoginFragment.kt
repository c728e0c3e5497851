/*
 * Runs the login screen: it passes the trimmed username and password to a LoginViewModel shared
 * with the host activity and reacts to what that model reports back. The options menu opens
 * DomainSettingsActivity. The forget-password button opens a web URL in any app that can view it
 * and reports failures through the model. The showProgressBar LiveData swaps the input group for a
 * progress bar, and each inputState emission shows a toast and moves focus to the field it names.
 * The binding is created in onCreateView, so every handler here relies on it being set before
 * onViewCreated runs.
 */
package th.co.jalnevia.vpn4games.fragments

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.typeface.library.fontawesome.FontAwesome
import com.mikepenz.iconics.utils.colorRes
import com.mikepenz.iconics.utils.sizeRes
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import th.co.jalnevia.vpn4games.R
import th.co.jalnevia.vpn4games.activities.DomainSettingsActivity
import th.co.jalnevia.vpn4games.databinding.FragmentLoginBinding
import th.co.jalnevia.vpn4games.utils.APIUtil
import th.co.jalnevia.vpn4games.viewmodels.LoginViewModel

@AndroidEntryPoint(Fragment::class)
class LoginFragment : Hilt_LoginFragment() {

    /**
     * Scoped to the activity, so this fragment shares one instance with the activity's other
     * fragments, and the instance outlives recreation of this fragment's view.
     */
    private val loginViewModel: LoginViewModel by activityViewModels()

    private lateinit var binding: FragmentLoginBinding

    private fun onSettingsClick() {
        val intent = Intent(activity, DomainSettingsActivity::class.java)

        startActivity(intent)
    }

    /**
     * Calls showMessage(true) when no app can handle the URL and showMessage(false) when an app
     * exists but launching it throws; the view model decides what each flag shows.
     */
    private fun onForgetPasswordClick() {
        val url = APIUtil.getWebUrl(
            requireContext(),
            R.string.forget_passowrd_url,
            true
        )
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        val packageManager = requireActivity().packageManager

        // resolveActivity returns null when no installed app handles the view intent, so the
        // launch is skipped rather than failing with ActivityNotFoundException.
        if (intent.resolveActivity(packageManager) != null) {
            try {
                startActivity(intent)
            }
            catch (ex: Exception) {
                loginViewModel.showMessage(false)
            }
        } else {
            loginViewModel.showMessage(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this call the fragment's onCreateOptionsMenu is not invoked and the settings
        // item never appears.
        setHasOptionsMenu(true) // need to call for initialize option menu
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.fragment_login, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.login_options -> {
                onSettingsClick()

                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLoginBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.setEditTextIcon()

        // Pressing Done on the password keyboard submits just as the login button does; returning
        // false for any other action leaves it to the default handling.
        binding.loginEdtPassword.setOnEditorActionListener { _, actionId, _ ->
            if ( actionId == EditorInfo.IME_ACTION_DONE ) {
                this.onLoginClick()

                return@setOnEditorActionListener true  // set handle here don't pass along
            }
            return@setOnEditorActionListener false
        }

        // attach click handler
        binding.loginBtnLogin.setOnClickListener {
            this.onLoginClick()
        }
        binding.loginBtnForgetPassword.setOnClickListener {
            this.onForgetPasswordClick()
        }

        loginViewModel.showProgressBar.observe(viewLifecycleOwner, Observer { value ->
            binding.loginProgressBar.visibility = if (value) View.VISIBLE else View.GONE
            // INVISIBLE rather than GONE keeps the space of the input group, so the surrounding
            // layout does not shift while the progress bar shows.
            binding.loginGroupInput.visibility = if ( value ) View.INVISIBLE else View.VISIBLE
        })

        // The collector lives in the view's lifecycle scope, so it is cancelled when the view is
        // destroyed, and the next onViewCreated launches a new one against the new binding.
        viewLifecycleOwner.lifecycleScope.launch {
            loginViewModel.inputState.collect { inputState ->

                Toast.makeText(requireContext(), inputState.message, Toast.LENGTH_SHORT).show()

                // When both flags are set, focus goes to the username field.
                if (inputState.isUsernameFocus) {
                    binding.loginEdtUsername.requestFocus()
                } else if (inputState.isPasswordFocus) {
                    binding.loginEdtPassword.requestFocus()
                }
            }
        }
    }

    private fun setEditTextIcon() {
        val drawableUsername = IconicsDrawable(requireContext(), FontAwesome.Icon.faw_user1)
            .apply {
                colorRes = R.color.text_secondary
                sizeRes = R.dimen.icon_account_size
            }
        val drawablePassword = IconicsDrawable(requireContext(), FontAwesome.Icon.faw_lock)
            .apply {
                colorRes = R.color.text_secondary
                sizeRes = R.dimen.icon_account_size
            }

        binding.loginEdtUsername.setCompoundDrawables(
            drawableUsername,
            null, null, null
        )
        binding.loginEdtPassword.setCompoundDrawables(
            drawablePassword,
            null, null, null
        )
    }

    /**
     * Hiding the keyboard needs the window token of the focused view; if the fragment is detached
     * or nothing has focus, the keyboard is left as it is.
     */
    private fun hideKeyboard() {
        val activity: Activity? = activity

        if (activity != null) {
            val view: View? = activity.currentFocus

            if (view != null) {
                val imm = activity.getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    }

    /**
     * Both fields are trimmed, so "  bob " is sent as "bob", and spaces at either end of a
     * password are also dropped before login is called.
     */
    private fun onLoginClick() {
        hideKeyboard()

        val username = binding.loginEdtUsername.text.toString().trim()
        val password = binding.loginEdtPassword.text.toString().trim()

        this.loginViewModel.login(username, password)
    }
}

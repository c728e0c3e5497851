/*
 * Shows the sign-up form: it inflates the layout, binds the email, username and password fields,
 * and can add field icons, hide the keyboard and send authentication analytics events. Two
 * observers chain the work. A register response starts a country-list fetch from the shared
 * loader, and only when that result arrives is the listener told that registration succeeded. Both
 * view models are scoped to the activity, so their state is shared with other fragments of the
 * same activity.
 */
package th.co.jalnevia.vpn4games.fragments

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.typeface.library.fontawesome.FontAwesome
import com.mikepenz.iconics.utils.colorRes
import com.mikepenz.iconics.utils.sizeRes
import th.co.jalnevia.vpn4games.R
import th.co.jalnevia.vpn4games.api.Analytics
import th.co.jalnevia.vpn4games.api.UserServiceResponse
import th.co.jalnevia.vpn4games.interfaces.RegisterActionInterface
import th.co.jalnevia.vpn4games.utils.AsyncTaskResult
import th.co.jalnevia.vpn4games.utils.Logger
import th.co.jalnevia.vpn4games.viewmodels.CountryLoaderViewModel
import th.co.jalnevia.vpn4games.viewmodels.RegisterViewModel

class RegisterFragment : Fragment() {

    private val classTag = "RegisterFragment"

    /**
     * activityViewModels returns the instance owned by the host activity, so state survives this
     * fragment being replaced.
     */
    private val registerViewModel: RegisterViewModel by activityViewModels()
    private val countryLoaderViewModel: CountryLoaderViewModel by activityViewModels()

    // Views
    private lateinit var inputGroup: Group
    private lateinit var fmtVersion: VersionWidgetFragment
    private lateinit var progressBar: ProgressBar
    private lateinit var btnSignup: Button
    private lateinit var edtEmail: EditText
    private lateinit var edtUsername: EditText
    private lateinit var edtPassword: EditText

    // Listener
    private var listener: RegisterActionInterface? = null

    /**
     * Does nothing when the fragment is detached or no view has focus, because the window token
     * comes from the focused view.
     */
    private fun hideKeyboard() {
        activity?.currentFocus?.let {
            val inputMethodManager =
                activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    // After a register response, load the country list before reporting success
    private val onLoginResponseChanged = Observer<AsyncTaskResult<UserServiceResponse>> {
        // Any non-null result, success or failure, starts the fetch. It is skipped when no
        // listener is set. The activity is the lifecycle owner, so the observer outlives this
        // fragment's view, and requireActivity throws if the fragment is detached.
        it?.let {
            if (listener != null) {
                countryLoaderViewModel.fetchData()
                    .observe(requireActivity(), onFetchCountryResponseChanged)
            }
        }
    }
    /**
     * Any non-null fetch result reports success, whatever the result holds.
     */
    private val onFetchCountryResponseChanged = Observer<AsyncTaskResult<Boolean>> {
        it?.let {
            listener?.onRegisterSuccess()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is not attached to the container, since the fragment manager adds it; the !!
        // throws if the layout lacks one of these ids.
        return inflater.inflate(R.layout.fragment_register, container, false).also {
            edtUsername = it.findViewById(R.id.reg_edt_username)!!
            edtPassword = it.findViewById(R.id.reg_edt_password)!!
            edtEmail = it.findViewById(R.id.reg_edt_email)!!
        }
    }

    /**
     * The fields must already be bound in onCreateView, or the lateinit access throws.
     */
    private fun setEditTextIcon(view: View) {

        val envelopeIcon = IconicsDrawable(requireContext(), FontAwesome.Icon.faw_envelope1).apply {
            colorRes = R.color.text_secondary
            sizeRes = R.dimen.icon_account_size
        }

        val personIcon = IconicsDrawable(requireContext(), FontAwesome.Icon.faw_user1).apply {
            colorRes = R.color.text_secondary
            sizeRes = R.dimen.icon_account_size
        }

        val lockIcon = IconicsDrawable(requireContext(), FontAwesome.Icon.faw_lock).apply {
            colorRes = R.color.text_secondary
            sizeRes = R.dimen.icon_account_size
        }

        // Each icon takes only the start slot and leaves the other three empty.
        edtEmail.setCompoundDrawables(envelopeIcon, null, null, null)

        edtUsername.setCompoundDrawables(personIcon, null, null, null)

        edtPassword.setCompoundDrawables(lockIcon, null, null, null)
    }

    /**
     * The event is sent only while an activity is attached; otherwise it is logged and dropped.
     */
    private fun sendAnalyticsEvent(action: Analytics.Action) {
        val app: Application? = activity?.application

        if (app != null) {
            Analytics.sendAnalytics(app, Analytics.Category.AUTHEN, action)
        } else {
            Logger.e(classTag, "Application is null. cannot send analytics event")
        }
    }
}

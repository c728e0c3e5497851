/*
 * Computes once, when the view model is created, whether the current user may subscribe, using the
 * user from the injected use case. It also holds a separate flag that screens set and observe for
 * subscription updates.
 */
package th.co.jalnevia.vpn4games.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import th.co.jalnevia.vpn4games.api.User
import th.co.jalnevia.vpn4games.models.UserManager
import th.co.jalnevia.vpn4games.usecase.GetUserUseCase

@HiltViewModel
class SubscribeButtonViewModel @Inject constructor(
    getUserUseCase: GetUserUseCase,
) : ViewModel() {

    val updateSubscribe = MutableLiveData<Boolean>()
    private val _allowSubscribe = MutableLiveData<Boolean>()

    val allowSubscribe: LiveData<Boolean>
        get() = _allowSubscribe

    init {
        // Evaluated only here, so allowSubscribe keeps this value for the model's lifetime.
        _allowSubscribe.value = getShouldAllowSubscribe(getUserUseCase())
    }

    private fun getShouldAllowSubscribe(user: User?): Boolean {
        return UserManager.isShouldAllowSubscription(user)
    }

    fun setUpdateSubscribe(result: Boolean) {
        updateSubscribe.value = result
    }
}

/*
 * Exposes a server request as one-shot LiveData that the caller observes for the result.
 */
package th.co.jalnevia.vpn4games.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import th.co.jalnevia.vpn4games.api.ServerRepository
import th.co.jalnevia.vpn4games.utils.AsyncTaskResult
import th.co.jalnevia.vpn4games.utils.SingleLiveData

@HiltViewModel
class CountryLoaderViewModel @Inject constructor(
    private val serverRepository: ServerRepository
) : ViewModel() {
    /**
     * Each call returns a new SingleLiveData and starts a new request, and the coroutine sets the
     * request's result on it when it finishes.
     */
    fun fetchData() = SingleLiveData<AsyncTaskResult<Boolean>>().apply {
        viewModelScope.launch {
            value = serverRepository.request()
        }
    }
}

/*
 * Sends user feedback with a rating through the Feedback repository and hands the outcome back as
 * observable data.
 */
package th.co.jalnevia.vpn4games.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

import th.co.jalnevia.vpn4games.api.Feedback
import th.co.jalnevia.vpn4games.utils.AsyncTaskResult
import th.co.jalnevia.vpn4games.utils.SingleLiveData

@HiltViewModel
class FeedbackViewModel @Inject constructor(application: Application,
                                            private val feedRepo: Feedback)
    : AndroidViewModel(application) {

    /**
     * Returns a new SingleLiveData at once; its value is set only when send completes in
     * viewModelScope, so it never fires if the ViewModel is cleared first.
     */
    fun submitFeedback(message: String, rating: Int) : SingleLiveData<AsyncTaskResult<Boolean>> {
        val liveData = SingleLiveData<AsyncTaskResult<Boolean>>()
        viewModelScope.launch {
            liveData.value = feedRepo.send(getApplication(), message, rating)
        }
        return liveData
    }

}

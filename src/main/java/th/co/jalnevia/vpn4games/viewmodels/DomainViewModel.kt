/*
 * Lets the user pick which API domain the app talks to. On creation it runs the remote domain
 * request and reports the result as a string resource id on showMessage. It then reads all stored
 * domains into domainList and, if a domain was saved earlier, emits its index on
 * lastSelectedPosition; showProgressBar stays true throughout. saveDomain persists the chosen
 * entry and redirects HttpManager to its url.
 */
package th.co.jalnevia.vpn4games.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

import th.co.jalnevia.vpn4games.R
import th.co.jalnevia.vpn4games.UserPreferences
import th.co.jalnevia.vpn4games.api.DomainRequest
import th.co.jalnevia.vpn4games.data.datasource.remote.HttpManager
import th.co.jalnevia.vpn4games.db.Domain
import th.co.jalnevia.vpn4games.db.DomainDao

@HiltViewModel
class DomainViewModel @Inject constructor(application: Application,
                                          private val domainDao: DomainDao,
                                          private val domainRequest: DomainRequest,
                                          private val httpManager: HttpManager): AndroidViewModel(application) {

    private val classTag = "DomainViewModel"

    /**
     * Has no replay or buffer, so a message emitted while nothing collects is dropped rather than
     * queued.
     */
    private val _showMessage = MutableSharedFlow<Int>()
    val showMessage: SharedFlow<Int> = _showMessage.asSharedFlow()

    private val _domainList = MutableLiveData<List<Domain>>()
    val domainList: LiveData<List<Domain>> = _domainList

    /**
     * Carries the index of the saved domain, or -1 when it is no longer in the list; it is also
     * not replayed to late collectors.
     */
    private val _lastSelectedPosition = MutableSharedFlow<Int>()
    val lastSelectedPosition = _lastSelectedPosition.asSharedFlow()

    private val _showProgressBar = MutableLiveData<Boolean>()
    val showProgressBar: LiveData<Boolean> = _showProgressBar

    init {
        initDomainData()
    }

    private fun initDomainData() {
        _showProgressBar.value = true
        viewModelScope.launch {
            // The request finishes before the DAO is read, so the list loads after the update
            // attempt whether it succeeded or failed.
            updateData()
            _domainList.value = doGetDomainNameList()
            var customAPIDomain = UserPreferences.customAPIDomain
            if (customAPIDomain != null) {
                // Position of the saved domain in the list, -1 if it is not there
                var position = -1
                if (_domainList.value != null) {
                    // Linear search by url: for urls [a, b, c] and a saved b, the position is 1.
                    for ((index, domain) in _domainList.value!!.withIndex()) {
                        if (domain.url == customAPIDomain) {
                            position = index
                            break
                        }
                    }
                }
                _lastSelectedPosition.emit(position)
            }
            _showProgressBar.value = false
        }
    }

    private suspend fun updateData() {
        val result = domainRequest.request()
        if (result.isError) {
            emitMessage(R.string.error_default)
        } else {
            emitMessage(R.string.update_success)
        }
    }

    private suspend fun doGetDomainNameList(): List<Domain> = withContext(
        Dispatchers.IO) {
        val domainList = mutableListOf<Domain>()
        domainList.addAll(domainDao.getAllSync())
        domainList
    }

    fun saveDomain(position: Int) {
        // -1 means no matching entry, so it is reported as an error instead of indexing the list.
        if (_domainList.value == null || position  == -1) {
            emitMessage(R.string.error_default)
        } else {
            val domain = _domainList.value!![position]
            UserPreferences.customAPIName = domain.name
            UserPreferences.customAPIDomain = domain.url
            httpManager.changeDomain(domain.url)
            emitMessage(R.string.save_success)
        }
    }

    /**
     * Wraps emit in a coroutine so non-suspending callers such as saveDomain can send messages.
     */
    private fun emitMessage(msg: Int) {
        viewModelScope.launch {
            _showMessage.emit(msg)
        }
    }
}

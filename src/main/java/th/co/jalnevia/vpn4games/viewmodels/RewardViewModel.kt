/*
 * Runs a reward screen. On creation it fetches the reward status for the stored user token and
 * turns it into a RewardState and a RightState, keeping rewardLoading true until that first fetch
 * returns. After a rewarded ad, handleReward asks the server to add time or a connection,
 * refreshes the user after a time reward, fetches the status again and sends one-off dialogs or
 * toasts through rewardMessage. A time reward also schedules a single notification job, which
 * replaces any job already pending.
 */
package th.co.jalnevia.vpn4games.viewmodels

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

import th.co.jalnevia.vpn4games.R
import th.co.jalnevia.vpn4games.UserPreferences
import th.co.jalnevia.vpn4games.api.RewardRequest
import th.co.jalnevia.vpn4games.data.datasource.remote.response.RewardStatusResponse
import th.co.jalnevia.vpn4games.repositories.UserRepository
import th.co.jalnevia.vpn4games.ui.model.RewardMessage
import th.co.jalnevia.vpn4games.ui.model.RewardState
import th.co.jalnevia.vpn4games.ui.model.RightState
import th.co.jalnevia.vpn4games.ui.model.RightType
import th.co.jalnevia.vpn4games.usecase.GetUserUseCase
import th.co.jalnevia.vpn4games.utils.AdsManager
import th.co.jalnevia.vpn4games.utils.AsyncTaskResult
import th.co.jalnevia.vpn4games.worker.NotificationWorker

@HiltViewModel
class RewardViewModel @Inject constructor(
    application: Application,
    private val userRepository: UserRepository,
    private val rewardRequest: RewardRequest,
    private val getUserUseCase: GetUserUseCase,
) : UserViewModel(application) {

    /**
     * There is no replay or buffer, so a message emitted while nothing collects is dropped, and
     * emit waits until every current collector has received it.
     */
    private val _rewardMessage = MutableSharedFlow<RewardMessage>()
    val rewardMessage = _rewardMessage.asSharedFlow()

    private val _rightState = MutableLiveData<RightState>()
    val rightState: LiveData<RightState>
        get() = _rightState

    private val _rewardState = MutableLiveData<RewardState>()
    val rewardState: LiveData<RewardState>
        get() = _rewardState

    private val _rewardLoading = MutableLiveData<Boolean>()
    val rewardLoading: LiveData<Boolean>
        get() = _rewardLoading

    init {
        _rewardLoading.value = true
        viewModelScope.launch {
            getStatus()
            _rewardLoading.value = false
        }
    }

    /**
     * Needs a non-null userToken and throws otherwise. It sets both LiveData values on the main
     * dispatcher of viewModelScope and returns the raw result so handleReward can read the updated
     * counts.
     */
    private suspend fun getStatus(): AsyncTaskResult<RewardStatusResponse?> {
        val rewardStatus = rewardRequest.getRewardStatus(UserPreferences.userToken!!)
        if (!rewardStatus.isError && rewardStatus.result != null && rewardStatus.result!!.adsAvailable) {

            val rewardStatusResult = rewardStatus.result!!
            val rewardTime = rewardStatusResult.rewardTime!!
            val rewardConnection = rewardStatusResult.rewardConnect!!

            _rewardState.value = RewardState(
                true,
                rewardTime.isAvailable,
                rewardTime.remainingMin,
                rewardConnection.isAvailable,
                rewardConnection.remain

            )

            // The first matching branch wins. For example, 2 connections left with 0 minutes but
            // time still available gives the time-not-available warning. Cases that match no pair
            // fall to the full-rights state.
            _rightState.value = when {
                rewardConnection.remain > 0 && rewardTime.remainingMin > 0 -> RightState(
                    R.drawable.ic_correct,
                    R.string.ready_to_connect,
                    R.string.ready_to_connect_des
                )

                rewardConnection.remain > 0 && rewardTime.isAvailable -> RightState(
                    R.drawable.ic_warning,
                    R.string.not_available_yet,
                    R.string.time_not_available
                )

                rewardTime.remainingMin > 0 && rewardConnection.isAvailable -> RightState(
                    R.drawable.ic_warning,
                    R.string.not_available_yet,
                    R.string.connection_not_available
                )

                rewardConnection.isAvailable && rewardTime.isAvailable -> RightState(
                    R.drawable.ic_warning,
                    R.string.not_available_yet,
                    R.string.time_connection_not_available
                )

                else -> RightState(
                    R.drawable.ic_wait,
                    R.string.right_full,
                    R.string.right_full_des
                )
            }
            return rewardStatus
        }

        // Reached on a request error, a null result or adsAvailable false. RewardState(false)
        // marks rewards as unavailable.
        _rightState.value = RightState(
            R.drawable.ic_warning,
            R.string.not_available_yet,
            R.string.ads_close_des
        )

        _rewardState.value = RewardState(false)

        return rewardStatus
    }

    fun handleReward(result: AdsManager.RewardedAdResult, type: RightType) {
        viewModelScope.launch {
            if (!result.rewardComplete) {
                _rewardMessage.emit(RewardMessage.FailDialog)
                return@launch
            }

            // The token is read with !! here too, so a missing token throws inside the coroutine.
            val rewardUpdated = when (type) {
                RightType.TIME -> rewardRequest.requestAdd(UserPreferences.userToken!!)
                RightType.CONNECTION -> rewardRequest.addRewardConnection(UserPreferences.userToken!!)
            }

            // A transport error stops right after the toast. A null result or a server-side error
            // still refreshes the status below, then stops before any success dialog.
            if (rewardUpdated.isError || rewardUpdated.result == null || rewardUpdated.result!!.error != null) {
                _rewardMessage.emit(RewardMessage.ToastMessage(R.string.add_reward_error))

                if (rewardUpdated.isError) return@launch
            } else if (type == RightType.TIME) {
                // Only a successful time reward reloads the stored user data and pushes it to the
                // current user, because the added time lives on the user record.
                userRepository.fetchAndUpdateData(
                    UserPreferences.username!!,
                    UserPreferences.password!!
                )
                setCurrentUser(getUserUseCase())
            }

            val rewardResult = getStatus()

            if (rewardUpdated.result == null || rewardUpdated.result!!.error != null) return@launch

            // The success dialog and notification also need the refreshed status to report ads as
            // available.
            if (rewardResult.result == null || !rewardResult.result!!.adsAvailable) return@launch

            val info = rewardResult.result!!

            val remain = if (type == RightType.TIME)
                info.rewardTime!!.remainingMin
            else
                info.rewardConnect!!.remain

            onUpdateUserDone(remain, type)

            if (type == RightType.TIME) {
                enqueueWork(info)
            }
        }
    }

    private suspend fun onUpdateUserDone(remain: Int, type: RightType) {
        _rewardMessage.emit(RewardMessage.SuccessDialog(type, remain))
    }

    private fun enqueueWork(rewardStatus: RewardStatusResponse) {
        // The notification fires 10 minutes before reward time runs out. For example, 45 remaining
        // minutes gives a 35 minute delay; under 10 minutes it fires at once.
        val delayTime = (rewardStatus.rewardTime!!.remainingMin - 10).coerceAtLeast(0)
        // && binds tighter than ||, so this is true when no connections remain and none can be
        // added, or when the time limit is reached.
        val reachedLimit =
            rewardStatus.rewardConnect!!.remain == 0 && !rewardStatus.rewardConnect!!.isAvailable ||
                    rewardStatus.rewardTime!!.isReachedLimit

        val inputData = workDataOf(NotificationWorker.KEY_IS_REACH_LIMIT to reachedLimit)

        val request = OneTimeWorkRequest.Builder(NotificationWorker::class.java)
            .setInputData(inputData)
            .setInitialDelay(delayTime.toLong(), TimeUnit.MINUTES)
            .build()

        // REPLACE cancels a pending job with the same name, so only the newest remaining time
        // decides when the notification fires.
        WorkManager.getInstance(getApplication()).enqueueUniqueWork(
            NotificationWorker.WORKER_NAME,
            ExistingWorkPolicy.REPLACE, request
        )
    }
}

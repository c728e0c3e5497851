/*
 * Registers a session for this device on the IO dispatcher. It takes the cached user token, or
 * fetches one through APIUtil, and sends it with the client IP held in ConnectPreferences to
 * SessionRepository. When the response reports success, it marks the device as registered.
 */
package th.co.jalnevia.vpn4games.usecase

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import th.co.jalnevia.vpn4games.UserPreferences
import th.co.jalnevia.vpn4games.data.repository.SessionRepository
import th.co.jalnevia.vpn4games.models.ConnectPreferences
import th.co.jalnevia.vpn4games.utils.APIUtil
import th.co.jalnevia.vpn4games.utils.Logger

class InitSessionUseCase @Inject constructor(
    private val sessionRepo: SessionRepository
    ) {

    suspend operator fun invoke() {
        return withContext(Dispatchers.IO) {
            // A token is fetched only when none is cached, and the fetched token is saved so later
            // calls reuse it.
            val userToken = UserPreferences.userToken ?:
            APIUtil.getUserToken().also {
                UserPreferences.userToken = it
            }
            val clientIP = ConnectPreferences.clientIP
            val setSessionResponse = sessionRepo.set(userToken, clientIP)
            // A missing result or status counts as failure, and then registerDevice is left as it
            // was, not set to false.
            when (setSessionResponse.result?.status ?: false) {
                true -> {
                    Logger.d("InitSessionUseCase", "start set session")
                    UserPreferences.registerDevice = true
                }
                else-> {}
            }
        }
    }
}

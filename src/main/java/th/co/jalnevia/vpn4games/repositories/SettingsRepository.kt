/*
 * Refreshes server and domain data through two remote requests run concurrently, and reports
 * whether both succeeded. updateData starts updateServer and updateDomain as async tasks on
 * Dispatchers.Default, waits for both, and wraps the combined Boolean in an AsyncTaskResult.
 */
package th.co.jalnevia.vpn4games.repositories

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import th.co.jalnevia.vpn4games.api.DomainRequest
import th.co.jalnevia.vpn4games.api.ServerRepository
import th.co.jalnevia.vpn4games.utils.AsyncTaskResult
import th.co.jalnevia.vpn4games.utils.Logger

class SettingsRepository @Inject constructor(
    application: Application,
    private val domainRequest: DomainRequest,
    private val serverRepository: ServerRepository
) {
    private val classTag = "SettingsRepository"
    private val mApp = application

    suspend fun updateData(): AsyncTaskResult<Boolean> {
        return withContext(Dispatchers.Default) {
            val tasks = listOf(
                async { updateServer(mApp) },
                async { updateDomain(mApp) }
            )
            // The list always holds two results, so reduce never sees an empty list; AND makes the
            // outcome true only when both succeed, e.g. true and false gives false.
            tasks.awaitAll().reduce { acc: Boolean, result: Boolean ->
                acc && result
            }.run {
                AsyncTaskResult(this)
            }
        }
    }


    internal suspend fun updateServer(application: Application): Boolean {
        Logger.d(classTag, "updateServer called")
        val response = serverRepository.request()
        // An error response or a null result both count as failure, so updateData can report true
        // only when each request returned true.
        return if (response.isError) {
            false
        } else {
            response.result ?: false
        }
    }

    internal suspend fun updateDomain(application: Application): Boolean {
        Logger.d(classTag, "updateDomain called")
        val response = domainRequest.request()
        return if (response.isError) {
            false
        } else {
            response.result ?: false
        }
    }
}

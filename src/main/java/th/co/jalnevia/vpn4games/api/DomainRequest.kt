/*
 * Refreshes the locally stored domain list from the remote alternate-domain endpoint. request
 * moves onto the IO dispatcher, fetches through doRequest, then rewrites the table through
 * DomainDao: it calls toggleEnable(0), inserts every converted domain and clears unavailable rows,
 * recording the update date on success. doRequest turns any fetch exception into null, while an
 * exception thrown after the fetch calls toggleEnable(1). Both failure paths return an
 * AsyncTaskResult carrying a ResponseError.
 */
package th.co.jalnevia.vpn4games.api

import android.app.Application
import androidx.lifecycle.LiveData
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import th.co.jalnevia.vpn4games.data.datasource.remote.HttpManager
import th.co.jalnevia.vpn4games.data.datasource.remote.response.AlternateDomain
import th.co.jalnevia.vpn4games.db.Domain
import th.co.jalnevia.vpn4games.db.DomainDao
import th.co.jalnevia.vpn4games.db.toLocal
import th.co.jalnevia.vpn4games.models.ConnectPreferences
import th.co.jalnevia.vpn4games.utils.AsyncTaskResult
import th.co.jalnevia.vpn4games.utils.DateUtils
import th.co.jalnevia.vpn4games.utils.Logger
import th.co.jalnevia.vpn4games.utils.ResponseError

class DomainRequest @Inject constructor(
    application: Application,
    private val domainDao: DomainDao,
    private val httpManager: HttpManager
) {
    private val classTag = "DomainRepository"
    private val contextRef: WeakReference<Application> = WeakReference(application)
    private val domainList: LiveData<List<Domain>> = domainDao.getAll()
    /**
     * Runs entirely on Dispatchers.IO, so the DAO calls and the network fetch stay off the
     * caller's thread; it must be called from a coroutine.
     */
    suspend fun request(): AsyncTaskResult<Boolean> {
        return withContext(Dispatchers.IO) {
            try {
                // A failed fetch keeps the stored domains and reports the error.
                val alternateDomains = doRequest()
                    ?: return@withContext AsyncTaskResult(ResponseError("something went wrong.Please try again"))
                Logger.d(classTag, "start update domain")
                // The flag is set to 0 before any insert; if an insert or the cleanup throws, the
                // catch block sets it to 1.
                updateEnableFlag(0)
                update(alternateDomains)
                //clear all unavailable domain from db
                domainDao.clearUnavailable()
                val context = contextRef.get()
                // The date is stored only while the weakly held Application is still reachable.
                if (context != null) {
                    ConnectPreferences.setLastUpdatedDomain(DateUtils.currentDate())
                }
                Logger.d(classTag, "update domain success")
                AsyncTaskResult(true)
            } catch (e: Exception) {
                Logger.d(classTag, e.message ?: "error but got empty message")
                updateEnableFlag(1)
                Logger.d(classTag, "update domain failed")
                AsyncTaskResult(ResponseError("something went wrong.Please try again"))
            }
        }
    }

    private fun updateEnableFlag(isEnable: Int) {
        domainDao.toggleEnable(isEnable)
    }

    /**
     * Converts the response with toLocal and inserts the rows one by one in list order; an empty
     * response inserts nothing.
     */
    private fun update(response: List<AlternateDomain>) {
        val convertedList = response.toLocal()
        convertedList.forEach {
            domainDao.insert(it)
        }
    }

    private suspend fun doRequest(): List<AlternateDomain>? {
        return try {
            //this need to run on background
            httpManager.getInstance().getAlternateDomain()
        } catch (e: Exception) {
            null
        }
    }
}

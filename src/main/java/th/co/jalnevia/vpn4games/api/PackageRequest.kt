/*
 * Fetches subscription packages on Dispatchers.IO, returning the server's array or null when the
 * call throws any exception; no error detail reaches the caller.
 */
package th.co.jalnevia.vpn4games.api

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import th.co.jalnevia.vpn4games.data.datasource.remote.HttpManager

class PackageRequest @Inject constructor(private val httpManager: HttpManager) {
    private val classTag = "PackageRequest"
    suspend fun requestPackages(): Array<PackageResponse>? {
        return withContext(Dispatchers.IO){
            try {
                httpManager.getInstance().getSubscribePackage()
            } catch (e: Exception) {
                null
            }
        }
    }
}

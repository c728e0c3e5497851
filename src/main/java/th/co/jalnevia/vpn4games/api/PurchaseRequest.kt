/*
 * Sends a completed purchase to the backend on the IO dispatcher. request wraps doRequest, which
 * builds a SubscribeRequest from the item's productId and token plus a token from HashUtils built
 * on the stored username and password, then calls subscribe on the HttpManager instance. On
 * success the original PurchaseItem is returned rather than the server response.
 */
package th.co.jalnevia.vpn4games.api

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import th.co.jalnevia.vpn4games.UserPreferences
import th.co.jalnevia.vpn4games.data.datasource.remote.HttpManager
import th.co.jalnevia.vpn4games.data.datasource.remote.request.SubscribeRequest
import th.co.jalnevia.vpn4games.data.datasource.remote.response.SubscribeResponse
import th.co.jalnevia.vpn4games.utils.AsyncTaskResult
import th.co.jalnevia.vpn4games.utils.HashUtils
import th.co.jalnevia.vpn4games.utils.Logger
import th.co.jalnevia.vpn4games.utils.ResponseError

class PurchaseRequest @Inject constructor(
    private val httpManager: HttpManager,
) {
    private val classTag = "PurchaseRequest"

    suspend fun request(purchaseItem: PurchaseItem): AsyncTaskResult<PurchaseItem> {
        return withContext(Dispatchers.IO) {
            try {
                doRequest(purchaseItem)
                Logger.d(classTag, "doRequest success")
                AsyncTaskResult(purchaseItem)
            } catch (e: Exception) {
                Logger.d(classTag, "doRequest failed " + e.message)
                // Every exception lands here, including the one from the !! below when no username
                // or password is stored; a null message falls back to the fixed text.
                AsyncTaskResult(ResponseError(e.message ?: "request failed"))
            }
        }
    }

    private suspend fun doRequest(purchaseItem: PurchaseItem): AsyncTaskResult<SubscribeResponse> {
        val username: String = UserPreferences.getUsername()!!
        val password: String = UserPreferences.getPassword()!!
        val request = SubscribeRequest(
            purchaseItem.productId,
            purchaseItem.token,
            HashUtils.generateUserToken(username, password)
        )
        return AsyncTaskResult(httpManager.getInstance().subscribe(request))
    }

}

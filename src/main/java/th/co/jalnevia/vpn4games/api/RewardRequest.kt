/*
 * Wraps four reward-related HttpManager calls, each built from a user token, in AsyncTaskResult
 * values on the IO dispatcher. Every method catches any exception and returns it as a
 * ResponseError instead of throwing, so callers check the result rather than using try/catch.
 * Responses are passed through without inspecting any status field.
 */
package th.co.jalnevia.vpn4games.api

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import th.co.jalnevia.vpn4games.data.datasource.remote.HttpManager
import th.co.jalnevia.vpn4games.data.datasource.remote.response.AddRewardResponse
import th.co.jalnevia.vpn4games.data.datasource.remote.response.RewardStatusResponse
import th.co.jalnevia.vpn4games.utils.AsyncTaskResult
import th.co.jalnevia.vpn4games.utils.ResponseError

class RewardRequest @Inject constructor(
    private val httpManager: HttpManager
) {

    suspend fun requestAdd(userToken: String): AsyncTaskResult<AddRewardResponse> {
        return withContext(Dispatchers.IO) {
            try {
                // The request body class is fully qualified because it shares this class's name.
                val request = th.co.jalnevia.vpn4games.data.datasource.remote.request.RewardRequest(userToken)
                val response = httpManager.getInstance().addReward(request)
                AsyncTaskResult(response)
            } catch (e: java.lang.Exception) {
                AsyncTaskResult(ResponseError(e.message ?: "something went wrong.Please try again."))
            }
        }
    }

    /**
     * The result type admits null, so a successful result may carry no status object.
     */
    suspend fun getRewardStatus(userToken: String): AsyncTaskResult<RewardStatusResponse?> {
        return withContext(Dispatchers.IO) {
            try {
                val response =
                    httpManager.getInstance().rewardStatus(th.co.jalnevia.vpn4games.data.datasource.remote.request.RewardRequest(userToken))
                AsyncTaskResult(response)
            } catch (e: java.lang.Exception) {
                AsyncTaskResult(ResponseError(e.message ?: "something went wrong.Please try again."))
            }
        }

    }

    suspend fun addRewardConnection(userToken: String): AsyncTaskResult<AddRewardResponse> {
        return withContext(Dispatchers.IO) {
            try {
                val response =
                    httpManager.getInstance().addConnectionRight(th.co.jalnevia.vpn4games.data.datasource.remote.request.RewardRequest(userToken))
                AsyncTaskResult(response)
            } catch (e: java.lang.Exception) {
                AsyncTaskResult(ResponseError(e.message ?: "something went wrong.Please try again."))
            }
        }
    }

    suspend fun preConnect(userToken: String): AsyncTaskResult<Boolean> {
        return withContext(Dispatchers.IO) {
            try {
                val response = httpManager.getInstance().preConnect(th.co.jalnevia.vpn4games.data.datasource.remote.request.RewardRequest(userToken))
                // Only the canConnect value reaches the caller, and the rest of the pre-connect
                // response is dropped.
                AsyncTaskResult(response.canConnect)
            } catch (e: java.lang.Exception) {
                // Unlike the other methods here, a missing exception message becomes the text
                // "null" via toString rather than the fallback text.
                AsyncTaskResult(ResponseError(e.message.toString()))
            }
        }
    }

}

/*
 * Submits user feedback with a rating to the server. send moves onto Dispatchers.IO and delegates
 * to doSend, which builds a user token from the stored username and password, posts a
 * FeedbackRequest and wraps the server's status flag in an AsyncTaskResult.
 */
package th.co.jalnevia.vpn4games.api

import android.content.Context
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import th.co.jalnevia.vpn4games.UserPreferences
import th.co.jalnevia.vpn4games.data.datasource.remote.HttpManager
import th.co.jalnevia.vpn4games.data.datasource.remote.request.FeedbackRequest
import th.co.jalnevia.vpn4games.utils.AsyncTaskResult
import th.co.jalnevia.vpn4games.utils.HashUtils
import th.co.jalnevia.vpn4games.utils.ResponseError

class Feedback @Inject constructor(
    private val httpManager: HttpManager) {
    private val classTag = "Feedback"

    suspend fun send(
        context: Context,
        message: String,
        rating: Int
    ): AsyncTaskResult<Boolean> {
        return withContext(Dispatchers.IO) {
            doSend(message, rating)
        }
    }

    private suspend fun doSend(
        message: String,
        rating: Int
    ): AsyncTaskResult<Boolean> {
        // Any exception, including a missing stored username or password tripping the non-null
        // assertions, yields the same ResponseError.
        return try {
            val username = UserPreferences.getUsername()
            val password = UserPreferences.getPassword()
            val userToken = HashUtils.generateUserToken(username!!, password!!)
            // The rating is sent as text, so a rating of 4 goes out as the string 4.
            val feedbackRequest = FeedbackRequest(message,rating.toString(),userToken)
            val response = httpManager.getInstance().sendFeedback(feedbackRequest)
            AsyncTaskResult(response.status)
        } catch (e: Exception) {
            AsyncTaskResult(ResponseError("Failed to request url"))
        }
    }

    /**
     * Feedback reply holder: status starts false and message starts null until filled in.
     */
    class FeedbackResponse {
        var status = false
        var message: String? = null
    }
}

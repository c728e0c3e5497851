/*
 * Registers an account by sending username, email and password through HttpManager on the IO
 * dispatcher. It returns an AsyncTaskResult that holds either the response or a ResponseError, for
 * a server-reported status or a thrown exception.
 */
package th.co.jalnevia.vpn4games.api

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import th.co.jalnevia.vpn4games.data.datasource.remote.HttpManager
import th.co.jalnevia.vpn4games.data.datasource.remote.response.RegisterResponse
import th.co.jalnevia.vpn4games.utils.AsyncTaskResult
import th.co.jalnevia.vpn4games.utils.ResponseError

class RegisterRequest @Inject constructor(
    private val httpManager: HttpManager
) {

    private val classTag = RegisterRequest::class.java.simpleName

    suspend fun request(username:String,email: String, pwd: String): AsyncTaskResult<RegisterResponse> {

        return withContext(Dispatchers.IO) {
            return@withContext doRequest(username,email, pwd)
        }

    }

    private suspend fun doRequest(username:String,email: String,pwd: String): AsyncTaskResult<RegisterResponse> {
        return try {
            // The body class is fully qualified because it shares this class's name.
            val response = httpManager.getInstance().register(
                th.co.jalnevia.vpn4games.data.datasource.remote.request.RegisterRequest(username,email,pwd)
            )

            // A non-null status means the server reported an error
            if(response.status != null) {
                AsyncTaskResult(ResponseError(response.message!!,response.status))
            } else {
                // With a null status, the whole response object becomes the success value.
                AsyncTaskResult(response)
            }

        } catch (e: java.lang.Exception) {
            // Any exception from the call becomes a ResponseError, and a null message becomes the
            // text "null" through toString.
            AsyncTaskResult(ResponseError(e.message.toString()))
        }
    }

}

/*
 * Sends session requests (set, connect, check, disconnect) through the client from
 * httpManager.getInstance(). Each call returns an AsyncTaskResult holding either a response body
 * or a ResponseError, so callers never get an exception. connect and check share
 * generateSessionDetailRequest and read non-2xx bodies through convertError. Only set is a suspend
 * call; the other calls block the calling thread.
 */
package th.co.jalnevia.vpn4games.data.repository

import com.google.gson.GsonBuilder

import java.io.IOException

import javax.inject.Inject

import okhttp3.ResponseBody

import th.co.jalnevia.vpn4games.api.SessionServiceResponse
import th.co.jalnevia.vpn4games.data.datasource.remote.HttpManager
import th.co.jalnevia.vpn4games.data.datasource.remote.request.SessionDetailRequest
import th.co.jalnevia.vpn4games.data.datasource.remote.request.SessionRequest
import th.co.jalnevia.vpn4games.utils.AsyncTaskResult
import th.co.jalnevia.vpn4games.utils.Logger
import th.co.jalnevia.vpn4games.utils.ResponseError

class SessionRepository @Inject constructor(
    private val httpManager: HttpManager
) {


    /**
     * Unlike the other calls, this one takes its result straight from setSession with no success
     * check. Any exception it throws becomes a ResponseError below.
     */
    suspend fun set(
        userToken: String, clientIp: String?
    ): AsyncTaskResult<SessionServiceResponse> {
        return try {
            val request = SessionRequest(userToken, clientIp)
            val result = httpManager.getInstance().setSession(request)
            AsyncTaskResult(result = result)
        } catch (throwable: Exception) {
            AsyncTaskResult<SessionServiceResponse>(
                error = ResponseError(
                    throwable.message ?: "Something went wrong"
                )
            )
        }
    }

    fun connect(
        ip: String,
        proto: String,
        port: Int,
        userToken: String,
        clientIp: String?,
        proxy: String?,
        proxyPort: Int = 0
    ): AsyncTaskResult<SessionServiceResponse> {
        return try {
            val request =
                generateSessionDetailRequest(ip, proto, port, userToken, clientIp, proxy, proxyPort)
            // execute() runs the request synchronously and blocks the caller until the response
            // arrives.
            val response = httpManager.getInstance().connectSession(request).execute()
            if (response.isSuccessful) {
                // An empty 2xx body fails the non-null assertion, and the catch below turns that
                // into a ResponseError.
                AsyncTaskResult(result = response.body()!!)
            } else {
                // A non-2xx error body is parsed into a ResponseError. If parsing throws, the
                // catch below handles it, because the call runs inside this try.
                convertError(response.errorBody())
            }
        } catch (throwable: Exception) {
            // Only connect logs its exceptions. check and disconnect wrap them silently.
            Logger.d("debugSessionRepository", "connect_exception: $throwable")
            AsyncTaskResult<SessionServiceResponse>(
                error = ResponseError(
                    throwable.message ?: "Something went wrong"
                )
            )
        }
    }

    /**
     * Builds the same request as connect but sends it to checkSession.
     */
    fun check(
        ip: String,
        proto: String,
        port: Int,
        userToken: String,
        clientIp: String?,
        proxy: String?,
        proxyPort: Int = 0
    ): AsyncTaskResult<SessionServiceResponse> {
        return try {
            val request =
                generateSessionDetailRequest(ip, proto, port, userToken, clientIp, proxy, proxyPort)
            val response = httpManager.getInstance().checkSession(request).execute()
            if (response.isSuccessful) {
                AsyncTaskResult(result = response.body()!!)
            } else {
                convertError(response.errorBody())
            }
        } catch (throwable: Exception) {
            AsyncTaskResult<SessionServiceResponse>(
                error = ResponseError(
                    throwable.message ?: "Something went wrong"
                )
            )
        }
    }

    /**
     * Sends the same SessionRequest shape as set, but checks the HTTP status like connect does.
     */
    fun disconnect(
        userToken: String, clientIp: String?
    ): AsyncTaskResult<SessionServiceResponse> {
        return try {
            val request = SessionRequest(userToken, clientIp)
            val response = httpManager.getInstance().disconnectSession(request).execute()
            if (response.isSuccessful) {
                AsyncTaskResult(result = response.body()!!)
            } else {
                convertError(response.errorBody())
            }
        } catch (throwable: Exception) {
            AsyncTaskResult<SessionServiceResponse>(
                error = ResponseError(
                    throwable.message ?: "Something went wrong"
                )
            )
        }
    }

    /**
     * Builds a fresh Gson instance for each call and reads the error body as text before mapping
     * it onto ResponseError.
     */
    @Throws(IOException::class)
    private fun convertError(
        errorBody: ResponseBody?
    ): AsyncTaskResult<SessionServiceResponse> {
        val error = GsonBuilder().create().fromJson(
            errorBody?.string(),
            ResponseError::class.java
        )
        Logger.d("debugSessionRepository", error.toString())
        return AsyncTaskResult(error)
    }

    private fun generateSessionDetailRequest(
        ip: String,
        proto: String,
        port: Int,
        userToken: String,
        clientIp: String?,
        proxy: String?,
        proxyPort: Int = 0
    ): SessionDetailRequest {

        val useProxy = (proxy != null && !proxy.equals("none", ignoreCase = true))

        // Both ports are sent as strings. If a proxy is set but no port is passed, the default 0
        // goes out as "0".
        return SessionDetailRequest(
            ip,
            proto,
            port.toString(),
            userToken,
            clientIp,
            if (useProxy) proxy else null,
            if (useProxy) proxyPort.toString() else null
        )
    }
}

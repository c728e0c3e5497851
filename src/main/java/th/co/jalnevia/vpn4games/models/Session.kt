/*
 * Sends session requests to a remote service and returns either the parsed reply or an error
 * message wrapped in an AsyncTaskResult. The four request methods (check, connect, disconnect,
 * set) follow the same path: read the context through the weak reference, gather the device UUID
 * and client details from SessionUtil and preferences, build a form body, post it synchronously
 * with the shared OkHttp client, and parse the JSON reply with Gson into SessionServiceResponse.
 * Because execute() blocks, these methods must be called off the Android main thread. Failures
 * inside the request block become a ResponseError, but a lost context, a missing UUID or a null
 * SessionUtil throw before that block and reach the caller.
 */
package th.co.jalnevia.vpn4games.models

import android.content.Context
import com.google.gson.GsonBuilder
import java.lang.ref.WeakReference
import okhttp3.Request
import th.co.jalnevia.vpn4games.R
import th.co.jalnevia.vpn4games.UserPreferences
import th.co.jalnevia.vpn4games.api.SessionServiceResponse
import th.co.jalnevia.vpn4games.utils.APIUtil
import th.co.jalnevia.vpn4games.utils.AsyncTaskResult
import th.co.jalnevia.vpn4games.utils.Logger
import th.co.jalnevia.vpn4games.utils.ResponseError
import th.co.jalnevia.vpn4games.utils.SessionUtil

/**
 * Holds the user token, which every request method sends as the user_token form field.
 */
class Session(context: Context, private val userToken: String) {
    /**
     * A weak reference lets the context be garbage-collected while this object is still alive, so
     * the context getter below has to handle the case where it is gone.
     */
    private val contextWeakReference: WeakReference<Context> = WeakReference(context)
    private val classTag = "CheckAsyncTask"
    /**
     * Re-reads the weak reference on every access and throws a RuntimeException once the context
     * has been collected.
     */
    private val context: Context
        get() = contextWeakReference.get()
                ?: throw RuntimeException("Context is null")

    /**
     * The !! throws a NullPointerException when no UUID is stored; since callers run this before
     * their try block, that exception is not turned into a ResponseError.
     */
    private fun getUUID(context: Context): String {
        return UserPreferences.getUUID(context)!!
    }

    /**
     * Posts the server address, protocol, port and optional proxy to the check-session URL;
     * proxyPort defaults to 0 and is only sent when a proxy is sent.
     */
    fun check(
            ip: String,
            proto: String,
            port: Int,
            proxy: String?,
            proxyPort: Int = 0
    ): AsyncTaskResult<SessionServiceResponse> {
        Logger.d(classTag, "start request check session")
        var result: AsyncTaskResult<SessionServiceResponse>
        // Reads the context once into a local, so the lookups below all use the same instance.
        val context = this.context

        val sessionUtil = SessionUtil.getInstance()
        val client = APIUtil.getHttpClient()
        val uuid = getUUID(context)
        val actionUrl: String = APIUtil.getUrl(context, R.string.service_check_session_url)
        val dataAPI: MutableMap<String, String> = HashMap()
        dataAPI["uuid"] = uuid
        // getInstance() can return null here, and the !! then throws outside the try block.
        dataAPI["client_type"] = sessionUtil!!.getClientType()
        dataAPI["os_version"] = sessionUtil.androidVersionName
        // The client version is a fixed string in every request, not read from the installed app.
        dataAPI["client_version"] = "7.0"
        dataAPI["server_ip"] = ip
        dataAPI["device"] = sessionUtil.getDeviceName()
        dataAPI["connect_type"] = "openvpn"
        dataAPI["connect_proto"]  = proto
        dataAPI["connect_port"]  = port.toString()
        dataAPI["user_token"] = userToken
        // Send other IP if exist
        val otherIP = ConnectPreferences.getClientIP(context)
        // client_ip is only added when a value is stored; otherwise the key is left out of the
        // form entirely.
        if (otherIP != null) {
            dataAPI["client_ip"] = otherIP
        }
        // Proxy fields are only sent when a proxy name is given and is not "none" in any letter
        // case, so "NONE" or null leave out both connect_proxy and connect_proxy_port.
        if (proxy != null && !proxy.equals("none", ignoreCase = true)) {
            dataAPI["connect_proxy"] = proxy
            dataAPI["connect_proxy_port"] = proxyPort.toString()
        }
        val formBody = APIUtil.generateFormBody(this.context, dataAPI)
        val request = Request.Builder().url(actionUrl).post(formBody).build()
        try {
            // execute() runs the call on the current thread and throws IOException on network
            // failure, which the catch below turns into a ResponseError.
            val response = client.newCall(request).execute()
            val responseBody = response.body
                    ?: throw RuntimeException("response body is null")
            // A non-2xx status still has its body read so the server's reply ends up in the error
            // message, for example "request not success 500 " followed by the body text.
            if (!response.isSuccessful) {
                throw RuntimeException("request not success " + response.code + " " + responseBody.string())
            }
            // string() consumes the body, so it is only read here on the success path; the failure
            // branch above already threw after its own single read.
            val strData = responseBody.string()
            val gson = GsonBuilder().create()
            // Malformed JSON makes Gson throw, and that exception is caught below like any other
            // failure.
            val sessionResponse: SessionServiceResponse = gson.fromJson(strData, SessionServiceResponse::class.java)
            Logger.d(classTag, "check session success")
            result = AsyncTaskResult(sessionResponse)
        } catch (exception: Exception) {
            exception.printStackTrace()
            Logger.d(classTag, "check session failed")
            // Falls back to a fixed message when the exception has none, so the ResponseError
            // always carries text.
            val errorMessage: String = if (exception.message == null) {
                "Something went wrong"
            } else {
                exception.message!!
            }
            val error = ResponseError(errorMessage)
            result = AsyncTaskResult(error)
        }
        return result
    }

    /**
     * Sends the same fields as check, posted to the connect-session URL; building the map in a
     * different order does not change the form content.
     */
    fun connect(
            ip: String,
            proto: String,
            port: Int,
            proxy: String?,
            proxyPort: Int = 0
    ): AsyncTaskResult<SessionServiceResponse> {
        Logger.d(classTag, "start request connect session")
        var result: AsyncTaskResult<SessionServiceResponse>
        // Same single read of the weak reference as in check.
        val context = this.context
        val sessionUtil = SessionUtil.getInstance()
        val client = APIUtil.getHttpClient()
        val uuid = getUUID(context)
        val actionUrl: String = APIUtil.getUrl(context, R.string.service_connect_session_url)
        val dataAPI: MutableMap<String, String> = HashMap()
        dataAPI["uuid"] = uuid
        dataAPI["client_type"] = sessionUtil!!.getClientType()
        dataAPI["os_version"] = sessionUtil.androidVersionName
        dataAPI["client_version"] = "7.0"
        dataAPI["server_ip"] = ip
        dataAPI["device"]  = sessionUtil.getDeviceName()
        dataAPI["connect_type"] = "openvpn"
        dataAPI["connect_proto"]  = proto
        dataAPI["connect_port"]  = port.toString()
        dataAPI["user_token"] = userToken
        // Same proxy rule as in check: both proxy fields go in together or neither does.
        if (proxy != null && !proxy.equals("none", ignoreCase = true)) {
            dataAPI["connect_proxy"] = proxy
            dataAPI["connect_proxy_port"] = proxyPort.toString()
        }
        // Send other IP if exist
        val otherIP = ConnectPreferences.getClientIP(context)
        // The client IP is optional here as well.
        if (otherIP != null) {
            dataAPI["client_ip"] = otherIP
        }
        val formBody = APIUtil.generateFormBody(this.context, dataAPI)
        val request = Request.Builder().url(actionUrl).post(formBody).build()
        try {
            val response = client.newCall(request).execute()
            val responseBody = response.body
                    ?: throw RuntimeException("response body is null")
            // Same status handling as check: the body is read once into the error message on
            // failure.
            if (!response.isSuccessful) {
                throw RuntimeException("request not success " + response.code + " " + responseBody.string())
            }
            val strData = responseBody.string()
            val gson = GsonBuilder().create()
            val sessionResponse: SessionServiceResponse = gson.fromJson(strData, SessionServiceResponse::class.java)
            Logger.d(classTag, "check session success")
            result = AsyncTaskResult(sessionResponse)
        } catch (exception: Exception) {
            exception.printStackTrace()
            // The failure log names the connect request, while the success log above reuses the
            // check wording.
            Logger.d(classTag, "connect session failed")
            val errorMessage: String = if (exception.message == null) {
                "Something went wrong"
            } else {
                exception.message!!
            }
            val error = ResponseError(errorMessage)
            result = AsyncTaskResult(error)
        }
        return result
    }

    /**
     * Sends only the identity fields (uuid, client details, token and optional client IP); no
     * server address, protocol, port or proxy fields go to the disconnect URL.
     */
    fun disconnect(): AsyncTaskResult<SessionServiceResponse> {
        Logger.d(classTag, "start request disconnect")
        var result: AsyncTaskResult<SessionServiceResponse>
        val context = this.context
        val sessionUtil = SessionUtil.getInstance()
        val client = APIUtil.getHttpClient()
        val uuid = getUUID(context)
        val actionUrl: String = APIUtil.getUrl(context, R.string.service_disconnect_session_url)
        val dataAPI: MutableMap<String, String> = HashMap()
        dataAPI["uuid"] = uuid
        // Same null handling for SessionUtil as in the other requests.
        dataAPI["client_type"] = sessionUtil!!.getClientType()
        dataAPI["os_version"] = sessionUtil.androidVersionName
        dataAPI["client_version"] = "7.0"
        dataAPI["device"] = sessionUtil.getDeviceName()
        dataAPI["user_token"] = userToken
        // Send other IP if exist
        val otherIP = ConnectPreferences.getClientIP(context)
        // The client IP is optional here as well.
        if (otherIP != null) {
            dataAPI["client_ip"] = otherIP
        }
        val formBody = APIUtil.generateFormBody(this.context, dataAPI)
        val request = Request.Builder().url(actionUrl).post(formBody).build()
        try {
            val response = client.newCall(request).execute()
            val responseBody = response.body
                    ?: throw RuntimeException("response body is null")
            // Same status and body handling as the other requests.
            if (!response.isSuccessful) {
                throw RuntimeException("request not success " + response.code + " " + responseBody.string())
            }
            val strData = responseBody.string()
            val gson = GsonBuilder().create()
            val sessionResponse: SessionServiceResponse = gson.fromJson(strData, SessionServiceResponse::class.java)
            Logger.d(classTag, "check session success")
            result = AsyncTaskResult(sessionResponse)
        } catch (exception: Exception) {
            exception.printStackTrace()
            Logger.d(classTag, "disconnect failed")
            val errorMessage: String = if (exception.message == null) {
                "Something went wrong"
            } else {
                exception.message!!
            }
            val error = ResponseError(errorMessage)
            result = AsyncTaskResult(error)
        }
        return result
    }

    /**
     * Sends the same identity-only fields as disconnect, posted to the set-session URL.
     */
    fun set(): AsyncTaskResult<SessionServiceResponse> {
        Logger.d(classTag, "start request set session")
        var result: AsyncTaskResult<SessionServiceResponse>
        val context = this.context
        val sessionUtil = SessionUtil.getInstance()
        val client = APIUtil.getHttpClient()
        // The UUID is read with this.context, which reads the weak reference again instead of
        // using the local copy above.
        val uuid = getUUID(this.context)
        val actionUrl: String = APIUtil.getUrl(context, R.string.service_set_session_url)
        val dataAPI: MutableMap<String, String> = HashMap()
        dataAPI["client_type"] = sessionUtil!!.getClientType()
        dataAPI["os_version"] = sessionUtil.androidVersionName
        dataAPI["client_version"] = "7.0"
        dataAPI["uuid"] = uuid
        dataAPI["device"] = sessionUtil.getDeviceName()
        dataAPI["user_token"] = userToken
        // Send other IP if exist
        val otherIP = ConnectPreferences.getClientIP(context)
        // The client IP is optional here as well.
        if (otherIP != null) {
            dataAPI["client_ip"] = otherIP
        }
        val formBody = APIUtil.generateFormBody(this.context, dataAPI)
        val request = Request.Builder().url(actionUrl).post(formBody).build()
        try {
            val response = client.newCall(request).execute()
            val responseBody = response.body
                    ?: throw RuntimeException("response body is null")
            // Same status and body handling as the other requests.
            if (!response.isSuccessful) {
                throw RuntimeException("request not success " + response.code + " " + responseBody.string())
            }
            val strData = responseBody.string()
            val gson = GsonBuilder().create()
            val sessionResponse: SessionServiceResponse = gson.fromJson(strData, SessionServiceResponse::class.java)
            Logger.d(classTag, "check session success")
            result = AsyncTaskResult(sessionResponse)
        } catch (exception: Exception) {
            exception.printStackTrace()
            Logger.d(classTag, "set session failed")
            // Same fallback message rule as the other requests when the exception text is null.
            val errorMessage: String = if (exception.message == null) {
                "Something went wrong"
            } else {
                exception.message!!
            }
            val error = ResponseError(errorMessage)
            result = AsyncTaskResult(error)
        }
        return result
    }
}

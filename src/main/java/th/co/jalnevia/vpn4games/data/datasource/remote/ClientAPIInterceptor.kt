/*
 * Rewrites each outgoing JSON request body into a signed form: caller fields are kept, nonce,
 * client version, OS, device UUID and client type are added, and a signature over them is appended
 * before the request is logged and sent on.
 */
package th.co.jalnevia.vpn4games.data.datasource.remote

import android.util.Log
import java.io.IOException
import java.util.Date
import java.util.HashMap
import javax.inject.Inject
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import org.json.JSONException
import org.json.JSONObject
import th.co.jalnevia.vpn4games.UserPreferences
import th.co.jalnevia.vpn4games.utils.HashUtils

class ClientAPIInterceptor @Inject constructor(): Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val origin = chain.request()
        val request = chain.request().newBuilder()
        // request.post replaces the body and sets the method to POST; when getFormBody returns
        // null the original request goes out untouched.
        getFormBody(origin)?.also {
            request.post(it)
        }
        val finalRequest = request.build()
        val body = bodyToString(finalRequest.body)
        Log.d(ClientAPIInterceptor::class.java.name, "request ${origin.method} - ${origin.url}")
        Log.d(ClientAPIInterceptor::class.java.name, "Body: $body")
        return chain.proceed(finalRequest)
    }

    @Throws(JSONException::class)
    private fun getFormBody(request: Request): FormBody? {
        val bodyString = bodyToString(request.body) ?: return null
        val builder = FormBody.Builder()
        // An empty body becomes {}, so a bodiless call still gets the added fields; a body that is
        // not a JSON object throws JSONException out of intercept.
        val jsonObject = if (bodyString.isEmpty()) JSONObject("{}") else JSONObject(bodyString)
        jsonObject.put("nonce", generateNonce())
        jsonObject.put("client_version", clientVersion)
        jsonObject.put("client_os", clientOS)
        jsonObject.put("uuid", UUID)
        jsonObject.put("client_type", "android")
        // getString turns numbers and booleans into text, so 5 is sent as "5", the same text the
        // signature is computed over.
        for (key in jsonObject.keys()) {
            val value = jsonObject.getString(key)
            Log.d(ClientAPIInterceptor::class.java.name, "param $key: $value")
            builder.add(key, value)
        }
        // The signature is computed over every form field, nonce included, but not over itself.
        val signature = generateSignature(jsonObject)
        builder.add("signature", signature)
        return builder.build()
    }

    private fun generateNonce(): String {
        // The nonce is the current time in milliseconds, so two requests made in the same
        // millisecond share it.
        return "${Date().time}"
    }

    private val clientVersion: String
        get() {
            return "8.1"
        }

    private val clientOS: String
        get() {
            return "android"
        }

    private val UUID: String
        get() {
            // The device id is generated once and saved, so later requests reuse the same value.
            var uuid = UserPreferences.UUID
            if (uuid == null) {
                uuid = HashUtils.generateDeviceId()
                UserPreferences.UUID = uuid
            }
            return uuid
        }

    private fun bodyToString(body: RequestBody?): String? {
        try {
            val buffer = Buffer()
            return if (body != null) {
                body.writeTo(buffer)
                buffer.readUtf8()
            } else {
                null
            }
        } catch (e: IOException) {
            return null
        }
    }

    private fun generateSignature(json: JSONObject): String {
        val map = HashMap<String, String>()
        for (key in json.keys()) {
            map[key] = json.getString(key)
        }
        return HashUtils.generateSignature(map)
    }
}

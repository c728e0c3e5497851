/*
 * Builds API and web URLs, signed form bodies and an OkHttpClient for the app's requests. getUrl
 * uses the custom domain from UserPreferences when one is set, else the base URL resource, and
 * getWebUrl does the same for web pages with an optional language code. Both form body overloads
 * go through doGenerateFormBody, which adds nonce, client fields and the persisted device id
 * before computing the signature, so the signature step must stay last. The caller's HashMap is
 * changed in place.
 */
package th.co.jalnevia.vpn4games.utils

import android.content.Context
import okhttp3.FormBody
import okhttp3.OkHttpClient
import th.co.jalnevia.vpn4games.R
import th.co.jalnevia.vpn4games.UserPreferences
import java.util.Locale
import java.util.concurrent.TimeUnit

object APIUtil {
    fun getUrl(context: Context, stringResourceId: Int): String {
        val customAPIDomain = UserPreferences.customAPIDomain
        Logger.d("apiUtils", "baseUrl from custom api domain $customAPIDomain")
        val resources = context.resources
        var baseUrl = customAPIDomain ?: getBaseUrl(context)
        // Appends the version path with exactly one slash: a base ending in '/' gets 'v2'
        // directly, and any other base gets '/v2'.
        baseUrl = if (baseUrl[baseUrl.length-1] == '/') "${baseUrl}v2" else "${baseUrl}/v2"
        val url = resources.getString(stringResourceId)
        return String.format(url, baseUrl)
    }

    fun getWebUrl(
        context: Context,
        stringResourceId: Int,
        includeLang: Boolean = false,
    ): String {
        val resources = context.resources
        val baseUrl =
            if (isDebug()) resources.getString(R.string.debug_base_web_url) else resources.getString(
                R.string.base_web_url
            )
        return if (includeLang) {
            // Only Thai, compared case-insensitively, maps to th; every other default-locale
            // language falls back to en.
            val lang = if (Locale.getDefault().language.equals("th", true)) "th" else "en"
            String.format(
                resources.getString(stringResourceId),
                baseUrl,
                lang
            )
        } else {
            String.format(resources.getString(stringResourceId), baseUrl)
        }
    }

    fun generateFormBody(
        context: Context,
        data: HashMap<String, String>,
        username: String,
        password: String
    ): FormBody {
        // The token goes into the map before doGenerateFormBody runs, so it is part of the
        // signature input.
        val userToken = HashUtils.generateUserToken(username, password)
        data["user_token"] = userToken
        return doGenerateFormBody(context, data)
    }

    fun generateFormBody(
        context: Context,
        data: HashMap<String, String>
    ): FormBody {
        return doGenerateFormBody(context, data)
    }

    fun getUserToken():String {
        val username = UserPreferences.username
        val password = UserPreferences.password
        if(username == null || password == null) throw RuntimeException("Username or password is null")
        return HashUtils.generateUserToken(username, password)
    }

    private fun doGenerateFormBody(
        context: Context,
        data: HashMap<String, String>
    ): FormBody {
        // A fresh nonce overwrites any caller value on every call, while the client_* fields below
        // keep caller-supplied values and are filled only when absent.
        data["nonce"] = HashUtils.generateNonce()
        if (!data.contains("client_type")) {
            data["client_type"] = "android"
        }
        if (!data.contains("client_os")) {
            data["client_os"] = "android"
        }
        if (!data.contains("client_version")) {
            data["client_version"] = "8.1"
        }
        data["uuid"] = getDeviceId(context = context)
        // Computed from the map as it stands at this point, so every field set above is in the
        // signature input and a field added afterwards would not be.
        data["signature"] = HashUtils.generateSignature(data)

        return convertHashMap2FormBody(data)
    }

    fun getDeviceId(context: Context): String {
        // Generated once and stored in UserPreferences, so later calls return the same id.
        var uuid = UserPreferences.UUID
        if (uuid == null) {
            uuid = HashUtils.generateDeviceId()
            UserPreferences.UUID = uuid
        }
        return uuid
    }

    fun convertHashMap2FormBody(hashMap: HashMap<String, String>): FormBody {
        val builder: FormBody.Builder = FormBody.Builder()
        // HashMap iteration order, not insertion order, decides the order of fields in the body.
        for ((key, value) in hashMap) {
            builder.add(key, value)
        }
        return builder.build()
    }

    fun getHttpClient(): OkHttpClient {
        // Builds a new client on each call; connect and write time out after 10 seconds, reads
        // after 20.
        return OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build()
    }

    fun getBaseUrl(context: Context): String {
        val resources = context.resources
        return if (isDebug()) resources.getString(R.string.debug_base_url) else resources.getString(
            R.string.base_url
        )
    }

    private fun isDebug(): Boolean {
        return false
    }
}

/*
 * Supplies client details for sessions: the public IP, fetched with a remote request, plus fixed
 * strings for the Android release, the device maker and model, and the client type. One shared
 * instance is created lazily by getInstance.
 */
package th.co.jalnevia.vpn4games.utils

import android.os.Build
import th.co.jalnevia.vpn4games.data.datasource.remote.HttpManager
import th.co.jalnevia.vpn4games.data.datasource.remote.request.RemoteIpRequest

class SessionUtil private constructor() {

    private val classTag = "SessionUtil"
    companion object {
        private var instance: SessionUtil? = null

        fun getInstance() : SessionUtil?{
            if(instance == null) {
                instance = SessionUtil()
            }
            return instance
        }
    }

    fun requestPublicIP(httpManager: HttpManager): String? {
        try {
            val request = RemoteIpRequest()
            // execute() runs the request on the calling thread and waits for the reply.
            val response = httpManager.getInstance().getRemoteIp(request).execute()
            if(response.isSuccessful) {
                val body = response.body()
                if(body != null) {
                    return body.ip
                } else {
                    return null
                }
            } else {
                return null
            }
        } catch (e: Exception) {
        }
        // Reached only when the request throws. Failed status codes and empty bodies already
        // returned null above.
        return null
    }

    fun getAndroidVersionName() : String {
        return "Android ${Build.VERSION.RELEASE}"
    }

    fun getDeviceName() : String {
        return "${Build.MANUFACTURER} ${Build.MODEL}"
    }

    fun getClientType() : String {
        return "android"
    }
}

/*
 * Carries the user token and an optional client IP, and by default takes the device and OS version
 * from android.os.Build.
 */
package th.co.jalnevia.vpn4games.data.datasource.remote.request

import android.os.Build
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only userToken is required; the other three fields have defaults.
 */
data class SessionRequest(
    @Expose
    @SerializedName("user_token")
    val userToken: String,
    @Expose
    @SerializedName("client_ip")
    val clientIp: String? = null,
    @Expose
    @SerializedName("device")
    val device: String = Build.MANUFACTURER +" " + Build.MODEL,
    @Expose
    @SerializedName("os_version")
    val osVersion: String = "Android "+ Build.VERSION.RELEASE,


)

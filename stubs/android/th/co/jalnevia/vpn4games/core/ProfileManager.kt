/*
 * Stand-in for the VPN engine (the real one is outside code no registry serves), written from the
 * app's callers (repositories/ConfigRepository, models/SessionManager, LaunchVPN, DisconnectVPN,
 * DashboardActivity, DashboardViewModel); the tunnel is a device, so nothing here opens one.
 * Kotlin, because LaunchVPN reads a profile as `ProfileManager[context, uuid]`.
 */
package th.co.jalnevia.vpn4games.core

import android.content.Context
import com.google.gson.Gson
import th.co.jalnevia.vpn4games.VpnProfile

/**
 * The stored VPN profiles, kept as JSON in the shared preferences "VPNList" (one entry per UUID),
 * so they survive a new process. A profile's name is its key too: adding one replaces the profile
 * of the same name.
 */
class ProfileManager(context: Context) {
    private val appContext: Context = context.applicationContext ?: context
    private val profileMap = LinkedHashMap<String, VpnProfile>()

    init {
        for (json in prefs(appContext).all.values) {
            val profile = gson.fromJson(json as String, VpnProfile::class.java)
            profileMap[profile.uuidString] = profile
        }
    }

    /** The profiles in memory; removing through its iterator leaves the stored copy until removeProfile. */
    val profiles: MutableCollection<VpnProfile>
        get() = profileMap.values

    @Synchronized
    fun getProfileByName(name: String?): VpnProfile? = profileMap.values.firstOrNull { it.name == name }

    @Synchronized
    fun addProfile(profile: VpnProfile) {
        profileMap.values.removeAll { it.name == profile.name && it.uuidString != profile.uuidString }
        profileMap[profile.uuidString] = profile
    }

    /** Stores every profile in memory and drops the stored ones no longer there. */
    @Synchronized
    fun saveProfileList(context: Context) {
        val editor = prefs(context).edit().clear()
        for (profile in profileMap.values) editor.putString(profile.uuidString, gson.toJson(profile))
        editor.commit()
    }

    @Synchronized
    fun removeProfile(context: Context, profile: VpnProfile) {
        profileMap.remove(profile.uuidString)
        prefs(context).edit().remove(profile.uuidString).commit()
        if (Preferences.getDefaultSharedPreferences(context).getString(LAST_CONNECTED_PROFILE, null) == profile.uuidString)
            setConntectedVpnProfileDisconnected(context)
    }

    @Synchronized
    private fun saveProfile(context: Context, profile: VpnProfile) {
        prefs(context).edit().putString(profile.uuidString, gson.toJson(profile)).commit()
    }

    companion object {
        private const val PREFS_NAME = "VPNList"
        private const val LAST_CONNECTED_PROFILE = "lastConnectedProfile"
        private val gson = Gson()
        private var instance: ProfileManager? = null

        private fun prefs(context: Context) = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

        /** The profiles of this app's process, read from storage on first use. */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): ProfileManager {
            val app = context.applicationContext ?: context
            instance?.let { if (it.appContext === app) return it }
            return ProfileManager(app).also { instance = it }
        }

        @JvmStatic
        operator fun get(context: Context, uuid: String?): VpnProfile? {
            val pm = getInstance(context)
            return synchronized(pm) { pm.profileMap[uuid ?: return null] }
        }

        /** Marks the profile as just started, for the recently-used order. */
        @JvmStatic
        fun updateLRU(context: Context, profile: VpnProfile?) {
            profile ?: return
            profile.mLastUsed = System.currentTimeMillis()
            getInstance(context).saveProfile(context, profile)
        }

        /** The profile the service runs, so a service restarted by the system resumes it. */
        @JvmStatic
        fun setConnectedVpnProfile(context: Context, profile: VpnProfile) {
            Preferences.getDefaultSharedPreferences(context).edit()
                .putString(LAST_CONNECTED_PROFILE, profile.uuidString).apply()
        }

        @JvmStatic
        fun getLastConnectedProfile(context: Context): VpnProfile? =
            get(context, Preferences.getDefaultSharedPreferences(context).getString(LAST_CONNECTED_PROFILE, null))

        /** The user ended the connection: it is not resumed. */
        @JvmStatic
        fun setConntectedVpnProfileDisconnected(context: Context) {
            Preferences.getDefaultSharedPreferences(context).edit().remove(LAST_CONNECTED_PROFILE).apply()
        }
    }
}

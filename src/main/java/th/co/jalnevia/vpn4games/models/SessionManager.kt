/*
 * Logs the user out by wiping the user, connection and session preferences, then deleting every
 * stored VPN profile.
 */
package th.co.jalnevia.vpn4games.models

import android.content.Context
import javax.inject.Inject
import javax.inject.Singleton
import th.co.jalnevia.vpn4games.UserPreferences
import th.co.jalnevia.vpn4games.VpnProfile
import th.co.jalnevia.vpn4games.core.ProfileManager

@Singleton
class SessionManager @Inject constructor() {

    /**
     * The stores are cleared one after another, so an exception in any step leaves the later ones
     * untouched.
     */
    fun clearSession(context: Context) {
        UserPreferences.clear()
        ConnectPreferences.clear()
        SessionPreferences.clear(context)
        clearProfile(context)
    }

    private fun clearProfile(context: Context) {
        val pm = ProfileManager.getInstance(context)
        // Each profile is first removed through the iterator and then passed to removeProfile, so
        // the loop can go on while the collection shrinks.
        val profileIterator = pm.profiles.iterator()
        while (profileIterator.hasNext()) {
            val profile: VpnProfile = profileIterator.next()
            profileIterator.remove()
            pm.removeProfile(context, profile)
        }
    }
}

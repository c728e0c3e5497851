/*
 * Persists a session token and a last-created string in a private SharedPreferences file. Every
 * setter opens a fresh editor and commits at once, so the value is written when the call returns.
 * The getters return null when nothing is stored.
 */
package th.co.jalnevia.vpn4games.models

import android.content.Context
import android.content.SharedPreferences

object SessionPreferences {
    private const val SESSION_PREFERENCES = "session.preferences"
    private const val TOKEN = "token"
    private const val LAST_CREATED = "last_created"

    private fun getPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(SESSION_PREFERENCES, Context.MODE_PRIVATE)
    }

    private fun getPreferencesEditor(context: Context): SharedPreferences.Editor {
        return getPreferences(context).edit()
    }

    fun setToken(context: Context, token: String?) {
        // commit() blocks until the write finishes, and its success result is ignored.
        getPreferencesEditor(context).putString(TOKEN, token).commit()
    }

    fun setLastCreated(context: Context, lastCreated: String?) {
        getPreferencesEditor(context).putString(LAST_CREATED, lastCreated).commit()
    }

    fun getLastCreated(context: Context): String? {
        return getPreferences(context).getString(LAST_CREATED, null)
    }

    fun getToken(context: Context): String? {
        return getPreferences(context).getString(TOKEN, null)
    }

    fun clear(context: Context) {
        // Putting null removes the key, so both getters return null afterwards; this takes two
        // separate commits, one per key.
        setToken(context, null)
        setLastCreated(context, null)
    }
}

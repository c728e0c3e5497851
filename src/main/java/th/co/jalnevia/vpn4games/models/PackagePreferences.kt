/*
 * Saves and loads whole objects as JSON in a private SharedPreferences file, one slot per class,
 * plus a last-updated string. Every public method opens the file from the Context it is given.
 * Writes use apply(), so they return before the data reaches disk.
 */
package th.co.jalnevia.vpn4games.models

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.GsonBuilder

object PackagePreferences {
    private const val PACKAGE_PREFERENCES = "package.preferences"
    private const val LAST_UPDATED = "last_updated"

    private lateinit var preference: SharedPreferences
    private val gson: Gson = GsonBuilder().create()

    fun setPreference(preference: SharedPreferences) {
        this.preference = preference
    }

    private fun getPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(PACKAGE_PREFERENCES, Context.MODE_PRIVATE)
    }

    // Stores the object as JSON under its class name.
    fun <T> save(context: Context, data: T, objClass: Class<T>) {
        val editor = getPreferences(context).edit()
        val json = gson.toJson(data)
        // Because the key is the class name, a second save of the same class replaces the first.
        val tag = objClass.name
        editor.putString(tag, json)
        editor.apply()
    }

    fun <T> load(context: Context, objClass: Class<T>, defaultData: T): T {
        val preference = getPreferences(context)
        val tag = objClass.name

        val json = preference.getString(tag, null)
        // A missing key yields defaultData. Otherwise Gson builds a new objClass instance from the
        // stored JSON.
        return if (json != null) gson.fromJson(json, objClass) else defaultData
    }

    fun getLastUpdate(context: Context, defaultLastUpdate: String?): String? {
        return getPreferences(context).getString(LAST_UPDATED, defaultLastUpdate)
    }

    fun setLastUpdate(context: Context, lastUpdated: String?) {
        val editor = getPreferences(context).edit()
        editor.putString(LAST_UPDATED, lastUpdated)
        editor.apply()
    }

    /**
     * Removes only the last-updated string. Objects saved under class names stay in the file.
     */
    fun clear(context: Context) {
        setLastUpdate(context, null);
    }
}

/*
 * Keeps app data in SharedPreferences, storing each object as JSON under the fully qualified name
 * of a class, or reading and writing plain strings by key. All methods share the single preference
 * field, so setPreference must be called first: until then writes do nothing, string reads and
 * most loads return null, and the load with a default returns that default. The Gson instance
 * turns Joda DateTime values into ISO-8601 strings and back, so stored objects can hold DateTime
 * fields.
 */
package th.co.jalnevia.vpn4games.repositories

import android.content.SharedPreferences
import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

object Storage {
    /**
     * Stays null until setPreference is called, and every method checks it before touching
     * storage.
     */
    private var preference: SharedPreferences? = null

    fun setPreference(preference: SharedPreferences) {
        Storage.preference = preference
    }

    fun clear() {
        if (preference != null) {
            preference!!.edit().clear().apply()
        }
    }

    fun removeByKey(key: String) {
        if (preference != null) {
            preference!!.edit().remove(key).apply()
        }
    }

    fun save(data: Any) {
        if (preference != null) {
            // The key is the runtime class of data. An instance of a subclass is therefore stored
            // under the subclass name and is not found by load(BaseClass::class.java).
            preference!!.edit().putString(data.javaClass.name, gson.toJson(data)).apply()
        }
    }

    /**
     * This removes the same key that save and load use for objClass, so after it load(objClass)
     * returns null.
     */
    fun <T> delete(objClass: Class<T>) {
        val key = objClass.name
        if (preference != null) {
            preference!!.edit().remove(key).apply()
        }
    }

    fun <T> save(data: T, objClass: Class<T>) {
        Log.d("storage", "save called")
        if (preference != null) {
            Log.d("storage", "preference exists do save")

            preference!!.edit().putString(objClass.name, gson.toJson(data)).apply()
        }
    }

    fun <T> load(objClass: Class<T>): T? {
        val key = objClass.name
        // JSON that cannot be parsed into objClass is not caught here, so the Gson exception
        // reaches the caller, unlike the two-class overload below.
        if (preference != null && preference!!.contains(key)) {
            val data = preference!!.getString(key, null)
            return gson.fromJson(data, objClass)
        }
        return null
    }

    /**
     * Load data by class name and return value, if no value or null will return default value.
     * @param objClass class to identify object
     * @param defaultValue default value
     * @return other value from preference.
     */

    fun <T> load(objClass: Class<T>, defaultValue: T): T? {
        val key = objClass.name
        if (preference != null) {
            val data = preference!!.getString(key, null)
            // The default is returned both when the preference is unset and when the key is
            // absent.
            if (data != null) {
                return gson.fromJson(data, objClass)
            }
        }
        return defaultValue
    }

    /**
     * Load data by class name and return value, if no value or null will return null.
     * @param keyClass class make key
     * @param objClass object that load to
     * @return other value from preference.
     */
    fun <K, V : K> load(keyClass: Class<K>, objClass: Class<V>): V? {
        // The key comes from keyClass but parsing uses objClass. For example, a value saved as
        // save(obj, Base::class.java) can be read back as load(Base::class.java, Sub::class.java).
        val key = keyClass.name
        if (preference != null) {
            if (!preference!!.contains(key)) {
                return null
            }
        } else {
            return null
        }
        try {
            val data = preference!!.getString(key, null)
            // Any parse failure is swallowed and the method falls through to return null.
            return gson.fromJson(data, objClass)
        } catch (e: Exception) {
        }

        return null
    }

    fun getString(key: String, defaultValue: String?): String? {
        // When the preference is unset this returns null, not defaultValue.
        return if (preference != null) {
            preference!!.getString(key, defaultValue)
        } else null
    }

    fun setString(key: String, value: String?) {
        if (preference != null) {
            // Passing a null value to SharedPreferences.Editor.putString removes the key.
            preference!!.edit().putString(key, value).apply()
        }
    }

    /**
     * ISODateTimeFormat.dateTime() prints the full date, the time with milliseconds, and the zone
     * offset.
     */
    private val dateTimeSerialize = JsonSerializer<DateTime> { src, _, _ ->
        JsonPrimitive(ISODateTimeFormat.dateTime().print(src))
    }
    /**
     * The parser expects that same full pattern, so a string that does not match it makes
     * parseDateTime throw.
     */
    private val dateTimeDeserialize = JsonDeserializer<DateTime> { json, _, _ ->
        ISODateTimeFormat.dateTime().parseDateTime(json.asString)
    }
    /**
     * This is declared after the two adapters because object properties are initialised in order,
     * so both adapters already hold values when the builder registers them.
     */
    private val gson = GsonBuilder()
        .registerTypeAdapter(DateTime::class.java, dateTimeSerialize)
        .registerTypeAdapter(DateTime::class.java, dateTimeDeserialize)
        .create()
}

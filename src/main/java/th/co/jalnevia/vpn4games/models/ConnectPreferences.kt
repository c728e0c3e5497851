/*
 * Keeps the VPN connection settings and the record of the last connection in one private
 * SharedPreferences file, through a singleton that holds the opened file. initConnectPreferences
 * must run before any other member, because every getter and setter goes through the lateinit
 * preferences field, which throws UninitializedPropertyAccessException until it is set. Each
 * setter writes with commit(), so the value is on disk when the call returns, and the call blocks
 * the calling thread until then. The Kotlin properties near the end are thin aliases over the
 * get/set functions. clear() resets most keys to their defaults.
 */
package th.co.jalnevia.vpn4games.models

import android.content.Context
import android.content.SharedPreferences
import th.co.jalnevia.vpn4games.utils.Logger

object ConnectPreferences {
    /**
     * Name of the preferences file. The key strings below are what is stored on disk, so renaming
     * one leaves values saved under the old string unreadable by this object.
     */
    private const val CONNECT_PREFERENCES = "connect.preferences"
    private const val LAST_UPDATED = "last_updated"
    private const val LAST_VERSION = "last_version"
    private const val PREMIUM_ENABLE = "premium_enable"
    private const val PREFER_PROTO = "prefer_proto"
    private const val PREFER_PORT = "prefer_port"
    private const val LAST_CONNECT_IP = "last_connect_ip"
    private const val LAST_CONNECT_PROTO = "last_connect_proto"
    private const val LAST_CONNECT_PORT = "last_connect_port"
    private const val LAST_CONNECT_STATUS = "last_connect_status"
    private const val SELECTED_CONNECT_COUNTRY = "selected_connect_port"
    private const val LAST_CONNECT_COUNTRY = "last_connect_country"
    private const val SELECTED_CONNECT_IP = "selected_connect_ip"
    private const val PREFER_PROXY = "prefer_proxy"
    private const val LAST_CONNECT_PROXY = "last_connect_proxy"
    private const val LAST_CONNECT_PROXY_PORT = "last_connect_proxy_port"
    private const val DISABLED_IP_V6 = "prefer_disabled_ip_v6"
    private const val LAST_CONNECT_DISABLED_IP_V6 = "last_connect_disabled_ip_v6"
    private const val CLIENT_IP = "client_ip"
    private const val LAST_UPDATE_CLIENT_IP = "last_update_client_ip"
    private const val LAST_UPDATE_SETTING = "last_update_setting"
    private const val LAST_UPDATED_DOMAIN = "last_updated_domain"
    private const val LAST_PING_SETTING = "last_ping_update"

    /**
     * Set only by initConnectPreferences and shared by every accessor below.
     */
    private lateinit var preferences: SharedPreferences

    /**
     * Binds the object to the named private file. Calling it again rebinds to the same file, so
     * stored values are kept.
     */
    fun initConnectPreferences(context: Context) {
        preferences = getPreferences(context)
    }

    private fun getPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(CONNECT_PREFERENCES, Context.MODE_PRIVATE)
    }

    /**
     * A fresh editor per call, so every setter is a separate write with its own commit.
     */
    private fun getPreferencesEditor(): SharedPreferences.Editor {
        return preferences.edit()
    }

    fun getLastUpdated(): String? {
        return preferences.getString(LAST_UPDATED, null)
    }

    fun setLastUpdated(lastUpdated: String?) {
        // Putting null removes the key, so a later getLastUpdated returns its null default again.
        getPreferencesEditor().putString(LAST_UPDATED, lastUpdated).commit()
    }

    /**
     * Stored as free text. Protocol.getProtocol maps null or unknown text to Auto.
     */
    fun getProto(): String? {
        return preferences.getString(PREFER_PROTO, null)
    }

    fun setProto(proto: String?) {
        getPreferencesEditor().putString(PREFER_PROTO, proto).commit()
    }

    /**
     * The raw preferred port as saved, which may be non-numeric text. getPort below is the numeric
     * form.
     */
    fun getPortString(): String? {
        return preferences.getString(PREFER_PORT, null)
    }

    fun setPort(port: String?) {
        getPreferencesEditor().putString(PREFER_PORT, port).commit()
    }

    /**
     * Parses the preferred port. A missing key reads as "0", and text that is not a whole number
     * falls into the catch. So "443" gives 443, while "Auto" or a removed key gives 0, and 0
     * therefore covers both unset and non-numeric.
     */
    fun getPort(): Int {
        return try {
            preferences.getString(PREFER_PORT, "0")!!.toInt()
        } catch (e: NumberFormatException) {
            0
        }
    }

    fun isPremiumEnable(): Boolean {
        return preferences.getBoolean(PREMIUM_ENABLE, false)
    }

    fun setPremiumEnable(isEnable: Boolean) {
        getPreferencesEditor().putBoolean(PREMIUM_ENABLE, isEnable).commit()
    }

    fun getLastConnectIP(): String? {
        return preferences.getString(LAST_CONNECT_IP, null)
    }

    fun setLastConnectIP(value: String?) {
        getPreferencesEditor().putString(LAST_CONNECT_IP, value).commit()
    }

    fun getLastConnectCountry(): String? {
        return preferences.getString(LAST_CONNECT_COUNTRY, null)
    }

    fun setLastConnectCountry(value: String?) {
        getPreferencesEditor().putString(LAST_CONNECT_COUNTRY, value).commit()
    }

    fun getLastConnectProto(): String? {
        return preferences.getString(LAST_CONNECT_PROTO, null)
    }

    fun setLastConnectProto(value: String?) {
        getPreferencesEditor().putString(LAST_CONNECT_PROTO, value).commit()
    }

    /**
     * Unlike the preferred port, the last port is stored as an Int and defaults to 0 when never
     * saved.
     */
    fun getLastConnectPort(): Int {
        return preferences.getInt(LAST_CONNECT_PORT, 0)
    }

    fun setLastConnectPort(value: Int) {
        getPreferencesEditor().putInt(LAST_CONNECT_PORT, value).commit()
    }

    fun getLastConnectStatus(): Boolean {
        return preferences.getBoolean(LAST_CONNECT_STATUS, false)
    }

    fun setLastConnectStatus(value: Boolean) {
        getPreferencesEditor().putBoolean(LAST_CONNECT_STATUS, value).commit()
    }

    fun getSelectedIP(): String? {
        return preferences.getString(SELECTED_CONNECT_IP, null)
    }

    fun setSelectedIP(value: String?) {
        getPreferencesEditor().putString(SELECTED_CONNECT_IP, value).commit()
    }

    fun getSelectedCountry(): String? {
        return preferences.getString(SELECTED_CONNECT_COUNTRY, null)
    }
    fun setSelectedCountry(value: String?) {
        getPreferencesEditor().putString(SELECTED_CONNECT_COUNTRY, value).commit()
    }

    fun setLastUpdatedDomain(lastUpdated: String?) {
        getPreferencesEditor().putString(LAST_UPDATED_DOMAIN, lastUpdated).commit()
    }

    /**
     * 0 when no version has been stored. clear() leaves this value in place.
     */
    fun getLastVersion(): Int {
        return preferences.getInt(LAST_VERSION, 0)
    }

    fun setLastVersion(value: Int) {
        getPreferencesEditor().putInt(LAST_VERSION, value).commit()
    }

    /**
     * Logs each read through Logger.d under the "ConnectPreference" tag before returning. The
     * result is null when never set, but clear() stores the text "none" rather than removing the
     * key.
     */
    fun getProxy(): String? {
        val result = preferences.getString(PREFER_PROXY, null)
        Logger.d("ConnectPreference", "proxy $result")
        return result
    }

    fun setProxy(value: String?) {
        Logger.d("ConnectPreference", "setProxy $value")
        getPreferencesEditor().putString(PREFER_PROXY, value).commit()
    }

    fun getLastConnectProxy(): String? {
        return preferences.getString(LAST_CONNECT_PROXY, null)
    }

    fun setLastConnectProxy(value: String?) {
        getPreferencesEditor().putString(LAST_CONNECT_PROXY, value).commit()
    }

    fun setLastConnectProxyPort(value: Int) {
        getPreferencesEditor().putInt(LAST_CONNECT_PROXY_PORT, value).commit()
    }

    /**
     * The only setter that returns commit()'s result: true once the write reached disk, false if
     * it failed.
     */
    fun setIsDisabledIPV6(value: Boolean): Boolean {
        return getPreferencesEditor().putBoolean(DISABLED_IP_V6, value).commit()
    }

    /**
     * Defaults to true, so IPv6 counts as disabled until false is stored. clear() writes true back
     * to match this default.
     */
    fun isDisabledIPV6(): Boolean {
        return preferences.getBoolean(DISABLED_IP_V6, true)
    }

    /**
     * Defaults to false, unlike isDisabledIPV6, and clear() does not reset it.
     */
    fun isLastConnectDisabledIPV6(): Boolean {
        return preferences.getBoolean(LAST_CONNECT_DISABLED_IP_V6, false)
    }

    fun setLastConnectDisabledIPV6(value: Boolean) {
        getPreferencesEditor().putBoolean(LAST_CONNECT_DISABLED_IP_V6, value).commit()
    }

    fun getClientIP(): String? {
        return preferences.getString(CLIENT_IP, null)
    }

    fun setClientIP(value: String?) {
        getPreferencesEditor().putString(CLIENT_IP, value).commit()
    }

    fun getClientIPLastUpdated(): String? {
        return preferences.getString(LAST_UPDATE_CLIENT_IP, null)
    }

    /**
     * Takes a non-null String. The clientIPLastUpdated property writes the same key itself so that
     * it can accept null.
     */
    fun setClientIPLastUpdated(lastUpdated: String) {
        getPreferencesEditor().putString(LAST_UPDATE_CLIENT_IP, lastUpdated).commit()
    }

    fun getSettingLastUpdated(): String? {
        return preferences.getString(LAST_UPDATE_SETTING, null)
    }

    fun setSettingLastUpdated(value: String?) {
        getPreferencesEditor().putString(LAST_UPDATE_SETTING, value).commit()
    }

    fun getLastPingUpdated(): String? {
        return preferences.getString(LAST_PING_SETTING, null)
    }

    fun setLastPingUpdated(value: String?) {
        getPreferencesEditor().putString(LAST_PING_SETTING, value).commit()
    }

    // The property forms most callers use, over the functions above (premiumEnable is read as
    // isPremiumEnable). The JVM names keep them apart from the functions' own.
    var lastUpdated: String?
        @JvmName("getLastUpdatedValue") get() = getLastUpdated()
        @JvmName("setLastUpdatedValue") set(value) = setLastUpdated(value)

    var lastVersion: Int
        @JvmName("getLastVersionValue") get() = getLastVersion()
        @JvmName("setLastVersionValue") set(value) = setLastVersion(value)

    /**
     * Two property names reach the same stored flag: premiumEnable can be written, while
     * isPremiumEnable is read-only.
     */
    var premiumEnable: Boolean
        @JvmName("getPremiumEnableValue") get() = isPremiumEnable()
        @JvmName("setPremiumEnableValue") set(value) = setPremiumEnable(value)

    val isPremiumEnable: Boolean
        @JvmName("getIsPremiumEnableValue") get() = isPremiumEnable()

    var proto: String?
        @JvmName("getProtoValue") get() = getProto()
        @JvmName("setProtoValue") set(value) = setProto(value)

    val portString: String?
        @JvmName("getPortStringValue") get() = getPortString()

    /**
     * Read-only like portString, with the same "Auto"-to-0 parsing. The preferred port is changed
     * only through setPort.
     */
    val port: Int
        @JvmName("getPortValue") get() = getPort()

    var lastConnectIP: String?
        @JvmName("getLastConnectIPValue") get() = getLastConnectIP()
        @JvmName("setLastConnectIPValue") set(value) = setLastConnectIP(value)

    var lastConnectProto: String?
        @JvmName("getLastConnectProtoValue") get() = getLastConnectProto()
        @JvmName("setLastConnectProtoValue") set(value) = setLastConnectProto(value)

    var lastConnectPort: Int
        @JvmName("getLastConnectPortValue") get() = getLastConnectPort()
        @JvmName("setLastConnectPortValue") set(value) = setLastConnectPort(value)

    var lastConnectStatus: Boolean
        @JvmName("getLastConnectStatusValue") get() = getLastConnectStatus()
        @JvmName("setLastConnectStatusValue") set(value) = setLastConnectStatus(value)

    var lastConnectCountry: String?
        @JvmName("getLastConnectCountryValue") get() = getLastConnectCountry()
        @JvmName("setLastConnectCountryValue") set(value) = setLastConnectCountry(value)

    var selectedIP: String?
        @JvmName("getSelectedIPValue") get() = getSelectedIP()
        @JvmName("setSelectedIPValue") set(value) = setSelectedIP(value)

    var selectedCountry: String?
        @JvmName("getSelectedCountryValue") get() = getSelectedCountry()
        @JvmName("setSelectedCountryValue") set(value) = setSelectedCountry(value)

    var proxy: String?
        @JvmName("getProxyValue") get() = getProxy()
        @JvmName("setProxyValue") set(value) = setProxy(value)

    var lastConnectProxy: String?
        @JvmName("getLastConnectProxyValue") get() = getLastConnectProxy()
        @JvmName("setLastConnectProxyValue") set(value) = setLastConnectProxy(value)

    var lastConnectProxyPort: Int
        /**
         * Reads the key directly because no getter function exists for it. The result is 0 when
         * unset.
         */
        @JvmName("getLastConnectProxyPortValue") get() = preferences.getInt(LAST_CONNECT_PROXY_PORT, 0)
        @JvmName("setLastConnectProxyPortValue") set(value) = setLastConnectProxyPort(value)

    /**
     * Read-only. Changes go through setIsDisabledIPV6, whose Boolean result this property cannot
     * report.
     */
    val isDisabledIPV6: Boolean
        @JvmName("getIsDisabledIPV6Value") get() = isDisabledIPV6()

    var lastConnectDisabledIPV6: Boolean
        @JvmName("getLastConnectDisabledIPV6Value") get() = isLastConnectDisabledIPV6()
        @JvmName("setLastConnectDisabledIPV6Value") set(value) = setLastConnectDisabledIPV6(value)

    var clientIP: String?
        @JvmName("getClientIPValue") get() = getClientIP()
        @JvmName("setClientIPValue") set(value) = setClientIP(value)

    var clientIPLastUpdated: String?
        @JvmName("getClientIPLastUpdatedValue") get() = getClientIPLastUpdated()
        /**
         * Writes through the editor directly instead of calling setClientIPLastUpdated, because
         * that function rejects null. A null value here removes the key.
         */
        @JvmName("setClientIPLastUpdatedValue") set(value) {
            getPreferencesEditor().putString(LAST_UPDATE_CLIENT_IP, value).commit()
        }

    var settingLastUpdated: String?
        @JvmName("getSettingLastUpdatedValue") get() = getSettingLastUpdated()
        @JvmName("setSettingLastUpdatedValue") set(value) = setSettingLastUpdated(value)

    var lastPingUpdated: String?
        @JvmName("getLastPingUpdatedValue") get() = getLastPingUpdated()
        @JvmName("setLastPingUpdatedValue") set(value) = setLastPingUpdated(value)

    /**
     * Resets the connection choices and the last-connection record with one commit per setter,
     * seventeen writes in a row rather than one batched edit. Null values remove their keys, so
     * those reads fall back to their defaults. Proxy becomes "none" and IPv6-disabled becomes
     * true. lastVersion, clientIP, clientIPLastUpdated, lastConnectDisabledIPV6 and the
     * last-updated domain keep their values.
     */
    fun clear() {
        setLastUpdated(null)
        setPremiumEnable(false)
        setProto(null)
        setPort(null)
        setLastConnectIP(null)
        setLastConnectProto(null)
        setLastConnectPort(0)
        setLastConnectStatus(false)
        setLastConnectCountry(null)
        setSelectedIP(null)
        setSelectedCountry(null)
        setProxy("none")
        setLastConnectProxy(null)
        setLastConnectProxyPort(0)
        setIsDisabledIPV6(true)
        setSettingLastUpdated(null)
        setLastPingUpdated(null)
    }
}

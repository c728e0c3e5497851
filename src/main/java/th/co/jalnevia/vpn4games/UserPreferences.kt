/*
 * Stores account, subscription, device and API settings in one private SharedPreferences file.
 * Each value is a property whose getter reads the file and whose setter writes to it immediately.
 * initUserPreference must run before any other member is touched, since every accessor goes
 * through the lateinit preferences field and would otherwise throw. Some values are reachable
 * under more than one name, such as UUID, registerDevice and the function forms near the end, and
 * each of them delegates to the same key. clear resets the account and session values but keeps
 * the device and API settings.
 */
package th.co.jalnevia.vpn4games

import android.content.Context
import android.content.SharedPreferences

object UserPreferences {

    //PREFERENCES TARGET
    private const val USER_PREFERENCES = "user.perferences"
    /**
     * Keys inside the file; changing one leaves values saved under the old key unreachable, and
     * the getter then returns its default.
     */
    private const val LAST_UPDATED = "last_updated"
    private const val CUSTOM_API_DOMAIN = "custom_api_domain"
    private const val CUSTOM_API_TYPE = "custom_api_type"
    private const val CUSTOM_API_NAME = "custom_api_name"
    private const val IDENTIFY = "identify"
    private const val KEY_UUID = "uuid"
    private const val USER_COUNTRY = "user_country"
    private const val USER_COUNTRY_UPDATE = "user_country_update"

    //API DATA
    private const val KEY_USERNAME = "key_username"
    private const val KEY_PASSWORD = "key_password"
    private const val KEY_EXPIRED_DATE = "key_expired_date"
    private const val KEY_IS_TRIAL = "key_is_trial"
    private const val KEY_IS_EXPIRED = "key_is_expired"
    private const val KEY_IS_PAY = "key_is_pay"
    private const val KEY_IS_SUB = "key_is_subscribe"
    private const val KEY_MEMBER_ID = "key_member_id"

    //USER DATA
    private const val KEY_REMAIN_DAYS = "key_remain_days"
    private const val KEY_REMAIN_HOURS = "key_remain_hours"
    private const val KEY_REMAIN_MINUTES = "key_remain_minutes"
    private const val KEY_ACTIVE = "key_active"
    private const val KEY_EMAIL = "key_email"
    private const val KEY_IS_CONFIRM = "key_is_confirm"
    private const val KEY_USER_TOKEN = "key_user_token"
    private const val IS_PREMIUM = "is_premium"
    private const val REGISTER_DEVICE = "register_device"
    private const val IS_USER_REVIEW = "is_user_review"
    private const val IS_FIRST_CONNECT = "is_first_connect"
    private const val USER_TIMESTAMP = "user_timestamp"
    private const val KEY_LAST_USERNAME = "key_last_username"
    private const val PING_UPDATE = "ping_update"

    /**
     * Set only by initUserPreference; reading any property before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var preferences: SharedPreferences
    fun initUserPreference(context: Context){
        // Repeated calls get back the same instance for this file name, so initialising again does
        // not drop stored values.
        preferences = context.getSharedPreferences(USER_PREFERENCES, Context.MODE_PRIVATE)
    }
    /**
     * A fresh editor for each write, so each setter commits only its own key.
     */
    private fun getPreferencesEditor(): SharedPreferences.Editor {
        return preferences.edit()
    }

    var username: String?
    get() = preferences.getString(KEY_USERNAME, null)
    set(value) {
        // commit writes synchronously on the calling thread and returns a success flag that every
        // setter here ignores; a null value removes the key, so the getter then returns null
        // again.
        getPreferencesEditor().putString(KEY_USERNAME, value).commit()
    }

    var password: String?
    get() = preferences.getString(KEY_PASSWORD, null)
    set(value) {
        getPreferencesEditor().putString(KEY_PASSWORD, value).commit()
    }

    var expiredDateString: String?
    get() = preferences.getString(KEY_EXPIRED_DATE, null)
    set(value) {
        getPreferencesEditor().putString(KEY_EXPIRED_DATE, value).commit()
    }

    /**
     * Renames only the JVM setter to setIsExpired, where Java would otherwise see setExpired; the
     * function setIsExpired near the end therefore needs its own JVM name to avoid clashing with
     * this one.
     */
    @set:JvmName("setIsExpired")
    var isExpired: Boolean
    get() = preferences.getBoolean(KEY_IS_EXPIRED, false)
    set(value) {
        getPreferencesEditor().putBoolean(KEY_IS_EXPIRED, value).commit()
    }

    @set:JvmName("setIsPay")
    var isPay: Boolean
        get() = preferences.getBoolean(KEY_IS_PAY, false)
        set(value) {
            getPreferencesEditor().putBoolean(KEY_IS_PAY, value).commit()
        }

    @set:JvmName("setIsSubscribe")
    var isSubscribe: Boolean
        get() = preferences.getBoolean(KEY_IS_SUB, false)
        set(value) {
            getPreferencesEditor().putBoolean(KEY_IS_SUB, value).commit()
        }

    /**
     * Trial flag and member id are written through these setters or the properties below.
     */
    fun setIsTrial(isTrial: Boolean) {
        getPreferencesEditor().putBoolean(KEY_IS_TRIAL, isTrial).commit()
    }

    fun setMemberId(id: Int) {
        getPreferencesEditor().putInt(KEY_MEMBER_ID, id).commit()
    }

    /**
     * Without a JVM-name annotation this setter compiles to setTrial, so it coexists with the
     * function setIsTrial, to which it delegates.
     */
    var isTrial: Boolean
    get() = preferences.getBoolean(KEY_IS_TRIAL, false)
    set(value) = setIsTrial(value)

    /**
     * 0 is both the default and the value clear writes, so a read of 0 cannot tell a cleared
     * member from one never stored.
     */
    var memberId: Int
    get() = preferences.getInt(KEY_MEMBER_ID, 0)
    /**
     * Renamed because the default JVM setter name would be setMemberId, the same signature as the
     * function above.
     */
    @JvmName("putMemberId") set(value) = setMemberId(value)

    /**
     * The remaining time is split over three integer keys, each defaulting to 0 and written in its
     * own commit.
     */
    var remainDays: Int
    get() = preferences.getInt(KEY_REMAIN_DAYS, 0)
    set(value) {
        getPreferencesEditor().putInt(KEY_REMAIN_DAYS, value).commit()
    }

    var remainHours: Int
    get() = preferences.getInt(KEY_REMAIN_HOURS, 0)
    set(value) {
        getPreferencesEditor().putInt(KEY_REMAIN_HOURS, value).commit()
    }

    var remainMinutes: Int
    get() = preferences.getInt(KEY_REMAIN_MINUTES, 0)
    set(value) {
        getPreferencesEditor().putInt(KEY_REMAIN_MINUTES, value).commit()
    }

    /**
     * Unlike the other flags this defaults to true, so a fresh install reads as active until
     * something writes false.
     */
    @set:JvmName("setIsActive")
    var isActive: Boolean
    get() = preferences.getBoolean(KEY_ACTIVE, true)
    set(value) {
    getPreferencesEditor().putBoolean(KEY_ACTIVE, value).commit()
    }

    var email: String?
    get() = preferences.getString(KEY_EMAIL, null)
    set(value) {
        getPreferencesEditor().putString(KEY_EMAIL, value).commit()
    }

    @set:JvmName("setIsConfirm")
    var isConfirm: Boolean
    get() = preferences.getBoolean(KEY_IS_CONFIRM, false)
    set(value) {
        getPreferencesEditor().putBoolean(KEY_IS_CONFIRM, value).commit()
    }

    var customAPIDomain: String?
    get() = preferences.getString(CUSTOM_API_DOMAIN, null)
    set(value) {
        getPreferencesEditor().putString(CUSTOM_API_DOMAIN, value).commit()
    }

    var lastUpdated: String?
    get() = preferences.getString(LAST_UPDATED, null)
    set(value) {
        getPreferencesEditor().putString(LAST_UPDATED, value).commit()
    }

    var customAPIType: String?
    get() = preferences.getString(CUSTOM_API_TYPE, null)
    set(value) {
        getPreferencesEditor().putString(CUSTOM_API_TYPE, value).commit()
    }

    var customAPIName: String?
    get() = preferences.getString(CUSTOM_API_NAME, null)
    set(value){
        getPreferencesEditor().putString(CUSTOM_API_NAME, value).commit()
    }

    var userCountry: String?
    get() = preferences.getString(USER_COUNTRY, null)
    set(value){
        getPreferencesEditor().putString(USER_COUNTRY, value).commit()
    }

    var identify: String?
    get() = preferences.getString(IDENTIFY, null)
    set(value){
        getPreferencesEditor().putString(IDENTIFY, value).commit()
    }

    /**
     * Java sees these accessors as getUUID and setUUID, so the UUID property below takes different
     * JVM names to avoid a clash.
     */
    @get:JvmName("getUUID")
    @set:JvmName("setUUID")
    var uuid: String?
    get() = preferences.getString(KEY_UUID, null)
    set(value){
        getPreferencesEditor().putString(KEY_UUID, value).commit()
    }

    /**
     * uuid under the name the request signers use.
     */
    var UUID: String?
    @JvmName("getDeviceUUID") get() = uuid
    @JvmName("setDeviceUUID") set(value) {
        uuid = value
    }

    var isRegisterDevice: Boolean
    get() = preferences.getBoolean(REGISTER_DEVICE, false)
    set(value){
        getPreferencesEditor().putBoolean(REGISTER_DEVICE, value).commit()
    }

    /**
     * Alias of isRegisterDevice; its default JVM setter would be setRegisterDevice, the same as
     * the setter of isRegisterDevice, so both of its accessors are renamed.
     */
    var registerDevice: Boolean
    @JvmName("getRegisterDeviceFlag") get() = isRegisterDevice
    @JvmName("setRegisterDeviceFlag") set(value) {
        isRegisterDevice = value
    }

    /**
     * Defaults to 0, which is also the value clear writes.
     */
    var userTimestamp: Long
    get() = preferences.getLong(USER_TIMESTAMP, 0)
    set(value) {
        getPreferencesEditor().putLong(USER_TIMESTAMP, value).commit()
    }

    var userCountryLastUpdated: String?
    get() = preferences.getString(USER_COUNTRY_UPDATE, null)
    set(value){
        getPreferencesEditor().putString(USER_COUNTRY_UPDATE, value).commit()
    }

    @set:JvmName("setIsUserReview")
    var isUserReview: Boolean
    get() = preferences.getBoolean(IS_USER_REVIEW, false)
    set(value){
        getPreferencesEditor().putBoolean(IS_USER_REVIEW, value).commit()
    }

    @set:JvmName("setIsFirstConnect")
    var isFirstConnect: Boolean
    get() = preferences.getBoolean(IS_FIRST_CONNECT, false)
    set(value){
        getPreferencesEditor().putBoolean(IS_FIRST_CONNECT, value).commit()
    }

    var userToken: String?
    get() = preferences.getString(KEY_USER_TOKEN, null)
    set(value){
        getPreferencesEditor().putString(KEY_USER_TOKEN, value).commit()
    }

    @set:JvmName("setIsPremium")
    var isPremium: Boolean
        get() = preferences.getBoolean(IS_PREMIUM, false)
        set(value){
            getPreferencesEditor().putBoolean(IS_PREMIUM, value).commit()
        }

    // The function forms some callers use; the JVM names keep them apart from the property
    // accessors above.
    @JvmName("usernameOf") fun getUsername() = username
    @JvmName("passwordOf") fun getPassword() = password
    @JvmName("emailOf") fun getEmail() = email
    @JvmName("userTimestampOf") fun getUserTimestamp() = userTimestamp
    @JvmName("expiredDateStringOf") fun getExpiredDateString() = expiredDateString
    @JvmName("lastUpdatedOf") fun getLastUpdated() = lastUpdated
    @JvmName("isActiveOf") fun isActive() = isActive
    @JvmName("isConfirmOf") fun isConfirm() = isConfirm
    @JvmName("isPayOf") fun isPay() = isPay
    @JvmName("isSubscribeOf") fun isSubscribe() = isSubscribe
    @JvmName("isPremiumOf") fun isPremium() = isPremium
    @JvmName("isExpiredOf") fun isExpired() = isExpired
    @JvmName("isUserReviewOf") fun isUserReview() = isUserReview
    /**
     * These write through the properties, so they reach the same keys and commit the same way as
     * assigning the property does.
     */
    @JvmName("setIsExpiredTo") fun setIsExpired(value: Boolean) { isExpired = value }
    @JvmName("setIsPremiumTo") fun setIsPremium(value: Boolean) { isPremium = value }
    @JvmName("setIsFirstConnectTo") fun setIsFirstConnect(value: Boolean) { isFirstConnect = value }
    @JvmName("setIsUserReviewTo") fun setIsUserReview(value: Boolean) { isUserReview = value }

    /**
     * Resets each account and session value, each through its own commit, while uuid, identify,
     * the custom API values, isFirstConnect and isUserReview are left as they are.
     */
    fun clear(){
        setMemberId(0)
        // Assigning null removes these keys, so their getters return null just as on a fresh
        // install.
        username = null
        password = null
        email = null
        // Written as false rather than removed, so after clear isActive reads false, whereas a
        // value never set would read true.
        isActive = false
        isExpired = false
        setIsTrial(false)
        isConfirm = false
        isPay = false
        isSubscribe = false
        remainDays = 0
        remainHours = 0
        remainMinutes = 0
        lastUpdated = null
        expiredDateString = null
        isRegisterDevice = false
        userTimestamp = 0L
        userCountry = null
        userCountryLastUpdated = null
        userToken = null
        isPremium = false
    }
}

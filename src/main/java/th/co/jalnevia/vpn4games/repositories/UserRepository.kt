/*
 * Fetches the account of a user from the remote API and copies it into UserPreferences. The
 * credentials are hashed into a token, which is sent in a blocking Retrofit call. Every outcome is
 * wrapped in an AsyncTaskResult, either the response body or a ResponseError, so callers check
 * isError instead of catching. fetchAndUpdateData runs the request on Dispatchers.IO and, only on
 * success, persists the result through setUserData. fetchUserData only requests and stores
 * nothing, so it must be called off the main thread.
 */
package th.co.jalnevia.vpn4games.repositories

import android.content.Context
import com.google.gson.GsonBuilder
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import java.util.Date
import javax.inject.Inject
import th.co.jalnevia.vpn4games.UserPreferences
import th.co.jalnevia.vpn4games.api.UserServiceResponse
import th.co.jalnevia.vpn4games.data.datasource.remote.HttpManager
import th.co.jalnevia.vpn4games.data.datasource.remote.request.UserInfoRequest
import th.co.jalnevia.vpn4games.utils.APIUtil
import th.co.jalnevia.vpn4games.utils.AccountUtils
import th.co.jalnevia.vpn4games.utils.AsyncTaskResult
import th.co.jalnevia.vpn4games.utils.DateUtils
import th.co.jalnevia.vpn4games.utils.HashUtils
import th.co.jalnevia.vpn4games.utils.Logger
import th.co.jalnevia.vpn4games.utils.ResponseError

open class UserRepository @Inject constructor(
    @ApplicationContext context: Context,
    protected val httpManager: HttpManager
) {
    protected val mContextRef: WeakReference<Context?>
    init {
        mContextRef = WeakReference(context)
    }

    private val classTag = "UserRepository"
    open suspend fun fetchAndUpdateData(username: String, password: String): AsyncTaskResult<UserServiceResponse> {
        return withContext(Dispatchers.IO){
            val userResponse = requestUserInfo(username!!, password!!)
            // Preferences are written only when the result is neither an error nor null, so a
            // failed login leaves the previously stored user data in place.
            if (!userResponse.isError && userResponse.result != null) {
                // set userResponse to preference
                Logger.d(classTag, "set user data to preferences")
                setUserData(userResponse.result!!)
            }
            userResponse
        }
    }
    fun requestUserInfo(username: String, password: String): AsyncTaskResult<UserServiceResponse> {
        return try {
            val token = HashUtils.generateUserToken(username, password)
            val userInfoRequest = UserInfoRequest(token)
            // execute() blocks the calling thread until the response or an I/O exception arrives.
            val response = httpManager.getInstance()
                .getUserInfo(userInfoRequest)
                .execute()
            if (response.isSuccessful) {
                // A successful status with an empty body makes !! throw. The catch below then
                // turns that into a REQUEST_FAILED error.
                return AsyncTaskResult(response.body()!!)
            } else {
                // If errorBody is null, Gson.fromJson returns null for a null string.
                // error.toString() then throws, and the catch below reports REQUEST_FAILED.
                val error = GsonBuilder().create()
                    .fromJson(response.errorBody()?.string(), ResponseError::class.java)
                Logger.d("UserRepository", error.toString())
                return AsyncTaskResult(error)
            }
        } catch (e: Exception) {
            // A failed request (an unreachable domain, say): LoginRepository then tries the next one.
            val error = ResponseError(
                e.message ?: "Failed to request url", ResponseError.REQUEST_FAILED
            )
            AsyncTaskResult(error)
        }
    }

    fun setUserData(userResponse: UserServiceResponse) {
        UserPreferences.memberId = userResponse.id
        UserPreferences.username = userResponse.username
        UserPreferences.email = userResponse.email
        // A response without end makes !! throw before any flag is written, but memberId, username
        // and email have already been stored.
        val dateStr = userResponse.end!!
        val endDateStr = DateUtils.convertDateToLocal(dateStr)
        // If the date cannot be converted, the remaining time keeps its old value while the other
        // fields are still updated.
        if(endDateStr != null) {
            AccountUtils.updateRemainingTime(endDateStr)
        }
        Logger.d(classTag, "after set user remaining time")
        // The stored token comes from APIUtil rather than from the response or the token hashed in
        // requestUserInfo.
        UserPreferences.userToken = APIUtil.getUserToken()
        // The API sends these flags as integers and only 1 counts as true. For example, isPay 1
        // gives true, while 0 or 2 gives false.
        UserPreferences.isSubscribe = userResponse.isSubscribe == 1
        UserPreferences.isPay = userResponse.isPay == 1
        UserPreferences.isTrial = userResponse.isTrial == 1
        UserPreferences.isActive = userResponse.isActive == 1
        UserPreferences.isConfirm = userResponse.isConfirm == 1
        UserPreferences.userTimestamp = userResponse.timestamp
        UserPreferences.isPremium = userResponse.isPremium
        Logger.d(classTag, "member timestamp ${userResponse.timestamp}")
        Logger.d(classTag, "member expire ${userResponse.end}")
        val date = Date()
        // lastUpdated records the device's current day as yyyy-MM-dd, not a time from the server.
        val dateFormat = DateUtils.convertDateToStringFormat(date,"yyyy-MM-dd")
        UserPreferences.lastUpdated = dateFormat
        Logger.d(classTag, "set user data success")
    }
    fun fetchUserData(username: String?, password: String?): AsyncTaskResult<UserServiceResponse> {
        // A null credential returns an error at once, without any network call.
        return if (username == null || password == null) {
            AsyncTaskResult(ResponseError("credential is empty"))
        } else requestUserInfo(username, password)
    }
}

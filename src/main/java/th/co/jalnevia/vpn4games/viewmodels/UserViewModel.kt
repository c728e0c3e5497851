/*
 * Holds the signed-in user for screens, rebuilt from stored preferences on creation and kept both
 * in a LiveData and in a plain field. updateUserFromPreference copies the stored account fields
 * into a new User, runs calculateRemaining and writes the resulting expired flag back to
 * preferences. updateUser replaces both copies and persists the expired and premium flags.
 * setCurrentUser touches only the LiveData, which the ads and subscription checks read. The
 * expired LiveData is separate and changes only through setIsExpired.
 */
package th.co.jalnevia.vpn4games.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import java.lang.ref.WeakReference
import javax.inject.Inject
import th.co.jalnevia.vpn4games.UserPreferences
import th.co.jalnevia.vpn4games.api.User
import th.co.jalnevia.vpn4games.models.UserManager
import th.co.jalnevia.vpn4games.utils.Logger

@HiltViewModel
open class UserViewModel @Inject constructor(
    application: Application
) : AndroidViewModel(
    application
) {


    /**
     * Returned by getUserData, and assigned only by updateUser and updateUserFromPreference.
     */
    private var mUserData: User? = null

    private val mIsExpired = MutableLiveData<Boolean>()
    private val mUser = MutableLiveData<User?>()
    private val classTag = "UserViewModel"
    private val contextRef: WeakReference<Application?> = WeakReference(application)
    private val userManager: UserManager = UserManager

    init {
        updateUserFromPreference()
    }

    fun getUserData(): User? {
        return mUserData
    }

    fun updateUser(newUser: User) {
        // A new user is ignored until a user with a username has been loaded, for example while no
        // username is stored.
        if (mUserData?.username == null) {
            return
        }
        mUserData = newUser
        mUser.value = newUser
        Logger.d(classTag,"update user from updateUser")
        UserPreferences.setIsExpired(newUser.isExpired)
        UserPreferences.setIsPremium(newUser.isPremium)
    }

    fun updateUserFromPreference() {
        Logger.d(classTag,"update user from preference started")
        val username = UserPreferences.getUsername()
        if (username == null) {
            // The mUserData field keeps its previous value here. Only the LiveData is
            // cleared.
            mUser.value = null
            Logger.d(classTag,"user is null can not set user")
            return
        }
        val timestamp = UserPreferences.getUserTimestamp()
        Logger.d(classTag,"timestamp $timestamp")
        val email = UserPreferences.getEmail()
        val tempUser = User(username, email, timestamp)
        tempUser.expiredDate = UserPreferences.getExpiredDateString()
        Logger.d(classTag,"expire date ${tempUser.expiredDate}")
        tempUser.isActive = UserPreferences.isActive()
        tempUser.isConfirm = UserPreferences.isConfirm()
        tempUser.isPay = UserPreferences.isPay()
        tempUser.isSubscribe = UserPreferences.isSubscribe()
        tempUser.isPremium = UserPreferences.isPremium()
        tempUser.calculateRemaining()
        // isExpired is read after calculateRemaining has run, and that value is what gets
        // persisted.
        UserPreferences.setIsExpired(tempUser.isExpired)
        // LiveData.setValue must run on the main thread, and that includes the call made from
        // init.
        mUser.setValue(tempUser)
        mUserData = tempUser
    }

    val user: LiveData<User?>
        get() = mUser

    val currentUser: User?
        get() = mUser.value

    /**
     * Changes only the LiveData, so getUserData can then return a different user than
     * currentUser.
     */
    fun setCurrentUser(user: User?) {
        mUser.value = user
    }

    fun isExpired(): LiveData<Boolean> {
        return mIsExpired
    }

    fun setIsExpired(isExpired: Boolean) {
        // The other update paths persist the expired flag without touching mIsExpired, so this
        // LiveData changes only here.
        mIsExpired.value = isExpired
        UserPreferences.setIsExpired(isExpired)
    }

    val shouldAllowAds: Boolean
        get() = userManager.isShouldAllowAds(currentUser)

    val shouldAllowSubscription: Boolean
        get() = userManager.isShouldAllowSubscription(currentUser)
}

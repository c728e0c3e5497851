/*
 * Builds a User from the values stored in UserPreferences and works out its remaining time. It
 * then writes the expiry flag back to preferences, so each call also refreshes the stored
 * isExpired value.
 */
package th.co.jalnevia.vpn4games.usecase

import javax.inject.Inject

import th.co.jalnevia.vpn4games.UserPreferences
import th.co.jalnevia.vpn4games.api.User

class GetUserUseCase @Inject constructor() {

    operator fun invoke(): User {
        val user = User(
            username = UserPreferences.username,
            email = UserPreferences.email,
            timestamp = UserPreferences.userTimestamp
        )
        user.expiredDate = UserPreferences.expiredDateString
        user.isActive = UserPreferences.isActive
        user.isConfirm = UserPreferences.isConfirm
        user.isPay = UserPreferences.isPay
        user.isSubscribe = UserPreferences.isSubscribe
        user.isPremium = UserPreferences.isPremium
        // Runs only after every field has been copied in, and isExpired is read only after this
        // call.
        user.calculateRemaining()
        UserPreferences.setIsExpired(user.isExpired)
        return user
    }
}

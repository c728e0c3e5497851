/*
 * Decides whether a refresh is due from a "yyyy-MM-dd" last-updated string. It returns false only
 * when the parsed date is less than one whole day old.
 */
package th.co.jalnevia.vpn4games.usecase

import java.util.Date

import javax.inject.Inject

import th.co.jalnevia.vpn4games.utils.DateUtils

class IsShouldUpdateUseCase @Inject constructor() {
    operator fun invoke(
        lastUpdated: String?,
    ): Boolean {
        if (lastUpdated == null) {
            return true
        }

        // An unparsable date also counts as needing an update
        var shouldUpdate = true
        try {
            val now = Date()
            val lastUpdatedDate = DateUtils.convertStringToDate(lastUpdated, "yyyy-MM-dd")
            val different = now.time - lastUpdatedDate.time
            // Integer division truncates, so 23 hours gives 0 and 34 hours gives 1; a future date
            // gives a negative value.
            val day = different / (24 * 60 * 60 * 1000)
            if (day <= 0) {
                shouldUpdate = false
            }
        } catch (e: Exception) {
        }
        return shouldUpdate
    }
}

/*
 * Shares the signed-in user's session values through a ContentProvider. query ignores the URI and
 * all of its arguments and always returns a one-row cursor built from UserPreferences and
 * ConnectPreferences. update does the reverse: it writes the expiry, timestamp and pay, active and
 * confirm flags from the given values into UserPreferences. insert, delete and getType change
 * nothing.
 */
package th.co.jalnevia.vpn4games.repositories

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import th.co.jalnevia.vpn4games.UserPreferences
import th.co.jalnevia.vpn4games.models.ConnectPreferences
import th.co.jalnevia.vpn4games.utils.AccountUtils
import th.co.jalnevia.vpn4games.utils.DateUtils
import th.co.jalnevia.vpn4games.utils.Logger

class UserContentProvider : ContentProvider() {
    val classTag = "UserContentProvider"
    override fun onCreate(): Boolean {
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor {
        val timestamp = UserPreferences.userTimestamp
        Logger.d("memberTimestamp","user content provider timestamp $timestamp")
        // row.add(column, value) places each value by column name, so the order of the add calls
        // does not have to match this array.
        val cursor = MatrixCursor(arrayOf(
            COL_TIMESTAMP,
            COL_USER_TOKEN,
            COL_UUID,
            COL_CLIENT_IP,
            COL_CUSTOM_API_DOMAIN
        ))
        val row = cursor.newRow()
        row.add(COL_TIMESTAMP, timestamp)
        row.add(COL_USER_TOKEN, UserPreferences.userToken)
        row.add(COL_UUID, UserPreferences.uuid)
        row.add(COL_CLIENT_IP,ConnectPreferences.getClientIP())
        row.add(COL_CUSTOM_API_DOMAIN, UserPreferences.customAPIDomain)
        return cursor
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) : Int{
        Logger.d(classTag,"update called")
        // Nothing is written in this case and the method returns 1; the path that writes returns
        // 0.
        if(context == null || values == null){
            return 1
        }
        context?.let {
            Logger.d(classTag,"start update data")
            // Callers must supply timestamp, end, is_pay, is_active and is_confirm. A missing or
            // unconvertible value comes back as null, and the !! below then throws
            // NullPointerException.
            val timestamp = values.getAsLong(COL_TIMESTAMP)
            val end = values.getAsString(COL_EXPIRE)
            val endDateStr = DateUtils.convertDateToLocal(end!!)
            if(endDateStr != null) {
                // The remaining time is updated before the flags are read. If a later !! throws,
                // the expiry change has already been applied while the flags keep their old
                // values.
                AccountUtils.updateRemainingTime(endDateStr)
            }
            val isPay = values.getAsBoolean(COL_IS_PAY)
            val isActive = values.getAsBoolean(COL_IS_ACTIVE)
            val isConfirm = values.getAsBoolean(COL_IS_CONFIRM)
            Logger.d(classTag,"timestamp $timestamp, end $end")

            UserPreferences.userTimestamp = timestamp!!
            UserPreferences.isPay = isPay!!
            UserPreferences.isActive =isActive!!
            UserPreferences.isConfirm = isConfirm!!
            Logger.d(classTag,"end update data")
        }
        return 0
    }

    override fun delete(
        uri: Uri,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int {
        // This returns -1 and removes nothing.
        return -1
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    companion object {
        /**
         * Query exposes timestamp, user_token, uuid, client_ip and custom_api_domain, while update
         * reads timestamp, end, is_pay, is_active and is_confirm. Only timestamp appears in both.
         */
        const val URI = "content://th.co.jalnevia.vpn4games.member"
        const val COL_TIMESTAMP = "timestamp"
        const val COL_USER_TOKEN = "user_token"
        const val COL_UUID = "uuid"
        const val COL_CLIENT_IP = "client_ip"
        const val COL_CUSTOM_API_DOMAIN = "custom_api_domain"
        const val COL_IS_PAY = "is_pay"
        /**
         * The column key is "end", matching the field name in the user API response.
         */
        const val COL_EXPIRE = "end"
        const val COL_IS_ACTIVE = "is_active"
        const val COL_IS_CONFIRM= "is_confirm"
    }
}

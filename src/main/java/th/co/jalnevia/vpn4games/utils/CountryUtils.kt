/*
 * Maps a country abbreviation to a flag drawable id by looking up ic_flag_ plus the lowercased
 * abbreviation, so TH gives ic_flag_th.
 */
package th.co.jalnevia.vpn4games.utils

import android.content.Context
import th.co.jalnevia.vpn4games.R
import java.util.Locale

object CountryUtils {

    fun getCountryFlag(context: Context, abbr: String?): Int {
        var identifier = 0
        if (abbr != null) {
            val flag = abbr.lowercase(Locale.ROOT)
            val fileName = "ic_flag_$flag"
            try {
                identifier =
                    context.resources.getIdentifier(fileName, "drawable", context.packageName)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        // getIdentifier returns 0 when no drawable matches, and null input or a failed lookup also
        // leaves 0, so the default flag is returned.
        return if (identifier == 0) R.drawable.ic_flag_default else identifier
    }
}

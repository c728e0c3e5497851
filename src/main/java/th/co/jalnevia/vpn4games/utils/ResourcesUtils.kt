/*
 * Wraps Android resource calls whose signatures changed across API levels, choosing the call by
 * SDK version.
 */
package th.co.jalnevia.vpn4games.utils

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.util.TypedValue

object ResourcesUtils {
    fun getColor(colorId: Int, resources: Resources, theme: Resources.Theme?) : Int {
        return if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Before API 23 the theme is ignored.
            resources.getColor(colorId)
        } else {
            resources.getColor(colorId, theme)
        }
    }

    fun getHtmlSpan(text: String) : Spanned{
        return if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Html.fromHtml(text)
        } else {
            // Legacy mode matches the output of the pre-N overload.
            Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
        }
    }

    fun pixelToDP(context: Context, unit: Float): Float {
        val r = context.resources
        // Treats unit as dp and returns pixels. At density 2.0, an input of 16 becomes 32.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, unit, r.displayMetrics)
    }
}

/*
 * Shows toasts whose background is tinted with the success or danger color and whose text is
 * white. Each public overload builds the Toast from a string resource id or a literal string, then
 * passes it with the chosen color to doToast, which styles and shows it.
 */
package th.co.jalnevia.vpn4games.utils

import android.content.Context
import android.graphics.PorterDuff
import android.widget.TextView
import android.widget.Toast
import th.co.jalnevia.vpn4games.R

object MessageUtils {
    private fun getNormalBg(context: Context): Int {
        return ResourcesUtils.getColor(R.color.success, context.resources, context.theme)
    }

    private fun getErrorBg(context: Context): Int {
        return ResourcesUtils.getColor(R.color.danger, context.resources, context.theme)
    }

    fun toast(context: Context, messageId: Int, duration: Int) {
        doToast(context, Toast.makeText(context, messageId, duration), getNormalBg(context))
    }

    fun toast(context: Context, message: String, duration: Int) {
        doToast(context, Toast.makeText(context, message, duration), getNormalBg(context))
    }

    fun toastError(context: Context, messageId: Int, duration: Int) {
        doToast(context, Toast.makeText(context, messageId, duration), getErrorBg(context))
    }

    fun toastError(context: Context, message: String, duration: Int) {
        doToast(context, Toast.makeText(context, message, duration), getErrorBg(context))
    }

    private fun doToast(context: Context, toast: Toast, bgColor: Int) {
        Logger.d("MessageUtils", "do toast working")
        val textColor = ResourcesUtils.getColor(android.R.color.white, context.resources, context.theme)

        // toast.view can be null, and then the toast is shown without styling.
        val view = toast.view
        if (view != null) {
            val btnBg = view.background
            // SRC_IN keeps the background's shape and alpha but replaces its colors with bgColor.
            btnBg.setColorFilter(bgColor, PorterDuff.Mode.SRC_IN)
            val toastMessage = view.findViewById<TextView>(android.R.id.message) as TextView
            toastMessage.setTextColor(textColor)
        }
        toast.show()
    }
}

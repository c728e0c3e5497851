/*
 * Gives one method per log level (d, e, v, i and w). Each forwards its tag and message to writeLog
 * with a type code from 1 to 5 that matches the TYPE_ constants. The tag may be null, while
 * messages passed to these methods are non-null.
 */
package th.co.jalnevia.vpn4games.utils

object Logger {
    private const val TYPE_DEBUG = 1
    private const val TYPE_ERROR = 2
    private const val TYPE_VERBOSE = 3
    private const val TYPE_INFO = 4
    private const val TYPE_WARNING = 5

    fun d(tag: String?, msg: String) {
        writeLog(TYPE_DEBUG, tag, msg)
    }

    fun e(tag: String?, msg: String) {
        writeLog(TYPE_ERROR, tag, msg)
    }

    fun v(tag: String?, msg: String) {
        writeLog(TYPE_VERBOSE, tag, msg)
    }

    fun i(tag: String?, msg: String) {
        writeLog(TYPE_INFO, tag, msg)
    }

    fun w(tag: String?, msg: String) {
        writeLog(TYPE_WARNING, tag, msg)
    }

    private fun checkMessage(msg: String?): String {
        return if (msg == null) {
            "null message"
        } else msg
    }

    private fun writeLog(type: Int, tag: String?, msg: String?) {
    }

}

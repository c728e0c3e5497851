/*
 * Numeric log levels, rising from 1 for info to 5 for fatal.
 */
package th.co.jalnevia.vpn4games.models

object LogsPriority {
    val LEVEL_INFO = 1
    val LEVEL_DEBUG = 2
    val LEVEL_WARNING = 3
    val LEVEL_ERROR = 4
    val LEVEL_FATAL = 5
}

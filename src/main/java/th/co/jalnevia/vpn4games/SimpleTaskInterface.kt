/*
 * Callback through which a finished task reports success or failure along with an integer code.
 */
package th.co.jalnevia.vpn4games

interface SimpleTaskInterface {
    fun onTaskDone(isSuccess: Boolean, code: Int)
}

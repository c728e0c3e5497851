/*
 * Shows a short toast for each emitted integer, using that integer as a string resource ID.
 */
package th.co.jalnevia.vpn4games.ui

import android.content.Context
import android.widget.Toast

import kotlinx.coroutines.flow.FlowCollector

class ToastCollector(private val context: Context) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        Toast.makeText(context, value, Toast.LENGTH_SHORT).show()
    }
}

/*
 * Shows the log window layout; the options override only defers to the superclass, so menu items
 * get default handling.
 */
package th.co.jalnevia.vpn4games.activities

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import th.co.jalnevia.vpn4games.R

class LogWindow : AppCompatActivity() {
    override fun onCreate(icicle: Bundle?) {
        super.onCreate(icicle)
        setContentView(R.layout.log_window)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)
    }
}

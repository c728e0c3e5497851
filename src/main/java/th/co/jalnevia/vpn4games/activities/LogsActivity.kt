package th.co.jalnevia.vpn4games.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import th.co.jalnevia.vpn4games.R
import th.co.jalnevia.vpn4games.fragments.LogsFragment

/**
 * Hosts LogsFragment under the action bar, which carries its menu (clear, copy, screen capture).
 * Opened from the dashboard's logs button and the drawer.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class LogsActivity : Hilt_LogsActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.logs)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, LogsFragment()).commit()
        }
    }
}

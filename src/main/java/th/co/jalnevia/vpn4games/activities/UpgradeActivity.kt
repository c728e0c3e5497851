package th.co.jalnevia.vpn4games.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import th.co.jalnevia.vpn4games.R
import th.co.jalnevia.vpn4games.fragments.UpgradeFragment

/**
 * Hosts UpgradeFragment (the subscription packages, bought through Play Billing). Opened from the
 * drawer, the dashboard's subscribe button and the time reminder.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class UpgradeActivity : Hilt_UpgradeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.upgrade)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, UpgradeFragment()).commit()
        }
    }
}

package th.co.jalnevia.vpn4games.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import th.co.jalnevia.vpn4games.R

/**
 * The reward screen: RightFragment (whether the user may connect now) over RewardFragment (watch
 * an ad for time or a connection), both placed by the layout and sharing the activity's
 * RewardViewModel. Opened from the dashboard and drawer (for a result), the country selector and
 * the time reminder.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class RewardActivity : Hilt_RewardActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reward)
    }
}

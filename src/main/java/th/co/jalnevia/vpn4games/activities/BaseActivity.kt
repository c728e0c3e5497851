package th.co.jalnevia.vpn4games.activities

import androidx.appcompat.app.AppCompatActivity

/**
 * The common base of the app's older screens (FeedbackActivity).
 */
open class BaseActivity : AppCompatActivity()

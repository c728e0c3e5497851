/*
 * Shows the country picker as a Compose screen and returns the chosen country to the caller as an
 * activity result. CountryScreen gets the activity-scoped view model and two callbacks. On a
 * selection, an analytics event is sent first, and then the abbreviation and IP are put into a
 * result intent before the activity finishes. Back only finishes, so no result intent is set.
 */
package th.co.jalnevia.vpn4games.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import th.co.jalnevia.vpn4games.api.Analytics
import th.co.jalnevia.vpn4games.core.VpnStatus
import th.co.jalnevia.vpn4games.models.CountrySelectedResult
import th.co.jalnevia.vpn4games.ui.CountryScreen
import th.co.jalnevia.vpn4games.ui.theme.V4GAppTheme
import th.co.jalnevia.vpn4games.utils.Logger
import th.co.jalnevia.vpn4games.viewmodels.CountryViewModel

@AndroidEntryPoint(AppCompatActivity::class)
class CountryActivity : Hilt_CountryActivity() {

    private val mCountryViewModel: CountryViewModel by viewModels()
    private val classTag: String = CountryActivity::class.java.simpleName

    companion object {
        /**
         * These extra keys are what a caller reads from the returned intent, paired with the
         * values in setCountrySelectedResult.
         */
        const val SelectedAbbr = "CountryActivity.selectAbbr"
        const val SelectedIP = "CountryActivity.selectedIP"
        const val RequestCountry = 100
    }

    private fun sendAnalyticsEvent(category: Analytics.Category, action: Analytics.Action) {
        // If application is null, the event is only logged as an error and is not sent.
        application?.let { app ->
            Analytics.sendAnalytics(app, category, action)
        } ?: run {
            Logger.e(classTag, "Application is null. cannot send analytics event")
        }
    }

    private fun setCountrySelectedResult(countrySelectedResult: CountrySelectedResult) {
        val returnIntent = Intent()
        returnIntent.putExtra(SelectedAbbr, countrySelectedResult.abbr)
        returnIntent.putExtra(SelectedIP, countrySelectedResult.ip)
        // setResult must come before finish so RESULT_OK and these extras reach the caller.
        setResult(RESULT_OK, returnIntent)
        finish()
    }

    /**
     * Handles the analytics event for selecting a country.
     *
     * If the VPN is currently active, it sends the analytics event with the action `CHANGE_WHILE_CONNECT`.
     * Otherwise, it sends the analytics event with the action `COUNTRY_SELECT`.
     *
     * @see [sendAnalyticsEvent]
     */
    private fun handleAnalyticsEvent() {
        sendAnalyticsEvent(
            Analytics.Category.SERVER, if (
                VpnStatus.isVPNActive()
            ) Analytics.Action.CHANGE_WHILE_CONNECT else Analytics.Action.COUNTRY_SELECT
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            V4GAppTheme {
                // The analytics call runs before setCountrySelectedResult because that method
                // finishes the activity.
                CountryScreen(
                    viewModel = mCountryViewModel,
                    setCountrySelectedResult = {
                        handleAnalyticsEvent()
                        setCountrySelectedResult(it)
                    },
                    onBackButtonClick = { finish() }
                )
            }
        }
    }
}

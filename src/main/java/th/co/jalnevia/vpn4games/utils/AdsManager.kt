/*
 * Wraps Google Mobile Ads for a banner view and a rewarded ad, and reports rewarded-ad outcomes
 * through SingleLiveData. The context is held weakly, and every access goes through a getter that
 * throws once the context has been collected. A rewarded flow runs in two steps. First,
 * loadRewardAd emits a RewardedAdResult whose rewardAds is set on success and left null on
 * failure. That result is then passed with an Activity to prepareReward, which shows the ad and
 * emits a new result whose rewardComplete tells whether the reward was earned before dismissal.
 */
package th.co.jalnevia.vpn4games.utils

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import java.lang.ref.WeakReference

class AdsManager(context: Context) {

    private val contextWeakReference: WeakReference<Context> = WeakReference(context)


    private val context: Context
        get() {
            return contextWeakReference.get() ?: throw RuntimeException("Context is null")
        }

    private val adRequest: AdRequest
        get() = AdRequest.Builder().build()

    val bannerAd: AdView
        get() {
        // Each read initializes MobileAds and builds a new AdView that starts loading, so reading
        // this twice gives two separate views.
        MobileAds.initialize(context)
        val adView = AdView(context)
        adView.adUnitId = bannerAdId
        adView.setAdSize(AdSize.BANNER)
        adView.loadAd(adRequest)
        return adView
    }

    fun loadRewardAd(): SingleLiveData<RewardedAdResult> {
        val rewardAdsSingleLiveData: SingleLiveData<RewardedAdResult> = SingleLiveData()
        val rewardAdResult = object : RewardedAdResult {
            override var rewardAds: RewardedAd? = null
            override var rewardComplete: Boolean = false
        }

        RewardedAd.load(
            context,
            rewardAdId,
            adRequest, object : RewardedAdLoadCallback() {
                override fun onAdLoaded(reward: RewardedAd) {
                    Log.d("Load Reward", "Complete $reward")
                    rewardAdResult.rewardAds = reward
                    rewardAdsSingleLiveData.value = rewardAdResult
                }

                override fun onAdFailedToLoad(rewardError: LoadAdError) {
                    // On failure the same object is still emitted with rewardAds left null, so
                    // observers have to check it.
                    rewardAdsSingleLiveData.value = rewardAdResult
                }
            })

        return rewardAdsSingleLiveData
    }

    fun prepareReward(
        resultAd: RewardedAdResult,
        activity: Activity
    ): SingleLiveData<RewardedAdResult> {
        val rewardAdsSingleLiveData: SingleLiveData<RewardedAdResult> = SingleLiveData()

        // The emitted object is new, so its rewardAds is always null; the shown ad stays in
        // resultAd.
        val rewardAdResult = object : RewardedAdResult {
            override var rewardAds: RewardedAd? = null
            override var rewardComplete: Boolean = false
        }

        var rewardComplete = false
        // When resultAd.rewardAds is null, nothing is shown and no callback is set, so the
        // returned SingleLiveData never receives a value.
        resultAd.rewardAds?.show(
            activity
        ) {
            // Set by the earned-reward listener and read on dismissal to decide rewardComplete.
            rewardComplete = true
        }

        resultAd.rewardAds?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                if (!rewardComplete) {
                    rewardAdResult.rewardComplete = false
                    rewardAdsSingleLiveData.value = rewardAdResult
                    return
                }
                rewardAdResult.rewardComplete = true
                rewardAdsSingleLiveData.value = rewardAdResult
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                super.onAdFailedToShowFullScreenContent(adError)
                // A show failure emits the result with rewardComplete still false.
                rewardAdsSingleLiveData.value = rewardAdResult
            }
        }

        return rewardAdsSingleLiveData
    }

    private val bannerAdId: String
        get() = "YOUR_BANNER_AD_UNIT_ID"

    private val rewardAdId: String
        get() = "YOUR_REWARD_AD_UNIT_ID"

    interface RewardedAdResult {
        var rewardAds: RewardedAd?
        var rewardComplete: Boolean
    }
}

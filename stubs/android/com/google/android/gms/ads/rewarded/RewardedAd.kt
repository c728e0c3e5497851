// Stand-in for AdMob's rewarded ad (com.google.android.gms.ads.rewarded): the ad service can't be
// had. An "ad" always loads; showing it reports the reward, then its dismissal, on the main
// thread after show() returns, as a real ad does once the user has watched and closed it.
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener

class RewardedAd private constructor() {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    fun show(activity: Activity, listener: OnUserEarnedRewardListener) {
        val rewarded = !closeNextBeforeReward
        val failed = failNextShow
        closeNextBeforeReward = false
        failNextShow = false
        Handler(Looper.getMainLooper()).post {
            if (failed) {
                fullScreenContentCallback?.onAdFailedToShowFullScreenContent(AdError(0, "not shown"))
                return@post
            }
            if (rewarded) listener.onUserEarnedReward()
            fullScreenContentCallback?.onAdDismissedFullScreenContent()
        }
    }

    companion object {
        /** When set, the next ad shown is closed before its reward (the user quit watching). */
        @JvmStatic
        var closeNextBeforeReward = false

        /** When set, the next ad fails to show full screen (no reward, no dismissal). */
        @JvmStatic
        var failNextShow = false

        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: RewardedAdLoadCallback) {
            Handler(Looper.getMainLooper()).post { callback.onAdLoaded(RewardedAd()) }
        }
    }
}

abstract class RewardedAdLoadCallback {
    open fun onAdLoaded(ad: RewardedAd) {
    }

    open fun onAdFailedToLoad(error: LoadAdError) {
    }
}

// Stand-in for the AdMob classes (com.google.android.gms.ads) this app calls; the served
// play-services-ads lacks this API and the ad service can't be had. Members the app calls only:
// the banner is a blank view, and nothing is fetched.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

object MobileAds {
    @JvmStatic
    fun initialize(context: Context) {
    }
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmField
        val BANNER = AdSize(320, 50)
    }
}

/** A blank banner: it shows nothing. */
class AdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    var adUnitId: String? = null

    fun setAdSize(adSize: AdSize) {
    }

    fun loadAd(request: AdRequest) {
    }
}

open class AdError(val code: Int, val message: String)

class LoadAdError(code: Int, message: String) : AdError(code, message)

open class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {
    }

    open fun onAdFailedToShowFullScreenContent(adError: AdError) {
    }
}

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward()
}

/*
 * Stand-in for the ad network's full-screen interstitial ad: the ad SDK is not available here.
 * show() only counts how often an ad would have been shown.
 */
package ads

import android.app.Activity

class InterstitialAd {
    fun show(activity: Activity) {
        shownCount++
    }

    companion object {
        @JvmField var shownCount = 0
    }
}

/*
 * Stand-in for the ad network's rewarded video ad: the ad SDK and its servers are not available here.
 * It loads on the main looper when the network has an ad to give (fill), and showing it grants the
 * reward at once. Only tests change fill.
 */
package ads

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

class RewardedAd {
    @JvmField var shown = false

    fun show(activity: Activity, onReward: Runnable) {
        shown = true
        onReward.run()
    }

    companion object {
        @JvmField var fill = true

        @JvmStatic
        fun load(context: Context, onLoaded: (RewardedAd) -> Unit) {
            if (fill) Handler(Looper.getMainLooper()).post { onLoaded(RewardedAd()) }
        }
    }
}

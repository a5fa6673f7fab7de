/*
 * Stand-in for the ad network's native ad and its view: the ad SDK is not available here.
 * The view shows the ad's headline as plain text; destroy() empties it.
 */
package ads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

class NativeAd(@JvmField val headline: String)

class NativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    fun setNativeAd(ad: NativeAd) {
        removeAllViews()
        addView(TextView(context).apply { text = ad.headline })
    }

    fun destroy() {
        removeAllViews()
    }
}

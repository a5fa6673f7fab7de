package app.helpers

import android.os.Handler
import android.view.View
import galmevo.tarotspread.dreamtarot.MainActivity
import galmevo.tarotspread.dreamtarot.MenuFragment
import galmevo.tarotspread.dreamtarot.R
import kotlin.jvm.internal.Ref

/**
 * Waits for the rewarded ad that the menu requested for a locked deck: shows it once loaded,
 * checking every second, and gives up after ten attempts with the no-ad message. The waiting layer
 * (overlayBlur) covers the menu meanwhile.
 */
class DelayedRewardTask(
        val main: MainActivity,
        val flag: Ref.IntRef,
        val menu: MenuFragment,
        val handler: Handler
) : Runnable {
    /**
     * Each run either finishes or re-posts itself. flag counts the waits.
     */
    override fun run() {
        if (main.rewardedAd != null) {
            menu.binding?.overlayBlur?.visibility = View.GONE
            main.showRewardedAd()
            handler.removeCallbacks(this)
        } else if (flag.element >= 10) {
            menu.binding?.overlayBlur?.visibility = View.GONE
            // Requests a fresh ad so the next attempt may find one ready.
            main.loadRewardedAd()
            main.showMessage(main.getString(R.string.no_ad_available))
            handler.removeCallbacks(this)
        } else {
            menu.binding?.overlayBlur?.visibility = View.VISIBLE
            flag.element = flag.element + 1
            // The overlay is shown again on every wait, in case something hid it.
            handler.postDelayed(this, 1000L)
        }
    }
}

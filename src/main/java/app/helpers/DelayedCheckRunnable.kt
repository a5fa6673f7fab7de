/*
 * Runs a deferred task chosen by tipo, and only tipo 0 does anything: it polls MainActivity for a
 * loaded rewarded ad on behalf of a wallpapers fragment. The constructors fill the untyped slots
 * r, r2 and handle, and run() casts them back. For tipo 0, r must be the fragment, r2 the Handler
 * that reposts this runnable, and handle a Ref.IntRef counting attempts. Any other tipo returns
 * without effect.
 */
package app.helpers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.View


import galmevo.tarotspread.dreamtarot.MainActivity
import galmevo.tarotspread.dreamtarot.wallpapers
import kotlin.jvm.internal.Ref

import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException

class DelayedCheckRunnable : Runnable {
    val tipo: Int
    var r: Any? = null
    var r2: Any? = null
    var handle: Any? = null

    constructor(r: Any?, r2: Any?, handle: Any?, tipo: Int) {
        this.tipo = tipo
        this.r = r
        this.r2 = r2
        this.handle = handle
    }

    // Same slots as above, but the arguments arrive as (handle, r, r2).
    constructor(r: Any?, r2: Any?, handle: Any?, tipo: Int, b: Boolean) {
        this.tipo = tipo
        this.handle = r
        this.r = r2
        this.r2 = handle
    }

    /**
     * Leaves all three slots null, so this constructor suits only a tipo other than 0, whose casts
     * would otherwise fail.
     */
    constructor(tipo: Int) {
        this.tipo = tipo
    }

    // tipo selects which deferred task this instance carries out.
    override fun run() {
        when (this.tipo) {
            0 -> {
                val handler = r2 as Handler
                val frag = r as wallpapers
                // Once the ad exists it is shown and the loading view is hidden. The unlock button
                // is restored to full opacity and re-enabled.
                if ((frag.activity as MainActivity).rewardedAd != null) {
                    (frag.activity as MainActivity).showRewardedAd()
                    (frag.activity as MainActivity).setLoadingVisible(false)
                    frag.binding!!.adLoadingView.visibility = View.GONE
                    frag.binding!!.unlockButton.alpha = 1.0f
                    frag.binding!!.unlockButton.isEnabled = true
                    handler.removeCallbacks(this)
                } else {
                    // Checks again every second and gives up after ten attempts.
                    val counterRef = handle as Ref.IntRef
                    val attempts = counterRef.element
                    // Starting from 0, runs one through ten each raise the count and repost. The
                    // eleventh run sees 10 and gives up, about ten seconds after the first.
                    if (attempts >= 10) {
                        (frag.activity as MainActivity).loadRewardedAd()
                        frag.binding!!.unlockButton.alpha = 1.0f
                        frag.binding!!.unlockButton.isEnabled = true
                        (frag.activity as MainActivity).setLoadingVisible(false)
                        frag.binding!!.adLoadingView.visibility = View.GONE
                        (frag.activity as MainActivity).showMessage(frag.getString(2131951644))
                        handler.removeCallbacks(this)
                    } else {
                        counterRef.element = attempts + 1
                        handler.postDelayed(this, 1000L)
                    }
                }
            }
        }
    }
}

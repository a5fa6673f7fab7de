/*
 * Handles taps on a result screen's rating prompt: positions 0 to 4 call selectCard with one more
 * than the position, and any other position submits. Submitting hides the prompt and saves rated;
 * with selectedIndex of 4 or more it also opens the store listing, saves hasShownRateDialog and
 * sets needsShareCheck.
 */
package app.helpers

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import galmevo.tarotspread.dreamtarot.MainActivity
import galmevo.tarotspread.dreamtarot.R
import galmevo.tarotspread.dreamtarot.Result

class ResultClickListener(
    @JvmField val result: Result,
    @JvmField val position: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (position) {
            // Example: the view built with position 2 calls selectCard(3).
            0 -> result.selectCard(1)
            1 -> result.selectCard(2)
            2 -> result.selectCard(3)
            3 -> result.selectCard(4)
            4 -> result.selectCard(5)
            else -> {
                // Example: a selectedIndex of 4 takes the store path, while 3 takes the else path.
                if (result.selectedIndex >= 4) {
                    result.binding.rateStars.visibility = View.GONE
                    result.binding.overlay.visibility = View.GONE
                    result.binding.rateLater.visibility = View.GONE
                    result.binding.rateMessage.text = result.getString(R.string.f9string)
                    (result.activity as MainActivity).needsShareCheck = true
                    // The market scheme needs a store app installed; without one startActivity
                    // throws ActivityNotFoundException, and the rating is recorded all the same.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${result.requireContext().packageName}"))
                    try { result.startActivity(intent) } catch (e: ActivityNotFoundException) { }
                    (result.activity as MainActivity).saveFloatPreference(1.0f, "rated")
                    (result.activity as MainActivity).saveFloatPreference(1.0f, "hasShownRateDialog")
                    (result.activity as MainActivity).needsShareCheck = true
                } else {
                    // Lower ratings close the prompt the same way and save rated, but open nothing
                    // and leave hasShownRateDialog and needsShareCheck untouched.
                    result.binding.rateStars.visibility = View.GONE
                    result.binding.overlay.visibility = View.GONE
                    result.binding.rateLater.visibility = View.GONE
                    result.binding.rateMessage.text = result.getString(R.string.f9string)
                    (result.activity as MainActivity).saveFloatPreference(1.0f, "rated")
                }
            }
        }
    }
}

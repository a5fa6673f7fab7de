/*
 * Handles clicks in the rating area of a tarot result screen. Modes 0 to 4 choose a star value
 * through selectCard, and any other mode submits. Submitting hides the prompt, the stars and the
 * button and replaces the rating text with a fixed string. When selectedIndex is 4 or more, it
 * also opens the app's store listing, sets the activity's share-check flag and stores an extra
 * preference. Lower values only store the "rated" preference.
 */
package app.helpers

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import galmevo.tarotspread.dreamtarot.CaraDariaTarotResult
import galmevo.tarotspread.dreamtarot.MainActivity

/**
 * mode is fixed when the listener is built, so each star and the submit button need their own
 * instance.
 */
class RatingClickListener(val result: CaraDariaTarotResult, val mode: Int): View.OnClickListener  {
    override fun onClick(aVoid: View?) {
        when(mode){
            // Mode n calls selectCard(n + 1). For example, a listener built with mode 2 selects 3.
            0->result.selectCard(1)
            1->result.selectCard(2)
            2->result.selectCard(3)
            3->result.selectCard(4)
            4->result.selectCard(5)
            else -> {
                // At 4 or above, both "rated" and "hasShownRateDialog" are saved as 1.0. Below 4,
                // only "rated" is saved, so that other flag stays unset.
                if (result.selectedIndex >= 4) {
                    (result.binding.ratingPrompt).visibility = View.GONE
                    (result.binding.ratingStars).visibility = View.GONE
                    (result.binding.submitRatingButton).visibility = View.GONE
                    (result.binding.ratingText).text = result.getString(2131951786)

                    (result.activity as MainActivity).needsShareCheck = (true)
                    // The market URI points at this app's own package name, so the store opens its
                    // listing; without a store app the rating is recorded all the same.
                    try { result.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(
                                "market://details?id=" + result.requireContext().packageName
                            )
                        )
                    ) } catch (e: ActivityNotFoundException) { }

                    (result.activity as MainActivity).saveFloatPreference(1.0f, "rated")
                    (result.activity as MainActivity).saveFloatPreference(1.0f, "hasShownRateDialog")
                    (result.activity as MainActivity).needsShareCheck = (true)
                } else {
                    (result.binding.ratingPrompt).visibility = View.GONE
                    (result.binding.ratingStars).visibility = View.GONE
                    (result.binding.submitRatingButton).visibility = View.GONE
                    (result.binding.ratingText).text = result.getString(2131951786)

                    (result.activity as MainActivity).saveFloatPreference(1.0f, "rated")
                }
            }
        }
    }
}

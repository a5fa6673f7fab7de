package helpers

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import galmevo.tarotspread.dreamtarot.Article
import galmevo.tarotspread.dreamtarot.MainActivity
import galmevo.tarotspread.dreamtarot.R

/**
 * Modes 0 to 4 are the article's five selector buttons (ratings 1 to 5); any other mode is the
 * action button that submits the rating, as the readings do.
 */
class ArticleClickListener(
    @JvmField val article: Article,
    @JvmField val mode: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Mode n selects rating n + 1; for example, mode 2 shows three selected.
        when (mode) {
            0 -> article.showSelection(1)
            1 -> article.showSelection(2)
            2 -> article.showSelection(3)
            3 -> article.showSelection(4)
            4 -> article.showSelection(5)
            else -> {
                // The host activity must be MainActivity, or this cast throws.
                val activity = article.activity as MainActivity
                // Once rated the selector stays hidden, here and on every article opened later.
                article.binding!!.selectorPanel.visibility = View.GONE
                activity.showMessage(article.getString(R.string.thanks_for_rating))
                // Four or five opens the store page and records both "rated" and
                // "hasShownRateDialog"; lower ratings only record "rated".
                if (article.currentIndex >= 4) {
                    // This is set before the store opens, even when no app takes the intent.
                    activity.needsShareCheck = true
                    // Without a store app the exception is swallowed, and the rating below is
                    // still saved.
                    try {
                        article.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + article.requireContext().packageName)))
                    } catch (e: ActivityNotFoundException) {
                    }
                    activity.saveFloatPreference(1.0f, "rated")
                    activity.saveFloatPreference(1.0f, "hasShownRateDialog")
                } else {
                    activity.saveFloatPreference(1.0f, "rated")
                }
            }
        }
    }
}

/*
 * Robolectric tests for the four reading screens reached from the card picker. They check what
 * each screen shows for the picked cards, the verdict rules of the yes/no and diario spreads,
 * speech, sharing and the star rating. Tests use openReading for a fresh app, or showResult
 * repeatedly on one activity. The picks helper overwrites CardPicker.pickedCards between picking
 * and the result tap so a verdict can be checked for fixed cards. Expected texts are looked up by
 * resource name, card<n>title and card<n>, through the activity's getStringResource.
 */
package galmevo.tarotspread.dreamtarot

import android.content.Intent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class ReadingsTest {
    /**
     * Resolves a string by resource name, so expected texts can be built from a card index.
     */
    private fun text(activity: MainActivity, name: String) = activity.getStringResource(name)

    /**
     * Returns a beforeResult hook that copies the given indices over the start of pickedCards;
     * more indices than the array holds would throw.
     */
    private fun picks(vararg cards: Int): (CardPicker) -> Unit = { cards.copyInto(CardPicker.pickedCards) }

    @Test
    fun cardOfTheDayShowsTheCardItsTextsAndItsBlurredCopy() {
        val (activity, f) = openReading("carta")
        val b = (f as CaraDariaTarotResult).binding
        val n = CardPicker.pickedCards[0]
        // The image must be the drawable named carta plus the picked index, the same one the
        // picker revealed.
        assertEquals(activity.resources.getIdentifier("carta$n", "drawable", activity.packageName), shadowOf(b.cardImage.drawable).createdFromResId)
        assertEquals(text(activity, "card${n}title"), b.cardTitle.text.toString())
        assertEquals(text(activity, "card$n"), b.cardDescription.text.toString())
        // The blurred background is produced asynchronously, so this polls up to 50 times with
        // real 100 ms sleeps.
        repeat(50) { if (b.backgroundImage.drawable == null) { Thread.sleep(100); idle() } }
        assertNotNull(b.backgroundImage.drawable)
    }

    @Test
    fun yesNoShowsTheThreeCardsTheVerdictAndRunsTheStars() {
        val (activity, f) = openReading("sino")
        val b = (f as SinoTarotResult).binding
        val cards = CardPicker.pickedCards
        // Titles follow the picked order, with the first card under title1.
        assertEquals(listOf(b.title1, b.title2, b.title3).map { it.text.toString() }, cards.map { text(activity, "card${it}title") })
        assertNotNull(b.cardImage3.drawable)
        // The footer must be one of the two verdicts; which one depends on the random picks.
        assertTrue(b.footer.text.toString() in listOf(activity.getString(R.string.redcrossesresult), activity.getString(R.string.redcrossesnegative)))
        assertTrue(b.stars.isRunning)
        // Leaving the screen must stop the star animation.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(!b.stars.isRunning)
    }

    @Test
    fun ruleYesNeedsTwoOrMoreCardsOfThePositiveSet() {
        // Each key is a fixed triple and its value the verdict it must give: the first two must
        // read yes and the last two no.
        val cases = mapOf(intArrayOf(0, 2, 1) to R.string.redcrossesresult, intArrayOf(29, 13, 27) to R.string.redcrossesresult,
            intArrayOf(1, 3, 0) to R.string.redcrossesnegative, intArrayOf(6, 12, 22) to R.string.redcrossesnegative)
        val activity = startApp()
        for ((cards, verdict) in cases) {
            // All cases share one activity; back after each returns to the menu so showResult can
            // open the picker again.
            val f = showResult(activity, "sino", picks(*cards)) as SinoTarotResult
            // The triple's text is the failure message.
            assertEquals(cards.toList().toString(), activity.getString(verdict), f.binding.footer.text.toString())
            activity.onBackPressedDispatcher.onBackPressed()
            idle()
        }
    }

    @Test
    @Config(qualifiers = "xhdpi")
    fun gypsyShowsTheThreeCardsWithTitlesAndMeanings() {
        val (activity, f) = openReading("gitano")
        val b = (f as Result).binding
        val cards = CardPicker.pickedCards
        assertEquals(listOf(b.title1, b.title2, b.title3).map { it.text.toString() }, cards.map { text(activity, "card${it}title") })
        // Bodies must be each card's meaning in the same order as the titles.
        assertEquals(listOf(b.body1, b.body2, b.body3).map { it.text.toString() }, cards.map { text(activity, "card$it") })
        // The action bar takes the gypsy reading's own title.
        assertEquals(activity.getString(R.string.gitanotarottitle), activity.supportActionBar!!.title.toString())
        // 16 times density 2, set in pixels.
        assertEquals(32f, b.body1.textSize)
    }

    @Test
    fun diarioShowsTheCardsAndTheVerdictOfTheLargerSetAndGoesHome() {
        // Fixed picks 1, 19 and 5 make the titles checkable in order.
        val (activity, f) = openReading("diario", picks(1, 19, 5))
        val b = (f as DiarioTarotResult).binding!!
        assertEquals(listOf(1, 19, 5).map { text(activity, "card${it}title") }, listOf(b.cardTitle1, b.cardTitle2, b.cardTitle3).map { it.text.toString() })
        assertNotNull(b.cardImage2.drawable)
        // For this triple the verdict must be one of two texts.
        assertTrue(b.resultText.text.toString() in listOf(text(activity, "diario1"), text(activity, "diario2")))
        // The home button must return to the menu destination.
        b.homeButton.performClick()
        idle()
        assertEquals(R.id.home_destination, destination(activity))
    }

    @Test
    fun ruleDiarioVerdictFollowsTheSetWithMoreCards() {
        // Each triple maps to the first of the two texts its verdict may show.
        val cases = mapOf(intArrayOf(3, 7, 11) to "diario1", intArrayOf(14, 0, 21) to "diario1",
            intArrayOf(0, 2, 17) to "diario3", intArrayOf(4, 5, 6) to "diario3")
        val activity = startApp()
        for ((cards, first) in cases) {
            val f = showResult(activity, "diario", picks(*cards)) as DiarioTarotResult
            // The second allowed text is the next number: for diario1 the last char '1' plus 1 is
            // '2', giving diario2, and diario3 gives diario4; this holds only for single-digit
            // names.
            val second = "diario" + (first.last() + 1)
            assertTrue(cards.toList().toString(), f.binding!!.resultText.text.toString() in listOf(text(activity, first), text(activity, second)))
            activity.onBackPressedDispatcher.onBackPressed()
            idle()
        }
    }

    @Test
    fun speakReadsTheCardOfTheDayAndTheGypsyCardsAloudAndASecondTapStops() {
        for (key in listOf("carta", "gitano")) {
            val (activity, f) = openReading(key)
            // Only the card-of-the-day and gypsy screens are cast here, so any other fragment
            // fails the cast.
            val button = if (f is CaraDariaTarotResult) f.binding.speakButton else (f as Result).binding.speakButton
            val tts = activity.textToSpeech!!
            button.performClick()
            val spoken = shadowOf(tts).lastSpokenText
            // The spoken text must hold the title of every shown card: one for carta, three for
            // gitano.
            CardPicker.pickedCards.take(if (key == "carta") 1 else 3).forEach { assertTrue(spoken.contains(text(activity, "card${it}title"))) }
            button.performClick()
            // The second tap stops speech and must leave a new engine in place of the stopped one.
            assertTrue(shadowOf(tts).isStopped)
            assertNotSame(tts, activity.textToSpeech)
        }
    }

    @Test
    fun shareButtonOfEachReadingOpensTheShareSheet() {
        for (key in listOf("carta", "sino", "gitano", "diario")) {
            val (activity, f) = openReading(key)
            val button = when (f) {
                is CaraDariaTarotResult -> f.binding.shareButton
                is SinoTarotResult -> f.binding.shareButton
                is Result -> f.binding.shareButton
                else -> (f as DiarioTarotResult).binding!!.shareImage
            }
            // The sheet starts hidden on each new activity and must be opened by the reading's own
            // button, which on the diario screen is shareImage.
            assertEquals(View.GONE, activity.binding.shareSheet.visibility)
            button.performClick()
            assertEquals(key, View.VISIBLE, activity.binding.shareSheet.visibility)
        }
    }

    @Test
    fun rateWithFiveStarsOpensTheStoreAndFewerOnlyStoresRatedThenTheSectionStaysHidden() {
        val (activity, f) = openReading("carta")
        val b = (f as CaraDariaTarotResult).binding
        // The submit button starts hidden before any star is tapped.
        assertEquals(View.GONE, b.submitRatingButton.visibility)
        b.ratingStar2.performClick()
        // Tapping star 2 fills stars 1 and 2 and empties 3 to 5, checked through the resource each
        // background was created from.
        assertEquals(listOf(R.drawable.star, R.drawable.star, R.drawable.star_not_filled, R.drawable.star_not_filled, R.drawable.star_not_filled),
            listOf(b.ratingStar1, b.ratingStar2, b.ratingStar3, b.ratingStar4, b.ratingStar5).map { shadowOf(it.background).createdFromResId })
        b.ratingStar5.performClick()
        // Five stars and submit must open the store page for this package and store 1 under both
        // rated and hasShownRateDialog.
        b.submitRatingButton.performClick()
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=" + activity.packageName, store.dataString)
        assertEquals(1f, activity.getStoredFloat("rated"))
        assertEquals(1f, activity.getStoredFloat("hasShownRateDialog"))
        assertEquals(View.GONE, b.ratingStars.visibility)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        // With those stored, a later gypsy reading hides its rating section.
        val again = showResult(activity, "gitano") as Result
        assertEquals(View.GONE, again.binding.layout2.visibility)

        // Clearing preferences starts the second half unrated, on a new activity.
        activity.getPreferences(0).edit().clear().commit()
        val (other, g) = openReading("gitano")
        val r = g as Result
        // Two stars on the gypsy screen show an overlay; tapping it stores rated but starts no
        // store and leaves hasShownRateDialog at the default -1.
        r.binding.option2.performClick()
        assertEquals(View.VISIBLE, r.binding.overlay.visibility)
        r.binding.overlay.performClick()
        assertNull(shadowOf(other).nextStartedActivity)
        assertEquals(1f, other.getStoredFloat("rated"))
        assertEquals(-1f, other.getStoredFloat("hasShownRateDialog"))
        assertEquals(View.GONE, r.binding.rateStars.visibility)
    }

    @Test
    fun rateWithFiveStarsWithoutAStoreAppStillStoresTheRating() {
        for (key in listOf("carta", "gitano")) {
            val (activity, f) = openReading(key)
            // With checkActivities on, Robolectric throws when an intent matches no activity, so
            // this checks the rating is kept when no store app is present.
            shadowOf(activity.application).checkActivities(true)
            if (f is CaraDariaTarotResult) {
                f.binding.ratingStar5.performClick()
                f.binding.submitRatingButton.performClick()
            } else {
                (f as Result).binding.option5.performClick()
                f.binding.overlay.performClick()
            }
            assertEquals(key, 1f, activity.getStoredFloat("rated"))
            // Clearing preferences keeps the first spread's rating from affecting the second.
            activity.getPreferences(0).edit().clear().commit()
        }
    }
}

/*
 * Robolectric tests for the card picker screen. Each test boots MainActivity, waits out the
 * splash, taps a menu button to reach CardPicker, then taps flip cards and the result button,
 * draining the main looper between steps. The top-level helpers are shared with the other test
 * classes in this package. showResult's beforeResult hook is the one point where a test can
 * rewrite CardPicker.pickedCards before the reading is built. Because pickedCards and the
 * interstitial counter are static, checks on them read values taken within the same test.
 */
package galmevo.tarotspread.dreamtarot

import android.animation.ValueAnimator
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import app.helpers.AnimatorCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import particles.PanelHolder
import java.time.Duration

/**
 * Advances the paused main looper's clock by ms and runs the tasks due by then; with the default 0
 * it runs only what is already due.
 */
fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/**
 * Reads the nav host's primary navigation fragment, the screen on top; either !! fails the test
 * when there is no nav host or no current screen.
 */
fun shown(activity: MainActivity): Fragment =
    activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

fun destination(activity: MainActivity) = Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination!!.id

/**
 * The 2000 ms idle lets the splash hand over to the menu, the same wait after which
 * MainActivityTest finds the splash gone.
 */
fun startApp(): MainActivity {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    idle(2000)
    return activity
}

/** Taps the menu's button of that spread ("carta", "sino", "gitano", "diario"). */
fun openPicker(activity: MainActivity, key: String): CardPicker {
    val menu = (shown(activity) as MenuFragment).binding!!
    // An unknown key finds no entry and the !! throws, so only the four listed keys work.
    mapOf("carta" to menu.menuIcon, "sino" to menu.actionButton, "gitano" to menu.menuButton, "diario" to menu.diarioButton)[key]!!.performClick()
    idle()
    return shown(activity) as CardPicker
}

/**
 * Returns the activity together with the picker so a test can destructure both.
 */
fun openPicker(key: String) = startApp().let { it to openPicker(it, key) }

/** Picks the spread's cards, then [beforeResult] may fix the picks, then the result button opens the reading. */
fun showResult(activity: MainActivity, key: String, beforeResult: (CardPicker) -> Unit = {}): Fragment {
    val picker = openPicker(activity, key)
    val b = picker.binding!!
    // Only the first cardCount flip cards are tapped, e.g. one for carta and three for the others,
    // with an idle after each so its flip settles before the next tap.
    listOf(b.flipCard1, b.flipCard2, b.flipCard3).take(picker.cardCount).forEach { it.performClick(); idle() }
    beforeResult(picker)
    b.resultButton.performClick()
    idle(500)
    return shown(activity)
}

fun openReading(key: String, beforeResult: (CardPicker) -> Unit = {}) = startApp().let { it to showResult(it, key, beforeResult) }

/**
 * Looks only at direct children of the group, where the particle views are expected to be
 * attached.
 */
fun particlesIn(group: ViewGroup) = (0 until group.childCount).any { group.getChildAt(it) is PanelHolder.ParticleView }

@RunWith(RobolectricTestRunner::class)
class CardPickerTest {

    @Test
    fun pickInEachModeRevealsTheSpreadsCardsThenTheResultWithConfetti() {
        // Each triple is the spread key, the number of cards it expects and its title string
        // resource.
        val spreads = listOf(Triple("carta", 1, R.string.carta_del_d_a), Triple("sino", 3, R.string.tarot_s_no),
            Triple("gitano", 3, R.string.gypsy), Triple("diario", 3, R.string.picker_diario))
        for ((key, count, title) in spreads) {
            val (activity, picker) = openPicker(key)
            val b = picker.binding!!
            val flips = listOf(b.flipCard1, b.flipCard2, b.flipCard3, b.flipCard4, b.flipCard5, b.flipCard6, b.flipCard7)
            val faces = listOf(b.firstCardFront, b.secondCardFront, b.thirdCardFront, b.fourthCardFront, b.fifthCardFront, b.sixthCardFront, b.seventhCardFront)
            assertEquals(activity.getString(title), b.titleText.text.toString())
            assertEquals(activity.getString(title), activity.supportActionBar!!.title.toString())
            // The counter pluralises: a count of 1 gives no trailing s, 3 gives "3 cards".
            assertEquals("$count card" + (if (count == 1) "" else "s") + " to pick", b.counterText.text.toString())
            // Before any tap, all seven flip cards show their front with the second child visible.
            assertTrue(flips.all { it.isFrontSide && it.getChildAt(1).visibility == View.VISIBLE })

            flips[0].performClick()
            // Particles are checked before idling, so the burst must be attached during the click
            // itself.
            assertTrue(particlesIn(activity.findViewById(android.R.id.content)))
            idle()
            assertTrue(flips[0].isBackSide && faces[0].visibility == View.VISIBLE)
            // The revealed face must be the drawable named carta plus the first picked index, e.g.
            // pick 7 resolves carta7.
            assertEquals(resId(activity, "carta" + CardPicker.pickedCards[0]), shadowOf(faces[0].drawable).createdFromResId)
            if (count == 3) assertEquals("2 cards to pick", b.counterText.text.toString())

            // All six remaining cards are tapped, yet pickedCount must equal the spread's count,
            // so taps past the spread's limit have to be ignored.
            flips.drop(1).forEach { it.performClick(); idle() }
            assertEquals(count, picker.pickedCount)
            assertEquals(count, flips.count { it.isBackSide })
            assertEquals(View.GONE, b.counterText.visibility)
            assertEquals(View.VISIBLE, b.resultContainer.visibility)
            // The extra 300 ms lets the delayed confetti attach to the activity's snowfall view
            // and queue its items.
            idle(300)
            assertSame(activity.binding.snowfallView, picker.confetti!!.container)
            assertTrue(picker.confetti!!.pendingItems.isNotEmpty())
        }
    }

    @Test
    fun pickerShowsTheChosenDecksBack() {
        startApp().getPreferences(0).edit().putString("sel_rev", "violet").commit()
        val (_, picker) = openPicker("sino")
        val back = picker.binding!!.cardImage7
        // The deck back is awaited in real time as well as looper time: up to 50 rounds of a 100
        // ms sleep followed by an idle.
        repeat(50) { if (back.drawable !is BitmapDrawable) { Thread.sleep(100); idle() } }
        assertTrue(back.drawable is BitmapDrawable)
    }

    @Test
    fun resultButtonClearsThePickerAndOpensEachSpreadsResult() {
        val results = mapOf("carta" to R.id.caraDariaTarotResult, "sino" to R.id.sinoTarotResult,
            "gitano" to R.id.result, "diario" to R.id.diarioTarotResult)
        val activity = startApp()
        // shownCount is static and survives earlier tests, so only the increase is checked; the
        // four readings here give two shows.
        val adsBefore = ads.InterstitialAd.shownCount
        for ((key, result) in results) {
            var picker: CardPicker? = null
            // The hook is used only to capture the picker, since by the time showResult returns
            // the reading has replaced it on screen.
            showResult(activity, key) { picker = it }
            assertEquals(result, destination(activity))
            assertEquals(0, picker!!.pickedCount)
            assertTrue(!picker!!.cardsFlipped && !picker!!.animating && !picker!!.touchLocked)
            // Back from every result must land on the menu so the next iteration can tap its
            // button again.
            activity.onBackPressedDispatcher.onBackPressed()
            idle()
            assertEquals(R.id.home_destination, destination(activity))
        }
        // The interstitial is due at every second reading.
        assertEquals(adsBefore + 2, ads.InterstitialAd.shownCount)
    }

    @Test
    fun rulePicksOfOneSpreadAreDistinct() {
        repeat(3) {
            val (_, picker) = openPicker("gitano")
            val b = picker.binding!!
            repeat(10) {
                // Resetting the count and guard flags lets one open picker draw again without
                // reopening, giving 3 × 10 = 30 draws of three cards.
                picker.pickedCount = 0
                picker.cardsFlipped = false; picker.animating = false; picker.touchLocked = false
                listOf(b.flipCard1, b.flipCard2, b.flipCard3).forEach { it.performClick() }
                val picks = CardPicker.pickedCards.toList()
                // The list's text is the failure message, so a repeated index shows which draw
                // broke.
                assertEquals(picks.toString(), 3, picks.toSet().size)
                assertTrue(picks.all { it in 0..29 })
            }
        }
    }

    @Test
    fun aCancelledBurstGivesEachParticleBackOnce() {
        val activity = startApp()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        val burst = PanelHolder(activity, R.drawable.confeti)
        // The pool size before emitting is the reference: emitting takes particles out, and the
        // end handling must return each exactly once, neither dropping nor doubling any.
        val count = burst.items.size
        burst.emitFrom(content)
        // The platform calls onAnimationEnd right after onAnimationCancel.
        ValueAnimator.ofInt(0, 1).apply { addListener(AnimatorCallback(burst, 2)); start(); cancel() }
        assertEquals(count, burst.items.size)
        // No particle view may stay attached to the content view after the cancelled run.
        assertTrue(!particlesIn(content))
    }

    /**
     * getIdentifier returns 0 for an unknown name, which makes the face comparison fail rather
     * than throw.
     */
    private fun resId(activity: MainActivity, name: String) = activity.resources.getIdentifier(name, "drawable", activity.packageName)
}


/*
 * Robolectric tests for MainActivity as a whole. They cover start-up past the splash, the back
 * button's exit dialog, the share sheet's choice of target, text-to-speech restart, preference
 * accessors, rewarded ads and the data loaded at start. Each test builds a fresh activity with
 * start(), which idles the main looper for two seconds so the splash has ended. The tests then
 * drive the activity's public members and bound views directly.
 */
package galmevo.tarotspread.dreamtarot

import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import android.view.View
import androidx.navigation.Navigation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private fun start(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return activity
    }

    private fun nav(activity: MainActivity) = Navigation.findNavController(activity, R.id.nav_host_fragment)

    @Test
    fun startEndsSplashOnTheMenuAndMakesTheChannel() {
        val activity = start()
        assertEquals(View.GONE, activity.binding.splashLayout.visibility)
        assertEquals(View.GONE, activity.binding.splashOverlay.visibility)
        assertEquals(R.id.home_destination, nav(activity).currentDestination!!.id)
        assertEquals("menu", MainActivity.currentScreen)
        assertTrue(MainActivity.mainContentShown)
        val manager = activity.getSystemService(NotificationManager::class.java)
        // The channel is looked up by an id equal to the package name, and its description must
        // match exactly.
        assertEquals("CANAL TAROT ANGELES", manager.getNotificationChannel("galmevo.tarotspread.dreamtarot").description)
    }

    @Test
    fun backOnTheMenuOpensTheExitDialogAndBackElsewhereGoesBack() {
        val activity = start()
        // On the menu, back must not pop anything but show exitLayout; the close button hides it
        // again.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(View.VISIBLE, activity.binding.exitLayout.visibility)
        activity.binding.exitClose.performClick()
        assertEquals(View.GONE, activity.binding.exitLayout.visibility)

        // From another screen back is a plain pop to the menu and leaves the exit dialog hidden.
        nav(activity).navigate(R.id.navigateToArticles)
        shadowOf(Looper.getMainLooper()).idle()
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.home_destination, nav(activity).currentDestination!!.id)
        assertEquals(View.GONE, activity.binding.exitLayout.visibility)

        // Back on the menu followed by the exit button must finish the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        activity.binding.exitButton.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun shareSheetSendsToTheAppElseToTheFallbackElseThroughTheChooser() {
        val activity = start()
        val pm = shadowOf(activity.packageManager)
        // Registering a resolver for a plain-text send intent bound to that package makes the
        // first share target resolvable.
        val info = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "org.thunderdog.challegram"; name = "Main" } }
        pm.addResolveInfoForIntent(Intent(Intent.ACTION_SEND).setType("text/plain").setPackage("org.thunderdog.challegram"), info)

        activity.shareApp()
        assertEquals(View.VISIBLE, activity.binding.shareSheet.visibility)
        activity.binding.shareTelegram.performClick()
        // nextStartedActivity takes the next intent the activity started off its queue, so each
        // check reads the intent of the tap just before it.
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals("org.thunderdog.challegram", sent.`package`)
        // The shared text must carry the app's package name, and the sheet closes once a target is
        // chosen.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains(activity.packageName))
        assertEquals(View.GONE, activity.binding.shareSheet.visibility)

        activity.shareApp()
        // No resolver is registered for this target, so the activity falls back to a system
        // chooser intent.
        activity.binding.shareWhatsapp.performClick()
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun textToSpeechIsReadyAndRestartsAfresh() {
        val activity = start()
        val first = activity.textToSpeech!!
        // restartTextToSpeech must build a new engine and shut the old one down rather than reuse
        // it.
        activity.restartTextToSpeech()
        assertNotSame(first, activity.textToSpeech)
        assertTrue(shadowOf(first).isShutdown)
    }

    @Test
    fun sharedMembersReadOnePreferencesFile() {
        val activity = start()
        // On a fresh preferences file a missing string reads as null and a missing float as -1.
        assertNull(activity.getStoredString("sel_rev"))
        assertEquals(-1f, activity.getStoredFloat("wp1"))
        assertEquals(-1f, activity.getRatedValue())
        // getRatedValue reads the same rated key that saveFloatPreference writes.
        activity.saveFloatPreference(1f, "rated")
        assertEquals(1f, activity.getRatedValue())
        assertEquals(activity.getString(R.string.share_title), activity.getStringResource("share_title"))
        // getStringResource looks a string up by resource name and yields an empty string for a
        // name that does not exist.
        assertEquals("", activity.getStringResource("no_such_string"))
        activity.setLoadingVisible(true)
        assertEquals(View.VISIBLE, activity.binding.loadingView.visibility)
    }

    @Test
    fun rewardedAdGrantsTheStoredCallbackAndPremiumStaysOff() {
        val activity = start()
        assertEquals(false, MainActivity.isPremium)
        assertNotNull(activity.rewardedAd)
        var rewarded = false
        // With RewardedAd.fill on, showRewardedAd runs the stored selectionObserver before
        // returning, so the flag is set with no idle.
        activity.selectionObserver = Runnable { rewarded = true }
        activity.showRewardedAd()
        assertTrue(rewarded)
        assertNotNull(activity.nativeAd)
    }

    @Test
    fun shippedDataFillsDecksAndArticles() {
        start()
        assertEquals("", MainActivity.readingDeck.id)
        // The shipped cards must include at least one outside categories 1 and 2.
        assertTrue(MainActivity.cards.any { it!!.category != 1 && it.category != 2 })
        assertTrue(MainActivity.cardsOne.isNotEmpty())
        // Card folders of the first deck must carry the local server prefix.
        assertTrue(MainActivity.cardsOne[0]!!.folder.startsWith("http://127.0.0.1:8765/"))
    }
}

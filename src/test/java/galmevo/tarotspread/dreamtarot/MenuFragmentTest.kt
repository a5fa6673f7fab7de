/*
 * Robolectric tests for the home menu. They cover the buttons' routes, the more-apps list (built
 * in or fetched from a local content server), the deck popup with its rewarded unlock, the
 * December decoration, the tilting buttons and the success and rating toasts. Static switches in
 * MenuFragment, BackgroundTask, MainActivity and RewardedAd outlive each test, so reset() sets
 * them before and restore() after. Tests that need a fetch, a failing URL or a date set those
 * switches again before start(). Waits on real threads or the server go through waitFor, while
 * scheduled main-thread work is driven by the looper alone.
 */
package galmevo.tarotspread.dreamtarot

import ads.RewardedAd
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.Navigation
import app.helpers.BackgroundTask
import databinding.HomeFragmentBinding
import models.MenuItem2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.ContentServer
import java.io.File
import java.net.BindException
import java.time.Duration
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class MenuFragmentTest {
    /**
     * A getter, so each use reads the shadow of the current main looper.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())
    /**
     * Captured at construction so restore() can undo the default locale the more-apps test sets.
     */
    private val locale = Locale.getDefault()

    @Before
    fun reset() {
        MenuFragment.cachedJson = "error" // no fetch unless a test asks for one
        MenuFragment.dateOverride = null
        BackgroundTask.listUrl = null
        MainActivity.isPremium = false
        MainActivity.mainContentShown = false
        // With fill on a requested rewarded ad is ready at once; the deck test turns it off to
        // hold the reward back.
        RewardedAd.fill = true
    }

    @After
    fun restore() {
        Locale.setDefault(locale)
        // Ends with an empty cache, the value that lets the menu fetch in any later test that does
        // not reset it.
        MenuFragment.cachedJson = ""
        MenuFragment.dateOverride = null
        BackgroundTask.listUrl = null
        RewardedAd.fill = true
    }

    private fun start(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        looper.idleFor(Duration.ofSeconds(2))
        return activity
    }

    private fun nav(a: MainActivity) = Navigation.findNavController(a, R.id.nav_host_fragment)
    /**
     * Takes the nav host's first child fragment and casts it, which fails if another screen holds
     * that place.
     */
    private fun menu(a: MainActivity) =
        a.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments[0] as MenuFragment
    // Another test JVM on this machine may hold the port already; it serves the same stubs/content.
    private fun serve() = try { ContentServer.start() } catch (e: BindException) { }
    private fun click(v: View) { v.performClick(); looper.idle() }
    /**
     * Polls done every 20 ms of real time for up to 10 seconds, draining the looper each round,
     * then idles once more so callbacks posted by the finished work run; on timeout it returns
     * quietly and the following assertions report the failure.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < end) { Thread.sleep(20); looper.idle() }
        looper.idle()
    }

    @Test
    fun buttonsStartTheSpreadsAndOpenTheOtherScreens() {
        val a = start()
        // Each route is the button's getter, the selection key it must store (null for screens
        // that are not spreads) and the destination it must reach.
        val routes = listOf<Triple<(HomeFragmentBinding) -> View, String?, Int>>(
            Triple({ it.menuIcon }, "carta", R.id.cardPicker), Triple({ it.actionButton }, "sino", R.id.cardPicker),
            Triple({ it.menuButton }, "gitano", R.id.cardPicker), Triple({ it.diarioButton }, "diario", R.id.cardPicker),
            Triple({ it.articlesButton }, null, R.id.articles), Triple({ it.wallpapersButton }, null, R.id.wallpapers))
        for ((button, key, destination) in routes) {
            click(button(menu(a).binding!!))
            assertEquals(destination, nav(a).currentDestination!!.id)
            if (key != null) assertEquals(key, MenuFragment.pendingSelection)
            // Popping back to the menu before the next route keeps menu(a) valid.
            nav(a).popBackStack()
            looper.idle()
        }
    }

    @Test
    fun moreAppsShowsTheBuiltInListOfTheLanguageWithoutThisAppAndOpensItsLink() {
        // The locale is set before start() so the menu builds the Spanish built-in list; restore()
        // puts the default back.
        Locale.setDefault(Locale("es", "MX"))
        val a = start()
        val items = menu(a).adapter!!.items.map { it as MenuItem2 }
        // 47 built-in entries remain, with no entry whose appId is this package.
        assertEquals(47, items.size)
        assertFalse(items.any { it.appId == a.packageName })
        // The first row must be bound with its title and an image, and tapping it starts a view
        // intent for that entry's link.
        val cell = menu(a).binding!!.appsList.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Tarot Original", cell.findViewById<TextView>(R.id.itemTitle).text.toString())
        assertNotNull(cell.findViewById<ImageView>(R.id.itemImage).drawable)
        click(cell)
        assertEquals("http://links.example/01", shadowOf(a).nextStartedActivity.dataString)
    }

    @Test
    fun moreAppsFetchesTheListOnceFromTheContentServer() {
        serve()
        // An empty cache is what lets the menu fetch; reset() had set it to error to block that.
        MenuFragment.cachedJson = ""
        val a = start()
        // The wait ends once the raw JSON is cached and the adapter holds the nine entries of the
        // served file.
        waitFor { MenuFragment.cachedJson != "" && menu(a).adapter!!.itemCount == 9 }
        // The cache holds the response text exactly as the stub file reads.
        assertEquals(File("stubs/content/apps.json").readText(), MenuFragment.cachedJson)
        assertEquals("Original Tarot", (menu(a).adapter!!.items[0] as MenuItem2).title)
        assertEquals(9, menu(a).binding!!.appsList.adapter!!.itemCount)
    }

    @Test
    fun aFailedFetchStoresErrorAndKeepsTheBuiltInList() {
        serve()
        MenuFragment.cachedJson = ""
        // Pointing listUrl at a file the server lacks makes the fetch fail.
        BackgroundTask.listUrl = "http://127.0.0.1:8765/missing.json"
        val a = start()
        waitFor { MenuFragment.cachedJson != "" }
        assertEquals("error", MenuFragment.cachedJson)
        // After the failure the adapter keeps the 47 built-in entries.
        assertEquals(47, menu(a).binding!!.appsList.adapter!!.itemCount)
    }

    @Test
    fun cardBacksShowTheLockStateAndALockedDeckIsChosenAfterTheReward() {
        // With fill off the rewarded ad is not ready, so unlocking a locked deck has to wait.
        RewardedAd.fill = false
        val a = start()
        val b = menu(a).binding!!
        click(b.optionButton)
        assertEquals(View.VISIBLE, b.popupLayout.visibility)
        // The popup opens on the deck in use, labelled as such.
        assertEquals(a.getString(R.string.deck_in_use), b.lockText.text.toString())
        click(b.popupLayout) // a free deck: chosen at once
        assertEquals("Violet", b.deckName.text.toString())
        // For a free deck the lock button stores the choice under sel_rev, sets readingDeck and
        // leaves the progress blur hidden.
        click(b.lockButton)
        assertEquals("violet", a.getStoredString("sel_rev"))
        assertEquals("violet", MainActivity.readingDeck.id)
        assertEquals(View.GONE, b.progressBlur.visibility)

        click(b.optionButton)
        click(b.popupLayout) // a locked deck: asks for a rewarded ad, which comes a little later
        assertEquals("Gold", b.deckName.text.toString())
        assertEquals(a.getString(R.string.locked_deck), b.lockText.text.toString())
        // For a locked deck the button only shows the overlay blur; the reading deck stays violet
        // until the reward.
        click(b.lockButton)
        assertEquals(View.VISIBLE, b.overlayBlur.visibility)
        assertEquals("violet", MainActivity.readingDeck.id)
        RewardedAd.fill = true
        // Turning fill on and loading again lets the pending reward run within the two idle
        // seconds, unlocking the deck under reversegold and selecting it.
        a.loadRewardedAd()
        looper.idleFor(Duration.ofSeconds(2))
        assertTrue(a.getStoredString("reversegold")!!.isNotEmpty())
        assertEquals("gold", a.getStoredString("sel_rev"))
        assertEquals("gold", MainActivity.readingDeck.id)
        assertEquals(View.GONE, b.overlayBlur.visibility)
        // Reopening the popup now labels the gold deck as in use.
        click(b.optionButton)
        assertEquals(a.getString(R.string.deck_in_use), b.lockText.text.toString())
    }

    @Test
    fun decemberDecorationShowsFromThe8thToThe31st() {
        // java.util.Calendar months start at 0, so the cases are December 7 (hidden), December 8
        // and 31 (shown) and January 1 (hidden).
        for ((month, day, shown) in listOf(Triple(11, 7, false), Triple(11, 8, true), Triple(11, 31, true), Triple(0, 1, false))) {
            MenuFragment.dateOverride = Calendar.getInstance().apply { set(2026, month, day) }
            // Each case starts a new activity so the menu is built under that case's date.
            val b = menu(start()).binding!!
            val expected = if (shown) View.VISIBLE else View.GONE
            assertEquals(expected, b.seasonalView.visibility)
            assertEquals(expected, b.snowContainer.visibility)
        }
    }

    @Test
    fun noticesTiltSuccessMessageAndRatingPrompt() {
        val a = start()
        val b = menu(a).binding!!
        assertEquals(View.VISIBLE, b.hiddenView.visibility)
        // The hidden view lists MainActivity.cardsThree, one entry per line.
        assertEquals(MainActivity.cardsThree.joinToString("\n"), b.hiddenView.text.toString())
        // The spread buttons tilt one after the other, one every four seconds.
        val buttons = listOf(b.menuIcon, b.actionButton, b.menuButton, b.optionButton)
        val tilted = mutableListOf<Int>()
        // runOneTask moves the paused clock to each due task, so the loop spans 9 s of simulated
        // uptime, enough for at least two tilts.
        val end = SystemClock.uptimeMillis() + 9000
        while (SystemClock.uptimeMillis() < end) {
            looper.runOneTask()
            // An index is recorded only when a button has an animation and differs from the last
            // recorded one, so a tilt spanning several tasks counts once.
            buttons.indices.filter { buttons[it].animation != null && tilted.lastOrNull() != it }.forEach { tilted.add(it) }
        }
        // The second tilt must be the next button, wrapping round, e.g. 3 is followed by 0.
        assertEquals((tilted[0] + 1) % 4, tilted[1])

        // The success toast may follow work off the main looper, hence the wait before reading it.
        MenuFragment.dismissBlur(menu(a), true)
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(a.getString(R.string.menu_success_message), ShadowToast.getTextOfLatestToast())

        // Back on the menu after the first pass, a pending rating thanks the user.
        a.needsShareCheck = true
        // Leaving for wallpapers and popping back re-enters the menu, where the pending check
        // raises the thanks toast.
        click(menu(a).binding!!.wallpapersButton)
        nav(a).popBackStack()
        looper.idle()
        assertEquals(a.getString(R.string.thanks_for_rating), ShadowToast.getTextOfLatestToast())
    }
}

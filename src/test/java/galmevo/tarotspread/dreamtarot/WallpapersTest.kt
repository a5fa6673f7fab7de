package galmevo.tarotspread.dreamtarot

import android.app.WallpaperManager
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import ads.RewardedAd
import app.helpers.CarouselCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.ContentServer
import java.time.Duration

// Robolectric 4.18.1's own ShadowWallpaperManager cannot load on SDK 35 (it names the SDK 36 class
// WallpaperDescription), so this shadow stands in for it: it records the bitmap set on each screen.
@Implements(WallpaperManager::class)
class RecordingWallpaperManager {
    companion object {
        /**
         * Keyed by FLAG_SYSTEM or FLAG_LOCK; it sits in a companion and so outlives one test,
         * which is why reset() clears it.
         */
        val bitmaps = HashMap<Int, Bitmap>()
    }

    @Implementation
    fun setBitmap(fullImage: Bitmap, visibleCropHint: Rect?, allowBackup: Boolean, which: Int): Int {
        // which is a bit mask: FLAG_SYSTEM and FLAG_LOCK together store the same bitmap under both
        // keys, and a mask with neither bit records nothing.
        if (which and WallpaperManager.FLAG_SYSTEM != 0) bitmaps[WallpaperManager.FLAG_SYSTEM] = fullImage
        if (which and WallpaperManager.FLAG_LOCK != 0) bitmaps[WallpaperManager.FLAG_LOCK] = fullImage
        return 1
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingWallpaperManager::class])
class WallpapersTest {
    lateinit var activity: MainActivity

    @Before
    fun reset() {
        // These companion values can carry over from an earlier test, so each test starts with an
        // ad available, no premium status and no recorded wallpapers.
        RewardedAd.fill = true
        MainActivity.isPremium = false
        RecordingWallpaperManager.bitmaps.clear()
        ContentServer.start()
    }

    private fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun until(what: String, cond: () -> Boolean) {
        // The condition is checked before each wait, so one that is already true returns at once.
        // Otherwise each round sleeps 20 ms of real time and runs 100 ms of looper time, and the
        // wait gives up after 150 rounds, about 3 s real and 15 s looper time.
        repeat(150) { if (cond()) return; Thread.sleep(20); idle() }
        fail("never: $what")
    }

    // Starts the app, opens the wallpapers from the menu and waits for the carousel.
    private fun open(): wallpapers {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(2000)
        activity.findViewById<View>(R.id.wallpapersButton).performClick()
        idle()
        // The wallpapers fragment is expected to be the nav host's first child fragment; the cast
        // fails if the menu click led elsewhere.
        val screen = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments[0] as wallpapers
        until("carousel shown") { screen.binding.contentView.visibility == View.VISIBLE && screen.binding.carousel.childCount > 0 }
        return screen
    }

    // Opens the preview of the current wallpaper, unlocked beforehand.
    private fun preview(screen: wallpapers): wallpapers {
        // Storing 1f under "wp" plus the id is what the ad path stores on unlock, so the click
        // opens the preview without an ad.
        activity.saveFloatPreference(1f, "wp" + screen.holder.element.id)
        screen.binding.unlockButton.performClick()
        until("preview shown") { screen.binding.blurView.visibility == View.VISIBLE }
        return screen
    }

    private fun text(id: Int) = activity.getString(id)

    @Test
    fun browseShowsTheListAndSwipeOrTapMakesAWallpaperCurrent() {
        val screen = open()
        assertEquals(5, screen.binding.carousel.adapter!!.itemCount)
        assertEquals("moon", screen.holder.element.id)
        assertEquals(text(R.string.wall_unlock), screen.binding.unlockButton.text.toString())
        until("blurred copy") { screen.binding.backgroundImage.drawable != null }

        // Position 1 holds the sun item, the second of the five.
        screen.binding.carousel.layoutManager!!.findViewByPosition(1)!!.performClick()
        until("tapped item current") { screen.holder.element.id == "sun" }

        val carousel = screen.binding.carousel
        val t = SystemClock.uptimeMillis()
        // A drag from x 280 to x 40, made of ten moves of 24 px over one second and then the up
        // event, comes to 240 px leftward in all; after it the carousel settles on the tower item.
        carousel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 280f, 100f, 0))
        for (i in 1..10) carousel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, 280f - i * 24, 100f, 0))
        carousel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1200, MotionEvent.ACTION_UP, 40f, 100f, 0))
        until("swiped item current") { screen.holder.element.id == "tower" }
    }

    @Test
    fun unlockWatchesTheRewardedAdThenStoresAndOpensThePreview() {
        val screen = open()
        screen.binding.unlockButton.performClick()
        until("preview shown") { screen.binding.blurView.visibility == View.VISIBLE }
        assertEquals(1f, activity.getStoredFloat("wpmoon"))
        assertEquals(text(R.string.wall_open), screen.binding.unlockButton.text.toString())
        assertTrue(screen.binding.unlockButton.isEnabled)
    }

    @Test
    fun unlockWithoutAnAdGivesUpAfterTenSeconds() {
        val screen = open()
        // With no fill, RewardedAd.load posts nothing, and clearing the ad loaded at start-up
        // leaves the click with no ad to show.
        RewardedAd.fill = false
        activity.rewardedAd = null
        screen.binding.unlockButton.performClick()
        // At 5 s the wait is still running; by 11 s in all it has given up.
        idle(5000)
        assertEquals(View.VISIBLE, screen.binding.adLoadingView.visibility)
        assertFalse(screen.binding.unlockButton.isEnabled)
        idle(6000)
        assertEquals(text(R.string.no_ad_available), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, screen.binding.adLoadingView.visibility)
        assertTrue(screen.binding.unlockButton.isEnabled)
        assertEquals(View.GONE, screen.binding.blurView.visibility)
        // getStoredFloat reads -1f here, so no unlock was stored.
        assertEquals(-1f, activity.getStoredFloat("wpmoon"))
    }

    @Test
    fun previewShowsBlurAndThumbnailAndLogsTheViewOnce() {
        // ContentServer records a POST as path, "?", body, so this entry is a post to
        // /wicca/wallpaperLog.php with body id=moon. posts is shared by every test, so the count
        // is compared with the one taken before.
        val logs = { ContentServer.posts.count { it == "/wicca/wallpaperLog.php?id=moon" } }
        val before = logs()
        val screen = preview(open())
        until("images and blur") {
            screen.binding.wallpaperImage.drawable != null && screen.binding.wallpaperBackdrop.drawable != null &&
                screen.binding.blurView.background is BitmapDrawable && activity.getStoredFloat("logwallpapermoon") == 1f
        }
        assertTrue(wallpapers.firstToggleOn && wallpapers.secondToggleOn)
        screen.binding.actionButton.performClick()
        screen.binding.unlockButton.performClick()
        until("preview again") { screen.binding.blurView.visibility == View.VISIBLE }
        // Gives a second log post, if one were sent, real time to reach the server before
        // counting.
        Thread.sleep(300)
        assertEquals(before + 1, logs())
    }

    @Test
    fun optionButtonsToggleTheirOwnScreenAndApplyNeedsOne() {
        val screen = preview(open())
        screen.binding.firstToggleBackground.performClick()
        assertFalse(wallpapers.firstToggleOn)
        assertTrue(wallpapers.secondToggleOn)
        screen.binding.secondToggleBackground.performClick()
        assertFalse(wallpapers.secondToggleOn)
        // An off toggle has no background; turning it back on gives it one again.
        assertEquals(null, screen.binding.secondToggleBackground.background)
        screen.binding.applyButton.performClick()
        // With both screens off, apply only asks for a screen.
        assertEquals(text(R.string.choose_screen), ShadowToast.getTextOfLatestToast())
        screen.binding.firstToggleBackground.performClick()
        assertTrue(wallpapers.firstToggleOn)
        assertTrue(screen.binding.firstToggleBackground.background != null)
    }

    @Test
    fun applySetsTheFullImageOnTheChosenScreensAndSaveStoresItInTheGallery() {
        val screen = preview(open())
        // Only the first toggle stays on, and it maps to FLAG_SYSTEM alone, as the two asserts
        // below check.
        screen.binding.secondToggleBackground.performClick()
        screen.binding.applyButton.performClick()
        assertEquals(View.VISIBLE, activity.binding.loadingView.visibility)
        until("applied") { ShadowToast.getTextOfLatestToast() == text(R.string.wall_applied) }
        // The system screen is expected to get a 180 px wide bitmap, and the lock screen none.
        assertEquals(180, RecordingWallpaperManager.bitmaps[WallpaperManager.FLAG_SYSTEM]!!.width)
        assertEquals(null, RecordingWallpaperManager.bitmaps[WallpaperManager.FLAG_LOCK])
        assertEquals(View.GONE, activity.binding.loadingView.visibility)

        screen.binding.saveButton.performClick()
        assertEquals(View.VISIBLE, activity.binding.loadingView.visibility)
        until("saved") { ShadowToast.getTextOfLatestToast() == text(R.string.wall_saved) }
        // The shadow content resolver records each insert, so saving shows up as an insert into
        // the external images collection.
        assertTrue(shadowOf(activity.contentResolver).insertStatements.any { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI })
        assertEquals(View.GONE, activity.binding.loadingView.visibility)
    }

    @Test
    fun closeHidesThePreviewAndAnotherWallpaperOpensIt() {
        val screen = preview(open())
        screen.binding.actionButton.performClick()
        assertEquals(View.GONE, screen.binding.blurView.visibility)
        screen.binding.carousel.layoutManager!!.findViewByPosition(1)!!.performClick()
        until("sun current") { screen.holder.element.id == "sun" }
        preview(screen)
    }

    @Test
    fun aListArrivingAfterTheScreenClosedShowsNothing() {
        val screen = open()
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        // Once back has detached the fragment, its context is null.
        assertEquals(null, screen.context)
        // Calls the carousel callback by hand with the second item, as if the list arrived late;
        // the app has to stay on the home destination.
        CarouselCallback(screen.holder, screen, screen.items).invoke(screen.items.element[1])
        assertEquals(R.id.home_destination, destination(activity))
    }
}

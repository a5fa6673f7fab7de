/*
 * Robolectric tests of the articles list and the article screen, driven through MainActivity taps:
 * opening articles, downloading and playing narration over music, pausing, seeking, and rating.
 * Each test starts a fresh activity and moves the main looper's fake clock for posted work. Work
 * done on worker threads, such as downloads and music loading, is polled for in real time. Before
 * each test ContentServer is started and the shared PlaybackManager is cleared.
 */
package galmevo.tarotspread.dreamtarot

import adapters.TarotListAdapter
import android.graphics.drawable.BitmapDrawable
import android.media.MediaPlayer
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import playback.PlaybackManager
import server.ContentServer
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ArticleTest {
    /**
     * The main looper's shadow, whose fake clock runs everything posted to the main thread.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Before
    fun reset() {
        // Another test run on this machine may already serve stubs/content on the port.
        try { ContentServer.start() } catch (e: java.net.BindException) { }
        // Clearing the shared manager keeps an earlier test's music player from satisfying this
        // test's waits.
        PlaybackManager.instance = null
    }

    /**
     * Moves the fake clock forward by ms and runs all that falls due, such as the 100 ms fade and
     * seek-bar steps.
     */
    private fun idle(ms: Long) = looper.idleFor(Duration.ofMillis(ms))
    // Waits for worker threads in real time; runs what is due without moving the fake clock.
    private fun waitFor(done: () -> Boolean) {
        // Gives up after ten real seconds, and the assertion then fails.
        val end = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < end) { Thread.sleep(20); looper.idle() }
        assertTrue(done())
    }
    /**
     * The fragment the navigation host shows now, the last one in its child fragment manager.
     */
    private fun screen(a: MainActivity): Fragment =
        a.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.last()
    /**
     * The 300 ms lets the work posted by the tap, such as navigation, run before the next step.
     */
    private fun click(v: View) { v.performClick(); idle(300) }

    private fun start(): MainActivity {
        // setup() takes the activity through create, start and resume; the 2 s idle runs what it
        // posts on start-up.
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(2000)
        return a
    }
    private fun openList(a: MainActivity): articles {
        click(a.findViewById(R.id.articlesButton))
        return screen(a) as articles
    }
    private fun openArticle(a: MainActivity, position: Int): Article {
        val list = openList(a).binding.recyclerView
        // Scrolling first makes the row at position bound, since findViewHolderForAdapterPosition
        // returns null for rows that are not laid out.
        list.scrollToPosition(position)
        idle(100)
        click(list.findViewHolderForAdapterPosition(position)!!.itemView)
        return screen(a) as Article
    }
    // ShadowMediaPlayer plays only registered files (it decodes nothing).
    private fun track(a: MainActivity, name: String, ms: Int): File {
        // Only the path is made here; the file itself is not created.
        val f = File(a.filesDir, "musica/$name")
        // MediaInfo(ms, 0) gives the fake track a duration of ms and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(f.absolutePath), ShadowMediaPlayer.MediaInfo(ms, 0))
        return f
    }
    private fun resId(v: ImageView) = shadowOf(v.drawable).createdFromResId

    @Test
    fun listShowsArticlesOverBlurredBackgroundAndTapOpensOne() {
        val a = start()
        val list = openList(a)
        // The list has one row per entry of MainActivity.cardsOne.
        assertEquals(MainActivity.cardsOne.size, list.binding.recyclerView.adapter!!.itemCount)
        // The blurred background arrives asynchronously, so the test waits for a bitmap.
        waitFor { (list.binding.backgroundImage.drawable as? BitmapDrawable)?.bitmap != null }
        click(list.binding.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView)
        // The tapped item reaches the article through MainActivity.adPrefs.
        assertSame(MainActivity.cardsOne[1], MainActivity.adPrefs)
        assertEquals(R.id.article, Navigation.findNavController(a, R.id.nav_host_fragment).currentDestination!!.id)
    }

    @Test
    fun articleShowsTextImagesAndRelatedArticles() {
        val a = start()
        val b = openArticle(a, 3).binding!!
        val item = MainActivity.cardsOne[3]!!
        assertEquals(item.title, b.headerText.text.toString())
        assertEquals(item.subtitle, b.subtitleText.text.toString())
        assertEquals(View.VISIBLE, b.subtitleLayout.visibility)
        // The body is loaded into the WebView as HTML, so the content only has to appear within
        // the loaded data.
        assertTrue(shadowOf(b.webView).lastLoadDataWithBaseURL.data.contains(item.content!!))
        waitFor { b.thumbnail.drawable != null && b.blurredBackground.drawable != null }
        // The last article: past the end the three others come in random order.
        val related = (b.recyclerView.adapter as TarotListAdapter).items
        // The comparison is done as sets, so the random order does not matter.
        assertEquals(MainActivity.cardsOne.take(3).toSet(), related.toSet())
        idle(300)
        // indexOf finds where the random order put the second article before it is tapped.
        click(b.recyclerView.findViewHolderForAdapterPosition(related.indexOf(MainActivity.cardsOne[1]))!!.itemView)
        val next = (screen(a) as Article).binding!!
        assertEquals(MainActivity.cardsOne[1]!!.title, next.headerText.text.toString())
        // The second article has no subtitle, so its subtitle row is hidden.
        assertEquals(View.GONE, next.subtitleLayout.visibility)
    }

    @Test
    fun firstTapDownloadsThenNarrationPlaysOverFadingInMusic() {
        val a = start()
        val article = openArticle(a, 0)
        val b = article.binding!!
        // The tracks are registered but not written, so the tap has to download both files first.
        val music = track(a, "music1.wav", 60000)
        val voice = track(a, "a1_en.wav", 10000)
        click(b.playToggle)
        waitFor { music.exists() && voice.exists() && article.isPlaying }
        assertEquals(View.GONE, b.loadingView.visibility)
        assertEquals(R.drawable.pause_icon, resId(b.playToggle))
        // MusicLoader sets audioPlayer from its worker thread, so the test polls for it.
        waitFor { PlaybackManager.instance!!.audioPlayer != null }
        val player = PlaybackManager.instance!!.audioPlayer!!
        idle(500)
        assertTrue(player.mediaPlayer!!.isPlaying)
        // At 500 ms the music is still fading in from silence below its level.
        assertTrue(player.volume > 0f && player.volume < 0.4f)
        idle(2000)
        assertEquals(DataSource.toDataSource(voice.absolutePath), shadowOf(article.mediaPlayer).dataSource)
        assertTrue(article.mediaPlayer!!.isPlaying)
        idle(1000)
        // After a further second the fade has ended at 0.4.
        assertEquals(0.4f, player.volume, 0.001f)
    }

    @Test
    fun playsAtOnceWhenFilesAreThereThenPausesResumesSeeksAndEnds() {
        val a = start()
        val article = openArticle(a, 1)
        val b = article.binding!!
        // Placeholder files make both tracks present, so the tap skips the download.
        for (f in listOf(track(a, "music2.wav", 60000), track(a, "a2_en.wav", 10000))) { f.parentFile!!.mkdirs(); f.writeText("x") }
        click(b.playToggle)
        assertEquals(View.VISIBLE, b.radioView.visibility)
        waitFor { PlaybackManager.instance!!.audioPlayer != null }
        // Idling past two seconds lets the narration start.
        idle(2100)
        val manager = PlaybackManager.instance!!
        val music: MediaPlayer = manager.audioPlayer!!.mediaPlayer!!
        val voice = article.mediaPlayer!!
        assertTrue(music.isPlaying && voice.isPlaying)

        click(b.playToggle)
        assertFalse(music.isPlaying || voice.isPlaying)
        // Pausing stops both players and leaves the manager in mode 4, the state ResumeTask
        // resumes from.
        assertEquals(4, manager.mode)
        assertEquals(R.drawable.background_spread_2, resId(b.playToggle))
        click(b.playToggle)
        // ResumeTask restarts the music on a worker thread, so the test waits in real time.
        waitFor { music.isPlaying }
        assertTrue(voice.isPlaying)
        assertEquals(R.drawable.background_spread_3, resId(b.playToggle))

        idle(1000)
        // UpdateTask moves the bar every 100 ms, so it may trail the voice by one step; 150 ms
        // allows for that.
        assertEquals(voice.currentPosition.toDouble(), b.seekBar.progress.toDouble(), 150.0)
        // A key press changes the bar as a user change, so SeekBarListener seeks the voice.
        b.seekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        // The seek completes on the next message; the bar's animation frames move the clock, so an
        // update due then may still show the old position: compare with where the key put the bar.
        val target = b.seekBar.progress
        idle(0)
        assertEquals(target.toDouble(), voice.currentPosition.toDouble(), 150.0)

        // Ten more seconds pass the end of the 10 s voice; PlaybackCompletion then pauses the
        // music and shows the play icon again.
        idle(10000)
        assertFalse(article.isPlaying || voice.isPlaying || music.isPlaying)
        assertEquals(R.drawable.background_spread_2, resId(b.playToggle))
    }

    @Test
    fun selectorButtonsChooseARatingAndActionButtonSubmitsIt() {
        val a = start()
        val b = openArticle(a, 0).binding!!
        val buttons = listOf(b.selectorButton1, b.selectorButton2, b.selectorButton3, b.selectorButton4, b.selectorButton5)
        assertEquals(View.VISIBLE, b.selectorPanel.visibility)
        // The submit button stays hidden until a rating is chosen.
        assertEquals(View.GONE, b.actionButton.visibility)
        click(b.selectorButton3)
        val red = R.drawable.circle_shape_red_large
        val grey = R.drawable.circle_background
        // Rating 3 turns the first three circles red and leaves the others grey.
        assertEquals(listOf(red, red, red, grey, grey), buttons.map { shadowOf(it.background).createdFromResId })
        assertEquals(View.VISIBLE, b.actionButton.visibility)
        click(b.selectorButton5)
        // A rating of five takes ArticleClickListener's path for four or more, which opens the
        // store page.
        click(b.actionButton)
        assertEquals(View.GONE, b.selectorPanel.visibility)
        assertEquals(1f, a.getRatedValue())
        assertEquals(a.getString(R.string.thanks_for_rating), ShadowToast.getTextOfLatestToast())
        assertEquals("market://details?id=" + a.packageName, shadowOf(a).nextStartedActivity.dataString)
        // An article opened from the related list shows the selector hidden as well.
        click(b.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView)
        assertEquals(View.GONE, (screen(a) as Article).binding!!.selectorPanel.visibility)
    }

    @Test
    fun fiveStarsWithoutAStoreAppStillStoresTheRating() {
        val a = start()
        val b = openArticle(a, 0).binding!!
        // With checkActivities(true), startActivity throws ActivityNotFoundException when nothing
        // handles the intent, as on a device without a store app.
        shadowOf(a.application).checkActivities(true)
        click(b.selectorButton5)
        click(b.actionButton)
        assertEquals(1f, a.getRatedValue())
    }

    @Test
    fun failedDownloadLeavesNoFileAndPlaysNothing() {
        val a = start()
        val article = openArticle(a, 2)
        val item = MainActivity.adPrefs!!
        val template = item.fileTemplate!!
        // The narration file name now points to a file that does not exist, so its download fails
        // while the music download still succeeds.
        item.fileTemplate = template.replace("a3_", "missing_")
        try {
            val music = track(a, "music1.wav", 60000)
            click(article.binding!!.playToggle)
            // The failure is detected through the error that DownloadCallback logs.
            waitFor { music.exists() && ShadowLog.getLogsForTag("DownloadCallback").any { it.type == Log.ERROR } }
            idle(3000)
            assertFalse(File(a.filesDir, "musica/missing_en.wav").exists())
            // Neither the finished file nor its .part file is left behind.
            assertFalse(File(a.filesDir, "musica/missing_en.wav.part").exists())
            assertNull(article.mediaPlayer)
            assertFalse(article.isPlaying)
            assertNull(PlaybackManager.instance)
        } finally {
            // The item is shared MainActivity state, so the template is restored for later tests.
            item.fileTemplate = template
        }
    }
}

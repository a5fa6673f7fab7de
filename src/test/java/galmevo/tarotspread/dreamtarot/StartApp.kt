/*
 * Runs the app's start-up under Robolectric against the local content server, letting three
 * seconds of main-looper time pass before it reads the navigation state and the view tree; only
 * the home destination is asserted, while the screen name and texts are printed.
 */
package galmevo.tarotspread.dreamtarot

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.Navigation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ContentServer
import java.time.Duration

/** Starts the app as Android would (README: start command) and prints the screen that shows and its texts. */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    /**
     * Depth-first walk: a view that is not VISIBLE stops the walk for its whole subtree, and blank
     * texts are skipped.
     */
    private fun texts(view: View, out: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
    }

    @Test
    fun start() {
        ContentServer.start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Robolectric pauses the main looper, so posted and delayed tasks that fall due within
        // these three seconds run only here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val destination = Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination!!
        val shown = mutableListOf<String>()
        texts(activity.window.decorView, shown)
        val screen = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!
        // displayName has the form package:id/name, so only the name after the last slash is kept.
        println("Screen: " + screen.javaClass.simpleName + " (" + destination.displayName.substringAfterLast('/') + ")")
        shown.forEach { println("  " + it) }
        assertEquals(R.id.home_destination, destination.id)
    }
}

package app.helpers

import android.view.View
import android.view.animation.AnimationUtils
import galmevo.tarotspread.dreamtarot.Article
import galmevo.tarotspread.dreamtarot.MainActivity
import galmevo.tarotspread.dreamtarot.R
import java.io.File

/**
 * Runs on the main thread once name was downloaded into filesDir/musica; other is the article's
 * other track. flag 1: name is the music track and other the narration; flag 0: the reverse. When
 * both are there the loading view hides and the article plays.
 */
class DownloadSuccess(
    @JvmField val card: Article,
    @JvmField val activity: MainActivity,
    @JvmField val name: String,
    @JvmField val other: String,
    @JvmField val flag: Int,
) : Runnable {

    override fun run() {
        // The article screen may have closed meanwhile.
        val binding = card.binding ?: return
        // Posted after each track's download. It returns early while the other file is still
        // missing.
        if (!File(activity.filesDir, "musica/" + name).exists() || !File(activity.filesDir, "musica/" + other).exists()) return
        binding.loadingView.hide()
        // startPlayback takes the music track first and the narration second, so flag 0 swaps the
        // arguments.
        if (flag == 1) {
            card.startPlayback(card, name, other)
        } else {
            card.startPlayback(card, other, name)
        }
        binding.radioView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.radio_anim))
        binding.radioView.visibility = View.VISIBLE
    }
}

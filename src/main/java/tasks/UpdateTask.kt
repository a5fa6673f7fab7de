package tasks

import android.media.MediaPlayer
import galmevo.tarotspread.dreamtarot.Article
import loader.MusicLoader

/**
 * mode 3: (article, its narration player) moves the seek bar with the narration every 100 ms while
 * the article is shown. mode 7: (music loader, context) loads the music track, on a worker thread;
 * looping repeats it.
 */
class UpdateTask(
    @JvmField val target: Any,
    @JvmField val arg: Any?,
    @JvmField val mode: Int,
    @JvmField val looping: Boolean = false,
) : Runnable {
    override fun run() {
        when (mode) {
            3 -> {
                val article = target as Article
                val player = arg as MediaPlayer
                val binding = article.binding ?: return
                // A newer narration player ends this loop, so two loops never move the bar.
                if (article.mediaPlayer !== player) return
                try {
                    // currentPosition throws on a released player, and the loop ends there.
                    binding.seekBar.progress = player.currentPosition
                } catch (e: IllegalStateException) {
                    return
                }
                // The task reposts itself only after a successful update.
                article.handler.postDelayed(this, 100L)
            }
            else -> (target as MusicLoader).load(looping)
        }
    }
}

package tasks

import android.content.Context
import playback.PlaybackManager

/**
 * Resumes the shared music that the article's play toggle paused (mode 4) from where it stopped,
 * and sets the manager's mode to mode. Runs on a worker thread.
 */
class ResumeTask(
    @JvmField val context: Context,
    @JvmField val mode: Int,
) : Runnable {
    override fun run() {
        val manager = PlaybackManager.instance ?: return
        val player = manager.audioPlayer ?: return
        val media = player.mediaPlayer ?: return
        // Only a pause made by the play toggle (mode 4) is resumed; any other state is left alone.
        if (manager.mode != 4 || !player.isPrepared) return
        try {
            media.seekTo(manager.position)
            media.start()
            // The mode changes only after start succeeds.
            manager.mode = mode
        } catch (e: IllegalStateException) {
        }
    }
}

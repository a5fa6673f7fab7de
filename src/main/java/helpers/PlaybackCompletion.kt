package helpers

import android.media.MediaPlayer
import galmevo.tarotspread.dreamtarot.Article
import galmevo.tarotspread.dreamtarot.R
import playback.PlaybackManager

/**
 * The end of the narration: the play toggle shows play again and the music pauses as the toggle
 * pauses it, so the next tap starts the narration again over the music.
 */
class PlaybackCompletion(@JvmField val article: Article) : MediaPlayer.OnCompletionListener {

    override fun onCompletion(mp: MediaPlayer) {
        // If the article screen is gone, nothing is updated.
        val binding = article.binding ?: return
        article.isPlaying = false
        binding.playToggle.setImageResource(R.drawable.background_spread_2)
        val manager = PlaybackManager.instance ?: return
        val player = manager.audioPlayer ?: return
        val music = player.mediaPlayer ?: return
        try {
            // Only music that is prepared and playing is paused; otherwise the manager's state
            // stays as it was.
            if (player.isPrepared && music.isPlaying) {
                // The position is taken before pausing, so ResumeTask can seek back there.
                player.position = music.currentPosition
                player.stopProgress()
                music.pause()
                manager.position = player.position
                // Mode 4 is the only state in which ResumeTask resumes the music.
                manager.mode = 4
            }
        } catch (e: IllegalStateException) {
        }
    }
}

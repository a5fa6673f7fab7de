package player

import android.media.MediaPlayer
import helpers.VolumeFadeRunnable
import playback.PlaybackManager

/**
 * The shared music player of PlaybackManager: mediaPlayer plays the article's music track under the
 * narration; effectPlayer would play short sounds over it (articles use none).
 */
class AudioPlayer {
    /**
     * Volatile because it is set on MusicLoader's thread and read on others.
     */
    @JvmField @Volatile var mediaPlayer: MediaPlayer? = null
    @JvmField var effectPlayer: MediaPlayer? = null
    @JvmField var volume = 1.0f
    @JvmField @Volatile var isPrepared = false
    // Where the music was when it was last paused.
    @JvmField var position = 0
    // The manager told of this player's state; set when MusicLoader hands the player to it.
    @JvmField var listener: PlaybackManager? = null
    // The volume fade in progress, if any.
    @JvmField var fade: VolumeFadeRunnable? = null

    fun changeVolume(value: Float) {
        // The volume is kept even when there is no player yet.
        volume = value
        mediaPlayer?.setVolume(value, value)
        effectPlayer?.setVolume(value, value)
    }

    // Ends a running fade at its target volume, so it does not go on while the music is paused.
    fun stopProgress() {
        val running = fade ?: return
        fade = null
        // The pending step is removed before jumping to the target, so it cannot overwrite the
        // volume afterwards.
        running.handler.removeCallbacks(running)
        changeVolume(running.to)
    }

    fun stopAll() {
        // The fade is stopped first, so no later step touches a released player.
        stopProgress()
        for (player in listOf(mediaPlayer, effectPlayer)) {
            // stop throws in some player states, but release runs regardless.
            try {
                player?.stop()
            } catch (e: Exception) {
            }
            player?.release()
        }
        // The references are cleared so later calls never reach released players.
        mediaPlayer = null
        effectPlayer = null
        isPrepared = false
    }
}

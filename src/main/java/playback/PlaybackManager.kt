package playback

import android.media.MediaPlayer
import player.AudioPlayer

/**
 * The shared music manager: while an article is heard, instance holds the AudioPlayer of its music
 * track. mode 2 means the music plays; 4 that the article's play toggle paused it, at position.
 */
class PlaybackManager {
    @JvmField var mode = 0
    @JvmField var position = 0
    @JvmField @Volatile var audioPlayer: AudioPlayer? = null
    // Told when the music track ends.
    @JvmField var listener: MediaPlayer.OnCompletionListener? = null

    companion object {
        /**
         * Volatile because MusicLoader and ResumeTask read and write it on worker threads.
         */
        @JvmField @Volatile var instance: PlaybackManager? = null

        // Forgets the paused state, so nothing resumes the music any more.
        @JvmStatic
        fun release() {
            // audioPlayer is kept; leaving mode 4 is what stops ResumeTask from resuming.
            instance?.let {
                it.mode = 0
                it.position = 0
            }
        }
    }
}

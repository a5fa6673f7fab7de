package loader

import android.media.MediaPlayer
import android.util.Log
import player.AudioPlayer
import playback.PlaybackManager
import request.LoadRequest

/**
 * Loads the music file of request into a new AudioPlayer of the shared PlaybackManager, silent so
 * that Article can fade it in; preload prepares it, autoStart then starts it. Runs on a worker
 * thread (UpdateTask mode 7).
 */
class MusicLoader {
    @JvmField var request: LoadRequest? = null
    @JvmField var preload = false
    @JvmField var autoStart = false

    fun load(looping: Boolean) {
        // Without a manager nothing is loaded.
        val manager = PlaybackManager.instance ?: return
        val player = AudioPlayer()
        val media = MediaPlayer()
        try {
            media.setDataSource(request!!.path)
            media.isLooping = looping
            // The manager's listener is read at completion time, so one set later is still told.
            media.setOnCompletionListener { mp -> manager.listener?.onCompletion(mp) }
            player.mediaPlayer = media
            // Set after mediaPlayer is assigned; before that the player has nothing to set the
            // volume on, so the music would not start silent.
            player.changeVolume(0f)
            player.listener = manager
            if (preload) {
                media.prepare()
                player.isPrepared = true
            }
            // autoStart without preload never starts the music here.
            if (autoStart && player.isPrepared) {
                media.start()
                manager.mode = 2
            }
        } catch (e: Exception) {
            Log.e("MusicLoader", "cannot play " + request?.path, e)
            // On any failure the MediaPlayer is released and the manager gets no player.
            media.release()
            return
        }
        // The article may have closed meanwhile: then nobody wants this music.
        if (PlaybackManager.instance === manager) {
            // The player is handed over only once fully set up, because other threads read
            // audioPlayer.
            manager.audioPlayer = player
        } else {
            player.stopAll()
        }
    }
}

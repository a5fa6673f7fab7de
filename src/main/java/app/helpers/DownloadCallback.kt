package app.helpers

import android.util.Log

/**
 * What MainActivity.runSuspendTask reports about an article track besides success: kind 2 that a
 * download starts, 0 that the music track failed, 1 that the narration failed.
 */
class DownloadCallback(@JvmField val kind: Int) : Runnable {

    /**
     * Only logs. Any kind other than 0 or 1 is logged as a started download.
     */
    override fun run() {
        when (kind) {
            0 -> Log.e("DownloadCallback", "music track download failed")
            1 -> Log.e("DownloadCallback", "narration download failed")
            else -> Log.d("DownloadCallback", "download started")
        }
    }
}

/*
 * User drags alone reach the narration; the 100 ms updates UpdateTask makes to the bar arrive with
 * fromUser false, so the bar's own movement never seeks.
 */
package helpers

import android.widget.SeekBar
import galmevo.tarotspread.dreamtarot.Article

/** The article's seek bar: moving it by hand moves the narration. */
class SeekBarListener(@JvmField val article: Article) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            try {
                // Seeking a released or unprepared player throws IllegalStateException, and the
                // move is then dropped.
                article.mediaPlayer?.seekTo(progress)
            } catch (e: IllegalStateException) {
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }
}
